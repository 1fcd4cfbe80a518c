/*
 * Empty interface that WebViewModel implements; it declares no members.
 */
package ru.garnetix.common.base.web

interface WebViewModelInterface {
}
