/*
 * Bottom dialog that shows the conditions of an entry: a warning taken from the condition's
 * description and a list of its items. newInstance puts an optional condition and an entry id into
 * the arguments. onCreate hands these to the view model. The view observes the view model's
 * providerConditions LiveData and passes the items to ConditionsAdapter. The binding exists only
 * between onCreateView and onDestroyView, so every use of it goes through safe calls.
 */
package ru.garnetix.module.navigation.entry.conditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.entity.retrofit.response.ReservationResponse
import ru.garnetix.databinding.DialogConditionsBinding

/**
 * условия
 */

class ConditionsBottomDialog : BaseBottomDialog(), ConditionsBottomView {

    companion object {
        /**
         * With the defaults no condition is passed and the id is 0, which
         * ConditionsBottomViewModel.init treats as no entry to load.
         */
        fun newInstance(condition: ReservationResponse.Condition? = null, entryId: Long = 0L): ConditionsBottomDialog {
            return ConditionsBottomDialog().apply {
                arguments = bundleOf(
                    "CONDITIONS" to condition,
                    "entry" to entryId
                )
            }
        }
    }

    /**
     * view binding
     * */
    private var binding: DialogConditionsBinding? = null

    /**
     * view model
     * */
    override val viewModel: ConditionsBottomViewModel by lazy {
        // Scoped to this dialog, so the same view model and its LiveData survive a configuration
        // change.
        ViewModelProvider(this).get(ConditionsBottomViewModel::class.java)
    }

    /**
     * Lifecycle
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so a condition posted here reaches the view once the
        // observer in onViewCreated is attached.
        arguments?.let {
            viewModel.readArgs(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogConditionsBinding.inflate(inflater, container, false)
        return binding?.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // подключаю обработчики
        binding?.btnClose?.setOnClickListener { closeDialog() }
        // адаптер условий
        binding?.rvConditions?.adapter = conditionAdapter
        /** [LiveData]*/
        viewModel.providerConditions.observe(viewLifecycleOwner) {
            // A null or empty description gives length 0 and hides the warning, and null items
            // clear the conditions list.
            binding?.tvWarning?.text = it?.description
            binding?.tvWarning?.isVisible = (it?.description?.length ?: 0) > 0
            (binding?.rvConditions?.adapter as? ConditionsAdapter)?.submitList(it?.items)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view, and the nullable binding lets late callbacks
        // do nothing.
        binding = null
    }


    /**
     * override
     * */
    override fun closeDialog(code: Int) {
        // The code is ignored, and every close goes through the no-argument closeDialog.
        closeDialog()
    }

    override val title: String = ""

    override var isToolbar: Boolean = false


    /**
     * адаптер условий
     * */
    val conditionAdapter by lazy { ConditionsAdapter() }

}
