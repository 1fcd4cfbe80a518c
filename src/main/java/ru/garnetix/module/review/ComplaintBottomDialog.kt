/*
 * Offers two kinds of complaint about a review and hands off to AddComplaintBottomDialog.
 * newInstance packs the review and company id into the arguments, and onViewCreated reads them
 * back. Each button then closes this dialog and opens the follow-up dialog with the type "review"
 * or "user".
 */
package ru.garnetix.module.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.entity.Review
import ru.garnetix.databinding.DialogComplaintBinding

class ComplaintBottomDialog : BaseBottomDialog() {

    private var binding: DialogComplaintBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogComplaintBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Requires the "review" argument that newInstance stores; if it or the arguments are
        // missing, the non-null assertion throws.
        val review = arguments?.getParcelableExtra("review", Review::class.java)!!
        // Falls back to 0 when there are no arguments, and Bundle.getInt also gives 0 when the key
        // is absent.
        val companyId = arguments?.getInt("bsID") ?: 0
        binding?.btnReview?.setOnClickListener {
            closeDialog()
            // The follow-up dialog goes on the parent fragment's child manager, so nothing is
            // shown when there is no parent fragment.
            parentFragment?.childFragmentManager?.let { fmg ->
                AddComplaintBottomDialog.newInstance(review, "review", companyId)
                    .show(fmg)
            }
        }
        binding?.btnUser?.setOnClickListener {
            closeDialog()
            parentFragment?.childFragmentManager?.let { fmg ->
                AddComplaintBottomDialog.newInstance(review, "user", companyId)
                    .show(fmg)
            }
        }
    }

    override fun closeDialog(code: Int) {

    }

    override var isToolbar: Boolean = false

    override val title: String = ""

    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this).get(BlankViewModel::class.java)
    }

    companion object {
        /**
         * The keys written here must match those read in onViewCreated.
         */
        fun newInstance(review: Review, companyId: Int): ComplaintBottomDialog {
            val args = Bundle()
            args.putParcelable("review", review)
            args.putInt("bsID", companyId)
            val dialog = ComplaintBottomDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
