/*
 * Builds two adapter delegates that turn a list of RecyclerItem into rows: one draws catalog
 * headers and the other draws company cards. Each delegate picks its items by a type check,
 * inflates its own view binding and fills the views in bind. A company card takes one of two
 * layouts. VIP rows get a special background, a logo and either a background carousel or a single
 * cropped image. Other rows get a plain card with an icon. Because row views are recycled, each
 * branch hides, stops or resets what the other branch may have turned on. Clicks report the
 * company id and name to the CompanyClickListener.
 */
package ru.garnetix.module.navigation.catalog.list.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.CropTransform
import ru.garnetix.common.base.getClr
import ru.garnetix.common.base.getDrwbl
import ru.garnetix.common.view.pager.InfinitePagerAdapter
import ru.garnetix.common.base.pager.progress.SegmentedProgressBar
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.catalog.CatalogCompany
import ru.garnetix.common.entity.catalog.CatalogHeader
import ru.garnetix.common.entity.core.RecyclerItem
import ru.garnetix.databinding.ListItemCatalogBinding
import ru.garnetix.databinding.ProfileCategoryHeaderItemBinding
import ru.garnetix.migration.module.navigation.catalog.BackgroundsAdapter
import ru.garnetix.legacy.listener.dashboard.CompanyClickListener

/**
 * Handles every CatalogHeader in the list; binding only copies the header name into its text view.
 */
