/*
 * Looks up one quote row's views once, so Adapter_ViewItem can bind text, background and listeners
 * without repeated searches. The fields are package-private and the adapter reads them directly.
 * relativeLayout is the area captured into a Bitmap for saving and sharing. view_waterMark, quote1
 * and quote2 are the views toggled around that capture.
 */
package com.miberen.urdupoetryquotes.Adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.urdupoetryquotes.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    TextView textView, btn2_save, btn3_copy, btn4_share;
    ImageView btn5_next, btn6_list, btn7_load,quote1,quote2;
    /**
     * A CheckBox, so the like state can be both shown and toggled.
     */
    CheckBox btn1_like;
    RelativeLayout relativeLayout,view_waterMark;
    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView =itemView.findViewById(R.id.iv_row_vi);
        textView = itemView.findViewById(R.id.tv_row_vi);
        relativeLayout = itemView.findViewById(R.id.rl_row_vi);
        view_waterMark = itemView.findViewById(R.id.rel_water_mark);
        btn1_like = itemView.findViewById(R.id.btn1_like_row_vi);
        btn2_save = itemView.findViewById(R.id.btn2_save_row_vi);
        btn3_copy = itemView.findViewById(R.id.btn3_copy_row_vi);
        btn4_share = itemView.findViewById(R.id.btn4_share_row_vi);
        btn5_next = itemView.findViewById(R.id.btn5_next_row_vi);
        btn6_list = itemView.findViewById(R.id.btn6_list_row_vi);
        btn7_load = itemView.findViewById(R.id.btn7_load_row_vi);
        quote1 = itemView.findViewById(R.id.quote1_row_vi);
        quote2 = itemView.findViewById(R.id.quote2_row_vi);
    }
}
