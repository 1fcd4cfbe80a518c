/*
 * Shows a payment page in a WebView built in code and reports the outcome to a Callback.
 * newInstance stores the URL in the arguments, and onViewCreated configures the WebView and loads
 * that URL. The client from createPay checks every navigation: URLs containing "success" or
 * "failure" pop this fragment and notify the callback, http and https pages stay in the WebView,
 * and other schemes go to an outside app. The WebView follows the fragment's resume, pause and
 * view-destroy calls.
 */
package ru.garnetix.module.multientry.prepayment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.lifecycle.ViewModelProvider

import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.network.ssl.CheckServerTrustedWebViewClient
import ru.garnetix.common.data.network.ssl.TrustedManagerFactory
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.GoogleTabsUtils

/**
 * callback is null unless passed in, as newInstance does; with no callback, success and failure
 * URLs just load in the WebView.
 */
class PaymentFragment(val callback: Callback? = null) : BaseAppFragment() {

    /**
     * Resolved on first access, so the ViewModel is scoped to this fragment and created only when
     * viewModel is read.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override val viewModel: BlankViewModel get() = viewModelLazy.value
    private var mWebView: WebView? = null
    override fun onResume() {
        super.onResume()
        mWebView?.onResume()

        getContext().setCurrentTitle("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AnalyticsHelper.sendView("Предоплата webview", this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new WebView is made on every view creation and kept in mWebView so the lifecycle
        // methods can reach it; onDestroyView destroys it.
        mWebView = WebView(getContext())
        return mWebView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWebView?.computeScroll()
        mWebView?.webViewClient = createPay()
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.loadWithOverviewMode = true
        mWebView?.settings?.useWideViewPort = true
        mWebView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mWebView?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        val url = arguments?.getString(ARGUMENT_URL)
        // A missing or empty argument leaves the WebView blank.
        if (!url.isNullOrEmpty()) {
            mWebView?.loadUrl(url)
        }
    }

    private fun createPay(): CheckServerTrustedWebViewClient {
        val trustFactory = TrustedManagerFactory.trustManagerFactoryForCertificates()
        return object : CheckServerTrustedWebViewClient(trustFactory) {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val s: String = request.url.toString()
                // "success" is tested first, so a URL with both words counts as success. Both word
                // tests run before the scheme check, so an https URL with either word still ends
                // the payment.
                when {
                    s.contains("success") -> {
                        if (callback !== null) {
                            // The back stack is popped before the callback runs, and returning
                            // false lets the WebView load the URL itself.
                            parentFragmentManager.popBackStack()
                            callback.onSuccessPay()
                        }
                        return false
                    }
                    s.contains("failure") -> {
                        if (callback !== null) {
                            parentFragmentManager.popBackStack()
                            callback.onFailurePay()
                        }
                        return false
                    }
                    s.startsWith("http://") || s.startsWith("https://") -> {
                        view.loadUrl(request.url.toString())
                        return true
                    }
                    else -> {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
                            view.context.startActivity(intent)
                        } catch (e: Exception) {
                            // Reached when no app handles the intent or it cannot be started; the
                            // cast needs the fragment's context to be an Activity.
                            GoogleTabsUtils.openGoogleTabs(getContext() as Activity, s)
                        }
                        return true
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mWebView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mWebView?.destroy()
    }

    interface Callback {
        fun onSuccessPay()
        fun onFailurePay()
    }

    companion object {
        private const val ARGUMENT_URL = "ARGUMENT_URL"
        fun newInstance(url: String?, callback: Callback): PaymentFragment {
            return PaymentFragment(callback).apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_URL, url)
                }
            }
        }
    }
}
