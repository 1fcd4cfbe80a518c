/*
 * Turns a loaded CompanyInfo into the ordered list of widgets for a company page. createWidgets
 * checks each section and adds its widget only when that section's list is present and non-empty,
 * going in a fixed order from group services down to reviews. Each widget gets its items, total,
 * title and currency copied in. The reviews widget is added without any check, so the result is
 * never empty. Once the list is built, every widget receives the factory's callbacks as its
 * events.
 */
package ru.garnetix.module.company

import android.content.Context
import ru.garnetix.common.entity.CertificateTemplate
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Deal
import ru.garnetix.common.entity.Image
import ru.garnetix.common.entity.Review
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.entity.company.CompanyInfo
import ru.garnetix.common.entity.groupservice.GroupService
import ru.garnetix.legacy.listener.dashboard.DashboardEvent
import ru.garnetix.module.company.view.CertificatesWidget
import ru.garnetix.module.company.view.CompanyWidget
import ru.garnetix.module.company.view.DescriptionWidget
import ru.garnetix.module.company.view.DiscountsWidget
import ru.garnetix.module.company.view.ExamplesWidget
import ru.garnetix.module.company.view.GroupServicesWidget
import ru.garnetix.module.company.view.InteriorWidget
import ru.garnetix.module.company.view.ReviewsWidget
import ru.garnetix.module.company.view.ServicesWidget
import ru.garnetix.module.company.view.WorkersWidget

/**
 * Holds the DashboardEvent listeners that are assigned to each widget this factory creates, on
 * every call to createWidgets.
 */
class CompanyWidgetFactory(private val callbacks: ArrayList<DashboardEvent>) {
    fun createWidgets(companyInfo: CompanyInfo, context: Context): ArrayList<CompanyWidget<*>> {
        val list = arrayListOf<CompanyWidget<*>>()
        // The order of these checks sets the order of sections on the page, so moving a block
        // moves its section.
        if (!companyInfo.groupServices?.list.isNullOrEmpty()) {
            list.add(GroupServicesWidget(context).apply {
                setCurrency(companyInfo.currency)
                setTitle(companyInfo.titles?.groups)
                items = companyInfo.groupServices?.list ?: arrayListOf()
                // count comes from the server total, not from items.size. When total is null it
                // becomes 0, even if items holds, say, 5 entries.
                count = companyInfo.groupServices?.total ?: 0
            })
        }
        if (!companyInfo.deals?.list.isNullOrEmpty()) {
            list.add(DiscountsWidget(context).apply {
                items = companyInfo.deals?.list ?: arrayListOf()
                count = companyInfo.deals?.total ?: 0
            })
        }
        // A null description and an empty string both skip the description widget.
        if (companyInfo.description != null && companyInfo.description!!.isNotEmpty()) {
            list.add(DescriptionWidget(context).apply {
                setDescription(companyInfo.description)
            })
        }
        if (!companyInfo.certificates.isNullOrEmpty()) {
            list.add(CertificatesWidget(context).apply {
                setCurrency(companyInfo.currency)
                items = companyInfo.certificates ?: arrayListOf()
            })
        }
        if (!companyInfo.gallery.isNullOrEmpty()) {
            list.add(InteriorWidget(context).apply {
                items = companyInfo.gallery ?: arrayListOf()
            })
        }
        if (!companyInfo.services?.list.isNullOrEmpty()) {
            list.add(ServicesWidget(context).apply {
                setTitle(companyInfo.titles?.services)
                items = companyInfo.services?.list ?: arrayListOf()
                setCurrency(companyInfo.currency)
                count = companyInfo.services?.total ?: 0
            })
        }
        if (!companyInfo.workers?.list.isNullOrEmpty()) {
            list.add(WorkersWidget(context).apply {
                setTitle(companyInfo.titles?.resources)
                items = companyInfo.workers?.list ?: arrayListOf()
                count = companyInfo.workers?.total ?: 0
            })
        }
        if (!companyInfo.examples?.list.isNullOrEmpty()) {
            list.add(ExamplesWidget(context).apply {
                // Here count is set before items, the reverse of the other sections.
                count = companyInfo.examples?.total ?: 0
                items = companyInfo.examples?.list ?: arrayListOf()
            })
        }

        // Added without a check, so the rating and reviews section still show when there are no
        // reviews. In that case items is an empty list and count is 0.
        list.add(ReviewsWidget(context).apply {
            items = companyInfo.reviews?.list ?: arrayListOf()
            setRating(companyInfo.rating)
            count = companyInfo.reviews?.total ?: 0
        })

        // Делегируем события
        list.forEach { it.events = callbacks }

        // A new list is built on each call, so no widget instance is shared between calls.
        return list
    }
}
