package ru.garnetix.module.company.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import java.util.ArrayList

import ru.garnetix.R
import ru.garnetix.legacy.listener.dashboard.DashboardEvent

/**
 * Serves as the base for the company-page widgets: a FrameLayout that inflates its own layout in
 * the constructor and holds a list of items plus a list of event listeners. Subclasses supply the
 * layout, title, tag and binding. Callers set items, and count if needed, before calling
 * onBindView.
 */
abstract class CompanyWidget<T>(context: Context) : FrameLayout(context) {

    /**
     * Each assignment calls initCallbacks, even when the same list or null is assigned again.
     */
    var events: ArrayList<DashboardEvent>? = null
        set(value) {
            field = value
            initCallbacks()
        }

    var count: Int = 0
        get() = when (field) {
            0 -> items.size
            else -> field
        }
    var items: ArrayList<T> = arrayListOf()

    abstract override fun getTag(): String
    abstract fun getTitle(): String
    abstract fun setTitle(title:String?)
    abstract fun onBindView()
    abstract fun initCallbacks()

    protected abstract fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View?

    open fun onActivityResult(requestCode: Int, data: Intent?) {

    }

    var containerView: View? = null

    init {
        // Runs from the base constructor, so onCreateView and getTitle are called before the
        // subclass's own property initializers have run.
        containerView = onCreateView(LayoutInflater.from(context), this)
        containerView?.findViewById<TextView>(R.id.title)?.text = getTitle()
    }

    val eventsCount: Int
        get() = events?.size ?: 0

    protected fun setupCount() {
        val count: Int = when (count) {
            0 -> items.size
            else -> count
        }
        val countTV = containerView?.findViewById<TextView>(R.id.count)
        // A count of 0 hides the count view; a non-zero count only sets its text and does not
        // change its visibility.
        when (count) {
            0 -> countTV?.visibility = View.GONE
            else -> countTV?.text = count.toString()
        }
    }

}
