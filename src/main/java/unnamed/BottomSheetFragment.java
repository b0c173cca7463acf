/*
 * Shows a list of items in a bottom sheet dialog with a cancel button, and reports which row was
 * picked. The Builder collects items and a click listener into its params, and createFragment
 * hands them to newInstance, which copies them into a new fragment. createView inflates the
 * layout, binds the items to a RecyclerView through ListAdapter, and caps the list's height once
 * layout has run. onCreateView registers a show listener before the base view is created; when the
 * dialog appears, that listener sets the sheet's peek height and caps the content view's height. A
 * click or a long click on any row passes the row position to the listener and then closes the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 底部列表控件
 */
public class BottomSheetFragment extends BaseBottomSheetDialog {

    /**
     * Returned by Builder.getDialogTag as the tag for this dialog.
     */
    public static final String FRAGMENT_TAG = "BottomSheet";
    /**
     * Gets the dialog and the row's adapter position on both click and long click; when it is
     * null, a row tap only dismisses the dialog.
     */
    public DialogInterface.OnClickListener clickListener;
    /**
     * Assigned in createView, so it stays null until the view exists and setAdapterItems does
     * nothing before then.
     */
    public ListAdapter adapter;
    /**
     * Set by newInstance to its own list holding a copy of the caller's items, so it is never null
     * on a fragment built there.
     */
    public List<ListItem> items;
    /**列表最大展示的控件比例*/
    public static final float SHEET_HEIGHT_RATIO = 1f;

