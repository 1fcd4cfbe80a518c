/*
 * Three steps: choose services, pick several workers, then pick a time for several entries.
 * isCustom is false. While titles is null during base construction, the labels come from string
 * resources.
 */
package ru.garnetix.module.multientry.sequence

import ru.garnetix.R
import ru.garnetix.common.Garnetix

class EmptySeveralServiceSequence : StepSequence() {

    public override fun custom(): Boolean {
        return false
    }

    override fun initSteps(): ArrayList<Step> {
        val sq = ArrayList<Step>()
        sq.add(Step(if (titles == null) Garnetix.getStr(R.string.services) else titles?.services!!, Step.CHOOSE_SERVICES))
        sq.add(Step(if (titles == null) Garnetix.getStr(R.string.workers) else titles?.resources!!, Step.WORKERS_MULTIPLE))
        sq.add(Step(Garnetix.getStr(R.string.time), Step.TIME_MULTIPLE))
        return sq
    }
}
