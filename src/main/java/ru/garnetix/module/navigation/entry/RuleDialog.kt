/*
 * Bottom sheet that shows an entry's confirmation text and offers to cancel or move the
 * appointment. newInstance packs the entry, a mode flag and the message into arguments;
 * onViewCreated reads them back to set the button label and visibility. A tap on the button sends
 * a "cancel" or "move" signal carrying the entry.
 */
package ru.garnetix.module.navigation.entry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.entity.Entry
import ru.garnetix.databinding.DialogRulesCancelBinding

class RuleDialog : BaseBottomDialog() {
    private var binding: DialogRulesCancelBinding? = null
    override var isToolbar: Boolean = false

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    override val title: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogRulesCancelBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTransparent = true
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Missing arguments give null, which is treated like false, so the label then reads as
        // move.
        val showCancel: Boolean? = arguments?.getBoolean("mode")
        binding?.btnChangeAppointment?.text =
            Garnetix.getStr(if (showCancel == true) R.string.cancel_appointment else R.string.move_appointment)
        binding?.btnCancel?.setOnClickListener { closeDialog() }
        // Visibility follows the entry's own showCancel, not the mode flag, so the button hides
        // whenever showCancel is false or the entry is absent, whatever the mode.
        binding?.btnChangeAppointment?.visibility =
            if (arguments?.getParcelableExtra("entry", Entry::class.java)?.showCancel == true)
                View.VISIBLE
            else
                View.GONE
        binding?.tvMessage?.text = arguments?.getString("message")
        binding?.btnChangeAppointment?.setOnClickListener {
            // The signal name comes from the same mode flag as the label; the entry is copied into
            // a new bundle under the same key.
            sendSignal(if (showCancel == true) "cancel" else "move",
                Bundle().apply {
                    putParcelable("entry",
                        arguments?.getParcelableExtra("entry", Entry::class.java))
                }
            )
        }
    }

    /**
     * The code is ignored; every close goes through the plain closeDialog.
     */
    override fun closeDialog(code: Int) {
        closeDialog()
    }

    companion object {
        /**
         * Fills exactly the keys read in onViewCreated: "entry", "mode" and "message", the last
         * taken from entry.confirmationText.
         */
        fun newInstance(cancel: Boolean, entry: Entry): BaseBottomDialog {
            val bundle = Bundle().apply {
                putParcelable("entry", entry)
                putBoolean("mode", cancel)
                putString("message", entry.confirmationText)
            }
            return RuleDialog().apply { arguments = bundle }
        }
    }
}
