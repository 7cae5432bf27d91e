/*
 * Shows background image paths as thumbnails that Glide loads from each path string, and reports a
 * tapped thumbnail to the listener given at construction. The adapter neither marks nor keeps the
 * choice; what a tap does is up to the OnBackgroundSelected implementation.
 */
package com.miberen.urdupoetryquotes.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miberen.urdupoetryquotes.R;

import java.util.List;

/**
 * The backgrounds in the list dialog. A tap hands that background's path to the listener.
 */
public class Adapter_DialogBgList extends RecyclerView.Adapter<Adapter_DialogBgList.ViewHolder> {
    private final Activity activity;
    private final List<String> backgroundsList;
    private final OnBackgroundSelected listener;

    public interface OnBackgroundSelected {
        /**
         * Receives the same string that was loaded into the tapped thumbnail.
         */
        void onSelected(String imagePath);
    }

    public Adapter_DialogBgList(Activity activity, List<String> backgroundsList, OnBackgroundSelected listener) {
        this.activity = activity;
        this.backgroundsList = backgroundsList;
        this.listener = listener;
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_bg_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String imagePath = backgroundsList.get(position);
        Glide.with(activity).load(imagePath).into(holder.imageView);
        // The listener sits on the image view rather than the whole row, so only taps on the image
        // select. imagePath is captured per bind, so a recycled row reports the path it now shows.
        holder.imageView.setOnClickListener(view -> listener.onSelected(imagePath));
    }

    @Override
    public int getItemCount() {
        return backgroundsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_row_bg_list);
        }
    }
}
