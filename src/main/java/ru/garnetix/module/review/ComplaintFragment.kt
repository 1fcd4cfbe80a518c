/*
 * Collects a free-text complaint about a company and sends it through the view model's repository.
 * newInstance stores only the company id, and onViewCreated reads it into companyId. onViewCreated
 * then clears the field, attaches a counter of characters left out of 600 and wires the send
 * button. sendClick rejects text under five characters. Otherwise it sends the request and
 * dismisses only on an error-free response, passing errors and failures to viewModel.onError.
 */
package ru.garnetix.module.review

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.JvmStatic
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.retrofit.response.ErrorResponse
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentComplaintBinding

class ComplaintFragment : BaseBottomDialog() {

    private var companyId: Int = 0
    private var binding: FragmentComplaintBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsHelper.sendView("Отправить жалобу", this)
        binding = FragmentComplaintBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private fun setupEditText() {
        // Shows the full allowance before the first keystroke, because the watcher updates only on
        // changes.
        binding?.remain?.text = getString(R.string.remain_symbols, "600")
        binding?.complaintText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The count is 600 minus the current length, so 12 typed characters show "588".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding?.remain?.text = getString(
                        R.string.remain_symbols, (600 - s.length).toString()
                    )
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        companyId = arguments?.getInt("bsID") ?: 0
        // The field is cleared before setupEditText attaches the watcher, so this reset does not
        // fire onTextChanged.
        binding?.complaintText?.setText("")
        setupEditText()
        binding?.sendButton?.setOnClickListener { sendClick() }
    }

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    private fun sendClick() {
        // Null text or fewer than 5 characters, whitespace included, shows a message and sends
        // nothing: "abcd" is rejected and "abcde" is sent.
        if (binding?.complaintText?.text == null || binding?.complaintText?.text!!.length < 5) {
            showMessage(Garnetix.getStr(R.string.must_be_over_symbols,"5"))
            return
        }

        // Sends a "company" complaint for companyId with the fixed arguments 0 and
        // "garnetix.flamingo"; the dialog stays open on any error.
        viewModel.executeQuery(viewModel.repository.apiComplaint(binding?.complaintText?.text.toString(), 0, "garnetix.flamingo", "company", companyId),
            { t: ErrorResponse ->
                if (t.isError) {
                    viewModel.onError(t.error)
                } else {
                    dismiss()
                }
            }) { t: Throwable -> viewModel.onError(t) }
    }

    override fun onPause() {
        super.onPause()
        // Casts the host context to Activity, so the cast throws if the host is anything else.
        Garnetix.hideKeyboard(context as Activity)
    }

    override var isToolbar: Boolean = false

    override val title: String = ""

    /**
     * Ignores the code and simply dismisses.
     */
    override fun closeDialog(code: Int) {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone; later binding?. calls then do nothing.
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(company: Company): ComplaintFragment {
            val args = Bundle()
            args.putInt("bsID", company.id)
            val dialog = ComplaintFragment()
            dialog.arguments = args
            return dialog
        }
    }
}
