/*
 * Declares RecyclerItem, an interface with no members that types can implement to share one common
 * type.
 */
package ru.garnetix.common.entity.core

interface RecyclerItem
