/*
 * Loads balance or bonus operations page by page and collects them in one list. readArgs must
 * store the id and type before loadOperations runs, since every request uses them.
 */
package ru.garnetix.module.navigation.more.operations

import ru.garnetix.common.core.BaseViewModel
import ru.garnetix.common.entity.Operation
import ru.garnetix.common.entity.retrofit.request.OperationsRequest
import ru.garnetix.migration.module.navigation.more.operations.OperationsVMInterface

class OperationsViewModel : BaseViewModel<OperationsView>(), OperationsVMInterface {
    /**
     * Grows with every successful page and is never cleared, so the view always receives all rows
     * loaded so far.
     */
    private val mOperations: MutableList<Operation> = ArrayList()

    private var mOperationType: String? = null
    private var companyId: String? = null

    private var mFirstLaunch = true

    override fun readArgs(id: String?, type: String?) {
        mOperationType = type
        companyId = id
    }

    override fun init() {  }

    override fun loadOperations(limit: Int, offset: Int) {
        val request = OperationsRequest(limit, offset, companyId)
        // Only type "bonus" uses loadBonuses; any other value, including null, uses loadBalance.
        val single = if (mOperationType == "bonus") repository.loadBonuses(request)
        else repository.loadBalance(request)
        executeQuery(
            single,
            { response ->
                if (response.isError) {
                    // The second argument is true while no page has loaded yet.
                    onPagingError(response.error, mOperations.isEmpty())
                } else {
                    view.hideProgressBar()
                    mFirstLaunch = false
                    val operations = response.data.operations ?: ArrayList()
                    mOperations.addAll(operations)
                    if (mOperations.isNotEmpty()) {
                        view.hideEmptyView()
                        view.updateView(mOperations)
                        // Paging receives this page's count, not the accumulated total.
                        view.updatePaging(operations.size)
                    } else {
                        // Only reached if the very first page is empty.
                        view.showEmptyView()
                    }
                }
            },
            { e ->
                onPagingError(e, mOperations.isEmpty())
            }
        )
    }
}
