/*
 * Dashboard event callback, without arguments, for a certificates click.
 */
package ru.garnetix.legacy.listener.dashboard

interface CertificatesClickListener : DashboardEvent {
    fun onCertificatesClick()
}
