/*
 * Shows a single awards banner. setModel keeps only the first item of the list it receives, and
 * onBindView writes that item's header and body text and loads its background and icon through
 * Glide. A tap anywhere on the inflated root goes to onClick, which calls each AwardsClickListener
 * found in events. onBindView reads only the binding made in onCreateView, so it needs
 * onCreateView to have run first. The title is empty and the count is always zero.
 */
package ru.garnetix.module.navigation.dashboard.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.retrofit.response.AwardsBanner
import ru.garnetix.databinding.ViewDashboardAwardsBannerBinding
import ru.garnetix.legacy.listener.dashboard.AwardsClickListener

class AwardsWidget(context: Context) : DashboardWidget<AwardsBanner>(context), View.OnClickListener{

    var banner: AwardsBanner? = null

    var binding: ViewDashboardAwardsBannerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        //init using data binding
        binding = ViewDashboardAwardsBannerBinding.inflate(inflater, container, true)
        // The inflated root is attached to container, because attachToParent is true, and is also
        // returned.
        binding?.let {
            //set callbacks
            it.root.setOnClickListener(this)
            return it.root
        }
        return null
    }

    override fun onBindView() {
        binding?.apply {
            // If setModel has only had empty lists, banner is null and both text views are given
            // null.
            tvBody.text = banner?.bodyText
            tvBody.setTextColor(Garnetix.getClr(R.color.white))
            tvHeader.setTextColor(Garnetix.getClr(R.color.white))
            tvHeader.text = banner?.headerText
            with(Glide.with(root)) {
                // noTransformation loads the background without the transformation Glide would
                // otherwise choose from the ImageView's scale type.
                load(banner?.background)
                    .apply(RequestOptions.noTransformation())
                    .into(ivBackground)
                load(banner?.icon)
                    .into(ivIcon)
            }
        }
    }

    override fun setModel(list: ArrayList<AwardsBanner>) {
        // An empty list keeps the previous banner. With three items, only list[0] is shown.
        if(list.isNotEmpty()){
            banner = list[0]
        }
    }

    override fun getTag(): String {return javaClass.simpleName}

    override fun onClick(v: View) {
        // Entries in events that do not implement AwardsClickListener are skipped.
        for (event in events) {
            if (event is AwardsClickListener)
                event.onAwardsClick()
        }
    }

    override fun getTitle(): String {return ""}

    override fun getCount(): Int {return 0}

    override fun initCallbacks() {

    }

}
