/*
 * A single step, time with a worker, with isCustom true, so size() returns 1.
 */
package ru.garnetix.module.multientry.sequence

import ru.garnetix.R
import ru.garnetix.common.Garnetix

class MoveSequence : StepSequence() {

    override fun custom(): Boolean {
        return true
    }

    override fun initSteps(): ArrayList<Step> {
        val sq = ArrayList<Step>()
        sq.add(Step(Garnetix.getStr(R.string.time), Step.TIME_WORKER))
        return sq
    }
}
