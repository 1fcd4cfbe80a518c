/*
 * Adds nothing to BaseView; MoreContainerViewModel is parameterised with this view type.
 */
package ru.garnetix.migration.module.navigation.more.container

import ru.garnetix.common.core.BaseView

interface MoreContainerView : BaseView
