/*
 * Hosts CertificatesFragment inside the fragment_container layout and passes its own arguments on
 * to it. The child is placed only when savedInstanceState is null, so it is added once and not
 * again when the wrapper is recreated.
 */
package ru.garnetix.legacy.fragment.certificates.certificates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.legacy.R

class CertificatesWrapper : BaseAppFragment() {

    override val viewModel: BlankViewModel get() = lazyViewModel
    private val lazyViewModel: BlankViewModel by lazy {
        ViewModelProvider(this)[BlankViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // newInstance sets an empty bundle, which the next line replaces with the wrapper's own
        // arguments.
        CertificatesFragment.newInstance().apply {
            arguments = this@CertificatesWrapper.arguments
            if (savedInstanceState == null) this@CertificatesWrapper.replaceFragmentWithoutStack(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    companion object {
        fun newInstance(): CertificatesWrapper {
            val args = Bundle()

            val fragment = CertificatesWrapper().apply {
                arguments = args
            }

            return fragment
        }
    }
}
