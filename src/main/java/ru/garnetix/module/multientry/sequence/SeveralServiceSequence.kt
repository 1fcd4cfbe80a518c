/*
 * Two steps: choose several workers, then a time for several entries. isCustom is true, and the
 * worker label comes from the workers string while titles is null.
 */
package ru.garnetix.module.multientry.sequence

import ru.garnetix.R
import ru.garnetix.common.Garnetix

class SeveralServiceSequence : StepSequence() {

    public override fun custom(): Boolean {
        return true
    }

    override fun initSteps(): ArrayList<Step> {
        val sq = ArrayList<Step>()
        sq.add(Step(if (titles == null) Garnetix.getStr(R.string.workers) else titles?.resources!!, Step.WORKERS_MULTIPLE))
        sq.add(Step(Garnetix.getStr(R.string.time), Step.TIME_MULTIPLE))
        return sq
    }
}
