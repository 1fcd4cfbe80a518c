/*
 * Empty marker interface with no members, used only as a type.
 */
package ru.garnetix.common.core

interface Container
