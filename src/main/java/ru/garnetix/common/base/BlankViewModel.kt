/*
 * View model over the plain BaseView type whose init does nothing.
 */
package ru.garnetix.common.base

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.core.BaseViewModel

class BlankViewModel : BaseViewModel<BaseView>() {
    override fun init() {}
}
