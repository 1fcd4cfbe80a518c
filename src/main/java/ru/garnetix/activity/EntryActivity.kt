/*
 * Gathers the company, its workers and booking parameters, then shows CreateEntryContainer with
 * them. onCreate reads the extras and shows progress. If the company or its titles are missing,
 * execute loads the company first. start then loads workers through executeQuery when the list is
 * empty, and creates the fragment from createCreateBundle only once workers exist. A load failure
 * or an empty worker list shows the error view with a message instead. Back presses go through
 * isConstructorActive so the warning dialog can interrupt leaving the form.
 */
package ru.garnetix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import ru.garnetix.R
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.getParcelable
import ru.garnetix.common.base.getParcelableArrayList
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.Deal
import ru.garnetix.common.entity.Service
import ru.garnetix.common.entity.Worker
import ru.garnetix.legacy.dialog.entry.EntryAttentionDialog
import ru.garnetix.module.multientry.CreateEntryContainer

class EntryActivity : BaseActivity() {

    var moveDate: String? = null
    var moveTime: String? = null
    var moveRecordId: Long = 0
    var moveWorkerId: Int = 0
    private var services: ArrayList<Service>? = null
    var company: Company? = null
    var discountID: Int = 0
    /**
     * Read from the "create_mode" extra and 0 when absent; callers pass values such as the
     * companion's MOVE_MODE or FROM_WORKER as the type argument of getIntent.
     */
    var createMode = 0
    private var entryID: Long = 0
    private var workerID: Int = 0
    /**
     * An empty list is what start treats as "workers not loaded yet". It is also passed to the
     * fragment under "worker_list".
     */
    var workerList: ArrayList<Worker> = ArrayList()

    private var mainView: View? = null


    private fun showExitAddDialog() {
        EntryAttentionDialog().show(supportFragmentManager, EntryAttentionDialog::class.java.simpleName)
    }

    /**
     * The dialog replaces the normal back action only while the container fragment is on screen
     * with no child back stack entries.
     */
    override fun onBackPressed() {
        if (isConstructorActive()) {
            showExitAddDialog()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to 0 when the activity was not opened through getDiscountIntent.
        discountID = intent.getIntExtra("discount_id", 0)
        // Nullable, so every error-view lookup below uses ?. and does nothing if the root view is
        // not found.
        mainView = findViewById(R.id.root_view)

        createMode = intent.getIntExtra("create_mode", 0)
        entryID = intent.getLongExtra("entry_id", 0)
        company = intent.getParcelable("beauty_shop", Company::class.java)
        workerID = intent.getIntExtra("master_id", 0)
        services = intent.getParcelableArrayList("services", Service::class.java)

        // Each completion path hides this again: start's ready branch, both executeQuery
        // callbacks, and execute's onError. execute's success hides it indirectly through start.
        showProgressBar()

        // A company passed without titles is treated like no company and reloaded by id.
        if (company != null && company?.titles != null) {
            start()
        } else {
            execute()
        }
    }

    private fun start() {
        // Reached both directly from onCreate and after execute loads the company.
        if (workerList.isEmpty()) {
            executeQuery()
        } else {
            hideProgressBar()
            val bundleFragment = createCreateBundle()
            val fragment = CreateEntryContainer.newInstance(bundleFragment)
            replaceFragmentWithoutStack(fragment)
        }
    }

    private fun executeQuery() {
        safeApiCall(
            call = {
                RepositoryImpl.instance.apiLoadWorkers(companyId)
            },
            onSuccess = { workersResponse ->
                hideProgressBar()

                workerList = ArrayList(workersResponse.data.sortedBy { it.category })
                if (workerList.isEmpty()) {
                    mainView?.findViewById<ErrorView>(R.id.view_error)?.visibility = View.VISIBLE
                    mainView?.findViewById<TextView>(R.id.tv_message)?.setText(R.string.hint_all_workers_is_not_available)
                } else {
                    val bundleFragment = createCreateBundle()
                    val fragment = CreateEntryContainer.newInstance(bundleFragment)
                    replaceFragmentWithoutStack(fragment)
                }
            },
            onError = {
                hideProgressBar()
                mainView?.findViewById<ErrorView>(R.id.view_error)?.visibility = View.VISIBLE
                mainView?.findViewById<TextView>(R.id.tv_message)?.text = it.message
            }
        )
    }

    private fun execute() {
        // нет компании или у компании нет titles - загрузим компанию
        safeApiCall(
            call = {
                RepositoryImpl.instance.apiLoadCompany(company?.id ?: 0 )
            },
            onSuccess = { companyResponse ->
                company = companyResponse.data
                start()
            },
            onError = {
                hideProgressBar()
                mainView?.findViewById<ErrorView>(R.id.view_error)?.visibility = View.VISIBLE
                mainView?.findViewById<TextView>(R.id.tv_message)?.text = it.message
            }
        )
    }

    /**
     * The exit warning applies only while the CreateEntryContainer fragment is visible and has no
     * child back stack entries; otherwise back navigation behaves normally.
     */
    private fun isConstructorActive(): Boolean {
        val fragment = findFragmentByTag(CreateEntryContainer::class.java.simpleName)
        // A count of 0 means the user is on the container's first page. Any child back stack entry
        // lets the back press pop it instead.
        if (fragment != null && fragment.childFragmentManager.backStackEntryCount <= 0) {
            return fragment.isVisible
        }
        return false
    }

    /**
     * Carries the intent values onward under the same keys plus the loaded worker list. discountID
     * and createMode are not included.
     */
    private fun createCreateBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("beauty_shop", company)
        bundle.putLong("entry_id", entryID)
        bundle.putInt("master_id", workerID)
        bundle.putParcelableArrayList("services", services)
        bundle.putParcelableArrayList("worker_list", workerList)
        return bundle
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_screen
    }

