/*
 * Displays a text passed in the "text" argument. On each resume it reports a screen view to
 * analytics and sets the host's title to the full-description string. It loads no data of its own:
 * its view model is a BlankViewModel, obtained lazily and exposed through the viewModel override
 * that BaseAppFragment requires. The binding is held from onCreateView to onDestroyView and is
 * read only with safe calls.
 */
package ru.garnetix.legacy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.JvmStatic
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.legacy.R
import ru.garnetix.legacy.databinding.FragmentTextBinding

class TextFragment : BaseAppFragment() {
    private var binding: FragmentTextBinding? = null

    /**
     * Created on first access and scoped to this fragment, so ViewModelProvider returns the same
     * instance across configuration changes.
     */
    private val lazyViewModel: BlankViewModel by lazy {
        ViewModelProvider(this)[BlankViewModel::class.java]
    }

    override val viewModel: BlankViewModel get() = lazyViewModel

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.sendView("Описание", this)
        context.setCurrentTitle(Garnetix.getStr(R.string.full_description))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTextBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, desc is null and the text view is left empty.
        val desc = arguments?.getString("text")
        binding?.text?.text = desc
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(description: String): TextFragment {
            val fragmentText = Bundle().apply {
                putString("text", description)
            }

            return TextFragment().apply {
                arguments = fragmentText
            }
        }
    }
}
