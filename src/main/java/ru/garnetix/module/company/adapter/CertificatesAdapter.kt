/*
 * Contract for adapters that take certificate templates: one call replaces the whole list, the
 * other takes an `ArrayList` to add.
 */
package ru.garnetix.module.company.adapter

import java.util.ArrayList

import ru.garnetix.common.entity.CertificateTemplate

interface CertificatesAdapter {
    fun setCertificates(certificateArrayList: List<CertificateTemplate>)

    fun addCertificates(certificateArrayList: ArrayList<CertificateTemplate>)
}
