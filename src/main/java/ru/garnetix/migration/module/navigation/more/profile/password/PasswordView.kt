/*
 * Ties the password dialog to the base dialog view contract and adds no members.
 */
package ru.garnetix.migration.module.navigation.more.profile.password

import ru.garnetix.common.core.BaseDialogView

interface PasswordView : BaseDialogView
