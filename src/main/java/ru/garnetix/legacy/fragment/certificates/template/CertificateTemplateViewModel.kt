/*
 * Loads a certificate template for the screen. It shows progress, then runs the repository query
 * through executeQuery. On a response without an error flag, it hides progress, hands the data to
 * the view and shows content. It then passes the default background's image URL, or null when
 * there is no default. Error responses and failures both go to onGlobalError.
 */
package ru.garnetix.legacy.fragment.certificates.template

import ru.garnetix.common.core.BaseViewModel

class CertificateTemplateViewModel :
    BaseViewModel<CertificateTemplateMvpView>(),
    CertificateTemplateMvpPresenter {

    override fun getTemplate(companyId: Int, templateId: Int) {
        view.showProgressBar()
        executeQuery(
            single = repository.getCertificateTemplate(companyId, templateId),
            onSuccess = {
                if (it.isError) {
                    onGlobalError(it.error)
                } else {
                    view.hideProgressBar()
                    view.setTemplateData(it.data)
                    view.showContent()
                    val default = it.data.backgrounds.default
                    view.setBackgroundCertificate(
                        default?.imageUrl
                    )
                }
            },
            onError = { onGlobalError(it) }
        )
    }

    override fun init() {
    }
}
