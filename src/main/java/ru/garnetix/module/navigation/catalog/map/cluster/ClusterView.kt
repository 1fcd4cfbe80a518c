/*
 * Callbacks through which ClusterViewModel makes the dialog open a chat, booking, route or company
 * card and reports loaded counts to paging.
 */
package ru.garnetix.module.navigation.catalog.map.cluster

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.company.CompanyInfo

interface ClusterView: BaseView {
    fun showChat(company: Company)
    fun showBookingDialog(company: Company)
    fun route(company: Company)
    fun showCompany(company: CompanyInfo)
    fun updatePaging(count: Int)
}
