package ru.garnetix.common.base

/**
 * The paging helper of common.utils taken as a class whose subclass loads the pages itself.
 */
abstract class Paging : ru.garnetix.common.utils.Paging() {

    /**
     * Re-declared abstract, so every subclass must load pages by limit and offset.
     */
    abstract override fun onLoadMore(limit: Int, offset: Int)
}
