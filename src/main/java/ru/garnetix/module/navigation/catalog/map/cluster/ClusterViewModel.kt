/*
 * Keeps the cluster's company ids and the companies fetched so far, and turns list events into
 * calls on ClusterView. readArgs fills both LiveData values from the dialog arguments.
 * loadCompanies slices the next ids, fetches those companies, appends them and passes the page
 * size to the view. Action clicks go straight to the view, while an item click first loads the
 * full company.
 */
package ru.garnetix.module.navigation.catalog.map.cluster

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import io.reactivex.functions.Consumer

import ru.garnetix.common.base.getParcelableArrayListExtra
import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.retrofit.request.CompaniesRequest
import ru.garnetix.common.entity.retrofit.response.CompaniesResponse

class ClusterViewModel: BaseViewModel<ClusterView>(), ClusterVMInterface {

    val providerFullList = MutableLiveData<java.util.ArrayList<Int>>(java.util.ArrayList())
    val loadedCompanies = MutableLiveData<java.util.ArrayList<Company>>(java.util.ArrayList())

    override fun readArgs(arguments: Bundle?) {
        providerFullList.value = arguments?.getIntegerArrayList("companies")
        loadedCompanies.value = arguments?.getParcelableArrayListExtra("loading", Company::class.java) ?: java.util.ArrayList()
    }

    override fun init() {
        // Re-posts the list taken from the arguments so observers render it, and hands its size to
        // paging as the first page count.
        loadedCompanies.postValue(loadedCompanies.value)
        view.updatePaging(loadedCompanies.value?.size ?: 0)
    }

    override fun onWriteClicked(company: Company) {
        view.showChat(company)
    }

    override fun onBookClicked(company: Company) {
        view.showBookingDialog(company)
    }

    override fun onRouteClicked(company: Company) {
        view.route(company)
    }

    override fun onItemClicked(company: Company) {
        safeApiCall(
            call = {
                RepositoryImpl.getInstance().apiLoadCompany(company.id)
            },
            onSuccess = {
                if (! it.isError) {
                    // An error response is dropped here without showing anything.
                    view.showCompany(it.data)
                }
            }
        ) {}
    }

    override fun loadCompanies(limit: Int, offset: Int) {
        val itemsOnPage = 20
        val fullSize = providerFullList.value?.size ?: 0
        // the last page may hold fewer items than a full page
        val viewCount = if (offset + itemsOnPage > fullSize) {
            // With 45 ids and offset 40, this gives 20 - (60 - 45) = 5, so ids 40 to 44 are
            // requested; offset 20 still gets a full page of 20.
            itemsOnPage - ((offset + itemsOnPage) - fullSize)
        } else {
            itemsOnPage
        }
        val list = providerFullList.value?.subList(offset, offset + viewCount) ?: java.util.ArrayList()
        executeQuery(
            repository.apiLoadCompaniesById(
                CompaniesRequest(
                    companies = list
                )
            ), Consumer<CompaniesResponse> {
                if (it.isError) {
                    // The loaded list stays untouched when the response is an error.
                    onError(it.error)
                    return@Consumer
                }
                // Appends to the list held in the LiveData and then posts it again so observers
                // see the change. Paging gets the size of the page just loaded.
                loadedCompanies.value?.addAll(it.data.list ?: arrayListOf())
                loadedCompanies.postValue(loadedCompanies.value)
                view.updatePaging(it.data.list?.size ?: 0)
            }
        ) {
            onError(it)
        }
    }
}
