/*
 * Shows at most one bubble in a RecyclerView describing the current home filter. The item count is
 * 1 exactly when selection is not the AllSelection instance. setSelection compares that before and
 * after the change and sends the matching insert, remove or change notice for position 0. When
 * bound, the holder fills its label from the selection.
 */
package com.obtaren.qwnote.saas.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import com.obtaren.qwnote.app.R;

/**
 * 首页筛选条目适配器。
 * <p>
 * 最多承载一个「已收藏 / 当前标签」指示条目，
 * 通过 {@code itemCount} 0/1 来控制条目是否出现。
 */
public final class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder> {

    /** 当前选中态，默认 {@code Selection2.AllSelection}。 */
    @NotNull
    public Selection2 selection = Selection2.AllSelection.INSTANCE;

    @NotNull
    @Override
    public SelectionViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_selection_bubble,
                parent,
                false);
        return new SelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull SelectionViewHolder holder, int position) {
        holder.bind(selection);
    }

    @Override
    public int getItemCount() {
        return hasSelection() ? 1 : 0;
    }

    /**
     * 设置新的选中态并刷新条目。
     *
     * @param newSelection {@code AllSelection} 隐藏筛选条，
     *                     {@code CollectedSelection} 显示收藏条目，
     *                     {@code TagSelection} 显示当前标签条目。
     */
    public void setSelection(@NotNull Selection2 newSelection) {
        // The notices must match the count change: All to a tag inserts row 0, a tag to All
        // removes it, a tag to collected changes it, and All to All sends nothing.
        boolean hadSelection = hasSelection();
        selection = newSelection;
        boolean nowHasSelection = hasSelection();
        if (hadSelection && nowHasSelection) {
            notifyItemChanged(0);
        } else if (hadSelection) {
            notifyItemRemoved(0);
        } else if (nowHasSelection) {
            notifyItemInserted(0);
        }
    }

    /** 当前是否处于非全部态（收藏或标签），即是否需要展示条目。 */
    public boolean hasSelection() {
        // Compares by identity with the AllSelection singleton, so only that exact instance hides
        // the row.
        return selection != Selection2.AllSelection.INSTANCE;
    }

    public static final class SelectionViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;

        public SelectionViewHolder(@NotNull View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.tvSelectionLabel);
        }

        public final void bind(@NotNull Selection2 selection) {
            // Collected uses a fixed string, while a tag selection puts the tag's name into a
            // format string.
            if (selection.equals(Selection2.CollectedSelection.INSTANCE)) {
                label.setText(R.string.home_selection_collected);
            } else if (selection instanceof Selection2.TagSelection) {
                label.setText(itemView.getContext().getString(
                        R.string.home_collected_selection_format,
                        ((Selection2.TagSelection) selection).getTagName()));
            } else {
                // 全部态不设置文案
                selection.equals(Selection2.AllSelection.INSTANCE);
            }
        }
    }
}
