/*
 * Shows a swipeable album with one PhotoFragment per image, opened at the tapped picture. Images
 * come from arguments: the ImageAdapter list under "images_list" takes precedence, and the
 * ServerImage list under "images_server" is read only when that list is empty. With neither
 * present, a placeholder is shown and no pager is built. The toolbar subtitle shows the page as "n
 * of total". It is set on view creation, on resume and on every page change. onResume restyles the
 * toolbar white on black and onPause restores the default look.
 */
package ru.garnetix.legacy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import ru.garnetix.common.Garnetix
import ru.garnetix.common.base.BlankViewModel
import ru.garnetix.common.base.getClr
import ru.garnetix.common.base.getParcelableArrayListExtra
import ru.garnetix.common.core.BaseAppFragment
import ru.garnetix.common.entity.Image
import ru.garnetix.common.entity.ImageAdapter
import ru.garnetix.common.entity.ServerImage
import ru.garnetix.common.utils.AnalyticsHelper
import ru.garnetix.legacy.R
import ru.garnetix.legacy.adapter.SimplePagerAdapter
import ru.garnetix.legacy.databinding.FragmentAlbumBinding

class AlbumFragment : BaseAppFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; cleared there so the destroyed view is
     * not kept.
     */
    var binding: FragmentAlbumBinding? = null

    /**
     * Main image source; while it is non-empty, array stays empty and is ignored.
     */
    private var imagesURLs: ArrayList<ImageAdapter> = ArrayList()
    /**
     * Fallback source, loaded only when imagesURLs is empty.
     */
    private var array: ArrayList<ServerImage> = ArrayList()

    /**
     * Rebuilt by createFragmentArray in the same order as the source list, so a page index matches
     * an image index.
     */
    private var pagerFragments: ArrayList<Fragment> = ArrayList()

    override val viewModel: BlankViewModel by lazy { ViewModelProvider(this)[BlankViewModel::class.java] }

    /**
     * Zero-based; the subtitle adds one, so clicked_pos 2 in a list of 5 shows "3 <from_iz> 5".
     */
    private var currentPosition: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsHelper.sendView("Альбом", this)

        binding = FragmentAlbumBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Repeated here because onPause clears the subtitle.
        if (imagesURLs.isNotEmpty()) {
            context.getToolbar()?.subtitle = "${currentPosition + 1} ${Garnetix.getStr(R.string.from_iz)} ${this.imagesURLs.size}"
        } else {
            context.getToolbar()?.subtitle = "${currentPosition + 1} ${Garnetix.getStr(R.string.from_iz)} ${this.array.size}"
        }
        context.getToolbar()?.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        context.getToolbar()?.setTitleTextColor(Garnetix.getClr(R.color.white))
        context.getToolbar()?.setSubtitleTextColor(Garnetix.getClr(R.color.white))
        context.setCurrentTitle(Garnetix.getStr(R.string.album))
        context.toolbarColor = Garnetix.getClr(R.color.black)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing list becomes empty, which lets the server list take over.
        this.imagesURLs = arguments?.getParcelableArrayListExtra("images_list", ImageAdapter::class.java) ?: ArrayList()
        if (this.imagesURLs.isEmpty()) {
            this.array = arguments?.getParcelableArrayListExtra("images_server", ServerImage::class.java) ?: ArrayList()
        }

        // A missing key or missing arguments both give the first page.
        this.currentPosition = arguments?.getInt("clicked_pos") ?: 0

        // With no images at all, only the empty placeholder appears.
        if (this.imagesURLs.isEmpty() && this.array.isEmpty()) {
            binding?.emptyImage?.visibility = View.VISIBLE
        } else {
            setupPager()
        }

        if (this.imagesURLs.isNotEmpty()) {
            context.getToolbar()?.subtitle = "${currentPosition + 1} ${Garnetix.getStr(R.string.from_iz)} ${this.imagesURLs.size}"
        } else {
            context.getToolbar()?.subtitle = "${currentPosition + 1} ${Garnetix.getStr(R.string.from_iz)} ${this.array.size}"
        }
    }

    private fun setupPager() {
        createFragmentArray()
        // The child fragment manager makes the pages belong to this fragment.
        val adapter = SimplePagerAdapter(this!!.childFragmentManager, this.pagerFragments)
        binding?.garnetixAdPager?.adapter=(adapter)
        // The jump to the starting page is posted 100 ms later and made without animation.
        binding?.garnetixAdPager?.postDelayed({
            binding?.garnetixAdPager?.setCurrentItem(this.currentPosition, false)
        }, 100L)
        // The total is captured once here, when the listener is created.
        binding?.garnetixAdPager?.addOnPageChangeListener(PageChangeListener(adapter.count))
    }

    /**
     * Inner so it can reach the fragment's context and its toolbar.
     */
    inner class PageChangeListener(private val count: Int) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            context.getToolbar()?.subtitle = "${position + 1} ${Garnetix.getStr(R.string.from_iz)} $count"
        }
    }

    /**
     * Uses the same precedence as onViewCreated: ImageAdapter items first, server images
     * otherwise.
     */
    private fun createFragmentArray() {
        this.pagerFragments = ArrayList()
        if (this.imagesURLs.isNotEmpty()) {
            for (url in this.imagesURLs) {
                this.pagerFragments.add(createFragment(url))
            }
        } else {
            for (url in this.array) {
                this.pagerFragments.add(createFragment(url))
            }
        }
    }

    /**
     * Undoes the toolbar styling applied in onResume.
     */
    override fun onPause() {
        super.onPause()
        context.getToolbar()?.subtitle = null
        context.getToolbar()?.setNavigationIcon(R.drawable.ic_arrow_navigation)
        context.toolbarColor = context.getClr(R.color.color_toolbar)
        context.getToolbar()?.setSubtitleTextColor(context.getClr(R.color.black_or_white))
        context.getToolbar()?.setTitleTextColor(context.getClr(R.color.black_or_white))
    }

    /**
     * The overloads differ only in the field used as the image address: big here, link for
     * ServerImage.
     */
    private fun createFragment(url: ImageAdapter) : Fragment{
        return PhotoFragment.newInstance(url.big)
    }

    private fun createFragment(url: ServerImage) : Fragment{
        return PhotoFragment.newInstance(url.link)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int, images: ArrayList<out ImageAdapter>): AlbumFragment {
            val args = Bundle()
            args.putParcelableArrayList("images_list", images)
            args.putInt("clicked_pos", position)
            val fragment = AlbumFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(position: Int, fromFile: Boolean, filePaths: ArrayList<String>): AlbumFragment {
            val args = Bundle()
            val album: ArrayList<Image> = ArrayList()
            for (url in filePaths) {
                album.add(Image(url))
            }
            args.putParcelableArrayList("images_list", album)
            args.putBoolean("from_file", fromFile)
            args.putInt("clicked_pos", position)
            val fragment = AlbumFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
