package ru.garnetix.legacy.fragment.certificates.certificates

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.CertificateCityTemplateForm

/**
 * Callbacks that CertificatesViewModel uses to push the loaded list to the screen and to trigger
 * the empty-state check.
 */
interface CertificatesView : BaseView {
    fun setData(certificatesList: List<CertificateCityTemplateForm>?)
    fun showEmptyListNotification()
}
