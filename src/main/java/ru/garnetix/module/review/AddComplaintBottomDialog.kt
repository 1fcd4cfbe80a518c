/*
 * Bottom sheet where the user writes a complaint about a review and sends it. newInstance packs
 * the review, a type and a company id into arguments, and onViewCreated reads them back. It shows
 * a live count of characters remaining out of 600. On send, it requires at least five characters
 * before asking the repository through the view model. A successful response closes the sheet,
 * while an error result or a failed request goes to the view model's onError.
 */
package ru.garnetix.module.review

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.entity.Review
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.DialogComplaintAddBinding

class AddComplaintBottomDialog: BaseBottomDialog() {
    override val title: String = ""
    override var isToolbar: Boolean = false

    var binding: DialogComplaintAddBinding? = null


    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this)[BlankViewModel::class.java]
    }

    companion object {
        const val REVIEW = "review"
        const val COMPANY = "company"
        const val USER = "user"

        /**
         * Use this factory, because onViewCreated reads these exact keys and fails if the review
         * is absent.
         */
        fun newInstance(
            review: Review,
            type: String,
            companyId: Int
        ): AddComplaintBottomDialog {
            return AddComplaintBottomDialog().apply {
                arguments = bundleOf(
                    "review" to review,
                    "bsID" to companyId,
                    "type" to type,
                )
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AnalyticsHelper.sendView("Жалоба на контент", this)
        binding = DialogComplaintAddBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // A missing type falls back to REVIEW and a missing bsID falls back to 0, but the review
        // has no fallback and is asserted non-null.
        val type = arguments?.getString("type") ?: REVIEW
        val review = arguments?.getParcelableExtra("review", Review::class.java)!!
        val bsId = arguments?.getInt("bsID") ?: 0

        binding?.remain?.text =
            getString(R.string.remain_symbols, "600")

        binding?.complaintText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

            // Counts down from 600 by the current text length; for example, 20 typed characters
            // show 580.
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                binding?.remain?.text =
                    getString(
                        R.string.remain_symbols,
                        (600 - text.length).toString()
                    )
            }

            override fun afterTextChanged(text: Editable) {}
        })

        binding?.btnSend?.setOnClickListener {
            // Rejects text shorter than five characters, so four characters shows the
            // minimum-length message and nothing is sent.
            if (binding == null || binding?.complaintText?.text == null || binding?.complaintText?.text!!.length < 5) {
                showMessage(Garnetix.getStr(R.string.must_be_over_symbols, "5"))
                return@setOnClickListener
            }

            viewModel.executeQuery(
                viewModel.repository.apiComplaint(
                    binding?.complaintText?.text.toString(),
                    review.id,
                    "garnetix.flamingo",
                    type = type,
                    companyId = bsId
                ),
                {
                    // A completed response can still carry isError, so it is checked here, while
                    // request failures reach the separate onError callback.
                    if (it.isError) {
                        viewModel.onError(it.error)
                    } else {
                        closeDialog()
                    }
                },
                viewModel::onError
            )
        }

    }


    override fun closeDialog(code: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone, so the safe calls above then do nothing instead
        // of touching a destroyed view.
        binding = null
    }

}
