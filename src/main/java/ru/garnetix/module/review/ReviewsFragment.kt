/*
 * Shows a company's reviews in a paged RecyclerView with sticky headers, with the user's own
 * review pinned at adapter position 0 ahead of the other reviews. The Paging object built in
 * onCreate requests pages by limit and offset for companyID, which onViewCreated reads from the
 * arguments before binding paging to the list. Each page is appended to reviews and to the
 * adapter, and the first page also sets the pinned review and scrolls to the requested position.
 * Item clicks open add, complaint or delete dialogs, and onActivityResult handles the results by
 * request code (DELETE_REVIEW, 88 and 777), changing both lists and rebuilding the adapter. The
 * lists are fields, so they outlive onDestroyView and initContent can refill a recreated view
 * without a new request.
 */
package ru.garnetix.module.review

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.ErrorView
import ru.garnetix.common.base.MainInterface
import ru.garnetix.common.base.Paging
import ru.garnetix.common.base.getParcelable
import ru.garnetix.common.base.recycler.sticky.StickyRecyclerHeadersDecoration
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Company
import ru.garnetix.common.entity.ImageAdapter
import ru.garnetix.common.entity.Review
import ru.garnetix.common.entity.retrofit.request.ReviewsRequest
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.databinding.FragmentReviewsBinding
import ru.garnetix.legacy.adapter.review.ReviewAdapter
import ru.garnetix.legacy.dialog.DeleteDialog
import ru.garnetix.legacy.fragment.AlbumFragment
import ru.garnetix.legacy.listener.SimpleItemClickListener
import ru.garnetix.legacy.listener.company.CollectionClickListener

