/*
 * Shows a confirmation dialog with a title, a description and two buttons, built through Builder
 * or newInstance. The texts and the negative-button color travel in the arguments Bundle, while
 * the click callbacks go through the constructor as a TwoButtonsDialogActions. onCreate copies the
 * Bundle into fields. onCreateDialog then fills the views, collapses an empty title or description
 * by rewiring constraints, and makes each button run its callback and dismiss. The binding is
 * released in onDestroyView.
 */
package ru.garnetix.common.base.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import ru.garnetix.common.Garnetix
import ru.garnetix.common.R
import ru.garnetix.common.core.BaseDialog
import ru.garnetix.common.databinding.DialogTwoButtonsBinding

/**
 * The default has both callbacks null, so a dialog built without actions only dismisses on either
 * button.
 */
class TwoButtonsDialog(
    private val callBackActions: TwoButtonsDialogActions =
        TwoButtonsDialogActions(positiveAction = null, negativeAction = null)
) : BaseDialog() {
    private var title: String? = null
    private var description: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * Color resource id for the cancel button text; it stays R.color.blue unless the arguments
     * carry a color.
     */
    private var negativeButtonTextColorRes: Int = R.color.blue

    /**
     * Nullable because it exists only between onCreateDialog and onDestroyView, so every access
     * uses safe calls.
     */
    private var binding: DialogTwoButtonsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = arguments?.getString(TWO_BUTTONS_DIALOG_TITLE)
        description = arguments?.getString(TWO_BUTTONS_DIALOG_DESCRIPTION)
        positiveText = arguments?.getString(TWO_BUTTONS_DIALOG_POSITIVE_TEXT)
        negativeText = arguments?.getString(TWO_BUTTONS_DIALOG_NEGATIVE_TEXT)
        // The key is stored only for a non-null color, so getInt falls back to R.color.blue when
        // the key is absent, and the elvis covers null arguments. For example, a Builder with
        // negativeButtonTextColor left null ends up blue.
        negativeButtonTextColorRes =
            arguments?.getInt(TWO_BUTTONS_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR, R.color.blue)
                ?: R.color.blue
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated here rather than in onCreateView because the root view is handed to the
        // AlertDialog below.
        binding = DialogTwoButtonsBinding.inflate(LayoutInflater.from(context))

        val builder = AlertDialog.Builder(requireActivity())
        val dialog = builder
            .setView(binding?.root)
            .setCancelable(true)
            .create()

        // A null title or description leaves its TextView empty; the hide steps below check the
        // same fields, not the views.
        binding?.title?.text = title
        binding?.description?.text = description
        binding?.cancelButton?.setTextColor(Garnetix.getClr(negativeButtonTextColorRes))

        // Each step clones the current constraints, so the second starts from the layout the first
        // left behind.
        hideTitleIfEmpty()
        hideDescriptionIfEmpty()

        binding?.actionButton?.text = positiveText
        binding?.cancelButton?.text = negativeText

        // The callback runs before dismiss, while the dialog is still attached.
        binding?.cancelButton?.setOnClickListener {
            callBackActions.negativeAction?.invoke()
            dismiss()
        }

        binding?.actionButton?.setOnClickListener {
            callBackActions.positiveAction?.invoke()
            dismiss()
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // This rounded-corners resource is applied last, so it is the background the window keeps.
        dialog.window?.setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog)

        return dialog
    }

    /**
     * With no title, the description is pinned to the parent's top with a 24dp margin, so it does
     * not hang from the gone title.
     */
    private fun hideTitleIfEmpty() {
        if (title.isNullOrEmpty()) {
            binding?.title?.visibility = View.GONE
            val margin24 = resources.getDimensionPixelSize(R.dimen.margin_24dp)

            ConstraintSet().apply {
                clone(binding?.constraint)
                connect(
                    R.id.description,
                    ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    margin24
                )
                applyTo(binding?.constraint)
            }
        }
    }

    /**
     * With no description, the buttons container attaches to the title's bottom with a 12dp
     * margin, closing the hidden description's gap.
     */
    private fun hideDescriptionIfEmpty() {
        if (description.isNullOrEmpty()) {
            binding?.description?.visibility = View.GONE
            val margin12 = resources.getDimensionPixelSize(R.dimen.margin_12dp)

            ConstraintSet().apply {
                clone(binding?.constraint)
                connect(
                    R.id.buttons_container,
                    ConstraintSet.TOP, R.id.title, ConstraintSet.BOTTOM,
                    margin12
                )
                applyTo(binding?.constraint)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A fluent builder: each setter returns this through apply, and build forwards every field to
     * newInstance.
     */
    data class Builder(
        var title: String? = null,
        var description: String? = null,
        var positiveText: String? = null,
        var negativeText: String? = null,
        var positiveAction: (() -> Unit)? = null,
        var negativeAction: (() -> Unit)? = null,
        var negativeButtonTextColor: Int? = null
    ) {
        fun title(title: String) = apply { this.title = title }

        fun description(description: String?) = apply { this.description = description }

        fun positiveText(positiveText: String) = apply { this.positiveText = positiveText }

        fun negativeText(negativeText: String) = apply { this.negativeText = negativeText }

        fun negativeButtonTextColor(negativeButtonTextColor: Int?) = apply { this.negativeButtonTextColor = negativeButtonTextColor }

        fun positiveAction(positiveAction: () -> Unit) = apply { this.positiveAction = positiveAction }

        fun negativeAction(negativeAction: () -> Unit) = apply { this.negativeAction = negativeAction }

        fun build() = newInstance(
            title = title,
            description = description,
            positiveText = positiveText,
            negativeText = negativeText,
            positiveAction = positiveAction,
            negativeAction = negativeAction,
            negativeButtonTextColor = negativeButtonTextColor
        )
    }

    companion object {
        const val TWO_BUTTONS_DIALOG_TITLE = "TWO_BUTTONS_DIALOG_TITLE"
        const val TWO_BUTTONS_DIALOG_DESCRIPTION = "TWO_BUTTONS_DIALOG_DESCRIPTION"
        const val TWO_BUTTONS_DIALOG_POSITIVE_TEXT = "TWO_BUTTONS_DIALOG_POSITIVE_TEXT"
        const val TWO_BUTTONS_DIALOG_NEGATIVE_TEXT = "TWO_BUTTONS_DIALOG_NEGATIVE_TEXT"
        const val TWO_BUTTONS_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR =
            "TWO_BUTTONS_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR"


        /**
         * Only the texts and the color are stored in the Bundle; the callbacks are passed through
         * the constructor.
         */
        fun newInstance(
            title: String?,
            description: String?,
            positiveText: String?,
            negativeText: String?,
            positiveAction: (() -> Unit)?,
            negativeAction: (() -> Unit)?,
            negativeButtonTextColor: Int?
        ): TwoButtonsDialog {
            val dialog =
                TwoButtonsDialog(
                    TwoButtonsDialogActions(
                        positiveAction = positiveAction,
                        negativeAction = negativeAction
                    )
                )
            val args = Bundle()

            args.putString(TWO_BUTTONS_DIALOG_TITLE, title)
            args.putString(TWO_BUTTONS_DIALOG_DESCRIPTION, description)
            args.putString(TWO_BUTTONS_DIALOG_POSITIVE_TEXT, positiveText)
            args.putString(TWO_BUTTONS_DIALOG_NEGATIVE_TEXT, negativeText)
            // putInt needs a non-null Int, and leaving the key out lets onCreate fall back to
            // R.color.blue.
            if (negativeButtonTextColor != null)
                args.putInt(
                    TWO_BUTTONS_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR,
                    negativeButtonTextColor
                )

            dialog.arguments = args

            return dialog
        }
    }
}
