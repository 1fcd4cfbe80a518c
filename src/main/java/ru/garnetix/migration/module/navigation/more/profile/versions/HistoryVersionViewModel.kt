/*
 * Loads version history for a profile screen and exposes it to observers through LiveData. init
 * first calls getActualVersion, which queries entries for the stable version and then calls
 * loadVersions to fetch the first page of history. Each response is written into the providers and
 * the view's description. Once providerData holds a non-empty list, init reuses the stored actual
 * version instead of calling the network again. The click handlers read providerActualVersion, so
 * they reflect whatever the last request posted.
 */
package ru.garnetix.migration.module.navigation.more.profile.versions

import androidx.lifecycle.MutableLiveData
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.HistoryVersion
import ru.garnetix.common.entity.retrofit.request.HistoryVersionsRequest
import ru.garnetix.common.entity.retrofit.response.HistoryVersionsResponse
import ru.garnetix.module.navigation.more.profile.versions.HistoryVersionView

class HistoryVersionViewModel : BaseViewModel<HistoryVersionView>(),
    HistoryVersionViewModelInterface {

    /**
     * Set to true by getActualVersion when the request filtered by stable returns an empty list.
     */
    val providerIsActual = MutableLiveData(false)

    /**
     * Filled by loadVersions only when getActualVersion has already found an actual version.
     */
    val providerCurrentVersion = MutableLiveData(HistoryVersion())

    val providerActualVersion = MutableLiveData(HistoryVersion())

    /**
     * Posted only when the unfiltered history list is non-empty, and init relies on that to skip
     * reloading.
     */
    val providerData = MutableLiveData(HistoryVersionsResponse.Data())

    override fun init() {
        if (providerData.value?.list?.isEmpty() == true) {
            getActualVersion()
        } else {
            view.updateDescription(providerActualVersion.value?.description ?: "")
        }
    }


    /**
     * isUpdate picks the target provider: true keeps the actual version set by getActualVersion
     * and fills providerCurrentVersion, while false fills providerActualVersion and refreshes the
     * description.
     */
    private fun loadVersions(isUpdate: Boolean) {
        view.showProgressBar()
        HistoryVersionsRequest(
            limit = 20,
            offset = 0,
            version = null
        ).also { params ->
            safeApiCall(
                call = { repository.getHistoryVersions(request = params) },
                onSuccess = { response ->
                    view.hideProgressBar()
                    if (response.isError) {
                        // An error body is handled like a thrown exception, and the provider
                        // values stay unchanged.
                        onPagingError(response.error, true)
                    } else {
                        val data = response.data
                        // An empty page posts nothing, so providerData keeps its old list and the
                        // next init requests again.
                        if (!data.list.isNullOrEmpty()) {
                            // Searches only the first 20 entries for the one whose version equals
                            // stable.
                            data.list?.firstOrNull { it.version == stable }?.let { version ->
                                if (isUpdate) {
                                    providerCurrentVersion.postValue(version)
                                } else {
                                    providerActualVersion.postValue(version)
                                    view.updateDescription(version.description ?: "")
                                }
                            } ?: run {
                                // No entry for the current version: fall back to a placeholder with its name only
                                if (isUpdate) {
                                    providerCurrentVersion.postValue(HistoryVersion(formattedVersion = "5.2.1"))
                                } else {
                                    providerActualVersion.postValue(HistoryVersion(formattedVersion = "5.2.1"))
                                    view.updateDescription("")
                                }
                            }
                            providerData.postValue(data)
                        }
                    }
                },
                onError = { exception ->
                    onPagingError(exception, true)
                }
            )
        }
    }

    /**
     * Asks only for entries matching stable. A non-empty result makes the first entry the actual
     * version and calls loadVersions(true), while an empty result sets providerIsActual and calls
     * loadVersions(false).
     */
    private fun getActualVersion() {
        HistoryVersionsRequest(
            limit = 20,
            offset = 0,
            version = "$stable"
        ).also { params ->
            safeApiCall(
                call = { repository.getHistoryVersions(request = params) },
                onSuccess = { response ->
                    view.hideProgressBar()
                    val data = response.data
                    providerIsActual.postValue(data.list?.isEmpty() == true)
                    if (data.list.isNullOrEmpty().not()) {
                        data.list?.firstOrNull()?.let { version ->
                            providerActualVersion.postValue(version)
                            view.updateDescription(version.description ?: "")
                        }
                    }
                    loadVersions(data.list.isNullOrEmpty().not())
                },
                onError = { exception ->
                    onPagingError(exception, true)
                }
            )
        }
    }

    override fun onHistoryVersionsClicked() {
        // Falls back to 0 when no actual version is set.
        view.openListVersions(providerActualVersion.value?.version ?: 0)
    }

    override fun onVersionUpdateClicked() {
        providerActualVersion.value?.also { actualVersion ->
            view.openUpdateLink(actualVersion)
        }
    }

    override fun onExpandClicked() {
        view.expandDescription()
    }

    override fun updateExpandDescription() {
        providerActualVersion.value?.also { actualVersion ->
            val isExpand = providerActualVersion.value?.expandDescription!!.not()
            actualVersion.expandDescription = isExpand
        }
        // The flag was changed inside the same object, so reassigning it is what notifies
        // observers, and setValue must run on the main thread.
        providerActualVersion.value = providerActualVersion.value
    }

    private companion object {
        const val stable = 160
    }
}
