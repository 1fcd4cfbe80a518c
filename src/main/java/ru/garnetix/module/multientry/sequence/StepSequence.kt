package ru.garnetix.module.multientry.sequence

import ru.garnetix.common.entity.Company

abstract class StepSequence {

    var titles: Company.Titles? = null

    /**
     * Calls an overridable method during construction, so subclass fields are not initialised yet;
     * custom() must not depend on them.
     */
    val isCustom = custom()

    // Built in the constructor, so titles is still null at this point
    var steps: ArrayList<Step> = initSteps()

    fun size(): Int {
        return steps.size
    }

    protected abstract fun custom(): Boolean

    protected abstract fun initSteps(): ArrayList<Step>


}
