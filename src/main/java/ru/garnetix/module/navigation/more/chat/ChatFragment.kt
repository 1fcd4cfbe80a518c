/*
 * Shows one chat conversation. It reads the dialog, users and messages from its arguments, or
 * fetches them with apiLoadDialog when nothing was passed and the dialog id is nonzero, then hands
 * them to ChatAdapter in a RecyclerView. The `messages` list and the adapter are kept in step,
 * either by applying each insert and removal to both or by resetting the adapter through setAll,
 * so adapter positions index straight into `messages` with the oldest message first. Scrolling
 * near the top pages in older history, and an idle scroll marks visible incoming messages as read.
 * Other screens and push events reach it through onActivityResult request codes that insert,
 * remove, mark read or refresh. Sending inserts a local message at once, then either creates the
 * dialog (when dialogId is 0) or calls the send API, and patches that local message from the
 * response.
 */
package ru.garnetix.module.navigation.more.chat

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Shader
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.TileDrawable
import ru.garnetix.common.base.compat.RootViewDeferringInsetsCallback
import ru.garnetix.common.base.compat.TranslateDeferringInsetsAnimationCallback
import ru.garnetix.common.base.getParcelable
import ru.garnetix.common.base.getParcelableArrayList
import ru.garnetix.common.base.getParcelableArrayListExtra
import ru.garnetix.common.base.getParcelableExtra
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersDecoration
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.core.error.ApiError
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.network.files.DocumentLoader
import ru.garnetix.common.data.network.files.FilesLoadingListener
import ru.garnetix.common.data.network.files.LoadingCallback
import ru.garnetix.common.entity.ChatUser
import ru.garnetix.common.entity.Dialog
import ru.garnetix.common.entity.Message
import ru.garnetix.common.entity.ServerImage
import ru.garnetix.common.entity.retrofit.request.DialogCreateRequest
import ru.garnetix.common.entity.retrofit.request.DialogRequest
import ru.garnetix.common.entity.retrofit.request.MessagesRequest
import ru.garnetix.common.entity.retrofit.request.ReadMessagesRequest
import ru.garnetix.common.entity.retrofit.request.SendMessageRequest
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.common.utils.ColorUtils
import ru.garnetix.common.utils.CropUtil
import ru.garnetix.common.utils.KeyboardUtil
import ru.garnetix.common.utils.PermissionUtils
import ru.garnetix.databinding.FragmentChatBinding
import ru.garnetix.legacy.dialog.DeleteDialog
import ru.garnetix.legacy.dialog.ErrorDialog
import ru.garnetix.legacy.fragment.AlbumFragment
import ru.garnetix.legacy.listener.PhotoClickListener
import ru.garnetix.module.navigation.more.chat.adapter.ChatAdapter
import ru.garnetix.module.navigation.more.chat.adapter.MessageGalleryAdapter

/**
 * Serves as the click listener for the input views and the toolbar it inflates, with onClick
 * dispatching by view id, and as the ErrorView listener whose reload calls loadData.
 */
@Suppress("DEPRECATION")
class ChatFragment : BaseAppFragment(), View.OnClickListener, ErrorView.ErrorListener {

    /**
     * Row callbacks from ChatAdapter; the position passed to onMessageClick is used directly as an
     * index into `messages`.
     */
    interface OnMessageClick {
        fun onMessageClick(view: View, position: Int)
        fun onFileClick(file: ServerImage)
        fun onImageClick(images: ArrayList<ServerImage>, position: Int)
    }

    /**
     * Scoped to this fragment; supplies the repository, executeQuery and the error and progress
     * hooks that every network call here goes through.
     */
    override val viewModel: BlankViewModel by lazy {
        ViewModelProvider(this)[BlankViewModel::class.java]
    }

    /**
     * Its delete callback removes the attachment by position and redraws the strip through
     * setupAttachments.
     */
    private val attachmentsAdapter: MessageGalleryAdapter by lazy {
        MessageGalleryAdapter(createPhotoClick())
    }

    /**
     * Ordered oldest first, with the newest message last; history is prepended at index 0 and new
     * messages are inserted by their added time.
     */
    private var messages: ArrayList<Message> = ArrayList()
    private val adapter: ChatAdapter by lazy { ChatAdapter(createItemClick()) }
    private var users: ArrayList<ChatUser> = ArrayList()
    /**
     * Set once a page comes back with fewer than 30 messages, or with no messages block; while
     * set, loadHistory is not started and late history responses are dropped.
     */
    private var isLoadingFinished = false
    /**
     * Guards against overlapping history requests: set before loadHistory and cleared in both its
     * success and failure callbacks.
     */
    private var isLoading = false
    /**
     * True while a child screen (album or dialog settings) has replaced this fragment, so onPause
     * keeps the loaded state; reset in onViewCreated.
     */
    private var isDeep = false

    private var keyboardUtil: KeyboardUtil? = null
    /**
     * typingManager shows other members typing; typingToManager is bound to the input only after
     * the dialog has loaded and is told when a message is sent.
     */
    private var typingManager: TypingFromManager? = null
    private var typingToManager: TypingToManager? = null
    private var binding: FragmentChatBinding? = null
    /**
     * Zero means the dialog does not exist on the server yet: loading is skipped, sending creates
     * the dialog, and results are not forwarded to DialogsFragment.
     */
    private var dialogId = 0
    private var companyID = 0
    private var dialog: Dialog? = null
    private var customToolbar: View? = null
    private var companyName: String? = null
    /**
     * Kept so the deletion handled later in onDeleteCodeReceived knows which message to remove.
     */
    private var lastClickedPosition = 0
    /**
     * Files already uploaded but not yet sent; sendMessage copies them into the outgoing message
     * and then clears this list.
     */
    private val attachments = ArrayList<ServerImage>()

