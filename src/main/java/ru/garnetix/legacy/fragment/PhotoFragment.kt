/*
 * Shows one image, loaded by Glide from the URL that newInstance stores under the "from_url"
 * argument, with no transformation applied. The image is loaded when the view is created and again
 * on each resume, after onPause has emptied the view, so those two lifecycle steps work as a pair.
 * The binding lives from onCreateView until onDestroyView, and onPause and onResume dereference it
 * with !!, so they expect to run only while the view exists.
 */
package ru.garnetix.legacy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.garnetix.legacy.databinding.FragmentPhotoBinding

class PhotoFragment : Fragment() {
    private var binding: FragmentPhotoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPhotoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(view).load(arguments?.getString("from_url").toString())
            .apply(RequestOptions.noTransformation())
            .into(binding!!.photo)
    }

    override fun onPause() {
        super.onPause()
        // Clears the drawable while paused so the bitmap is not held in the view; onResume
        // loads the image again.
        binding!!.photo.setImageBitmap(null)
    }

    override fun onResume() {
        super.onResume()
        Glide.with(binding!!.photo).load(arguments?.getString("from_url").toString())
            .apply(RequestOptions.noTransformation())
            .into(binding!!.photo)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Keeps the URL in the arguments bundle, so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(imageUrl: String?): PhotoFragment {
            val fragmentFrom = PhotoFragment()
            val args = Bundle()
            args.putString("from_url", imageUrl)
            fragmentFrom.arguments = args

            return fragmentFrom
        }
    }
}
