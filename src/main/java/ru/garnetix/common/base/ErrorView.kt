/*
 * Shows an error message and a retry button in a vertical, centred LinearLayout. On retry it hides
 * itself and asks the listener either to reload or to get new DNS, depending on the code of the
 * last error set.
 */
package ru.garnetix.common.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import ru.garnetix.common.R
import ru.garnetix.common.core.error.RestError

/**
 * view с сообщением об ошибке и кнопкой повтора
 */

class ErrorView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs), View.OnClickListener {

    private val button: TextView
    private val error: TextView
    private var apiError: RestError? = null

    private var errorListener: ErrorListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Inflating with this as root attaches the layout's views directly to this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_error, this as ViewGroup)
        button = view.findViewById(R.id.btn_retry)
        error = view.findViewById(R.id.tv_message)

        val buttonClick = view.findViewById<View>(R.id.btn_retry)
        buttonClick.setOnClickListener(this)
    }

    fun setError(restError: RestError) {
        apiError = restError
        button.setText(R.string.retry)
        error.text = restError.message
    }

    fun setErrorListener(errorListener: ErrorListener?) {
        this.errorListener = errorListener
    }

    override fun onClick(view: View) {

        if (view.id == R.id.btn_retry) {
            // Without a listener the tap does nothing and the view stays visible.
            if (errorListener != null) {
                visibility = GONE
                // Only the code "BAD_DNS" takes the DNS path. Any other code, or no error set yet,
                // calls onReloadView.
                if (apiError?.code == "BAD_DNS") {
                    errorListener?.onGetNewDns()
                } else {
                    errorListener?.onReloadView()
                }
            }
        }
    }

    interface ErrorListener {
        fun onReloadView()
        fun onGetNewDns()
    }
}
