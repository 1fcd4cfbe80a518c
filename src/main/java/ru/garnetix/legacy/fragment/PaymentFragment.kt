/*
 * Hosts a payment page in a WebView created in code and loads the URL passed in arguments. Each
 * navigation is watched to detect the outcome. URLs containing "success" or "failure" pop this
 * fragment from the parent back stack and notify the Callback. Other http(s) links stay in the
 * WebView, and any other scheme is handed to an external app, falling back to GoogleTabsUtils. The
 * Callback is a constructor property, while the URL travels in the arguments bundle.
 */
package ru.garnetix.legacy.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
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

class PaymentFragment(val callback: Callback? = null) : BaseAppFragment() {

    /**
     * Created in onCreateView and used as the whole fragment view; paused, resumed and destroyed
     * together with the fragment.
     */
    private var mWebView: WebView? = null

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        mWebView?.onResume()

        // The title is cleared so that no title from a previous screen stays visible over the
        // payment page.
        context.setCurrentTitle("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AnalyticsHelper.sendView("Предоплата webview", this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mWebView = WebView(context)
        return mWebView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mWebView?.computeScroll()
        // The client is set before loadUrl below, so the very first request already passes through
        // it.
        mWebView?.webViewClient = createPay()
        mWebView?.settings?.javaScriptEnabled = true
        // Together with the wide viewport, the page is zoomed out to fit the screen width.
        mWebView?.settings?.loadWithOverviewMode = true
        mWebView?.settings?.useWideViewPort = true
        mWebView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mWebView?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        val url = arguments?.getString(ARGUMENT_URL)
        // A missing or empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            url?.let { mWebView?.loadUrl(it) }
        }
    }

    private fun createPay() = object :
        CheckServerTrustedWebViewClient(TrustedManagerFactory.trustManagerFactoryForCertificates()) {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            val url = request.url.toString()
            // This is a substring match anywhere in the URL, so ".../pay?status=success" counts.
            // Success is checked first, so a URL containing both words is treated as success.
            if (url.contains("success")) {
                if (null != callback) {
                    // popBackStack only queues the removal, so the callback runs before this
                    // fragment has actually left.
                    parentFragmentManager.popBackStack()
                    callback.onSuccessPay()
                }
                // Returning false lets the WebView go on loading the result page itself. Without a
                // callback, that is all that happens.
                return false
            } else if (url.contains("failure")) {
                if (null != callback) {
                    parentFragmentManager.popBackStack()
                    callback.onFailurePay()
                }
                return false
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // The page is loaded explicitly and true is returned below, so ordinary web links
                // stay inside this WebView.
                view.loadUrl(request.url.toString())
            } else {
                // Non-web schemes, such as tel:, are offered to any installed app that handles
                // them.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    view.context.startActivity(intent)
                } catch (e: Exception) {
                    // Any failure to launch, not just a missing app, ends up here and opens the
                    // URL through GoogleTabsUtils.
                    val activity = context as Activity
                    GoogleTabsUtils.openGoogleTabs(activity, url)
                }
            }
            // True tells the WebView not to load this URL on its own.
            return true
        }
    }

    override fun onPause() {
        super.onPause()

        mWebView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super, once the view has been detached, to release the WebView's resources.
        mWebView?.destroy()
    }

    /**
     * Invoked from shouldOverrideUrlLoading on each matching redirect, so a page that redirects
     * twice can trigger it twice.
     */
    interface Callback {

        fun onSuccessPay()

        fun onFailurePay()
    }

    companion object {

        private const val ARGUMENT_URL = "ARGUMENT_URL"

        fun newInstance(url: String?, callback: Callback): PaymentFragment {
            val args = Bundle()
            // The URL may be null; onViewCreated then loads nothing.
            args.putString(ARGUMENT_URL, url)

            val fragment = PaymentFragment(callback)
            fragment.arguments = args
            return fragment
        }
    }
}
