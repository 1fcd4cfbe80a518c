/*
 * Binds the list_item_choose_workers layout, rooted at a RelativeLayout, to typed fields for a
 * check box, two text views, an image and an inner RelativeLayout. bind treats the root itself as
 * actionList and looks up the other five children by ID. It stops at the first absent one with a
 * NullPointerException that names it. Both inflate overloads end in bind, so a built instance has
 * every field set.
 */
package ru.garnetix.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.garnetix.legacy.R;

public final class ListItemChooseWorkersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Points to the same object as rootView, since bind passes the root for both; it is never
     * looked up by ID.
     */
    @NonNull
    public final RelativeLayout actionList;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView tvWorkerName;

    @NonNull
    public final RelativeLayout workerArea;

    @NonNull
    public final ImageView workerIcon;

    @NonNull
    public final TextView workerShortName;

    private ListItemChooseWorkersBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout actionList, @NonNull CheckBox checkBox,
            @NonNull TextView tvWorkerName, @NonNull RelativeLayout workerArea,
            @NonNull ImageView workerIcon, @NonNull TextView workerShortName) {
        this.rootView = rootView;
        this.actionList = actionList;
        this.checkBox = checkBox;
        this.tvWorkerName = tvWorkerName;
        this.workerArea = workerArea;
        this.workerIcon = workerIcon;
        this.workerShortName = workerShortName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChooseWorkersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChooseWorkersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; with attachToParent true the root is added below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_choose_workers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemChooseWorkersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The root cast comes first here, so a root that is not a RelativeLayout throws
            // ClassCastException before any missing ID could be reported.
            RelativeLayout actionList = (RelativeLayout) rootView;

            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.tvWorkerName;
            TextView tvWorkerName = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkerName == null) {
                break missingId;
            }

            // workerArea is a RelativeLayout found under the root, separate from actionList even
            // though both have that type.
            id = R.id.worker_area;
            RelativeLayout workerArea = ViewBindings.findChildViewById(rootView, id);
            if (workerArea == null) {
                break missingId;
            }

            id = R.id.worker_icon;
            ImageView workerIcon = ViewBindings.findChildViewById(rootView, id);
            if (workerIcon == null) {
                break missingId;
            }

            id = R.id.worker_short_name;
            TextView workerShortName = ViewBindings.findChildViewById(rootView, id);
            if (workerShortName == null) {
                break missingId;
            }

            // rootView is cast again and passed alongside actionList, so getRoot and actionList
            // return the same view.
            return new ListItemChooseWorkersBinding((RelativeLayout) rootView, actionList, checkBox,
                    tvWorkerName, workerArea, workerIcon, workerShortName);
        }
        // Example: if worker_icon is missing, the three earlier lookups pass, id holds
        // R.id.worker_icon, and the message ends in a name of the form package:id/worker_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
