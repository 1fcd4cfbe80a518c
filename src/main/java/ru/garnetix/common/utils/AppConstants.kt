/*
 * Holds compile-time constants shared across the program: integer codes, string keys and a day
 * length in milliseconds. No two Int constants share a value, so any of them can be told apart
 * when compared with another.
 */
package ru.garnetix.common.utils

/**
 * Константы
 */
object AppConstants {
    const val CLIENT_FILTER_ID = 21355121
    const val ONE = 1
    const val DIFFERENT = 2
    const val MESSAGE_REMOVE_CODE = 1212
    const val ADD_COPY_CODE = 123312
    const val READ_MESSAGE_CODE = 131
    const val WRITING = 123141
    const val DELETE_CODE = 333
    const val INSERT = 113
    const val UPDATE = 112
    const val DELETE = 114
    const val DIALOG_PUSH_CODE = 999
    const val MESSAGE_PUSH_CODE = 888
    const val UPDATE_CODE = 30332
    const val ARGUMENT_SLIDE = "slide"
    const val MOVE = "move"
    const val CANCEL = "cancel"
    const val DATA = "data"
    const val NOTIFICATION = 3212313
    /**
     * Computed as Int and then widened: 1000 * 60 * 60 * 24 = 86,400,000, which fits in Int, so
     * the result is exact.
     */
    const val DAY_IN_MILLIS = (1000 * 60 * 60 * 24).toLong()
    const val DIALOGS_MODE = 232
    const val CHAT_MODE = 323
    const val NAVIG_RC_OPEN_CATALOG = 8383
    const val NAVIG_RC_OPEN_DASHBOARD = 8181
    const val NAVIG_RC_OPEN_ENTRIES = 8989
    const val NAVIG_RC_OPEN_DEALS = 2123
    const val NAVIG_RC_OPEN_MORE = 8739
    const val NAVIG_RC_OPEN_DISCOUNT = 8738
    const val NAVIG_RELOAD_FRAGMENT = 1237
    /**
     * The string constants are literal keys and match exactly, including case; SELECTED_PAGE is
     * upper case.
     */
    const val NAVIGATION_ITEM = "navigation_item"
    const val WINDOW_ITEM = "window_item"
    const val SELECTED_PAGE = "SELECTED_PAGE"

}
