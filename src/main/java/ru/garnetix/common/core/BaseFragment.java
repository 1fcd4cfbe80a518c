/*
 * Applies a screen's choices for the host activity's bottom navigation, toolbar and collapsing
 * header in onResume, so the activity matches whichever fragment resumed last. Subclasses set the
 * three flags and may give a collapsing layout through getInsertCollapsingLayout. The flags are
 * read only in onResume, so a setter call takes effect at the next resume. Error and progress
 * requests are passed on to the activity.
 */
package ru.garnetix.common.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

/**
 * Screen base that shows the host activity's bottom navigation, toolbar and collapsing header as
 * the resumed screen asks; the host must be a BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected boolean bottomNavigationEnabled = false;
    protected boolean toolbarEnabled = true;
    protected boolean collapsible = false;

    @Override
    public void onResume() {
        super.onResume();
        // Throws when the host activity is not a BaseActivity, since the cast in getContext fails.
        BaseActivity activity = getContext();
        activity.setBottomNavigationEnabled(bottomNavigationEnabled);
        activity.setToolbarVisibility(toolbarEnabled);
        // Removing first keeps a header inflated for a previously resumed screen from staying
        // under this one.
        activity.removeCollapsingLayout();
        if (collapsible) {
            activity.inflateCollapsingLayout(getInsertCollapsingLayout());
            activity.enableCollapsing(true);
        } else {
            activity.disableCollapsing();
        }
    }

    /**
     * This setter, like the next two, only stores the flag; onResume applies it.
     */
    public void setBottomNavigationEnabled(boolean bottomNavigationEnabled) {
        this.bottomNavigationEnabled = bottomNavigationEnabled;
    }

    public void setToolbarEnabled(boolean toolbarEnabled) {
        this.toolbarEnabled = toolbarEnabled;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    /**
     * Layout inflated into the activity's collapsing header when the screen is collapsible.
     */
    public int getInsertCollapsingLayout() {
        return 0;
    }

    public void setNavigationIcon(@Nullable Drawable icon) {
        Toolbar toolbar = getContext().getToolbar();
        if (toolbar != null) toolbar.setNavigationIcon(icon);
    }

    public boolean isUserVisible() {
        // True only between onResume and onPause, not merely while the fragment is added or
        // started.
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * Narrows the platform context to the host BaseActivity; null while detached.
     */
    @NonNull
    @Override
    public BaseActivity getContext() {
        return (BaseActivity) getActivity();
    }

    public void showErrorView() {
        // instanceof is false for a null activity, so this and the calls below do nothing while
        // the fragment is detached.
        if (getActivity() instanceof BaseActivity) getContext().showErrorView();
    }

    public void hideErrorView() {
        if (getActivity() instanceof BaseActivity) getContext().hideErrorView();
    }

    public void showProgressBar() {
        if (getActivity() instanceof BaseActivity) getContext().showProgressBar();
    }

    public void hideProgressBar() {
        if (getActivity() instanceof BaseActivity) getContext().hideProgressBar();
    }

    public void showProgressDialog() {
        if (getActivity() instanceof BaseActivity) getContext().showProgressDialog();
    }

    public void hideProgressDialog() {
        if (getActivity() instanceof BaseActivity) getContext().hideProgressDialog();
    }
}