    override fun onStart() {
        super.onStart()
        // A return from background triggers a silent reload (no progress bar) so messages missed
        // while away are fetched.
        if ((context.application as Garnetix).fromBackground()) loadDataBackground()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.sendView("Чат", this)
        // Needed on every resume because onPause always removes the custom toolbar from the
        // activity toolbar.
        initToolbar()
    }

    /**
     * Only deletion is handled; a tap on an attachment preview does nothing.
     */
    private fun createPhotoClick(): PhotoClickListener {
        return object : PhotoClickListener {
            override fun onPhotoClick(view: View, position: Int) {}

            override fun onDeleteClick(position: Int) {
                attachments.removeAt(position)
                setupAttachments()
            }
        }
    }

    private fun createItemClick(): OnMessageClick {
        return object : OnMessageClick {
            override fun onMessageClick(view: View, position: Int) {
                messageClick(view, position)
            }

            override fun onFileClick(file: ServerImage) {
                fileClick(file)
            }

            override fun onImageClick(images: ArrayList<ServerImage>, position: Int) {
                imageClick(images, position)
            }
        }
    }

    /**
     * The position is recorded even for other users' messages, but the popup only opens for the
     * user's own messages.
     */
    private fun messageClick(view: View, position: Int) {
        val message: Message = messages[position]
        lastClickedPosition = position
        if (message.isFromMe) {
            showPopup(view, message)
        }
    }

    /**
     * The file's linkWithoutExt is parsed as the source URI, and the system DownloadManager saves
     * it to the public Downloads folder under fileName, with a notification shown during the
     * download and left visible after it completes.
     */
    private fun fileClick(file: ServerImage) {
        PermissionUtils.isDenied(context as AppCompatActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(file.linkWithoutExt)

        val request = DownloadManager.Request(uri)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file.fileName)

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle("Downloading " + file.fileName)
        downloadManager.enqueue(request)
    }

    private fun imageClick(images: ArrayList<ServerImage>, position: Int) {
        // Marked deep so onPause does not wipe the chat when the album replaces this fragment.
        isDeep = true
        parent?.replaceFragment(AlbumFragment.newInstance(position, images))
    }

    /**
     * For a failed message the menu's first item is revealed, otherwise its second; which action
     * each item is comes from the menu resource and is matched by id in createPopupClick. Nothing
     * is shown for a null message.
     */
    private fun showPopup(view: View, message: Message?) {
        val popup = PopupMenu(context, view)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_my_message, popup.menu)

