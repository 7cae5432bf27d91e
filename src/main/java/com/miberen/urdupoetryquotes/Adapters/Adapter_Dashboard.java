/*
 * Turns a list of categories into grid cells, each inflated from row_dashboard with the category's
 * name and an image that Glide loads from whatever getImage returns. Each bind attaches a fresh
 * click listener that captures that position's model, so a recycled cell opens the category it now
 * shows. The started ViewItemsActivity receives the category's name, not its id, as its key.
 */
package com.miberen.urdupoetryquotes.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miberen.urdupoetryquotes.Activites.ViewItemsActivity;
import com.miberen.urdupoetryquotes.Models.MainCatModel;
import com.miberen.urdupoetryquotes.R;

import java.util.List;

/**
 * The dashboard's category grid. A tap opens that category's couplets.
 */
public class Adapter_Dashboard extends RecyclerView.Adapter<Adapter_Dashboard.ViewHolder> {
    private final Context context;
    /**
     * Held by reference and read on every bind and count, so whoever changes the list must notify
     * the adapter.
     */
    private final List<MainCatModel> dataList;

    public Adapter_Dashboard(Context context, List<MainCatModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_dashboard, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MainCatModel model = dataList.get(position);
        holder.textView.setText(model.getName());
        Glide.with(context).load(model.getImage()).into(holder.imageView);
        // The list reads its category from "catName"; "showAd" asks it for an interstitial.
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, ViewItemsActivity.class)
                .putExtra("catName", model.getName())
                .putExtra("showAd", true)));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_row_dashboard);
            textView = itemView.findViewById(R.id.tv_row_dashboard);
        }
    }
}