class ReviewsFragment : BaseAppFragment(), ErrorView.ErrorListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every view access uses ?. so responses
     * arriving after the view is gone change no views.
     */
    private var binding: FragmentReviewsBinding? = null

    /**
     * id выбранной компании
     */
    private var companyID: Int = 0

    /**
     * Created in onCreate; onViewCreated and onReloadView depend on it already existing.
     */
    lateinit var paging: Paging
    /**
     * Lazy and kept on the fragment, so the same adapter, with its items, is attached again to
     * each new RecyclerView in onViewCreated.
     */
    private val reviewAdapter by lazy {
        ReviewAdapter(createReviewClickListener(), createAlbumClick())
    }

    /**
     * Отзывы
     */
    val reviews: ArrayList<Review> = ArrayList()

    /**
     * Only element 0 is shown, pinned before the entries of reviews, which is why clicked
     * positions are shifted by one when looked up.
     */
    private var myReviews: ArrayList<Review> = ArrayList()

    /**
     * Adapter position of the item whose delete dialog was opened, read back when request code 777
     * reaches onActivityResult.
     */
    private var clicked: Int = 0

    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this)[BlankViewModel::class.java] }

    override fun onResume() {
        super.onResume()
        context.setCurrentTitle(Garnetix.getStr(R.string.reviews))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.sendView("Все отзывы", this)

        paging = object : Paging() {
            override fun onLoadMore(limit: Int, offset: Int) {
                showProgressBar()
                // Each response either reports an error or ends with updateState receiving the
                // number of reviews in this page, 0 for an empty page.
                viewModel.executeQuery(viewModel.repository.apiLoadReviews(companyID, ReviewsRequest(limit, offset)), { response ->
                    if (response.isError) {
                        // The error handler also receives whether nothing has been loaded yet.
                        viewModel.onPagingError(response.error, reviews.isEmpty())
                        return@executeQuery
                    }
                    hideProgressBar()
                    val tempArray = ArrayList<Review>()
                    // An empty page reports zero items to paging and shows noReviews without
                    // touching the adapter or the lists.
                    if (response.data?.reviews?.isEmpty() == true) {
                        this@ReviewsFragment.paging.updateState(tempArray.size)
                        binding?.noReviews?.visibility = View.VISIBLE
                        return@executeQuery
                    }
                    response.data?.reviews?.let { tempArray.addAll(it) }
                    reviews.addAll(tempArray)
                    setupEmptyVisibility()

                    // myReviews is replaced only when the response carries it; a null keeps the
                    // list from earlier pages.
                    if (response.data?.myReviews != null) {
                        myReviews = response.data.myReviews!!
                    }

                    reviewAdapter.addItems(tempArray)

                    // First page only: for example, a "position" argument of 5 scrolls the list to
                    // adapter position 5 once the pinned review is set.
                    if (this@ReviewsFragment.paging.offset == 0) {
                        val position = arguments?.getInt("position") ?: 0
                        reviewAdapter.setMyReview(if (myReviews.isNotEmpty()) myReviews[0] else null)
                        binding?.rvReviews?.scrollToPosition(position)
                    }
                    this@ReviewsFragment.paging.updateState(tempArray.size)
                }, {
                    viewModel.onPagingError(it, reviews.isEmpty())
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsHelper.sendView("Все отзывы", this)
        binding = FragmentReviewsBinding.inflate(
                inflater, container, false
        )
        return binding?.root
    }

    /**
     * Opens the tapped image collection by replacing the current screen through parent with an
     * album starting at the tapped index.
     */
    private fun createAlbumClick(): CollectionClickListener {
        return object : CollectionClickListener {
            override fun onCollectionClicked(position: Int, collection: ArrayList<out ImageAdapter>) {
                parent?.replaceFragment(AlbumFragment.newInstance(position, collection))
            }

        }
    }

    private fun createReviewClickListener(): SimpleItemClickListener {
        // Dispatches by the id of the clicked view; any id other than the two buttons is treated
        // as a delete request.
        return SimpleItemClickListener { view, position ->
            when (view.id) {
                R.id.invite_button -> {
                    // The add-review dialog opens only when checkAuth returns true.
                    if ((context as MainInterface).checkAuth(childFragmentManager)) {
                        val addReviewFragment = AddReviewFragment.newInstance(companyID)
                        addReviewFragment.show(childFragmentManager)
                    }
                }
                R.id.btnComplaint -> {
                    if ((context as MainInterface).checkAuth(childFragmentManager)) {
                        // position 0 is the user's own review, the rest are shifted by one
                        val review = if (position == 0) myReviews[0] else reviews[position - 1]
                        val dialog = ComplaintBottomDialog.newInstance(review, companyID)
                        dialog.show(childFragmentManager)
                    }
                }
                else -> {
                    // The position is stored so the review can be found later from
                    // onActivityResult with request code 777.
                    clicked = position
                    DeleteDialog().also {
                        it.header = Garnetix.getStr(R.string.attention)
                        it.message = Garnetix.getStr(R.string.hint_delete_review)
                        it.show(childFragmentManager, DeleteDialog::class.java.simpleName)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the list is bound to paging, so onLoadMore requests reviews for the right
        // company; a missing argument gives 0.
        companyID = arguments?.getInt("bsID") ?: 0
        paging.bindRecyclerView(binding?.rvReviews)
        binding?.rvReviews?.adapter = reviewAdapter
        // onChanged fires on whole-set notifications such as notifyDataSetChanged in deleteReview,
        // and invalidateHeaders makes the decoration recompute its headers for the new data.
        val decoration = StickyRecyclerHeadersDecoration(reviewAdapter)
        binding?.rvReviews?.addItemDecoration(decoration)

        //DataSetInvalidator
        reviewAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })


        // On first creation reviews is empty and nothing happens here; after view recreation the
        // retained lists refill the adapter.
        initContent()

    }

    private fun setupEmptyVisibility() {
        binding?.noReviews?.visibility = if (reviews.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Установка данных на вьюшку
     */
    private fun initContent() {
        if (reviews.isNotEmpty()) {
            binding?.reviewsArea?.visibility = View.VISIBLE
            binding?.rvReviews?.visibility = View.VISIBLE
            reviewAdapter.setItems(reviews)
            reviewAdapter.setMyReview(if (myReviews.isNotEmpty()) myReviews[0] else null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Removes the returned review by id; with no data or no review the id falls back to 0.
        if (requestCode == DELETE_REVIEW) {
            val deletedReview = data?.getParcelable("review", Review::class.java)
            deleteReview(deletedReview?.id ?: 0)
            setupEmptyVisibility()
        }
        // A new review is put first in both lists, then the adapter is rebuilt from the full list
        // with it pinned.
        if (requestCode == 88) {
            val review = data?.getParcelable("review", Review::class.java)
            if (review != null) {
                reviews.add(0, review)
                myReviews.add(0, review)
                reviewAdapter.setItems(reviews)
                reviewAdapter.setMyReview(if (myReviews.isNotEmpty()) myReviews[0] else null)
                setupEmptyVisibility()
            }
        }
        if (requestCode == 777) {
            // position 0 is the user's own review, the rest are shifted by one
            val review = if (clicked == 0) myReviews[0] else reviews[clicked - 1]
            showProgressDialog()
            // On success the review is removed by id from both lists, since it can appear in each,
            // and a DELETE_REVIEW result carrying the review and bsID is sent to the hosting
            // context.
            viewModel.executeQuery(viewModel.repository.apiRemoveReview(review.id), { response ->
                if (response.isError) {
                    viewModel.onError(response.error)
                    return@executeQuery
                }
                hideProgressDialog()
                removeFrom(review, myReviews)
                removeFrom(review, reviews)
                reviewAdapter.setItems(reviews)
                reviewAdapter.setMyReview(if (myReviews.isNotEmpty()) myReviews[0] else null)
                context.onActivityResult(DELETE_REVIEW, Activity.RESULT_OK, Intent().apply {
                    putExtra("review", review)
                    putExtra("bsID", arguments?.getInt("bsID"))
                })
            }, {
                viewModel.onError(it)
            })
        }
    }

    private fun removeFrom(review: Review, reviewsArray: ArrayList<Review>) {
        // Matches by id rather than by reference, so equal reviews that came from separate
        // responses are removed too.
        reviewsArray.removeIf { review.id == it.id }
    }

    /**
     * Удаляем выбранный отзыв
     *
     * @param deletedID номер удаляемого отзыва
     */
    fun deleteReview(deletedID: Int) {
        // Removes by id from the adapter and the list, then a full refresh, which through the
        // observer also invalidates the sticky headers.
        reviewAdapter.removeIf(deletedID)
        reviews.removeIf { it.id == deletedID }
        reviewAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onReloadView() {
        // Starts loading through paging again when the error view asks for a reload.
        paging.load()
    }

    companion object {

        /**
         * Static instance
         * @return ReviewsFragment instance
         */
        @JvmStatic
        fun newInstance(company: Company, position: Int): ReviewsFragment {
            // Only bsID and position are read by this fragment; name, address and image are also
            // stored in the arguments.
            return ReviewsFragment().apply {
                arguments = Bundle().apply {
                    putInt("bsID", company.id)
                    putString("name", company.name)
                    putInt("position", position)
                    putString("name", company.name)
                    putString("address", company.categoriesString)
                    putString("image", company.images?.big)
                }
            }
        }

        /**
         * Request code checked in onActivityResult and also sent to the hosting context after a
         * successful removal.
         */
        const val DELETE_REVIEW = 8
    }
}
