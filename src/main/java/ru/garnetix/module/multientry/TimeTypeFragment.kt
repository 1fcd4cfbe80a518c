/*
 * Switches between two child screens, a single-time slider (mode 1) and a different-time slider
 * (mode 2), using two toggle buttons. Each switch swaps the child fragment, restyles the buttons,
 * clears the parent CreateEntryContainer's state and then pushes the new mode to it. When the
 * container has exactly one source, the fragment forces mode 2 and hides the toggle. Both child
 * instances are created once per fragment and reused on every swap.
 */
package ru.garnetix.module.multientry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import ru.garnetix.R
import ru.garnetix.activity.EntryActivity
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.data.RepositoryImpl
import ru.garnetix.databinding.FragmentTimeTypeBinding

class TimeTypeFragment : BaseAppFragment(), View.OnClickListener {
    private var binding: FragmentTimeTypeBinding? = null
    /**
     * The mode doubles as the key into fragments, so it must stay 1 or 2.
     */
    private var mode = 1
    private val fragments = hashMapOf<Int, Fragment>()

    private val blankViewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override val viewModel: BlankViewModel get() {
        return blankViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragments[1] = OneTimeSliderFragment()

        fragments[2] = DiffTimeSliderFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTimeTypeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onClick(view: View) {
        // Taps on the button of the mode already active are ignored, so the container state is not
        // cleared without a change.
        if (view.id == R.id.different_time_button && mode != 2) {
            diffClick()
        }
        if (view.id == R.id.one_time_button && mode != 1) {
            oneClick()
        }
    }

    private fun diffClick() {
        mode = 2
        setFragment(2)
        setupButtons()
        // The state is cleared before the new mode is set, so selections made under the previous
        // mode are discarded on every switch.
        wrapper?.clearState()
        wrapper?.mode = mode
    }

    private fun oneClick() {
        mode = 1
        setFragment(1)
        setupButtons()
        wrapper?.clearState()
        wrapper?.mode = mode

    }

    /**
     * The active tab gets the accent text colour and a visible underline; the inactive tab uses
     * white text in the dark theme and black otherwise.
     */
    private fun setupButtons() {
        if (mode == 1) {
            binding?.oneTimeBottom?.visibility = View.VISIBLE
            binding?.differentTimeBottom?.visibility = View.GONE
            binding?.oneTime?.setTextColor(Garnetix.getClr(R.color.colorAccent))
            binding?.differentTime?.setTextColor(
                if (RepositoryImpl.getInstance().isDarkTheme)
                    Garnetix.getClr(R.color.white) else Garnetix.getClr(R.color.black))
        } else {
            binding?.oneTimeBottom?.visibility = View.GONE
            binding?.differentTimeBottom?.visibility = View.VISIBLE
            binding?.oneTime?.setTextColor(
                if (RepositoryImpl.getInstance().isDarkTheme)
                    Garnetix.getClr(R.color.white) else Garnetix.getClr(R.color.black))
            binding?.differentTime?.setTextColor(Garnetix.getClr(R.color.colorAccent))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.differentTimeButton?.setOnClickListener(this)
        binding?.oneTimeButton?.setOnClickListener(this)
        // With one source, only the different-time layout is offered: sources of size 1 give mode
        // 2 and hide modesArea.
        if (wrapper?.sources?.size == 1) {
            mode = 2
            binding?.modesArea?.visibility = View.GONE
        }
        // The mode is pushed to the container on every view creation without clearing its state,
        // unlike a user switch.
        wrapper?.mode = mode
        setupButtons()
        setFragment(mode)
    }

    fun setFragment(fragmentCode: Int) {
        mode = fragmentCode
        // Any code other than 1 or 2 makes fragments[...]!! throw; commitAllowingStateLoss lets
        // the replace proceed after state is saved, at the cost of possibly losing it.
        childFragmentManager.beginTransaction().replace(R.id.container, fragments[fragmentCode]!!)
                .commitAllowingStateLoss()
    }

    override fun getContext(): EntryActivity {
        return activity as EntryActivity
    }

    /**
     * Null only when there is no parent fragment; a parent of another type makes the cast throw.
     */
    val wrapper: CreateEntryContainer?
        get() = parentFragment as CreateEntryContainer?

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
