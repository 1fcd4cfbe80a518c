/*
 * Two steps: choose services, then a time for several entries, with isCustom true. The services
 * label falls back to the string resource while titles is null.
 */
package ru.garnetix.module.multientry.sequence

import ru.garnetix.R
import ru.garnetix.common.Garnetix

class WorkerSequence : StepSequence() {

    public override fun custom(): Boolean {
        return true
    }

    override fun initSteps(): ArrayList<Step> {
        val sq = ArrayList<Step>()
        sq.add(Step(if (titles == null) Garnetix.getStr(R.string.services) else titles?.services!!, Step.CHOOSE_SERVICES))
        sq.add(Step(Garnetix.getStr(R.string.time), Step.TIME_MULTIPLE))
        return sq
    }
}
