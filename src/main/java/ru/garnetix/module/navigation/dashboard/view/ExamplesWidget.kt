/*
 * Shows an examples preview: one image, centre-cropped with rounded corners, plus a see button. A
 * tap on either calls each ExamplesClickListener in events. The image string comes from setImage
 * and is read during onBindView, so it must be set before binding. setModel ignores its input and
 * the count is always zero.
 */
package ru.garnetix.module.navigation.dashboard.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import ru.garnetix.R
import ru.garnetix.common.Garnetix
import ru.garnetix.databinding.ViewDashboardExamplesBinding
import ru.garnetix.legacy.listener.dashboard.ExamplesClickListener

class ExamplesWidget(context: Context) : DashboardWidget<Any>(context), View.OnClickListener{

    private var binding: ViewDashboardExamplesBinding? = null
    private var image: String? = null

    /**
     * The binding's root is attached to container and returned. onBindView later finds its views
     * by id on containerView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        //init using data binding
        binding = ViewDashboardExamplesBinding.inflate(inflater, container, true)

        return binding?.root
    }

    override fun onBindView() {
        setupCount()
        containerView?.apply {
            findViewById<ImageView>(R.id.icon)?.apply {
                // CenterCrop runs first and RoundedCorners second, so the corners are cut from the
                // cropped image. The radius is the margin_12dp dimension.
                Glide.with(this).load(image)
                    .apply(RequestOptions()
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(Garnetix.getDimen(R.dimen.margin_12dp))
                        ))
                    .into(this)
                // The image and the see button share one handler, so both send the same event.
                this.setOnClickListener(this@ExamplesWidget)
            }
            findViewById<TextView>(R.id.see_button)?.apply {
                this.setOnClickListener(this@ExamplesWidget)
            }
        }
    }

    override fun setModel(list: ArrayList<Any>) {

    }

    override fun getTag(): String {return javaClass.simpleName}

    override fun onClick(view: View) {
        for (event in events) {
            if (event is ExamplesClickListener)
                event.onExamplesClick()
        }
    }

    override fun getTitle(): String = Garnetix.getStr(R.string.examples)

    override fun getCount(): Int {return 0}

    override fun initCallbacks() {

    }

    /**
     * This only stores the value. The image is loaded at the next onBindView.
     */
    fun setImage(image: String?) {
        this.image = image
    }

}
