/*
 * Lists the profile screen's click callbacks; through FilesLoadingListener it also receives the
 * image-upload result.
 */
package ru.garnetix.module.navigation.more.profile

import ru.garnetix.common.data.network.files.FilesLoadingListener

interface ProfileViewModelInterface : FilesLoadingListener {
    fun changePassword()
    fun onPolicyClicked()
    fun onStartOfWeekClicked()
    fun onLogoClicked()
    fun onDeleteAccountClicked()
    fun onProfileClicked()
}
