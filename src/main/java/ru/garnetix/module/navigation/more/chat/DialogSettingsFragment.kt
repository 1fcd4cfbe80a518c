/*
 * Shows a chat dialog's settings screen: icon, name, a participant label, favorite and
 * notification switches, a link to the company, and an exit action. onViewCreated copies the
 * arguments into fields, then setupView fills the binding from them. onUpdateDialog repeats
 * setupView when a new Dialog arrives with request code 2313112. Each switch change goes through
 * onCheckedChanged to a repository call, and a successful response is passed on to other fragments
 * as an Intent result. The exit tap only shows a DeleteDialog; the request itself runs when
 * onActivityResult gets code 777.
 */
package ru.garnetix.module.navigation.more.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.reactivex.functions.Consumer
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.getParcelable
import ru.garnetix.common.base.getParcelableArrayListExtra
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.ChatUser
import ru.garnetix.common.entity.Dialog
import ru.garnetix.common.entity.retrofit.response.DialogNotifyResponse
import ru.garnetix.common.entity.retrofit.response.ErrorResponse
import ru.garnetix.common.entity.retrofit.response.FavoriteResponse
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.databinding.FragmentDialogSettingsBinding
import ru.garnetix.legacy.dialog.DeleteDialog
import ru.garnetix.module.company.CompanyContainer

