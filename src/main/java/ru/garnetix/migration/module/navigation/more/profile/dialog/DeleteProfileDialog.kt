/*
 * Shows a dialog that confirms deactivation of the account. The positive button calls
 * apiDeactivation on the io scheduler and handles the response on the main thread. On success, it
 * posts an empty fragment result under DELETE_ACCOUNT, logs out through the host BaseActivity and
 * dismisses the dialog. The cancel button, or a touch outside the dialog, only dismisses it.
 * Pending requests live in one CompositeDisposable, which is cleared in onDestroyView.
 */
package ru.garnetix.migration.module.navigation.more.profile.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ru.garnetix.R
import ru.garnetix.common.core.BaseActivity
import ru.garnetix.common.core.BaseDialog
import ru.garnetix.common.data.RepositoryImpl

class DeleteProfileDialog : BaseDialog() {
    private val disposables = CompositeDisposable()

    companion object {
        // A listener registered on the activity's fragment manager with this key gets the empty
        // result once deactivation succeeds.
        const val DELETE_ACCOUNT = "DELETE_ACCOUNT"

        // Builds the dialog with an empty arguments bundle, since it needs no parameters.
        fun newInstance(): DeleteProfileDialog {
            val arguments = Bundle()
            val fragment = DeleteProfileDialog()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * A null parent is passed because the inflated view is handed to the dialog builder rather
     * than attached to an existing parent.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater
            .from(activity)
            .inflate(R.layout.dialog_delete_account, null)

        val builder = AlertDialog.Builder(activity).setView(view)

        view.findViewById<View>(R.id.positive_button)?.setOnClickListener {
            // Requests are held in the dialog's CompositeDisposable, cleared when its view is
            // destroyed.
            disposables.add(
                RepositoryImpl.getInstance().apiDeactivation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        requireActivity().supportFragmentManager.setFragmentResult(
                            DELETE_ACCOUNT,
                            Bundle()
                        )
                        (activity as BaseActivity).logout()
                        // The state-loss variant lets the dismissal go through even if the host's
                        // state was already saved when the response arrived.
                        dismissAllowingStateLoss()
                    }) { error ->
                        // Deactivation errors are ignored; the dialog stays open
                    }
            )
        }

        view.findViewById<View>(R.id.cancel_button)?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        return builder.create().apply {
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setBackgroundDrawableResource(R.drawable.background_rounded_corners_dialog)
        }
    }

    override fun onDestroyView() {
        // clear() disposes pending requests but leaves the container usable, so new subscriptions
        // work if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

}
