/*
 * One step, time for several entries (TIME_MULTIPLE), with isCustom true, so size() returns 1.
 */
package ru.garnetix.module.multientry.sequence

import ru.garnetix.R
import ru.garnetix.common.Garnetix

class RetrySequence : StepSequence() {

    override fun custom(): Boolean {
        return true
    }

    override fun initSteps(): ArrayList<Step> {
        val sq = ArrayList<Step>()
        sq.add(Step(Garnetix.getStr(R.string.time), Step.TIME_MULTIPLE))
        return sq
    }
}