    @Override
    @NonNull
    public View createView(Context context, Dialog dialog) {

        // Screen height times the ratio, minus the header and footer dimensions; for example, a
        // 2000 px screen with a 100 px header and a 120 px footer gives 1780 px.
        final float maxHeight = getResources().getDisplayMetrics().heightPixels * SHEET_HEIGHT_RATIO
                - getResources().getDimension(UiR.dimen.bottom_sheet_header_height)
                -getResources().getDimension(UiR.dimen.bottom_sheet_footer_height);
        View contentView = LayoutInflater.from(context).inflate(UiR.layout.bottom_sheet_list, null);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(UiR.id.list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // 列表高度取自身高度与可用最大高度中的较小值
        recyclerView.post(new Runnable() {

            @Override
            public void run() {
                // Posting defers this until after layout, when getHeight is the real list height:
                // a 900 px list keeps 900, and a 2500 px list is cut to 1780 and scrolls.
                float listHeight = Math.min(recyclerView.getHeight(), maxHeight);
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                // When the list has no layout params, it keeps its laid-out height.
                if (params != null) {
                    params.height = (int) listHeight;
                    recyclerView.setLayoutParams(params);
                }
            }
        });

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter is built from the fragment's items, so items added to the Builder after
        // newInstance do not show; use setAdapterItems instead.
        adapter = new ListAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setItemClickListener(new ItemClickListener<ListItem>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, ListItem item) {
                if (clickListener != null) {
                    // The position is read at click time, not bind time, so it reflects the
                    // adapter's current order; RecyclerView gives NO_POSITION (-1) if the holder
                    // is no longer bound.
                    clickListener.onClick(dialog, holder.getBindingAdapterPosition());
                }
                // Dismissing after the callback lets the listener see the dialog while it is still
                // showing.
                BottomSheetFragment.this.dismissDialog();
            }

            // A long click behaves exactly like a click.
            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, ListItem item) {
                if (clickListener != null) {
                    clickListener.onClick(dialog, holder.getBindingAdapterPosition());
                }
                BottomSheetFragment.this.dismissDialog();
            }
        });

        contentView.findViewById(UiR.id.cancel_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        // With the flag on, the panel gets the configured background colour and the divider's
        // visibility is set; with it off, the layout's defaults stay.
        if (FeatureFlags5.getInstance().isEnabled()) {
            contentView.findViewById(UiR.id.sheet_panel).setBackgroundColor(ConfigStore2.getColor(UiR.color.panel_background));
            ViewUtils.setVisibility(contentView.findViewById(UiR.id.panel_divider), 0);
        }
        return contentView;
    }


    /**
     * Builds a configured fragment; a null item list yields an empty sheet rather than a failure.
     */
    public static BottomSheetFragment newInstance(List<ListItem> items,
                                                     DialogInterface.OnClickListener listener,
                                                     boolean cancelable,
                                                     DialogInterface.OnCancelListener onCancelListener,
                                                     DialogInterface.OnDismissListener onDismissListener) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.setCancelable(cancelable);
        // These listeners are kept on the fragment; onCancel forwards cancel events to
        // onCancelListener.
        bottomSheetFragment.onCancelListener = onCancelListener;
        bottomSheetFragment.onDismissListener = onDismissListener;
        bottomSheetFragment.items = new ArrayList<>();
        bottomSheetFragment.clickListener = listener;
        if (items != null) {
            bottomSheetFragment.items.addAll(items);
        }
        return bottomSheetFragment;
    }

    /**
     * Hands the new list straight to the live adapter; the items field is left unchanged, and
     * calls made before createView are dropped.
     */
    public void setAdapterItems(List<ListItem> items) {
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    /**
     * Runs the base cancel handling first, then tells the optional listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // If no dialog exists at this point, no show listener is set and neither height adjustment
        // runs.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // Any exception here, such as BottomSheetBehavior.from rejecting a parent
                    // without a bottom sheet behavior, is printed and swallowed, and the heights
                    // stay as they were.
                    try {
                        View parent = (View) contentView.getParent();

                        // The peek height is applied to the sheet's parent container first, then
                        // the content view's own height is capped.
                        setPeekHeight(parent); //设置可展示的最大高度
                        clampHeight(contentView); //设置自身的高度
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Measures with unspecified width and height so the result is the content's natural height,
     * then caps it at screen height times the ratio; a 2400 px content on a 2000 px screen becomes
     * 2000 px. Null layout params throw here, and the catch in the show listener absorbs that.
     */
    private void clampHeight(View contentView) {
        if (contentView == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int desiredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int desiredScreenHeightRatio = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        contentView.measure(desiredWidth, desiredHeight);
        int height = contentView.getMeasuredHeight();
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * SHEET_HEIGHT_RATIO);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        int value = Math.min(maxHeight, height);
        params.height = value;
        contentView.setLayoutParams(params);
    }

    /**
     * Sets the collapsed height to the full screen height times the ratio, so the sheet opens at
     * the content's full size up to the screen height.
     */
    private void setPeekHeight(View parent) {

        if (parent == null) {
            return;
        }

        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * SHEET_HEIGHT_RATIO);
        behavior.setPeekHeight(maxHeight);
    }


    /**
     * Collects the items, click listener, cancelability and cancel and dismiss listeners in
     * AlertParams2, then builds the fragment from them.
     */
    public static class Builder extends BaseDialogFragment<Builder> {

        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            this.params = new AlertParams2(context, fragmentManager);
        }

        @Override
        @NonNull
        public androidx.fragment.app.DialogFragment createFragment() {
            // Each build makes a new fragment from the current params.
            fragment = newInstance(getItems(), getClickListener(), params.cancelable,
                    params.cancelListener, params.dismissListener);
            // The built fragment is also stored in the inherited fragment field.
            return fragment;
        }

        @Override
        public String getDialogTag() {
            return FRAGMENT_TAG;
        }

        /**
         * Returns the params list itself, not a copy; it is null until setItems is called, which
         * newInstance accepts.
         */
        public final List<ListItem > getItems() {
            return params.items;
        }

        public final DialogInterface.OnClickListener getClickListener() {
            return params.clickListener;
        }

        /**
         * Reuses the params list and replaces its contents. Null clears it.
         */
        public Builder setItems(List<ListItem> items) {
            if (params.items == null) {
                params.items = new ArrayList<>();
            }
            params.items.clear();
            if (items != null) {
                params.items.addAll(items);
            }
            return this;
        }

        public Builder setItemsAndListener(List<ListItem> items,
                                           DialogInterface.OnClickListener listener) {
            // Same as calling setItems and then setClickListener.
            return setItems(items).setClickListener(listener);
        }

        /**
         * Replaces any earlier listener; null leaves row taps only dismissing the dialog.
         */
        public Builder setClickListener(DialogInterface.OnClickListener listener) {
            params.clickListener = listener;
            return this;
        }
    }
}