        if (message != null && message.isError) {
            popup.menu.getItem(0).isVisible = true
        } else {
            popup.menu.getItem(1).isVisible = true
        }
        if (message != null) {
            popup.setOnMenuItemClickListener(createPopupClick(message))
            popup.show()
        }
    }

    /**
     * Deletion and retry are matched by item id; retry re-sends the same local Message object
     * through the send API with the current dialogId. Returning false leaves the click unconsumed.
     */
    private fun createPopupClick(message: Message): PopupMenu.OnMenuItemClickListener {
        return PopupMenu.OnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.ivCheckbox) {
                delete(message)
            }
            if (item.itemId == R.id.retry_send) {
                sendMessage(message)
            }
            false
        }
    }

    /**
     * A failed message exists only locally, so it is dropped without asking. Otherwise only a
     * confirmation is shown; the server deletion happens in onDeleteCodeReceived (request code
     * 777), which takes the message from lastClickedPosition rather than from this argument.
     */
    private fun delete(message: Message) {
        if (message.isError) {
            removeMessage(message)
        } else {
            val dialog = DeleteDialog()
            dialog.header = Garnetix.getStr(R.string.attention)
            dialog.message = Garnetix.getStr(R.string.sure_delete_message)
            dialog.show(childFragmentManager, DeleteDialog::class.java.getSimpleName())
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding lives until onDestroyView sets it to null; all later view access goes
        // through binding?. and does nothing once the view is gone.
        binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private fun initToolbar() {
        // The chat_toolbar check stops a second copy from being inflated on repeated resumes.
        // Without a dialog nothing is added; setupContent calls this again after loading.
        val view = context.toolbar?.findViewById<View>(R.id.chat_toolbar)
        if (view == null && dialog != null) {
            customToolbar = LayoutInflater.from(context).inflate(R.layout.toolbar_chat, context.toolbar)
            customToolbar?.findViewById<View>(R.id.chat_toolbar)?.setOnClickListener(this@ChatFragment)
            setupToolbar()
        }
    }

    private fun setupToolbar() {
        setupDialogIcon()
        setupToolbarTitle()
    }

    /**
     * Without an icon, a circle with the initials is shown, with its background derived by
     * ColorUtils from the dialog id (0 if there is no dialog); client dialogs hide the initials
     * and show the generic chat icon instead. With an icon, the initials view is made INVISIBLE so
     * it still takes its space, and Glide loads the icon with a circle crop.
     */
    private fun setupDialogIcon() {
        val shortName = customToolbar?.findViewById<TextView>(R.id.short_name)
        val chatIcon = customToolbar?.findViewById<ImageView>(R.id.chat_icon)
        if (dialog?.icon == null) {
            shortName?.visibility = View.VISIBLE
            if (dialog != null && dialog!!.isClient) {
                chatIcon?.visibility = View.VISIBLE
                shortName?.text = ""
            } else {
                chatIcon?.visibility = View.GONE
                shortName?.text = dialog?.shortName
            }
            shortName?.background = ColorUtils.createFixedBackground(dialog?.id ?: 0)
        } else {
            shortName?.visibility = View.INVISIBLE
        }
        val dialogIcon = customToolbar?.findViewById<ImageView>(R.id.dialog_icon)
        if (dialogIcon != null) {
            Glide.with(dialogIcon)
                    .load(dialog?.icon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(dialogIcon)
        }
    }

    /**
     * Client dialogs show an online or offline status; other dialogs show the member count. The
     * exit button is visible only for a client dialog that already has a server id.
     */
    private fun setupToolbarTitle() {
        val title = customToolbar?.findViewById<TextView>(R.id.title_action)
        val subtitle = customToolbar?.findViewById<TextView>(R.id.count_members)
        title?.text = dialog?.dialogName
        if (dialog != null && dialog!!.isClient) {
            subtitle?.text = Garnetix.getStr(if (dialog != null && dialog!!.isOnline) R.string.online_status else R.string.offline_status)
        } else {
            subtitle?.text =
                    Garnetix.getStr(R.string.chat_count_members, dialog?.userCount.toString())
        }
        val favorite = customToolbar?.findViewById<ImageView>(R.id.add_favourite)
        val exitDialog = customToolbar?.findViewById<ImageView>(R.id.exit_dialog)
        exitDialog?.visibility =
                if (dialog == null || !dialog!!.isClient || dialogId == 0) View.GONE else View.VISIBLE
        exitDialog?.setOnClickListener(this)
        favorite?.setOnClickListener(this)
        favorite?.setImageResource(if (dialog != null && dialog!!.isFavorite) R.drawable.ic_action_favorites_checked else R.drawable.ic_action_favorites_unchecked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chat background drawable is wrapped to repeat as tiles rather than being stretched.
        binding?.ivBackground?.let { ivBackground ->
            ivBackground.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.background_chat)?.let { bg ->
                TileDrawable(bg, Shader.TileMode.REPEAT)
            })
        }

        // Up to Android 11 the input row is moved by KeyboardUtil, which is only created when
        // rlMessage exists and is disabled in onDestroy.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            keyboardUtil =
                    if (binding != null && binding?.rlMessage != null) KeyboardUtil(context, binding?.rlMessage!!)
                    else null
            keyboardUtil?.enable()
        } else {
            // Keyboard insets are animated through window insets callbacks on API 31 and above
            val requestedTypes = WindowInsetsCompat.Type.ime()
            // The same root callback is registered below both as the insets animation callback and
            // as the insets listener, so it sees the animation and the final insets; it defers IME
            // insets and keeps no inset types persistently.
            val rootDeferringInsetsCallback = RootViewDeferringInsetsCallback(
                    persistentInsetTypes = 0, deferredInsetTypes = requestedTypes
            )

            // DISPATCH_MODE_CONTINUE_ON_SUBTREE lets the input row's children receive the same
            // animation callbacks as well.
            binding?.rlMessage?.let { rlMessage ->
                ViewCompat.setWindowInsetsAnimationCallback(
                        rlMessage, TranslateDeferringInsetsAnimationCallback(
                    view = rlMessage,
                    persistentInsetTypes = WindowInsetsCompat.Type.systemBars(),
                    deferredInsetTypes = WindowInsetsCompat.Type.ime(),
                    dispatchMode = WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
                )
                )
            }

            binding?.rvMessageList?.let {
                ViewCompat.setWindowInsetsAnimationCallback(
                        it, TranslateDeferringInsetsAnimationCallback(
                    view = it,
                    persistentInsetTypes = WindowInsetsCompat.Type.systemBars(),
                    deferredInsetTypes = WindowInsetsCompat.Type.ime()
                )
                )
            }

            binding?.root?.let {
                ViewCompat.setWindowInsetsAnimationCallback(
                        it,
                        rootDeferringInsetsCallback
                )
            }
            binding?.root?.let {
                ViewCompat.setOnApplyWindowInsetsListener(
                        it,
                        rootDeferringInsetsCallback
                )
            }
        }
        // Both managers are created again with each new view.
        typingManager = TypingFromManager()
        typingToManager = TypingToManager(viewModel)
        isDeep = false
        // createDialog writes the new id back into the arguments, so a recreated view opens the
        // saved dialog instead of composing a new one.
        dialogId = arguments?.getInt("dialog_id") ?: 0
        // A dialog still in memory (kept after deep navigation) takes priority over the one in the
        // arguments.
        if (dialog == null) {
            dialog = arguments?.getParcelableExtra("dialog", Dialog::class.java)
        }
        companyName = arguments?.getString("title")
        companyID = arguments?.getInt("bsID") ?: 0
        // Users from the arguments take priority; messages already in memory take priority over
        // the arguments.
        users = parseUsers()
        messages = parseMessages()
        setupRecycleView()
        setupAttachments()
        binding?.attachButton?.setOnClickListener(this)
        binding?.messageText?.setOnClickListener(this)
        binding?.sendButton?.setOnClickListener(this)
        // The network is used only when there is nothing to show and the dialog exists; a new
        // dialog (id 0) goes straight to the empty chat so the first message can be written.
        if (messages.isEmpty() && dialogId != 0) {
            loadData()
        } else {
            setupContent()
        }
    }

    /**
     * After deep navigation the in-memory list is reused, so loaded history survives. Otherwise
     * the argument list is reversed into the oldest-first order used here, e.g. [c, b, a] becomes
     * [a, b, c].
     */
    private fun parseMessages(): ArrayList<Message> {
        if (messages.isNotEmpty()) {
            return messages
        }
        val messages = arguments?.getParcelableArrayListExtra("messages", Message::class.java) ?: ArrayList()
        messages.reverse()
        return messages
    }

    /**
     * The current users are kept only when the arguments have no users list.
     */
    private fun parseUsers(): ArrayList<ChatUser> {
        return arguments?.getParcelableArrayListExtra("users", ChatUser::class.java) ?: users
    }

    /**
     * Called after every change to attachments, so the strip is hidden whenever the list is empty.
     */
    private fun setupAttachments() {
        binding?.rvAttachments?.adapter = attachmentsAdapter
        binding?.rvAttachments?.visibility = if (attachments.isEmpty()) View.GONE else View.VISIBLE
        attachmentsAdapter.setImages(attachments)
    }

    private fun setupContent() {
        initToolbar()
        binding?.chatLayout?.visibility = View.VISIBLE
        setupAdapterParams()
    }

    /**
     * Resets the adapter from the lists instead of applying changes one by one; that full change
     * also refreshes the sticky headers through the observer set in setupRecycleView.
     */
    private fun setupAdapterParams() {
        adapter.setAll(messages)
        adapter.setUsers(users)
    }

    /**
     * The only difference from loadDataBackground is the progress bar, which the success path
     * hides.
     */
    private fun loadData() {
        showProgressBar()
        loadDataBackground()
    }

    /**
     * Fetches dialog, users and first page of messages together. The success path clears the
     * previous state first, so a reload from onStart replaces the lists instead of appending to
     * them.
     */
    private fun loadDataBackground() {
        if (dialogId == 0) return
        viewModel.executeQuery(
                viewModel.repository
                        .apiLoadDialog(
                                DialogRequest(
                                        dialogId,
                                        users = true,
                                        messages = true,
                                        msg = false,
                                        userId = 0,
                                        company = companyID
                                )
                        ),
                { response ->
                    if (response.isError) {
                        // The progress bar is hidden only on the success path.
                        viewModel.onGlobalError(response.error)
                        return@executeQuery
                    }
                    hideProgressBar()
                    clearState()
                    response.data.dialog.company?.let { company ->
                        companyID = company.id
                        companyName = company.name
                    }
                    // Paging is switched off when there is no messages block or when total is
                    // below 30; e.g. a total of 12 sets isLoadingFinished and no history requests
                    // follow.
                    if (response.data.messages == null) {
                        isLoadingFinished = true
                    } else {
                        response.data.messages?.let { messages ->
                            if (messages.total < 30) {
                                isLoadingFinished = true
                            }
                            this.messages = messages.list ?: ArrayList()
                        }
                    }
                    messages = response.data.messages?.list ?: ArrayList()
                    dialog = response.data.dialog
                    // The server page is reversed into oldest-first order before it reaches the
                    // adapter.
                    messages.reverse()
                    users = response.data.usersList
                    // setupContent also touches the activity toolbar, so it runs only while
                    // visible; the adapter is filled either way.
                    if (isVisible) setupContent()
                    setupAdapterParams()
                    // Typing notifications for the input are bound only now that the dialog id is
                    // confirmed.
                    typingToManager?.bindView(binding?.messageText, dialogId)
                    // The read scan is posted so it runs after the new items have had a chance to
                    // lay out and the visible positions are valid.
                    readWithDelay()
                }
        ) { throwable -> viewModel.onGlobalError(throwable) }
    }

    /**
     * Uses the oldest loaded message as the anchor. The page is reversed before being put in front
     * of `messages` so the list stays oldest-first; a page of 30 keeps paging open, while e.g. 12
     * ends it.
     */
    private fun loadHistory() {
        viewModel.executeQuery(
                viewModel.repository
                        .apiLoadMessages(MessagesRequest(dialogId, messages[0].id)),
                { response ->
                    isLoading = false
                    if (response.isError) {
                        // The paging error handler is told whether anything has been loaded at
                        // all.
                        viewModel.onPagingError(response.error, messages.isEmpty())
                        return@executeQuery
                    }
                    // Drops the page if paging ended while the request was in flight, e.g. after a
                    // reload.
                    if (isLoadingFinished) {
                        return@executeQuery
                    }
                    val list = response.data.messages
                    adapter.addTop(list)
                    list.reverse()
                    messages.addAll(0, list)
                    if (list.size < 30) {
                        isLoadingFinished = true
                    }
                }
        ) { throwable ->
            isLoading = false
            viewModel.onPagingError(throwable, messages.isEmpty())
        }
    }

    /**
     * Resets paging along with the data, so a fresh load can page history again.
     */
    private fun clearState() {
        messages.clear()
        adapter.clear()
        isLoading = false
        isLoadingFinished = false
    }

    private fun setupRecycleView() {
        // Item animations are turned off for this list.
        binding?.rvMessageList?.itemAnimator = null
        binding?.rvMessageList?.addOnScrollListener(messageScrollListener())
        binding?.rvMessageList?.addOnScrollListener(loadListener())
        binding?.rvMessageList?.adapter = adapter

        val dec = StickyRecyclerHeadersDecoration(adapter)
        binding?.rvMessageList?.addItemDecoration(dec)
        // onChanged fires only on full data-set changes, so sticky headers are rebuilt after
        // notifyDataSetChanged or setAll, not after single inserts.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                dec.invalidateHeaders()
            }
        })
    }

    /**
     * Any scroll state change with the first visible item below index 6, or with no layout
     * manager, starts one history request, unless one is already running or paging has ended.
     */
    private fun loadListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (messages.isEmpty()) {
                    return
                }
                val manager = binding?.rvMessageList?.layoutManager as LinearLayoutManager?
                if (manager == null || manager.findFirstVisibleItemPosition() < 6) {
                    if (!isLoading && !isLoadingFinished) {
                        isLoading = true
                        loadHistory()
                    }
                }
            }
        }
    }

    /**
     * Every scroll state change triggers the read scan and hides the keyboard.
     */
    private fun messageScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                readMessages(newState)
                Garnetix.hideKeyboard(context)
            }
        }
    }

    /**
     * Works only on the idle state. LinearLayoutManager reports -1 when nothing is laid out, so
     * the scan stops there. The visible range is clipped to messages.size, and only unseen
     * incoming non-system messages are taken. They are marked seen locally before the request, so
     * later scroll events do not send them again; e.g. with items 10–14 visible and 12 and 13
     * unseen from others, two messages are sent.
     */
    private fun readMessages(newState: Int) {
        val layoutManager = binding?.rvMessageList?.layoutManager as LinearLayoutManager?
        val firstVis = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVis = layoutManager?.findLastVisibleItemPosition() ?: 0

        if (firstVis == -1 || lastVis == -1) {
            return
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val messageList = ArrayList<Message>()
            if (messages.isEmpty()) {
                return
            }
            for (i in firstVis..lastVis) {
                if (i < messages.size) {
                    val message = messages[i]
                    if (!message.isSeen && !message.isFromMe && !message.isSystem) {
                        message.makeSeen()
                        messageList.add(message)
                    }
                }
            }
            if (messageList.isNotEmpty()) {
                sendReadMessage(messageList)
            }
        }
    }

    private fun readWithDelay() {
        // The 50 ms delay gives the list time to lay out before the visible range is read.
        view?.postDelayed({ readMessages(RecyclerView.SCROLL_STATE_IDLE) }, 50)
    }

    /**
     * Failures are ignored, and messages already marked seen locally stay seen. On success
     * DialogsFragment gets request code 112, but only while the fragment is attached to an
     * activity.
     */
    private fun sendReadMessage(messagesForReading: ArrayList<Message>) {
        viewModel.executeQuery(
                viewModel.repository
                        .apiReadMessages(ReadMessagesRequest(
                                messages = messagesForReading,
                                dialogId = dialogId
                        )),
                { response ->
                    if (response.isError) {
                        return@executeQuery
                    }
                    for (message in messagesForReading) message.makeSeen()
                    if (activity != null) {
                        context.sendResultToTarget(DialogsFragment::class.java, 112, Activity.RESULT_OK, Intent())
                    }
                }
        ) { _ -> }
    }

    /**
     * Routes results from other screens and push handling by request code. Everything is ignored
     * while no dialog is loaded, and the result code is checked only for a picked file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        if (dialog == null) {
            return
        }
        when (requestCode) {
            2313112 -> onUpdateDialog(result)
            222 -> setupFavoritesIcon(result)
            1212 -> onRemoveMessageReceived(result)
            999 -> onUpdateDialogReceived(result)
            131 -> onReadMessageReceived(result)
            // Leaves the dialog on the server, then calls DialogsFragment's onActivityResult
            // directly with code 999, mode 56 and the dialog id before navigating back.
            EXIT_DIALOG -> {
                showProgressDialog()
                viewModel.executeQuery(
                        viewModel.repository
                                .apiExitDialog(dialogId, companyID),
                        { response ->
                            if (response.isError) {
                                viewModel.onError(response.error)
                                return@executeQuery
                            }
                            hideProgressDialog()
                            val intent = Intent()
                            intent.putExtra("mode", 56)
                            intent.putExtra("dialog_id", dialogId)
                            val fragment = context.findFragmentByClass(DialogsFragment::class.java)
                            fragment?.onActivityResult(999, Activity.RESULT_OK, intent)
                            context.onBackPressed()
                        }
                ) { throwable -> viewModel.onError(throwable) }
            }
            777 -> onDeleteCodeReceived()
            // another user of this dialog is typing
            123141 -> if (result != null && dialogId == result.getIntExtra("dialog_id", 0)) {
                val userID = result.getIntExtra("user", 0)
                for (user in users) {
                    if (user.id == userID) {
                        typingManager?.addTypingUser(user)
                        break
                    }
                }
            }
            // a new message arrived
            888 -> {
                val intent = result
                val messageId = intent!!.getIntExtra("message", 0)
                // Skips messages the adapter already holds, so a repeated push does not insert a
                // duplicate, as well as messages for other dialogs.
                if (messageId != 0 && !adapter.containsMessage(messageId) && dialogId == intent.getIntExtra("dialog_id", 0)) {
                    loadSingleMessage(messageId)
                }
            }
            // a file was picked for attaching
            9988 -> if (resultCode == Activity.RESULT_OK) {
                onOnPickCodeReceived(result)
            }
        }
    }

    /**
     * Takes persistable read access to the picked URI, then uploads it through DocumentLoader to
     * Api.file; the uploaded files are added to attachments by serverImageListener.
     */
    private fun onOnPickCodeReceived(result: Intent?) {
        val uri = result!!.data
        context.contentResolver.takePersistableUriPermission(uri!!, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val loader = DocumentLoader(
                uri,
                serverImageListener(),
                viewModel
        )
        loader.setLoadingWrapper(ProgressDialogLoader())
        loader.upload(Api.file)
    }

    /**
     * Shows the view model's progress dialog for the whole upload; progress steps are not
     * displayed.
     */
    inner class ProgressDialogLoader : LoadingCallback {

        override fun onCreate(max: Int) {
            viewModel.showProgressDialog()
        }

        override fun onProgress(current: Int, max: Int) {
        }

        override fun onDestroy() {
            viewModel.hideProgressDialog()
        }
    }

    /**
     * Appends the uploaded files, so several picks add up in one outgoing message.
     */
    private fun serverImageListener(): FilesLoadingListener {
        return object : FilesLoadingListener {
            override fun onFilesLoaded(images: ArrayList<ServerImage>) {
                attachments.addAll(images)
                setupAttachments()
            }
        }
    }

    /**
     * The favourite flag on the dialog is updated even while hidden; the toolbar icon is changed
     * only when visible, since the toolbar exists only then.
     */
    private fun setupFavoritesIcon(result: Intent?) {
        val favorite = result?.getBooleanExtra("favorite", false) ?: false
        dialog?.isFavorite = favorite
        if (isVisible) {
            val icon =
                    customToolbar?.findViewById<ImageView>(R.id.add_favourite)
            icon?.setImageResource(if (favorite) R.drawable.ic_action_favorites_checked else R.drawable.ic_action_favorites_unchecked)
        }
    }

    /**
     * Appends the received users to the current list, replaces the dialog, and inserts only the
     * first message of the received list.
     */
    private fun onUpdateDialog(data: Intent?) {
        val messages = data?.getParcelableArrayList("messages", Message::class.java)
        val users = data?.getParcelableArrayList("users", ChatUser::class.java) ?: ArrayList()
        this.users.addAll(users)
        dialog = data?.getParcelable("dialog", Dialog::class.java)
        if (messages != null) {
            val message = messages[0]
            if (message != null) {
                insertMessage(message)
            }
        }
    }

    /**
     * Takes the message at lastClickedPosition and removes it locally only after the server
     * confirms the deletion.
     */
    private fun onDeleteCodeReceived() {
        val message: Message = messages[lastClickedPosition]
        showProgressDialog()
        viewModel.executeQuery(
                viewModel.repository
                        .apiRemoveMessage(message.id, 2),
                { response ->
                    if (response.isError) {
                        viewModel.onError(response.error)
                        return@executeQuery
                    }
                    hideProgressDialog()
                    removeMessage(message)
                }
        ) { throwable -> viewModel.onError(throwable) }
    }

    /**
     * Acts only for this dialog and a nonzero message id: fetches that message and refreshes the
     * dialog data in the background.
     */
    private fun onUpdateDialogReceived(result: Intent?) {
        val mode = result?.getIntExtra("mode", 0)
        val dialogId: Int? = result?.getIntExtra("dialog_id", 0)
        val messageId = result?.getIntExtra("message", 0)
        if (dialogId != null) {
            if (dialogId == this.dialogId && messageId != null && messageId != 0) {
                loadSingleMessage(messageId)
                updateDialogBackground()
            }
        }
    }

    /**
     * Errors are ignored silently. Refreshes the dialog and users, resets the adapter from the
     * lists, and redraws the toolbar only while visible.
     */
    private fun updateDialogBackground() {
        viewModel.executeQuery(
                viewModel.repository
                        .apiLoadDialog(
                                DialogRequest(
                                        dialogId,
                                        users = true,
                                        messages = true,
                                        msg = false,
                                        userId = 0,
                                        company = companyID
                                )
                        ),
                { response ->
                    if (response.isError) return@executeQuery

                    dialog = response.data.dialog
                    users = response.data.usersList
                    setupAdapterParams()
                    adapter.setUsers(users)
                    if (isVisible) setupToolbar()
                }
        ) { }
    }

    /**
     * Removes the first message whose id matches, and only for this dialog.
     */
    private fun onRemoveMessageReceived(data: Intent?) {
        val messageID = data?.getIntExtra("message", 0)
        val id = data?.getIntExtra("dialog_id", 0) ?: return
        if (id != dialogId) return
        if (messages.isEmpty()) {
            return
        }
        for (message in messages) {
            val idChat = message.id
            if (messageID != null) {
                if (idChat == messageID) {
                    removeMessage(message)
                    // Stopping right after the removal is required: continuing a for-each over
                    // messages after removing from it would throw ConcurrentModificationException.
                    break
                }
            }
        }
    }

    private fun removeMessage(message: Message) {
        messages.remove(message)
        adapter.remove(message)
        // The full refresh also rebuilds the sticky headers through the observer.
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets the read flag on every listed message id for this dialog. The adapter is redrawn even
     * when the event belongs to another dialog.
     */
    private fun onReadMessageReceived(data: Intent?) {
        val ids = data?.getIntegerArrayListExtra("messages_id") ?: ArrayList()
        val dialogId = data?.getIntExtra("dialog_id", 0)
        val readerId = data?.getIntExtra("reader", 0)
        if (dialogId != null) {
            if (dialogId == this.dialogId) {
                messages.asSequence()
                        .filter { ids.contains(it.id) }
                        .forEach { message -> message.read = true }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * On success plays the incoming sound (MediaPlayer.create can return null, hence the safe
     * calls; the player frees itself when done), stops the sender's typing indicator, and inserts
     * the message in time order.
     */
    private fun loadSingleMessage(messageID: Int) {
        viewModel.executeQuery(
                viewModel.repository.apiGetMessage(messageID),
                { response ->
                    if (response.isError) viewModel.onError(response.error)
                    else {
                        val player = MediaPlayer.create(context, R.raw.hangouts_message)
                        player?.setOnCompletionListener { mp -> mp.release() }
                        player?.start()
                        val message = response.data
                        val user: ChatUser? = users.asSequence().find { it.id == message.userId }
                        if (user != null) {
                            typingManager?.stop(user)
                        }
                        insertMessage(message)
                    }
                }
        ) { throwable -> viewModel.onError(throwable) }
    }

    /**
     * Inserts by `added` time. messagesCount is taken before any change, so on an empty list the
     * message is appended and the loop does not run. Otherwise entries from index 1 on are
     * compared and the message goes before the first later one, or at the end. E.g. added [10, 20,
     * 30] with 25: index 1 (20) is not later, index 2 (30) is, giving [10, 20, 25, 30]; with 40
     * the scan reaches the end and appends.
     */
    private fun insertMessage(message: Message) {
        val messagesCount = messages.size
        if (messages.isEmpty()) {
            messages.add(message)
            adapter.add(message)
        }
        var i = 0
        while (i < messagesCount) {
            val messageId = i + 1
            if (messageId == messages.size) {
                messages.add(message)
                adapter.add(message)
                break
            } else {
                val historyMessage = messages[messageId]
                if (historyMessage.added > message.added) {
                    messages.add(messageId, message)
                    adapter.add(messageId, message)
                    break
                }
                i++
            }
        }
        (binding?.rvMessageList?.layoutManager as LinearLayoutManager?)?.scrollToPosition(adapter.itemCount - 1)
        sendMessageToDialogs(message)
        readWithDelay()
    }

    /**
     * Sends the message and the dialog to DialogsFragment with request code 333; skipped while the
     * dialog has no server id.
     */
    private fun sendMessageToDialogs(message: Message) {
        if (dialogId == 0) return
        val intent = Intent()
        intent.putExtra("message", message)
        intent.putExtra("dialog", dialog)
        context.sendResultToTarget(DialogsFragment::class.java, 333, Activity.RESULT_OK, intent)
    }

    /**
     * The send, attach and input views are registered in onViewCreated; the toolbar, favourite and
     * exit views are registered when the toolbar is built.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.sendButton) {
            sendMessageClick()
        }
        if (view.id == R.id.add_favourite) {
            changeFavoriteClick()
        }
        if (view.id == R.id.chat_toolbar) {
            chatDataClick()
        }
        if (view.id == R.id.exit_dialog) {
            exitDialogClick()
        }
        if (view.id == R.id.attach_button) {
            checkPermissionGallery()
        }
    }

    /**
     * From Android 13 the chooser opens without a storage permission check. Below that, a missing
     * permission is requested under READ_EXTERNAL_STORAGE and the chooser does not open on that
     * click.
     */
    private fun checkPermissionGallery() {
        if (checkStoragePermission() || Build.VERSION.SDK_INT >= 33) {
            CropUtil.startImageChooser(context)
        }
    }

    private fun checkStoragePermission(): Boolean {
        if (PermissionUtils.isDenied(context as AppCompatActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermission(
                    context as AppCompatActivity,
                    READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Garnetix.getStr(R.string.permission_rationale_external)
            )
            return false
        } else {
            return true
        }
    }

    /**
     * Tags the confirmation with EXIT_DIALOG; the exit itself is performed by the EXIT_DIALOG
     * branch of onActivityResult.
     */
    private fun exitDialogClick() {
        val dialog = DeleteDialog()
        dialog.customCode = EXIT_DIALOG
        dialog.header = Garnetix.getStr(R.string.attention)
        dialog.message = Garnetix.getStr(R.string.sure_exit_dialog)
        dialog.show(childFragmentManager, DeleteDialog::class.java.getSimpleName())
    }

    private fun sendMessageClick() {
        // Sends nothing when both the text and the attachments are empty; an attachment-only
        // message is sent with empty text.
        if ((binding?.messageText?.text?.length ?: 0) <= 0 && attachments.isEmpty()) return
        sendMessage(binding?.messageText?.text.toString())
        binding?.messageText?.text?.clear()
        typingToManager?.send()
    }

    private fun chatDataClick() {
        // A dialog whose id is 0 has no settings screen yet; a null dialog still opens settings.
        if (dialog != null && dialog?.id == 0) {
            return
        }
        isDeep = true
        parent?.replaceFragment(
                DialogSettingsFragment.newInstance(dialog, users, companyName, companyID)
        )
    }

    private fun changeFavoriteClick() {
        changeFavoriteClick(dialog)
    }

    /**
     * Toggles the favourite on the server (id 0 when there is no dialog) and sends the new state
     * under request code 222 to ChatFragment, to DialogSettingsFragment and to the parent's
     * children; this fragment handles it in setupFavoritesIcon.
     */
    private fun changeFavoriteClick(dialog: Dialog?) {
        viewModel.executeQuery(
                viewModel.repository
                        .apiFavorite(dialog?.id ?: 0),
                { response ->
                    if (response.isError) {
                        viewModel.onError(response.error)
                        return@executeQuery
                    }
                    val isFavorite: Boolean = response.data.favorite
                    val intent = Intent()
                    intent.putExtra("dialog_id", dialog?.id)
                    intent.putExtra("favorite", isFavorite)
                    sendResultToTarget(ChatFragment::class.java, 222, Activity.RESULT_OK, intent)
                    sendResultToTarget(DialogSettingsFragment::class.java, 222, Activity.RESULT_OK, intent)
                    parent?.sendResultToChilds(222, Activity.RESULT_OK, intent)
                }
        ) { throwable -> viewModel.onError(throwable) }
    }

    /**
     * Builds a local message with an id from ColorUtils.createRandomID and a copy of the
     * attachments, since the attachments list is cleared right after. The message is shown at once
     * through insertMessage, whichever request is made.
     */
    private fun sendMessage(message: String) {
        val player = MediaPlayer.create(context, R.raw.facebook_pop)
        player?.setOnCompletionListener { mp -> mp.release() }
        player?.start()
        val _message = Message(ColorUtils.createRandomID(), message)
        _message.files = ArrayList(attachments)
        if (dialogId == 0) {
            createDialog(_message)
        } else {
            sendMessage(_message)
        }
        insertMessage(_message)
        attachments.clear()
        setupAttachments()
    }

    /**
     * Requires a dialog, passed in the arguments for a new chat. On success clearState drops the
     * local message and the server's copy takes its place; the new dialog is announced to the
     * sibling fragments, and its id is stored both in dialogId and in the arguments.
     */
    private fun createDialog(myMessage: Message) {
        viewModel.executeQuery(
                viewModel.repository
                        .apiDialogCreate(
                                DialogCreateRequest.createFromMessage(companyID, myMessage, dialog!!, users),
                                3
                        ),
                { response ->
                    if (response.isError) {
                        processCreateDialogError(response.error, myMessage)
                        return@executeQuery
                    }
                    myMessage.isError = false
                    clearState()
                    response.data.message?.let { message ->
                        messages.add(message)
                    }
                    dialog = response.data.dialog
                    sendDialogsToFragment(dialog!!)
                    dialogId = dialog?.id ?: 0
                    users = response.data.usersList
                    setupAdapterParams()
                    setupDialogIcon()
                    setupToolbarTitle()
                    arguments?.putInt("dialog_id", dialogId)
                }
        ) { throwable -> processCreateDialogError(viewModel.getApiError(throwable), myMessage) }
    }

    /**
     * Shared by dialog creation and sending: marking the message as failed makes its popup offer
     * retry and lets deletion skip the server. The API error text is shown in an ErrorDialog.
     */
    private fun processCreateDialogError(error: ApiError, message: Message) {
        message.isError = true
        val errorInfo = Bundle()
        errorInfo.putString("error_message", error.message)
        val errorDialog = ErrorDialog()
        errorDialog.arguments = errorInfo
        errorDialog.show(childFragmentManager, ErrorDialog::class.java.getSimpleName())
        adapter.notifyDataSetChanged()
    }

    /**
     * Shares the newly created dialog with the parent's child fragments under request code 31123.
     */
    private fun sendDialogsToFragment(createdDialog: Dialog) {
        val intentForDialogs = Intent()
        intentForDialogs.putExtra("dialog", createdDialog)
        parent?.sendResultToChilds(31123, Activity.RESULT_OK, intentForDialogs)
    }

    /**
     * On success the local message takes the server's id and added time, so later id-based lookups
     * (duplicate check, remote removal) match it. Its list position is not re-sorted to the new
     * time.
     */
    private fun sendMessage(myMessage: Message) {
        viewModel.executeQuery(
                viewModel.repository
                        .apiSendMessage(SendMessageRequest(myMessage, dialogId)),
                { response ->
                    if (response.isError) {
                        processCreateDialogError(response.error, myMessage)
                        return@executeQuery
                    }
                    val message = response.data
                    myMessage.id = message.id
                    myMessage.isError = false
                    myMessage.added = message.added
                    adapter.notifyDataSetChanged()
                }
        ) { error -> processCreateDialogError(viewModel.getApiError(error), myMessage) }
    }

    override fun onPause() {
        super.onPause()
        // Only when leaving for good (no child screen open and the fragment no longer visible) is
        // all chat state wiped, so the next open starts fresh.
        if (!isDeep && !isVisible) {
            messages.clear()
            adapter.clear()
            dialogId = 0
            users.clear()
            dialog = null
            isLoading = false
            isLoadingFinished = false
        }
        // The custom toolbar is removed on every pause; initToolbar puts it back on resume.
        removeCustomToolbar()
        Garnetix.hideKeyboard(context)
    }

    private fun removeCustomToolbar() {
        if (context.toolbar?.findViewById<View>(R.id.chat_toolbar) != null) {
            context.toolbar?.removeView(context.toolbar?.findViewById(R.id.chat_toolbar))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // KeyboardUtil exists only up to Android 11, hence the safe call.
        keyboardUtil?.disable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not kept in memory; later view access
        // becomes a no-op.
        binding = null
    }

    override fun onReloadView() {
        // The ErrorView retry runs the full load with the progress bar.
        loadData()
    }

    companion object {
        /**
         * READ_EXTERNAL_STORAGE is the request code for the storage permission prompt; EXIT_DIALOG
         * tags the exit confirmation handled in onActivityResult.
         */
        const val READ_EXTERNAL_STORAGE = 22
        const val EXIT_DIALOG = 5860

        /**
         * The bundle is read in onViewCreated under the keys dialog_id, dialog, title, bsID, users
         * and messages.
         */
        fun newInstance(arguments: Bundle?): ChatFragment {
            val fragment = ChatFragment()
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
