/*
 * Hosts a WebView screen that loads a URL passed in the fragment arguments, sending an
 * Authorization header on that first load. newInstance stores the processed URL and the title in
 * the arguments. onViewCreated installs both clients and the settings, then setUp loads the page.
 * The inner Chrome client pushes page titles and load progress to the screen and returns early
 * once the view is gone. Back presses walk the WebView history before reaching the base fragment,
 * and the binding exists only between onCreateView and onDestroyView.
 */
package ru.garnetix.common.base.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.lifecycle.ViewModelProvider

import java.security.GeneralSecurityException

import ru.garnetix.common.base.applyLinkParams
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.network.ssl.CheckServerTrustedWebViewClient
import ru.garnetix.common.data.network.ssl.TrustedManagerFactory
import ru.garnetix.databinding.FragmentWebBinding

class WebFragment : BaseAppFragment(), WebBaseView {
    companion object {

        private const val ARGUMENT_URL = "ARGUMENT_URL"
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"

        /**
         * Создание [WebFragment] с передачей аргумента [url]
         */
        @JvmStatic
        fun newInstance(
            url: String? = null,
            title: String? = null
        ): WebFragment {
            val arguments =
                Bundle().apply {
                    // applyLinkParams runs here and again in setUp, so a stored URL goes through
                    // it twice before it is loaded.
                    putString(ARGUMENT_URL, url?.applyLinkParams())
                    putString(ARGUMENT_TITLE, title)
                }
            return WebFragment().apply {
                this.arguments = arguments
            }
        }
    }

    private var binding: FragmentWebBinding? = null

    override val viewModel: WebViewModel by lazy {
        ViewModelProvider(this).get(WebViewModel::class.java)
    }

    /**
     * True once the view is destroyed or the fragment is being removed; WebView callbacks can
     * still arrive then, so both client callbacks check this first.
     */
    private fun isFragmentClosed(): Boolean {
        return view == null || isRemoving
    }

    override fun onResume() {
        super.onResume()
        binding?.viewWeb?.onResume()

        // Sets the title from the arguments on every resume, or an empty string when none was
        // given; onReceivedTitle may replace it later.
        arguments?.let {
            context.setCurrentTitle(it.getString(ARGUMENT_TITLE).orEmpty())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWebBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.viewWeb?.webChromeClient = GarnetixChromeClient()
        binding?.viewWeb?.webViewClient = GarnetixClient()

        binding?.viewWeb?.settings?.javaScriptEnabled = true
        binding?.viewWeb?.settings?.domStorageEnabled = true
        binding?.viewWeb?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        // setUp runs after the clients and settings are in place, so the first load already uses
        // them.
        setUp()
    }

    private fun setUp() {
        arguments?.let {
            val url = it.getString(ARGUMENT_URL)?.applyLinkParams()
            if (!url.isNullOrEmpty()) {
                binding?.viewWeb?.loadUrl(
                    url,
                    mapOf("Authorization" to "YOUR_AUTHORIZATION_TOKEN")
                )
            }
        }
    }

    override fun onBackPressed(): Boolean {
        val webBackForwardList: WebBackForwardList? = binding?.viewWeb?.copyBackForwardList()
        // A currentIndex above 0 means an earlier page exists. For example, at index 2 the WebView
        // goes back to index 1, while at index 0 or with no list the press goes to the base
        // fragment.
        return if (webBackForwardList != null && webBackForwardList.currentIndex > 0) {
            binding?.viewWeb?.goBack()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.viewWeb?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed before the binding is cleared, because clearing it first would
        // leave no reference to destroy.
        binding?.viewWeb?.destroy()
        binding = null
    }

    override fun updateView(url: String) {
        binding?.viewWeb?.loadUrl(url)
    }


    inner class GarnetixChromeClient : WebChromeClient() {

        override fun onReceivedTitle(view: WebView, title: String) {
            if (isFragmentClosed()) {
                return
            }

            // Titles containing "http" are skipped, so a page that reports a URL-like title leaves
            // both the screen title and the stored title unchanged.
            if (!title.contains("http")) {
                context.setCurrentTitle(title)
                viewModel.title = title
            }
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (isFragmentClosed()) {
                return
            }

            // For example, a value of 45 shows the bar at 45, while 0 or 100 hides it.
            if (newProgress > 0 && newProgress != 100) {
                binding?.progressBarWeb?.visibility = View.VISIBLE
                binding?.progressBarWeb?.progress = newProgress
            } else {
                binding?.progressBarWeb?.visibility = View.GONE
            }
        }
    }

    /**
     * Building the trust manager factory may throw GeneralSecurityException, which would surface
     * from onViewCreated because nothing there catches it.
     */
    inner class GarnetixClient @Throws(GeneralSecurityException::class) constructor() : CheckServerTrustedWebViewClient(
        TrustedManagerFactory.trustManagerFactoryForCertificates()
    )

}