class DialogSettingsFragment : BaseAppFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Set in onCreateView and nulled in onDestroyView. Every use is a safe call, so responses that
	 * arrive after the view is gone leave the UI alone.
	 */
	private var binding: FragmentDialogSettingsBinding? = null
	/**
	 * Read from the "bsID" argument, and 0 when that key is missing. It is sent with the exit
	 * request and used to open the company screen.
	 */
	private var companyID: Int = 0
	private var companyName: String? = null
	private var dialog: Dialog? = null
	private var users: ArrayList<ChatUser>? = null

	override val viewModel: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

	override fun onResume() {
		super.onResume()

		context!!.setCurrentTitle(Garnetix.getStr(R.string.dialog_info))
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentDialogSettingsBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Fields are read again on each view creation, which is why onUpdateDialog writes the new
		// dialog back into the arguments.
		companyID = arguments?.getInt("bsID") ?: 0
		companyName = arguments?.getString("title")
		dialog = arguments?.getParcelableExtra("dialog", Dialog::class.java)
		users = arguments?.getParcelableArrayListExtra("users", ChatUser::class.java)

		setupView()
	}

	private fun setupView() {
		if (dialog?.icon == null) {
			// Without an icon URL, a background derived from the dialog id is drawn; a null dialog
			// uses id 0.
			binding?.userIcon?.background = ColorUtils.createFixedBackground(dialog?.id ?: 0)
		} else {
			binding?.userIcon?.let {
				// The host context must be a FragmentActivity, or this cast throws.
				Glide.with(context as FragmentActivity)
					.load(dialog?.icon)
					.apply(RequestOptions.circleCropTransform())
					.into(it)
			}
		}

		// Only a list of exactly one user picks the freelancer label. Zero users, several users or
		// a null list pick the beauty shop label; for example, two users give
		// chat_with_beauty_shop.
		binding?.participantsCount?.text = Garnetix.getStr(R.string.chat_with_freelancer.takeIf { users?.size == 1 }
			?: R.string.chat_with_beauty_shop)

		binding?.userInfoContainer?.setOnClickListener(this)
		binding?.exit?.setOnClickListener(this)
		binding?.chatName?.text = dialog?.dialogName
		binding?.favoritesSwitch?.setOnCheckedChangeListener(null)
		binding?.notificationSwitch?.setOnCheckedChangeListener(null)
		// A null dialog shows both switches off.
		binding?.favoritesSwitch?.isChecked = dialog != null && dialog!!.isFavorite
		binding?.notificationSwitch?.isChecked = dialog != null && dialog!!.isNotifyEnabled
		// Listeners are attached after isChecked is set, so the initial state does not fire a
		// request. A later setupView call detaches the old listener first, so it does not fire either.
		binding?.favoritesSwitch?.setOnCheckedChangeListener(this)
		binding?.notificationSwitch?.setOnCheckedChangeListener(this)
	}

	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		// isChecked is not used, because each request carries only the dialog id and the resulting
		// state comes from the response.
		if (buttonView.id == R.id.favorites_switch) {
			changeFavoriteClick(dialog)
		}

		if (buttonView.id == R.id.notification_switch) {
			changeNotificationState()
		}
	}

	private fun changeFavoriteClick(dialog: Dialog?) {
		// A null dialog sends id 0.
		viewModel.executeQuery(viewModel.repository.apiFavorite(dialog?.id ?: 0),

			Consumer<FavoriteResponse> {
				if (it.isError)
					// On an error response the switch keeps the value the user tapped.
					viewModel.onError(it.error)
				else {
					// The favorite switch is not set from this value; only the result Intent
					// carries the server's favorite flag.
					val favorite = it.data.favorite

					val result = Intent()
					result.putExtra("dialog_id", dialog?.id)
					result.putExtra("favorite", favorite)

					// chat
					sendResultToTarget(ChatFragment::class.java, 222, Activity.RESULT_OK, result)
					// settings
					sendResultToTarget(DialogSettingsFragment::class.java, 222, Activity.RESULT_OK, result)
					// The same Intent with code 222 also goes to ChatFragment and
					// DialogSettingsFragment targets, so every listener for that code gets the new
					// state.
					parent?.sendResultToChilds(222, Activity.RESULT_OK, result)
				}
			},

			Consumer { error -> viewModel.onError(error) }
		)
	}

	private fun changeNotificationState() {
		viewModel.executeQuery(
			viewModel.repository.apiSetupDialogNotification(dialog?.id ?: 0),

			Consumer<DialogNotifyResponse> {
				if (it.isError)
					viewModel.onError(it.error)
				else {
					// The switch is overwritten with the server's value, so the UI follows the
					// response and not the tap. The listener is detached meanwhile, so this
					// change does not trigger onCheckedChanged again.
					binding?.notificationSwitch?.setOnCheckedChangeListener(null)
					binding?.notificationSwitch?.isChecked = it.data.isNotify
					binding?.notificationSwitch?.setOnCheckedChangeListener(this)

					// Keeps the field in step with the switch, so a later setupView shows the
					// server's value.
					if (dialog != null)
						dialog!!.isNotifyEnabled = it.data.isNotify

					val result = Intent()
					result.putExtra("notification", it.data.isNotify)
					// Unlike the favorite path, this result goes straight to the parent's
					// onActivityResult under code 3212313.
					parent?.onActivityResult(3212313, Activity.RESULT_OK, result)
				}
			},

			Consumer { error -> viewModel.onError(error) }
		)
	}

	override fun onClick(v: View) {
		if (v.id == R.id.user_info_container) {
			val args = Bundle()
			args.putInt("bsID", companyID)
			args.putString("title", companyName)
			// Opens the company screen in the parent with the stored id and name, using an empty
			// name when the name is null.
			parent?.replaceFragment(CompanyContainer.newInstance(companyID, companyName ?: ""))
		}

		// Only asks for confirmation here; the exit request is sent later, when code 777 reaches
		// onActivityResult.
		if (v.id == R.id.exit)
			DeleteDialog().also {
				it.header = Garnetix.getStr(R.string.attention)
				it.message = Garnetix.getStr(R.string.sure_exit_dialog)
			}.show(childFragmentManager, DeleteDialog::class.java.simpleName)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
		when (requestCode) {
			777 -> {
				showProgressDialog()
				viewModel.executeQuery(viewModel.repository.apiExitDialog(dialog?.id ?: 0, companyID), Consumer<ErrorResponse> {
					when {
						it.isError -> viewModel.onError(it.error)
						else -> {
							hideProgressDialog()

							val exit = Intent()
							// The exit result carries mode 56 and the dialog id, with 0 when the
							// dialog is null. It is sent with code 999 to the grandparent's
							// children, and then the back stack one level up is popped to leave
							// the chat.
							exit.putExtra("mode", 56)
							exit.putExtra("dialog_id", dialog?.id ?: 0)
							parent?.parent?.sendResultToChilds(999, Activity.RESULT_OK, exit)
							parent?.parentFragment?.childFragmentManager?.popBackStack()
						}
					}
				}, {
					viewModel.onError(it)
				})
			}

			2313112 -> onUpdateDialog(result)
		}
	}

	private fun onUpdateDialog(result: Intent?) {
		// If the extra is missing, dialog becomes null and setupView shows the defaults: a
		// background for id 0 and both switches off.
		dialog = result?.getParcelable("dialog", Dialog::class.java)
		arguments?.putParcelable("dialog", dialog)
		setupView()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	companion object {
		/**
		 * The keys written here must match the reads in onViewCreated.
		 */
		fun newInstance(dialog: Dialog?, users: ArrayList<ChatUser>, companyName: String?, companyID: Int): DialogSettingsFragment {
			val bundle = Bundle()
			bundle.putParcelable("dialog", dialog)
			bundle.putParcelableArrayList("users", users)
			bundle.putString("title", companyName)
			bundle.putInt("bsID", companyID)
			val fragment = DialogSettingsFragment()
			fragment.arguments = bundle
			return fragment
		}
	}
}
