/*
 * Hosts a ChatFragment inside a plain container layout and passes it this container's own
 * arguments. The child is added only when onCreate runs without saved state, so after recreation
 * the restored child is kept and no second one is stacked.
 */
package ru.garnetix.module.navigation.more.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.JvmStatic
import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseAppFragment

class ChatContainer : BaseAppFragment() {

	override val viewModel: BlankViewModel by lazy { ViewModelProvider(this).get(BlankViewModel::class.java) }

	override fun onPause() {
		super.onPause()

		// The bundle is emptied in place rather than replaced, so anything still holding this
		// Bundle object sees it empty too.
		if (arguments != null)
			arguments!!.clear()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_container, container, false)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (savedInstanceState == null) replaceFragmentWithoutStack(ChatFragment.newInstance(arguments))
	}

	companion object {
		@JvmStatic
		fun newInstance(args: Bundle? = null): ChatContainer {
			val fragment = ChatContainer()
			fragment.arguments = args
			return fragment
		}
	}
}
