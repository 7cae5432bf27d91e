/*
 * Feeds ViewPager2 one full-size, center-cropped ImageView per drawable id, so the page count is
 * the array's length and page n shows imageId[n].
 */
package com.miberen.urdupoetryquotes.Adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages of the dashboard's slider, one drawable each.
 */
public class AdapterSlider extends RecyclerView.Adapter<AdapterSlider.ViewHolder> {
    private final Context context;
    /**
     * Drawable resource ids in page order; an empty array gives a pager with no pages.
     */
    private final Integer[] imageId;

    public AdapterSlider(Context context, Integer[] imageId) {
        this.context = context;
        this.imageId = imageId;
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewPager2 wants every page to fill the pager.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position maps straight to the array index, which stays in 0..length-1 because
        // getItemCount reports the array's length.
        holder.imageView.setImageResource(imageId[position]);
    }

    @Override
    public int getItemCount() {
        return imageId.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
