/*
 * Describes what the template screen must do: show template data, show a background image from a
 * nullable URL, and reveal its content.
 */
package ru.garnetix.legacy.fragment.certificates.template

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.CertificateTemplateForm

interface CertificateTemplateMvpView : BaseView {
    fun setTemplateData(template: CertificateTemplateForm)
    fun setBackgroundCertificate(url: String?)
    fun showContent()
}
