/*
 * Adapter for RecyclerItem lists that diffs updates off the main thread via DiffCallback and draws
 * rows through a header delegate and a company delegate given the click listener.
 */
package ru.garnetix.module.navigation.catalog.list.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

import ru.garnetix.common.entity.core.RecyclerItem
import ru.garnetix.legacy.listener.dashboard.CompanyClickListener

class ListAdapter(callback: CompanyClickListener) :
    AsyncListDifferDelegationAdapter<RecyclerItem>(
        DiffCallback(),
        AdapterDelegatesManager(
            headerDelegate(),
            companyDelegate(callback)
        )
    )
