/*
 * Holds one top-level request code constant, exposed to Java through GoogleTabsUtilsKt.
 */
@file:JvmName("GoogleTabsUtilsKt")

package ru.garnetix.common.utils

const val RC_PAY = 444
