/*
 * Lets callers get ui, computation and io schedulers through one replaceable interface.
 */
package ru.garnetix.common.utils.rx

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun ui(): Scheduler
    fun computation(): Scheduler
    fun io(): Scheduler
}
