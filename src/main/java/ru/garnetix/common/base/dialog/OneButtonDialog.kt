/*
 * Shows a dialog with an optional title, an optional description and one button. Text and the
 * cancel flag travel through the fragment arguments bundle. The button callback travels through
 * the constructor's OneButtonDialogActions. The fields are read in onCreate and then bound into
 * the inflated layout in onCreateDialog. When the title or description is empty, that view is
 * hidden and the following view is re-anchored with a 24dp top margin.
 */
package ru.garnetix.common.base.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import ru.garnetix.common.R
import ru.garnetix.common.core.BaseDialog
import ru.garnetix.common.databinding.DialogOneButtonBinding

class OneButtonDialog(
    private val actions: OneButtonDialogActions = OneButtonDialogActions(buttonAction = null)
) : BaseDialog() {

    private var title: String? = null
    private var description: String? = null
    private var btnText: String? = null

    private var isCanceledOnTouchOutside: Boolean = true

    private var binding: DialogOneButtonBinding? = null

    companion object {
        const val ONE_BUTTON_DIALOG_TITLE = "ONE_BUTTON_DIALOG_TITLE"
        const val ONE_BUTTON_DIALOG_BUTTON_TEXT = "ONE_BUTTON_DIALOG_BUTTON_TEXT"
        const val ONE_BUTTON_DIALOG_DESCRIPTION = "ONE_BUTTON_DIALOG_DESCRIPTION"
        const val ONE_BUTTON_DIALOG_CANCELABLE = "ONE_BUTTON_DIALOG_CANCELABLE"
        /**
         * The callback goes into the constructor and is not stored in the bundle; only the strings
         * and the flag are written to arguments.
         */
        fun newInstance(
            title: String?,
            description: String?,
            btnText: String?,
            btnAction: (() -> Unit)?,
            cancelableOnTouchOutside: Boolean
        ): OneButtonDialog {
            return OneButtonDialog(
                OneButtonDialogActions(
                    buttonAction = btnAction
                )
            ).apply {
                arguments = Bundle().apply {
                    putString(ONE_BUTTON_DIALOG_TITLE, title)
                    putString(ONE_BUTTON_DIALOG_BUTTON_TEXT, btnText)
                    putString(ONE_BUTTON_DIALOG_DESCRIPTION, description)
                    putBoolean(ONE_BUTTON_DIALOG_CANCELABLE, cancelableOnTouchOutside)
                }
            }
        }
    }

    /**
     * Collects values and hands them to newInstance; the title and btnText setters take non-null
     * strings, while description accepts null.
     */
    data class Builder(
        var title: String? = null,
        var description: String? = null,
        var btnText: String? = null,
        var btnAction: (() -> Unit)? = null,
        var isCanceledOnTouchOutside: Boolean = true
    ) {
        fun title(title: String) = apply { this.title = title }
        fun description(description: String?) = apply { this.description = description }
        fun btnText(btnText: String) = apply { this.btnText = btnText }
        fun btnAction(btnAction: () -> Unit) = apply { this.btnAction = btnAction }
        fun isCanceledOnTouchOutside(isCancelable: Boolean) =
            apply { this.isCanceledOnTouchOutside = isCancelable }

        fun build() =
            newInstance(title, description, btnText, btnAction, isCanceledOnTouchOutside)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString(ONE_BUTTON_DIALOG_TITLE)
        description = arguments?.getString(ONE_BUTTON_DIALOG_DESCRIPTION)
        btnText = arguments?.getString(ONE_BUTTON_DIALOG_BUTTON_TEXT)
        // The true fallback applies only when arguments is null; a bundle without the key yields
        // false from getBoolean.
        isCanceledOnTouchOutside = arguments?.getBoolean(ONE_BUTTON_DIALOG_CANCELABLE) ?: true
    }

    /**
     * A single flag controls back-press cancel, outside-touch cancel and auto-dismiss on click.
     * For example, false means a click runs the action but the dialog stays open.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogOneButtonBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(binding?.root)
            .setCancelable(isCanceledOnTouchOutside)
            .create()
        binding?.title?.text = title
        binding?.description?.text = description
        // These run after the text is set and the binding is inflated, since they test the fields
        // and edit the binding's constraints.
        hideTitleIfEmpty()
        hideDescriptionIfEmpty()
        binding?.button?.text = btnText
        binding?.button?.setOnClickListener {
            actions.buttonAction?.invoke()
            if (isCanceledOnTouchOutside) {
                dismiss()
            }
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This resource replaces the transparent drawable set just above, so the rounded
        // background is what ends up on the window.
        dialog.window?.setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        if (!isCanceledOnTouchOutside) {
            // Swallow the back key so a non-cancelable dialog stays open
            dialog?.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    /**
     * Clones the current constraints, pins the description's top to the parent and applies them
     * back, taking up the space the hidden title leaves.
     */
    private fun hideTitleIfEmpty() {
        if (title.isNullOrEmpty()) {
            binding?.title?.visibility = View.GONE
            val marginTop: Int = resources.getDimensionPixelSize(R.dimen.margin_24dp)
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding?.constraint)
            constraintSet.connect(
                R.id.description,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                marginTop
            )
            constraintSet.applyTo(binding?.constraint)
        }
    }

    /**
     * Pins the button container under the title instead of the hidden description. If the title is
     * also gone, the anchor is a view with GONE visibility.
     */
    private fun hideDescriptionIfEmpty() {
        if (description.isNullOrEmpty()) {
            binding?.description?.visibility = View.GONE
            val marginTop: Int = resources.getDimensionPixelSize(R.dimen.margin_24dp)
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding?.constraint)
            constraintSet.connect(
                R.id.buttons_container,
                ConstraintSet.TOP,
                R.id.title,
                ConstraintSet.BOTTOM,
                marginTop
            )
            constraintSet.applyTo(binding?.constraint)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the callbacks from reaching views of a destroyed view
        // hierarchy.
        binding = null
    }
}