fun headerDelegate(): AdapterDelegate<List<RecyclerItem>> {
    return adapterDelegateViewBinding<CatalogHeader, RecyclerItem, ProfileCategoryHeaderItemBinding>(
        { layoutInflater, root -> ProfileCategoryHeaderItemBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is CatalogHeader },
        block = {
            bind {
                binding.headerName.text = item.name
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}

/**
 * The callback gets clicks both from the whole row and, for VIP carousels, from each background
 * page.
 */
fun companyDelegate(callback: CompanyClickListener): AdapterDelegate<List<RecyclerItem>> {
    return adapterDelegateViewBinding<CatalogCompany, RecyclerItem, ListItemCatalogBinding>(
        { layoutInflater, root -> ListItemCatalogBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is CatalogCompany },
        block = {
            bind {
                // The carousel is hidden by default, and only the VIP branch with more than one
                // background shows it again. This keeps a recycled row from showing a carousel
                // left over from an earlier company.
                binding.autoScroll.isVisible = false
                //addr
                if (RepositoryImpl.getInstance().city.id != 0) {
                    // Two spaces separate the address from the distance, and the accent span
                    // covers the last rangeInMeters.length characters. For example, "Main 5" plus
                    // "  " plus "300 m" gives 13 characters, so the span runs from 8 to 13 and
                    // colours only "300 m".
                    val addressWithDistance = SpannableString(item.address + "  " + item.rangeInMeters)
                    addressWithDistance.setSpan(
                        ForegroundColorSpan(binding.getClr(R.color.colorAccent)),
                        addressWithDistance.length - item.rangeInMeters.length,
                        addressWithDistance.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.address.text = addressWithDistance
                } else binding.address.text = item.address

                binding.name.text = item.name

                //vip tariff  ==========================================================================================================
                if (item.vipTariff) {

                    val lp = (binding.icon.layoutParams as ConstraintLayout.LayoutParams)
                    binding.rlCompanyInfo.background = binding.root.getDrwbl(R.drawable.background_vip)
                    binding.icon.layoutParams = lp

                    // The carousel is used only when there are at least two backgrounds. Zero or
                    // one background falls through to the static VIP image below.
                    if (item.backgrounds != null && item.backgrounds!!.isNotEmpty() && item.backgrounds != null && item.backgrounds!!.size > 1) {

                        binding.autoScroll.isVisible = item.backgrounds != null && item.backgrounds!!.isNotEmpty()

                        // A tap on any background page reports the same company as a tap on the
                        // row.
                        val adapter = BackgroundsAdapter { _, _ ->
                            callback.onCompanyClicked(item.id, item.name)
                        }
                        adapter.items = item.backgrounds ?: arrayListOf()

                        // The pages are wrapped in InfinitePagerAdapter, but the segment count
                        // below uses the real number of backgrounds.
                        binding.autoScroll.adapter = InfinitePagerAdapter(adapter)
                        binding.icon.isVisible = false
                        binding.ivIconVip.isVisible = false
                        binding.darkLayout.isVisible = true
                        binding.progressBar.isVisible = true

                        binding.progressBar.setSegmentCount(item.backgrounds?.size ?: 0)
                        // The progress bar is tied to the pager. When the bar moves to a new
                        // segment, its listener sets the pager's current item to that page index.
                        binding.progressBar.setViewPager(binding.autoScroll)
                        binding.progressBar.start()
                        binding.progressBar.setListener(object : SegmentedProgressBar.SegmentedProgressBarListener {
                            override fun onPage(oldPageIndex: Int, newPageIndex: Int) {
                                binding.autoScroll.currentItem = newPageIndex
                            }
                        })
                        binding.autoScroll.startAutoScroll()

                    } else {
                        // A recycled row may still be running a carousel from a previous bind, so
                        // progress and auto-scroll are stopped before the views are hidden.
                        binding.progressBar.reset()
                        binding.autoScroll.stopAutoScroll()
                        binding.progressBar.pause()
                        binding.autoScroll.isVisible = false
                        binding.progressBar.isVisible = false
                        binding.icon.isVisible = false
                        binding.ivIconVip.isVisible = true

                        // With exactly one background, that image becomes the VIP icon; otherwise
                        // the company's sourceImage is used. Both go through the same
                        // CropTransform.
                        if (!item.backgrounds.isNullOrEmpty() && item.backgrounds!!.size == 1)
                            Glide.with(binding.root)
                                .load(item.backgrounds!![0])
                                .apply(RequestOptions.bitmapTransform(CropTransform(2)))
                                .into(binding.ivIconVip)
                        else Glide.with(binding.root)
                            .load(item.image?.sourceImage)
                            .apply(RequestOptions.bitmapTransform(CropTransform(2)))
                            .into(binding.ivIconVip)
                    }

                    // The logo, with rounded corners of margin_12dp, is loaded and shown only for
                    // VIP rows. The plain branch hides it again.
                    Glide.with(binding.root)
                        .load(item.image?.big)
                        .apply(RequestOptions.centerCropTransform())
                        .optionalTransform(RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp)))
                        .into(binding.logo)
                    binding.logo.isVisible = true
                    binding.darkLayout.isVisible = true
                    // VIP rows show the award in ivAwards, while plain rows use ivAwards2. Each
                    // branch hides the other view so only one award image is ever visible.
                    binding.ivAwards.isVisible = item.award
                    binding.ivAwards2.isVisible = false
                    Glide.with(binding.root)
                        .load(item.awardsImage)
                        .apply(RequestOptions.noTransformation())
                        .into(binding.ivAwards)
                } else {
                    binding.ivAwards.isVisible = false
                    binding.ivAwards2.isVisible = item.award

                    Glide.with(binding.root)
                        .load(item.awardsImage)
                        .apply(RequestOptions.noTransformation())
                        .into(binding.ivAwards2)

                    // A solid card colour replaces the VIP background drawable that the other
                    // branch may have set on this recycled view.
                    binding.rlCompanyInfo.setBackgroundColor(binding.getClr(R.color.color_card))

                    val lp = (binding.icon.layoutParams as ConstraintLayout.LayoutParams)
                    binding.icon.layoutParams = lp


                    Glide.with(binding.root)
                        .load(item.image?.big)
                        .apply(RequestOptions.noTransformation())
                        .into(binding.icon)

                    binding.icon.isVisible = true
                    binding.progressBar.pause()
                    binding.progressBar.isVisible = false
                    binding.autoScroll.isVisible = false
                    // Clearing the adapter detaches any pages left from an earlier VIP bind of
                    // this view.
                    binding.autoScroll.adapter = null
                    binding.logo.isVisible = false
                    binding.ivIconVip.isVisible = false
                    binding.darkLayout.isVisible = false
                }

                binding.tvRating.text = item.rating

                binding.ivVip.isVisible = item.vipTariff

                // The listener is set again on each bind, so it captures the item currently bound
                // to this view rather than an earlier one.
                binding.root.setOnClickListener {
                    callback.onCompanyClicked(item.id, item.name)
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
