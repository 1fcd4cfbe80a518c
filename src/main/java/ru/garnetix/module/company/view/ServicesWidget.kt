/*
 * Shows a company's services as a titled list with a "more" button. onCreateView builds the list
 * and its StickyServicesAdapter once, and onBindView fills the title, button and adapter from the
 * inherited items and count. Taps on a service, its info or the more button are forwarded with
 * this widget's tag to matching listeners in events.
 */
package ru.garnetix.module.company.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.Service
import ru.garnetix.legacy.listener.company.ItemClickListener
import ru.garnetix.legacy.listener.company.MoreClickListener
import ru.garnetix.module.service.ServicesFragment
import ru.garnetix.module.service.adapter.StickyServicesAdapter

class ServicesWidget(context: Context) : CompanyWidget<Service>(context) {

    override fun getTag(): String = ServicesWidget::class.java.simpleName

    /**
     * Set by setTitle; when null, getTitle falls back to the services string resource.
     */
    private var title: String? = null

    private var adapter: StickyServicesAdapter? = null

    /**
     * Only stored here and passed to the adapter in onBindView, so a setCurrency call shows only
     * after the next bind.
     */
    private var currency: Currency? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        // With attachToRoot true, inflate returns the container itself, so the lookup below
        // searches the whole container.
        val view = inflater?.inflate(R.layout.view_company_services, container, true)
        val recycler = view?.findViewById<RecyclerView>(R.id.services)
        recycler?.isNestedScrollingEnabled = false

        // Both callbacks raise the same event, the service id plus this widget's tag, for every
        // ItemClickListener in events; other listener kinds are skipped.
        val adapter = StickyServicesAdapter(object : ServicesFragment.OnServiceClickLister {
            override fun onServicesClicked(service: Service) {
                events?.forEach {
                    if (it is ItemClickListener) {
                        it.onItemClicked(service.id, this@ServicesWidget.tag)
                    }
                }
            }

            override fun onInfoClicked(item: Service) {
                events?.forEach {
                    if (it is ItemClickListener) {
                        it.onItemClicked(item.id, this@ServicesWidget.tag)
                    }
                }
            }
        })
        this.adapter = adapter

        recycler?.adapter = adapter
        return view
    }

    override fun onBindView() {
        containerView?.findViewById<TextView>(R.id.title)?.text = getTitle()
        // Visible only when fewer items are loaded than count: 3 of 5 shows it, 5 of 5 hides it.
        containerView?.findViewById<View>(R.id.more_button)?.visibility =
            if (items.size < count) View.VISIBLE else View.GONE

        setupCount()

        // A view holds one click listener, so rebinding replaces the previous one instead of
        // stacking them.
        containerView?.findViewById<View>(R.id.more_button)?.let { it.setOnClickListener {
            events?.forEach {
                if (it is MoreClickListener) {
                    it.onMoreClick(tag)
                }
            }
        } }

        adapter?.setCurrency(currency)

        adapter?.setAll(items)
    }

    override fun initCallbacks() {

    }

    override fun getTitle(): String {
        return title ?: Garnetix.getStr(R.string.services)
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

}
