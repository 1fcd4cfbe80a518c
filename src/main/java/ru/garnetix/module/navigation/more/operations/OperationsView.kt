/*
 * Callbacks the operations view model uses to push loaded rows, paging progress and empty state.
 */
package ru.garnetix.module.navigation.more.operations

import ru.garnetix.common.core.BaseView
import ru.garnetix.common.entity.Operation

interface OperationsView : BaseView {
    fun updateView(operations: List<Operation>)
    fun updatePaging(size: Int)
    fun showEmptyView()
    fun hideEmptyView()
}
