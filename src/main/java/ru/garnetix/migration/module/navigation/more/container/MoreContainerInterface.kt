/*
 * Declares no members; MoreContainerViewModel implements it as a marker type.
 */
package ru.garnetix.migration.module.navigation.more.container

interface MoreContainerInterface
