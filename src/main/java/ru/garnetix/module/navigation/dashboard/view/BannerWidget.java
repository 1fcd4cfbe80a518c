/*
 * Dashboard widget that shows a single banner image. setModel keeps the first banner of the list,
 * and onBindView loads that banner's file into the image with Glide and makes the image clickable.
 * A tap forwards the banner's link to every BannerClickListener in the shared event list. The
 * widget reports no count and an empty title.
 */
package ru.garnetix.module.navigation.dashboard.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import ru.garnetix.R;
import ru.garnetix.common.entity.Banner;
import ru.garnetix.legacy.listener.dashboard.BannerClickListener;
import ru.garnetix.legacy.listener.dashboard.DashboardEvent;

public class BannerWidget extends DashboardWidget<Banner> implements View.OnClickListener {

    /**
     * Stays null until setModel receives a non-empty list; onBindView and onClick dereference it,
     * so setModel must run first.
     */
    private Banner banner;

    public BannerWidget(Context context) {
        super(context);
    }

    @Override
    public void initCallbacks() {

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Because attachToRoot is true, the returned view is this widget itself, with the layout
        // added as its children.
        return inflater.inflate(R.layout.view_dashboard_banner, container, true);
    }

    @Override
    public int getCount() {
        // Always zero; setupCount in the base class reads the count field instead of this value.
        return 0;
    }

    @Override
    public void onBindView() {
        ImageView imageView = (ImageView) getContainerView().findViewById(R.id.iv_banner);
        imageView.setOnClickListener(this);

        // Loads the banner's file into the image asynchronously, scaled with fitCenter.
        Glide.with(imageView.getContext())
                .load(banner.getFile())
                .fitCenter()
                .override(Target.SIZE_ORIGINAL, imageView.getHeight())
                .override(Target.SIZE_ORIGINAL, imageView.getWidth())
                .into(imageView);
    }

    @Override
    public String getTitle() {
        // The base constructor writes this empty string into the title view.
        return "";
    }

    @Override
    public void setModel(ArrayList<Banner> model) {
        // An empty list keeps the previous banner; every item after the first is ignored.
        if (!model.isEmpty()) {
            banner = model.get(0);
        }
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        // A tap on a banner without a link does nothing; setEvents must have been called first,
        // otherwise events is null when the loop reads it.
        if (banner.getLink() != null) {
            for (DashboardEvent event : events) {
                if (event instanceof BannerClickListener) {
                    ((BannerClickListener) event).onBannerClick(banner.getLink());
                }
            }
        }
    }
}
