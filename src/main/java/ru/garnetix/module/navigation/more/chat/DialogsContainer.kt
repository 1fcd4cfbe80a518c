/*
 * Hosts the dialogs list and, depending on its arguments, opens a chat on top of it right away. A
 * DialogsFragment is always placed first. Then mode 323 opens a chat with all the arguments;
 * otherwise a nonzero dialog_id opens that chat, and type "support" opens a chat with a copy of
 * the arguments. Results that reach this container are forwarded to DialogsFragment.
 */
package ru.garnetix.module.navigation.more.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment

class DialogsContainer : BaseAppFragment() {

	override val viewModel: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

	override fun onPause() {
		super.onPause()

		if (arguments != null)
			arguments!!.clear()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_container, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		replaceFragmentWithoutStack(DialogsFragment())

		// A missing mode reads as 232 and null arguments give null, so only an explicit 323 takes
		// this branch.
		if (arguments?.getInt("mode", 232) == 323)
			startChat(arguments)
		else {
			// newInstance never stores null and a missing key reads as 0, so a launch without
			// dialog_id skips this.
			if (arguments == null || arguments!!.getInt("dialog_id") != 0)
				openChatFromPush()

			if (arguments?.getString("type", "") == "support") {
				// A copy is passed so the chat gets its own Bundle, which stays intact when this
				// container clears its arguments on pause.
				val supportArguments = Bundle(arguments)
				startChat(supportArguments)
			}
		}
	}

	private fun startChat(arguments: Bundle?) {
		replaceFragment(ChatContainer.newInstance(arguments))
	}

	private fun openChatFromPush() {
		val args = Bundle()
		// Only dialog_id is passed on, and it is 0 when the arguments are null.
		args.putInt("dialog_id", arguments?.getInt("dialog_id") ?: 0)
		startChat(args)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
		sendResultToTarget(DialogsFragment::class.java, requestCode, resultCode, result)
	}

	companion object {
		fun newInstance(arguments: Bundle?): DialogsContainer {
			val fragment = DialogsContainer()
			// A null argument becomes an empty bundle.
			fragment.arguments = arguments ?: Bundle()
			return fragment
		}
	}
}
