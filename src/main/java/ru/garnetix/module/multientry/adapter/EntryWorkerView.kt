/*
 * Shows a visit's assigned workers, its distinct warning texts and its formatted time span inside
 * one inflated card layout. Each setData overload looks up workers in the supplied list and
 * collects the warnings whose id matches an entry id. It hides the warning card when nothing
 * matches, then hands the results to WorkersIconAdapter and WarningAdapter. Both RecyclerView
 * adapters are wired once in init, so setData can be called again and again to rebind the same
 * view.
 */
package ru.garnetix.module.multientry.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.entity.Entry
import ru.garnetix.common.entity.MultiEntry
import ru.garnetix.common.entity.Warning
import ru.garnetix.common.entity.Worker
import ru.garnetix.common.utils.DateUtil
import ru.garnetix.common.utils.GarnetixUtils
import ru.garnetix.module.multientry.time.WarningAdapter

class EntryWorkerView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    private val adapter = WorkersIconAdapter()
    private val warningAdapter = WarningAdapter()
    private val date: TextView
    private val cvWarning: CardView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_entry_info, this, true)

        val workersRecyclerView = view.findViewById<RecyclerView>(R.id.workers)
        val warningsRecyclerView = view.findViewById<RecyclerView>(R.id.rvWarnings)
        cvWarning = view.findViewById(R.id.cardWarning)
        warningsRecyclerView.adapter = warningAdapter
        workersRecyclerView.layoutManager = LinearLayoutManager(context)
        workersRecyclerView.adapter = adapter

        date = view.findViewById(R.id.date)
    }

    fun setData(
        entry: MultiEntry,
        workersList: ArrayList<Worker>,
        warnings: ArrayList<Warning>?
    ) {
        // Holds one worker per entry, in entry order. Entries whose workerId has no match are
        // skipped, and two entries with the same worker add that worker twice.
        val workerList = ArrayList<Worker>()

        for (at in entry.entries) {
            val worker = workersList.firstOrNull { it.id == at.workerId }

            if (worker != null) {
                workerList.add(worker)
            }
        }

        val warningsList = ArrayList<String>()
        // Warnings attach to entries by id and are de-duplicated by text. For entries 5 and 7 with
        // warnings (5,"A"), (7,"A") and (7,"B"), the list becomes ["A","B"].
        val keysOfEntries = ArrayList(entry.entries.map { it.id })
        for (item in keysOfEntries) {
            // The entry id is converted to Long so it can be compared with the warning id.
            val intEntry = item.toLong()
            warnings?.forEach {
                if (intEntry == it.id && !warningsList.contains(it.warning)) {
                    warningsList.add(it.warning)
                }
            }
        }
        cvWarning.visibility = if (warningsList.isNotEmpty()) VISIBLE else GONE
        warningAdapter.items = warningsList

        adapter.setWorkerList(workerList)

        // A zero timeBegin means no time has been chosen yet, so the date line stays blank.
        date.text = if (entry.timeBegin == 0L) {
            ""
        } else {
            DateUtil.formatDateForEntry(entry.timeBegin, entry.timeEnd, entry.length)
        }
    }

    fun setData(
        entry: Entry,
        workersList: ArrayList<Worker>,
        warnings: ArrayList<Warning>?
    ) {
        val workerList = ArrayList<Worker>()

        val warningsList = ArrayList<String>()
        warnings?.forEach {
            if (entry.id == it.id && !warningsList.contains(it.warning)) {
                warningsList.add(it.warning)
            }
        }

        // If no worker matches, only a toast is shown, and the views keep whatever an earlier bind
        // left in them.
        val worker = GarnetixUtils.findWorkerByID(entry.workerId, workersList)

        if (worker != null) {
            workerList.add(worker)

            cvWarning.visibility = if (warningsList.isNotEmpty()) VISIBLE else GONE
            adapter.setWorkerList(workerList)
            warningAdapter.items = warningsList

            date.text = if (entry.millisStart == 0L) {
                ""
            } else {
                DateUtil.formatDateForEntry(entry.millisStart, entry.millisEnd, entry.calculateLength())
            }
        } else {
            Garnetix.showToast(Garnetix.getStr(R.string.error_employee_not_found))
        }
    }
}
