/*
 * Loads history versions page by page and accumulates them for the list screen. The fragment's
 * paging drives loadVersions. Each successful response updates providerData, whose more flag gates
 * further requests, and appends to list. The list is then republished through providerList, and
 * the page size is reported back to the view through updatePaging. Update clicks are passed
 * straight to the view.
 */
package ru.garnetix.module.navigation.more.profile.versions.list

import androidx.lifecycle.MutableLiveData
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.HistoryVersion
import ru.garnetix.common.entity.retrofit.request.HistoryVersionsRequest
import ru.garnetix.common.entity.retrofit.response.HistoryVersionsResponse
import ru.garnetix.migration.module.navigation.more.profile.versions.list.HistoryVersionListViewModelInterface

class HistoryVersionListViewModel: BaseViewModel<HistoryVersionListView>(),  HistoryVersionListViewModelInterface {

    val providerData: MutableLiveData<HistoryVersionsResponse.Data> = MutableLiveData(HistoryVersionsResponse.Data())
    /**
     * Holds every page loaded so far; providerList publishes this same instance.
     */
    var list: ArrayList<HistoryVersion> = ArrayList()
    val providerList: MutableLiveData<ArrayList<HistoryVersion>> = MutableLiveData(list)

    override fun init() {

    }

    fun loadVersions(limit: Int, offset: Int) {
        // Loading stops once the last stored response says there is nothing more; whether the
        // first call goes ahead depends on the default value of Data.more.
        if (providerData.value?.more != true) {
            return
        }

        // A repeated first-page request with data already present, e.g. after the view is
        // recreated, reuses the cached list and only resyncs paging with its size.
        if (list.isNotEmpty() && offset == 0) {
            view.updatePaging(list.size)
            return
        }
        if (offset == 0 && list.isEmpty()) {
            view.showProgressDialog()
        }

        val request = HistoryVersionsRequest(limit, offset, null)

        safeApiCall(
            {
                repository.getHistoryVersions(request)
            },
            { response: HistoryVersionsResponse ->
                view.hideProgressDialog()
                if (response.isError) {
                    // The flag tells onPagingError whether the failed page was the first one.
                    onPagingError(response.error, offset == 0)
                    return@safeApiCall
                }

                providerData.postValue(response.data)

                response.data.list?.let { list.addAll(it) }
                providerList.postValue(list)

                // A missing page list counts as 0 items.
                view.updatePaging(response.data.list?.size ?: 0)
            },
            { error ->
                onPagingError(error, offset == 0)
            }
        )
    }

    override fun onUpdateClicked(historyVersion: HistoryVersion) {
        view.openUpdateLink(historyVersion)
    }
}
