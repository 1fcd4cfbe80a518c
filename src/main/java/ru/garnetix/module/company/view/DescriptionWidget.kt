package ru.garnetix.module.company.view

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ru.garnetix.R
import ru.garnetix.common.Garnetix

class DescriptionWidget(context: Context) : CompanyWidget<Any>(context) {

    private var title: String? = null
    private var description: String? = null
    private var descriptionText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        // onCreateView runs during the base constructor, so the click handler looks up the button
        // through containerView at click time.
        val c = inflater?.inflate(R.layout.view_company_description, container, true)
        descriptionText = c?.findViewById(R.id.tvDescription)
        c?.findViewById<View>(R.id.detailed_button)?.setOnClickListener {
            // Tapping "detailed" hides itself and lifts the line limit to show the full text.
            containerView?.findViewById<View>(R.id.detailed_button)?.visibility = View.GONE
            descriptionText?.maxLines = Integer.MAX_VALUE
        }
        return c
    }

    override fun onBindView() {
        setupCount()
        // Line breaks are turned into <br> so they survive HTML rendering
        val builder = StringBuilder(description)
        description = ""
        // Builds the HTML one character at a time; "a\nb" becomes "a<br>b".
        for (index in builder.indices) {
            if (builder[index] == '\n') {
                description += "<br>"
            } else {
                description += builder[index]
            }
        }
        descriptionText?.text = Html.fromHtml(description)
        setupEllipsize()
    }

    private fun setupEllipsize() {
        // Delayed 50 ms so the TextView has a layout. With no layout yet, the button keeps its
        // state.
        descriptionText?.postDelayed({
            val layout = descriptionText?.layout ?: return@postDelayed
            val lines = layout.lineCount
            // The button shows only if the last visible line was cut off.
            val isEllipsis = lines > 0 && layout.getEllipsisCount(lines - 1) > 0
            containerView?.findViewById<View>(R.id.detailed_button)?.visibility = if (isEllipsis) View.VISIBLE else View.GONE

        }, 50)
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun getTitle() = Garnetix.getStr(R.string.description)

    override fun getTag() = "DescriptionWidget"

    override fun initCallbacks() {


    }
}
