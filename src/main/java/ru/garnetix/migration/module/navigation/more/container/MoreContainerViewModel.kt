/*
 * View model for MoreContainer; its init does nothing and it holds no state.
 */
package ru.garnetix.migration.module.navigation.more.container

import ru.garnetix.common.core.BaseViewModel

class MoreContainerViewModel : BaseViewModel<MoreContainerView>(), MoreContainerInterface {

    override fun init() {
    }
}
