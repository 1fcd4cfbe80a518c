/*
 * Drives the update-version dialog by holding one HistoryVersion, pushing it to both the view and
 * a LiveData, and handling the close, view and expand clicks. Callers should assign updateVersion
 * before init so that both outputs receive the chosen version.
 */
package ru.garnetix.module.navigation.more.profile.versions.update

import androidx.lifecycle.MutableLiveData
import ru.garnetix.beauty.business.migration.module.update.UpdateVersionViewModelInterface
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.HistoryVersion

class UpdateVersionViewModel : BaseViewModel<UpdateVersionView>(), UpdateVersionViewModelInterface {
    var updateVersion = HistoryVersion()

    /**
     * Seeded with the default instance at construction, so it reflects a later assignment to
     * updateVersion only after init or updateShowDescription posts again.
     */
    val providerUpdateVersion = MutableLiveData(updateVersion)

    override fun init() {
        providerUpdateVersion.postValue(updateVersion)
        view.setTextToTextView(updateVersion)
    }

    override fun onCloseClicked() {
        RepositoryImpl.getInstance().setUpdateDialogShow(true)
        RepositoryImpl.getInstance().setLastVersionOfClosedBanner(updateVersion.version)
        view.dismissDialog()
    }

    override fun onViewClicked() {
        view.openTab(updateVersion)
    }

    override fun onExpandClicked() {
        view.expandDescription()
    }

    override fun updateShowDescription() {
        // Mutates the shared object in place, and posting the same instance still notifies
        // observers; for example, a collapsed description (false) becomes true.
        updateVersion.expandDescription = !updateVersion.expandDescription
        providerUpdateVersion.postValue(updateVersion)
    }
}
