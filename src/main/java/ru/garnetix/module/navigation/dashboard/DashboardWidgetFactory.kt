/*
 * Turns the home-screen response into an ordered list of dashboard widget views. The code walks
 * `data.order`, and for each known key builds the matching widget, but only when that key's block
 * in `data.blocks` is non-null. It then hands the widget the shared callback list and usually a
 * model, and appends it. Unknown keys and null blocks are skipped, so the widgets come out in the
 * order given by `data.order`. The loop runs on the IO dispatcher in its own CoroutineScope and is
 * awaited, so the caller suspends until the list is complete.
 */
package ru.garnetix.module.navigation.dashboard

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import ru.garnetix.common.entity.retrofit.response.HomeResponse
import ru.garnetix.legacy.listener.dashboard.DashboardEvent
import ru.garnetix.module.navigation.dashboard.view.AwardsWidget
import ru.garnetix.module.navigation.dashboard.view.BannerWidget
import ru.garnetix.module.navigation.dashboard.view.CategoriesWidget
import ru.garnetix.module.navigation.dashboard.view.CertificatesWidget
import ru.garnetix.module.navigation.dashboard.view.DashboardWidget
import ru.garnetix.module.navigation.dashboard.view.DealsWidget
import ru.garnetix.module.navigation.dashboard.view.ExamplesWidget
import ru.garnetix.module.navigation.dashboard.view.FavoritesWidget
import ru.garnetix.module.navigation.dashboard.view.NewCompaniesWidget
import ru.garnetix.module.navigation.dashboard.view.PopularWidget
import ru.garnetix.module.navigation.dashboard.view.VipWidget

/**
 * The same `callbacks` list instance is passed to every widget through setEvents. Changes to it
 * after creation are therefore seen by all widgets.
 */
class DashboardWidgetFactory(private val callbacks: ArrayList<DashboardEvent>) {

    suspend fun createWidget(data: HomeResponse.Data, context: Context): ArrayList<DashboardWidget<*>> {
        // The scope is created here and is not a child of the caller's job, so cancelling the
        // caller does not cancel the loop. `await` returns the list, or rethrows an exception
        // raised while building it.
        return CoroutineScope(Dispatchers.IO).async {
            val widgets = ArrayList<DashboardWidget<*>>()
            // Each occurrence of a key adds its own widget. For example, order ["vip", "new",
            // "vip"] gives VipWidget, NewCompaniesWidget, VipWidget when both blocks are present.
            // It gives two VipWidgets when `new` is null.
            data.order.forEach {
                // Inside each `also` block, `it` is the block value, which shadows this order key.
                when (it) {
                    "favorites" -> {
                        data.blocks.favorites?.also {
                            val widget = FavoritesWidget(context)
                            widget.setModel(data.blocks.favorites ?: arrayListOf())
                            widget.setEvents(callbacks)
                            widgets.add(widget)
                        }
                    }
                    "shares" -> {
                        data.blocks.deals?.also {
                            val widget = DealsWidget(context)
                            widget.setEvents(callbacks)
                            // setGlobal is called before the model and count are set. The widget
                            // gets `shortList` as its items and `total` as its count. For example,
                            // a total of 42 with 3 entries in shortList gives 3 items and a count
                            // of 42. A null total becomes 0.
                            widget.setGlobal()
                            widget.setModel(data.blocks.deals?.shortList ?: arrayListOf())
                            widget.setCount((data.blocks.deals?.total ?: 0))
                            widgets.add(widget)
                        }
                    }
                    "popular" -> {
                        data.blocks.populars?.also {
                            val widget = PopularWidget(context)
                            widget.setEvents(callbacks)
                            widget.setModel(data.blocks.populars ?: arrayListOf())
                            widgets.add(widget)
                        }
                    }
                    "banners" -> {
                        data.blocks.banners?.also {
                            val widget = BannerWidget(context)
                            widget.setEvents(callbacks)
                            widget.setModel(data.blocks.banners)
                            widgets.add(widget)
                        }
                    }
                    "new" -> {
                        data.blocks.new?.also {
                            val widget = NewCompaniesWidget(context)
                            widget.setEvents(callbacks)
                            widget.setModel(data.blocks.new ?: arrayListOf())
                            widgets.add(widget)
                        }
                    }
                    "vip" -> {
                        data.blocks.vip?.also {
                            val widget = VipWidget(context)
                            widget.setEvents(callbacks)
                            widget.setModel(data.blocks.vip ?: arrayListOf())
                            widgets.add(widget)
                        }
                    }
                    "awards_banner" -> {
                        data.blocks.awardsBanner?.also {
                            val widget = AwardsWidget(context)
                            widget.setEvents(callbacks)
                            // The awards banner is a single object, so it is wrapped in a
                            // one-element list for setModel.
                            widget.setModel(arrayListOf(it))
                            widgets.add(widget)
                        }
                    }
                    "certificates" -> {
                        // The certificates block only decides whether the widget appears. No model
                        // or block content is passed to the widget.
                        data.blocks.certificates?.also {
                            val widget = CertificatesWidget(context)
                            widget.setEvents(callbacks)
                            widgets.add(widget)
                        }
                    }
                    "categories" -> {
                        data.blocks.categories?.also {
                            val widget = CategoriesWidget(context)
                            widget.setEvents(callbacks)
                            widget.setModel(data.blocks.categories ?: arrayListOf())
                            widgets.add(widget)
                        }
                    }
                    "examples" -> {
                        // The "examples" key reads `examples2`. That block is passed to setImage,
                        // and the model is set to an empty list.
                        data.blocks.examples2?.also {
                            val widget = ExamplesWidget(context)
                            widget.setEvents(callbacks)
                            widget.setImage(data.blocks.examples2)
                            widget.setModel(arrayListOf())
                            widgets.add(widget)
                        }
                    }
                }
            }
            // The list built in this pass is the async result returned through await.
            widgets
        }.await()
    }
}
