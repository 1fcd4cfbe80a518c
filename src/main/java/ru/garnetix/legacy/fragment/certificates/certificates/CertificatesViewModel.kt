/*
 * Fetches certificate templates for the current city through executeQuery and keeps the result in
 * items. A later init with a non-empty list only sends it to the view again. On success it hides
 * the error and progress views, stores and sends the list, then asks the view to check for
 * emptiness. Errors, whether reported in the response or thrown, go to onGlobalError.
 */
package ru.garnetix.legacy.fragment.certificates.certificates

import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.data.network.GarnetixService
import ru.garnetix.common.entity.CertificateCityTemplateForm

class CertificatesViewModel : BaseViewModel<CertificatesView>() {
    private var items = listOf<CertificateCityTemplateForm>()

    override fun init() {
        // An empty result makes every later init send a new request.
        if (items.isEmpty()) {
            view.showProgressBar()

            // Assumes repository is a GarnetixService; otherwise the cast throws. The city is read
            // once at request time.
            val certificates = (repository as GarnetixService).getCertificates(RepositoryImpl.instance.city.id)
            executeQuery(
                certificates,
                { response ->
                    if (response.isError) {
                        onGlobalError(response.error)
                    } else {
                        view.hideErrorView()
                        view.hideProgressBar()
                        items = response.data
                        view.setData(response.data)
                        view.showEmptyListNotification()
                    }
                },
                { e -> onGlobalError(e) })
        } else {
            view.setData(items)
        }
    }
}