    /**
     * 0 when no company is set, matching the fallback used in execute.
     */
    val companyId: Int
        get() = company?.id ?: 0

    fun getWorkerById(workerId: Int): Worker? {
        // Linear search over the loaded workers; returns null if none matches, including before
        // workers are loaded.
        return workerList.find { it.id == workerId }
    }

    companion object {

        const val MOVE_MODE: Int = 32
        const val RETRY_MODE: Int = 12
        const val FROM_SERVICE = 33
        const val FROM_WORKER = 22


        @JvmStatic
        fun getIntent(context: BaseActivity, company: Company?): Intent {
            val intent = Intent(context, EntryActivity::class.java)
            intent.putExtra("toolbar_color", context.toolbarColor)
            intent.putExtra("beauty_shop", company)
            // Sets the worker from the company, unlike the typed overload below, which sets
            // create_mode and no worker.
            intent.putExtra("master_id", company?.workerID)
            return intent
        }

        @JvmStatic
        fun getIntent(context: BaseActivity, company: Company?, type: Int): Intent {
            val intent = Intent(context, EntryActivity::class.java)
            intent.putExtra("toolbar_color", context.toolbarColor)
            intent.putExtra("beauty_shop", company)
            intent.putExtra("create_mode", type)
            return intent
        }

        @JvmStatic
        fun getDiscountIntent(context: BaseActivity, discount: Deal, workerId: Int, type: Int, services: ArrayList<Service>): Intent {
            val intent = Intent(context, EntryActivity::class.java)
            intent.putExtra("discount_id", discount.id)
            intent.putExtra("beauty_shop", discount.company)
            // The company's own worker id is used only for a worker-type company. A non-zero
            // workerId below overrides it: company worker 5 with workerId 7 gives 7, with workerId
            // 0 gives 5.
            if (discount.company != null && discount.company!!.isWorker) {
                intent.putExtra("master_id", discount.company?.workerID)
            }
            intent.putExtra("create_mode", type)

            if (workerId != 0) {
                intent.putExtra("master_id", workerId)
            }

            intent.putParcelableArrayListExtra("services", services)
            return intent
        }
    }

}
