/*
 * Shows a help screen with a single button that opens an email app through a mailto link. If no
 * app can handle the link, a toast is shown instead. The view binding exists only between
 * onCreateView and onDestroyView, so the click listener is attached in onViewCreated and the
 * reference is cleared when the view is torn down.
 */
package ru.garnetix.legacy.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentHelpBinding

class HelpFragment : BaseAppFragment() {

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    /**
     * Null whenever no view exists, so every access goes through a safe call.
     */
    private var binding: FragmentHelpBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets this fragment contribute items to the host's options menu.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume rather than once, so the title is restored after returning from
        // another screen.
        context.setCurrentTitle(Garnetix.getStr(R.string.help))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Sent on every view creation, so returning from the back stack reports the screen again.
        AnalyticsHelper.sendView("Помощь", this)

        binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.sendEmailButton?.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // Subject and body are left empty, with only the recipient filled in; ACTION_VIEW on a
            // mailto URI is answered by email clients.
            val data = Uri.parse("mailto:?subject=&body=&to=info@support.example")
            intent.data = data

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Garnetix.showToast(Garnetix.getStr(R.string.no_email_apps_found))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // itself stays on the back stack.
        binding = null
    }

    companion object {

        fun newInstance(): HelpFragment {
            // The bundle is empty but still attached, so arguments is never null.
            val args = Bundle()

            val fragment = HelpFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
