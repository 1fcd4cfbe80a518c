/*
 * Starts from workers: choose workers, then several services, then a time for several entries.
 * isCustom is true. While titles is null, as during base construction, labels fall back to string
 * resources.
 */
package ru.garnetix.module.multientry.sequence

import ru.garnetix.R
import ru.garnetix.common.Garnetix

class EmptyWorkerSequence : StepSequence() {

    public override fun custom(): Boolean {
        return true
    }

    override fun initSteps(): ArrayList<Step> {
        val sq = ArrayList<Step>()
        sq.add(Step(if (titles == null) Garnetix.getStr(R.string.workers) else titles?.resources!!, Step.CHOOSE_WORKERS))
        sq.add(Step(if (titles == null) Garnetix.getStr(R.string.services) else titles?.service!!, Step.SERVICES_MULTIPLE))
        sq.add(Step(Garnetix.getStr(R.string.time), Step.TIME_MULTIPLE))
        return sq
    }
}
