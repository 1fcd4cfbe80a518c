/*
 * Steps for a booking with no service chosen yet: pick services, then a time with a worker.
 * custom() returns false, which the base class keeps as isCustom.
 */
package ru.garnetix.module.multientry.sequence

import ru.garnetix.R
import ru.garnetix.common.Garnetix

class EmptyServiceSequence : StepSequence() {

    public override fun custom(): Boolean {
        return false
    }

    override fun initSteps(): ArrayList<Step> {
        val sq = ArrayList<Step>()
        sq.add(Step(if (titles == null) Garnetix.getStr(R.string.services) else titles?.services!!, Step.CHOOSE_SERVICES))
        sq.add(Step(Garnetix.getStr(R.string.time), Step.TIME_WORKER))
        return sq
    }
}
