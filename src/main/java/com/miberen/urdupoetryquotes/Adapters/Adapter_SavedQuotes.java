/*
 * Keeps the selection in each SavedModel's selected flag plus one isSelecting mode flag on the
 * adapter, and redraws the whole grid after every change. The bar's controls are wired once in the
 * constructor. layoutDel is not kept: showing and hiding the bar goes through the SavedQuotes
 * activity. Deleting removes files from disk and rows from the shared list, then ends selection,
 * and asks the activity for its empty state once no rows remain.
 */
package com.miberen.urdupoetryquotes.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miberen.urdupoetryquotes.Activites.SavedQuotes;
import com.miberen.urdupoetryquotes.Models.SavedModel;
import com.miberen.urdupoetryquotes.R;

import java.io.File;
import java.util.List;

/**
 * The grid of saved images. A long press starts selecting and shows the delete bar; while
 * selecting, a tap toggles an image. The bar's check box selects or clears all, delete removes
 * the selected files and cancel clears the selection.
 */
public class Adapter_SavedQuotes extends RecyclerView.Adapter<Adapter_SavedQuotes.ViewHolder> {
    private final SavedQuotes activity;
    private final List<SavedModel> dataList;
    private final CheckBox checkBoxAll;
    /**
     * True from the first long press until cancel or delete. While false, the check boxes are
     * hidden and plain taps do nothing.
     */
    private boolean isSelecting = false;

    public Adapter_SavedQuotes(SavedQuotes activity, List<SavedModel> dataList, RelativeLayout layoutDel, Button cancelBtn, Button deleteBtn, CheckBox checkBoxAll) {
        this.activity = activity;
        this.dataList = dataList;
        this.checkBoxAll = checkBoxAll;
        checkBoxAll.setChecked(false);
        // Copies the box's new checked state to every row, so one tap selects all rows or clears
        // all of them.
        checkBoxAll.setOnClickListener(view -> {
            for (SavedModel model : dataList) {
                model.setSelected(checkBoxAll.isChecked());
            }
            notifyDataSetChanged();
        });
        cancelBtn.setOnClickListener(view -> endSelection());
        deleteBtn.setOnClickListener(view -> deleteSelected());
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_saved, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SavedModel model = dataList.get(position);
        Glide.with(activity).load(model.getPath()).into(holder.imageView);
        // Visibility and checked state are set on every bind because holders are recycled between
        // rows.
        holder.checkBox.setVisibility(isSelecting ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(model.isSelected());
        // The first long press enters selecting mode and shows the bar. Every long press also
        // toggles the pressed image, so the image that started the mode begins selected. Returning
        // true consumes the press, so the click listener does not toggle it back.
        holder.itemView.setOnLongClickListener(view -> {
            if (!isSelecting) {
                isSelecting = true;
                activity.showDelLayout(activity);
            }
            toggle(model);
            return true;
        });
        holder.itemView.setOnClickListener(view -> {
            if (isSelecting) {
                toggle(model);
            }
        });
    }

    private void toggle(SavedModel model) {
        model.setSelected(!model.isSelected());
        notifyDataSetChanged();
    }

    private void deleteSelected() {
        // Walks from the end, so removing index i leaves the indices still to visit unchanged. A
        // forward loop would skip the row after each removal.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i).isSelected()) {
                // The row leaves the list whether or not File.delete succeeds.
                new File(dataList.get(i).getPath()).delete();
                dataList.remove(i);
            }
        }
        // endSelection runs before the empty check, so the bar is hidden and the all box cleared
        // even when the last image is gone.
        endSelection();
        if (dataList.isEmpty()) {
            activity.isListEmpty(activity);
        }
    }

    /**
     * Shared by cancel and delete. Unchecking the all box here keeps it from starting checked the
     * next time selecting begins.
     */
    private void endSelection() {
        for (SavedModel model : dataList) {
            model.setSelected(false);
        }
        isSelecting = false;
        checkBoxAll.setChecked(false);
        activity.hideDelLayout(activity);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CheckBox checkBox;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_row_saved);
            checkBox = itemView.findViewById(R.id.cb_row_saved);
        }
    }
}
