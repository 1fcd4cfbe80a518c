/*
 * Shows a list of review images in a RecyclerView, one circle-cropped picture per row, and reports
 * taps to a CollectionClickListener. setImages replaces the whole list and asks every row to
 * redraw. onCreateViewHolder inflates a row, and onBindViewHolder loads whatever getBig returns
 * through Glide. On a tap, the row's holder passes its current position and the full list to the
 * listener.
 */
package ru.garnetix.legacy.adapter.review;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import ru.garnetix.common.entity.ImageAdapter;
import ru.garnetix.legacy.R;
import ru.garnetix.legacy.listener.company.CollectionClickListener;

public class ReviewImagesAdapter extends RecyclerView.Adapter<ReviewImagesAdapter.ReviewImagesVH> {
    private final CollectionClickListener listener;
    /**
     * Starts empty, so getItemCount returns 0 before setImages is first called. It must not be set
     * to null, because size() and get() are called on it.
     */
    private ArrayList<? extends ImageAdapter> images = new ArrayList<>();

    public ReviewImagesAdapter(CollectionClickListener listener) {
        this.listener = listener;
    }

    public void setImages(ArrayList<? extends ImageAdapter> images) {
        // The list is kept by reference, not copied. If the caller later changes it, it must
        // notify the adapter again, or the rows and the item count drift apart.
        this.images = images;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReviewImagesVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_review_images, parent, false);
        return new ReviewImagesVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewImagesVH holder, int position) {
        ImageAdapter image = images.get(position);

        // Загрузка изображения с помощью Glide
        Glide.with(holder.itemView.getContext())
                .load(image.getBig())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ReviewImagesVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView ivImage;

        ReviewImagesVH(@NonNull View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            ivImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The list field is read when the tap happens, not when the row was bound. The
            // listener therefore receives the list that is current at click time, together with
            // the holder's adapter position.
            listener.onCollectionClicked(getAdapterPosition(), images);
        }
    }
}
