/*
 * Binds a loaded native ad's headline into the small ad row. The constructor finds the headline
 * view once, so setNativeAd can run again each time the row is rebound with another ad.
 */
package com.miberen.urdupoetryquotes.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.urdupoetryquotes.R;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the views of ad_template_small, a native ad row in the quote list.
 */
public class AdTemplateViewHolder extends RecyclerView.ViewHolder {
    TextView headline;

    public AdTemplateViewHolder(@NonNull View itemView) {
        super(itemView);
        headline = itemView.findViewById(R.id.tv_headline_ad);
    }

    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }
}
