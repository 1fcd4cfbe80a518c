/*
 * Builds and sends a new review from a bottom dialog. The images list is shared by three parts of
 * the code. The picker callback appends uploaded images to it, a tap on a thumbnail removes that
 * image, and send passes the list as it is in the request. showImages redraws the thumbnails and
 * hides the list while it is empty. The company id comes from the bsID argument set in
 * newInstance, is read in onViewCreated and goes back out in the result. The binding is dropped in
 * onDestroyView, so every view access goes through a null check.
 */
package ru.garnetix.module.review

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import java.io.File

import ru.garnetix.R
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.core.BaseBottomDialog
import ru.garnetix.common.data.Api
import ru.garnetix.common.data.network.files.FilesLoadingListener
import ru.garnetix.common.data.network.files.ImageLoader
import ru.garnetix.common.entity.ImageAdapter
import ru.garnetix.common.entity.ServerImage
import ru.garnetix.common.entity.retrofit.request.AddReviewRequest
import ru.garnetix.databinding.FragmentNewReviewBinding
import ru.garnetix.legacy.adapter.review.ReviewImagesAdapter
import ru.garnetix.legacy.listener.company.CollectionClickListener

/**
 * Writes a review of a company: stars, text and photos. Photos are uploaded as soon as they are
 * picked (a tap on one drops it). The saved review goes to every screen as result 88 with "review"
 * and "bsID", so the company rating and the review lists take it in.
 */
class AddReviewFragment : BaseBottomDialog() {

    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this)[BlankViewModel::class.java] }

    override var isToolbar: Boolean = false

    override val title: String = ""

    private var binding: FragmentNewReviewBinding? = null
    /**
     * This stays 0 when the dialog was made without a bsID argument.
     */
    private var companyId = 0
    private val images = ArrayList<ServerImage>()

    private val imagesAdapter = ReviewImagesAdapter(object : CollectionClickListener {
        override fun onCollectionClicked(position: Int, collection: ArrayList<out ImageAdapter>) {
            // The position comes from the thumbnails adapter, which was last given this same list
            // in showImages, so the index points at the same image.
            images.removeAt(position)
            showImages()
        }
    })

    /**
     * An empty result means the pick was cancelled or nothing was chosen; nothing is shown or
     * uploaded then.
     */
    private val pickImages = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isEmpty()) return@registerForActivityResult
        showProgressDialog()
        // Every picked uri is first copied to a cache file, and all the paths then go to
        // ImageLoader, which uploads them to Api.file. The server images it reports are added
        // after any already attached.
        ImageLoader(ArrayList(uris.map(::copyToCache)), object : FilesLoadingListener {
            override fun onFilesLoaded(images: ArrayList<ServerImage>) {
                hideProgressDialog()
                this@AddReviewFragment.images.addAll(images)
                showImages()
            }
        }, viewModel).upload(Api.file)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewReviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        companyId = arguments?.getInt("bsID") ?: 0
        binding?.imagesList?.adapter = imagesAdapter
        showImages()
        // Before any typing, the counter shows the full MAX_LENGTH of 600.
        binding?.remain?.text = getString(R.string.remain_symbols, MAX_LENGTH.toString())
        binding?.reviewEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter shows what remains from the current length; for example, 25
                // characters typed shows 575.
                binding?.remain?.text = getString(R.string.remain_symbols, (MAX_LENGTH - s.length).toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding?.ivAddIcon?.setOnClickListener { pickImages.launch("image/*") }
        binding?.sendButton?.setOnClickListener { send() }
    }

    private fun showImages() {
        imagesAdapter.setImages(images)
        binding?.imagesList?.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * ImageLoader reads files by path, so a picked document is copied into the cache first.
     */
    private fun copyToCache(uri: Uri): String {
        // The extension comes from the content type. With no type, or a type with no known
        // mapping, it falls back to jpg.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
        val file = File(context.cacheDir, "review_${System.nanoTime()}.$extension")
        // When the resolver gives no stream, no file is written and only the path is returned.
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    /**
     * The server checks the stars and the text; its error message is shown and the dialog stays.
     */
    private fun send() {
        val request = AddReviewRequest(
            companyId,
            binding?.reviewEdit?.text?.toString()?.trim().orEmpty(),
            binding?.ratingBar?.rating ?: 0f,
            images
        )
        showProgressDialog()
        viewModel.executeQuery(viewModel.repository.apiAddReview(request, 3), { response ->
            if (response.isError) {
                // On a server error the message goes to the view model, and the dialog stays open
                // with its input.
                viewModel.onError(response.error)
                return@executeQuery
            }
            hideProgressDialog()
            // The result is handed out before dismiss, while the dialog still has its context.
            context.onActivityResult(ADDED_REVIEW, Activity.RESULT_OK, Intent().apply {
                putExtra("review", response.data)
                putExtra("bsID", companyId)
            })
            dismiss()
        }, { viewModel.onError(it) })
    }

    override fun closeDialog(code: Int) {
        // Any close request just dismisses, whatever the code.
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog holds no views after they are gone; the null-checked calls above
        // then do nothing.
        binding = null
    }

    companion object {
        const val ADDED_REVIEW = 88
        private const val MAX_LENGTH = 600

        @JvmStatic
        fun newInstance(companyId: Int): AddReviewFragment = AddReviewFragment().apply {
            arguments = Bundle().apply { putInt("bsID", companyId) }
        }
    }
}
