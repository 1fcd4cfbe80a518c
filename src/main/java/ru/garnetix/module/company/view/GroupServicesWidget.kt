/*
 * Shows a company's group services as a list with a title and a "more" button, and forwards taps
 * to the listeners in the inherited events collection. onCreateView inflates the layout and builds
 * the adapter. onBindView then fills the title, count and rows from the inherited items, so
 * binding before creation leaves the rows empty. Item taps go to ItemClickListener events with the
 * service id, and the more button goes to MoreClickListener events with the widget tag.
 * setCurrency and setTitle only store values, which take effect on the next bind.
 */
package ru.garnetix.module.company.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Currency
import ru.garnetix.common.entity.groupservice.GroupService
import ru.garnetix.legacy.fragment.groupService.adapter.WidgetGroupServiceAdapter
import ru.garnetix.legacy.listener.company.ItemClickListener
import ru.garnetix.legacy.listener.company.MoreClickListener

class GroupServicesWidget(
    context: Context,
) : CompanyWidget<GroupService>(context),
    View.OnClickListener {

    private var title: String? = null

    private var currency: Currency? = null

    private var widgetGroupServiceAdapter: WidgetGroupServiceAdapter? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        // With attachToRoot true and a non-null container, inflate returns the container, so the
        // lookups below search the whole container.
        val v = inflater?.inflate(R.layout.view_company_group_services, container, true)

        val recyclerView = v?.findViewById(R.id.groupServices) as RecyclerView?
        recyclerView?.setNestedScrollingEnabled(false)

        // The listener reads events and items only when a tap happens, and a service with no id is
        // reported as 0.
        widgetGroupServiceAdapter = WidgetGroupServiceAdapter(listener = { view, i ->
            events?.forEach { event ->
                if (event is ItemClickListener)
                    // A tap on the record button reports this class's full name as the source;
                    // any other tap in the row reports the widget tag instead.
                    if (view.id == R.id.btnRecord)
                        event.onItemClicked(
                            items[i].id?.toInt() ?: 0,
                            GroupServicesWidget::class.qualifiedName
                        )
                    else
                        event.onItemClicked(
                            items[i].id?.toInt() ?: 0,
                            tag as String
                        )
            }
        })

        recyclerView?.adapter = widgetGroupServiceAdapter

        return v
    }

    override fun onBindView() {
        (containerView?.findViewById<View>(R.id.title) as TextView).text = getTitle()
        // The button shows only when fewer services are loaded than the total; for example, 3 of
        // 10 shows it and 10 of 10 hides it.
        containerView?.findViewById<View?>(R.id.more_button)?.isVisible = items.size < count
        setupCount()
        widgetGroupServiceAdapter?.currency = currency
        widgetGroupServiceAdapter?.setAll(items)
        containerView?.findViewById<View>(R.id.more_button)?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        events?.forEach { event ->
            if (event is MoreClickListener)
                event.onMoreClick(tag as String)
        }
    }

    /**
     * A title stored through setTitle is used first; otherwise the default group services string
     * is used.
     */
    override fun getTitle(): String = title ?: Garnetix.getStr(R.string.group_services)

    override fun getTag(): String = "GroupServicesWidget"

    override fun initCallbacks() {
    }

    fun setCurrency(currency: Currency?) {
        this.currency = currency
    }

    override fun setTitle(title: String?) {
        this.title = title
    }
}
