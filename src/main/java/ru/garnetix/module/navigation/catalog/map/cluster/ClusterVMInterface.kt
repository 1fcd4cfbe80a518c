/*
 * Declares what the cluster view model offers: reading dialog arguments, loading a page of
 * companies by offset and reacting to each company action.
 */
package ru.garnetix.module.navigation.catalog.map.cluster

import android.os.Bundle

import ru.garnetix.common.entity.Company

interface ClusterVMInterface {
    fun readArgs(arguments: Bundle?)
    fun loadCompanies(limit: Int, offset: Int)
    fun onWriteClicked(company: Company)
    fun onBookClicked(company: Company)
    fun onRouteClicked(company: Company)
    fun onItemClicked(company: Company)
}
