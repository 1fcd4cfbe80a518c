/*
 * Ties the user-info dialog to the base dialog view contract and adds no members.
 */
package ru.garnetix.migration.module.navigation.more.profile.info

import ru.garnetix.common.core.BaseDialogView

interface UserView : BaseDialogView
