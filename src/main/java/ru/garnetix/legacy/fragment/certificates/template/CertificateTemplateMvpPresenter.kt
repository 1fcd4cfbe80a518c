/*
 * Requests one certificate template by company id and template id.
 */
package ru.garnetix.legacy.fragment.certificates.template

interface CertificateTemplateMvpPresenter {
    fun getTemplate(companyId: Int, templateId: Int)
}
