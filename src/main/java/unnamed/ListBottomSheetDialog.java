/*
 * Shows a list of items in a bottom sheet. It is built either through the factory methods or
 * through the nested builder, which feeds its collected parameters into createWithListeners.
 * createView puts the items into a vertical RecyclerView; a click or long click on a row notifies
 * the click listener and the selection callback, then dismisses the dialog. When the dialog is
 * shown, the peek height is set to 60% of the screen height and the sheet's own height is capped
 * at that size.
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

public class ListBottomSheetDialog extends BaseBottomSheetDialog {

    public static final float MAX_HEIGHT_RATIO = 0.6F;
    public static final String TAG = "BottomSheet";
    @Deprecated
    public ListBottomSheetDialog.CancelCallback cancelCallback;
    @Deprecated
    public ListBottomSheetDialog.SelectionCallback<ListItem> selectionCallback;
    public List<ListItem> items;
    public DialogInterface.OnClickListener clickListener;
    public ListAdapter adapter;

    /**
     * Copies the given items into a new list, so later changes to the caller's list do not reach
     * the sheet; a null list gives an empty sheet. The closeOnClick flag is passed to
     * setCancelable.
     */
    public static ListBottomSheetDialog createWithListeners(List<ListItem> items, DialogInterface.OnClickListener clickListener, boolean closeOnClick, DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
        ListBottomSheetDialog bottomSheet = new ListBottomSheetDialog();
        bottomSheet.setCancelable(closeOnClick);
        bottomSheet.onCancelListener = cancelListener;
        bottomSheet.onDismissListener = dismissListener;
        bottomSheet.items = new ArrayList();
        bottomSheet.clickListener = clickListener;
        if (items != null) {
            bottomSheet.items.addAll(items);
        }

        return bottomSheet;
    }


    /**
     * Works like createWithListeners, but takes the deprecated cancel callback in place of the
     * cancel and dismiss listeners.
     */
    @Deprecated
    public static ListBottomSheetDialog createLegacy(List<ListItem> items, DialogInterface.OnClickListener clickListener, boolean closeOnClick, ListBottomSheetDialog.CancelCallback cancelCallback) {
        ListBottomSheetDialog bottomSheet = new ListBottomSheetDialog();
        bottomSheet.setCancelable(closeOnClick);
        bottomSheet.cancelCallback = cancelCallback;
        bottomSheet.items = new ArrayList();
        bottomSheet.clickListener = clickListener;
        if (items != null) {
            bottomSheet.items.addAll(items);
        }

        return bottomSheet;
    }

    @NonNull
    @Override
    public View createView(Context context, Dialog dialog) {
        RecyclerView recyclerView = new RecyclerView(this.getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter is built from the items field as it stands when the view is created.
        this.adapter = new ListAdapter(this.items);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter.setItemClickListener(new ItemClickListener<ListItem>() {
            // Both click kinds run this. The click listener gets the row's binding adapter
            // position, then the selection callback gets the item, and only after both is the
            // dialog dismissed.
            private void handleClick(RecyclerAdapter.ViewHolder holder, ListItem clickedItem) {
                if (ListBottomSheetDialog.this.clickListener != null)
                    ListBottomSheetDialog.this.clickListener.onClick(dialog, holder.getBindingAdapterPosition());
                if (ListBottomSheetDialog.this.selectionCallback != null)
                    ListBottomSheetDialog.this.selectionCallback.onSelected(clickedItem);
                dialog.dismiss();
            }


            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, ListItem clickedItem) {
                handleClick(holder, clickedItem);
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, ListItem clickedItem) {
                handleClick(holder, clickedItem);
            }
        });
        return recyclerView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Calls super first, then notifies the legacy callback and the listener, each only when it
        // is set.
        super.onCancel(dialog);
        if (this.cancelCallback != null) {
            this.cancelCallback.onCancel();
        }

        if (this.onCancelListener != null) {
            this.onCancelListener.onCancel(dialog);
        }

    }

    /**
     * Only reaches the adapter, so it does nothing before createView has run; the items field
     * keeps the list given at creation.
     */
    public void updateItems(List<ListItem> items) {
        if (this.adapter != null) {
            this.adapter.setItems(items);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.getDialog() != null) {
            // The listener is registered before super builds the view and runs on show, when
            // contentView has a parent to size. Any exception is printed and swallowed, which
            // leaves the default sizing in place.
            this.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    try {
                        View parent = (View) ListBottomSheetDialog.this.contentView.getParent();
                        ListBottomSheetDialog.this.setPeekHeight(parent);
                        ListBottomSheetDialog.this.capHeight(ListBottomSheetDialog.this.contentView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        return super.onCreateView(layoutInflater, container, savedInstanceState);
    }

    public final void setPeekHeight(View bottomSheet) {
        if (bottomSheet == null) {
            return;
        }
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Example: a screen 2000 pixels high gives a peek height of 1200.
        bottomSheetBehavior.setPeekHeight((int) ((float) this.getResources().getDisplayMetrics().heightPixels * MAX_HEIGHT_RATIO));
    }

    // Limits the sheet to its measured content height, at most 60% of the screen height.
    public final void capHeight(View bottomSheet) {
        if (bottomSheet == null) {
            return;
        }

        // UNSPECIFIED lets the content measure at its natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bottomSheet.measure(widthSpec, heightSpec);
        int contentMeasuredHeight = bottomSheet.getMeasuredHeight();
        int maxHeight = (int) ((float) this.getResources().getDisplayMetrics().heightPixels * MAX_HEIGHT_RATIO);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // Example with a 2000-pixel screen: content measuring 900 keeps 900, while content
        // measuring 1500 is cut to 1200.
        layoutParams.height = Math.min(maxHeight, contentMeasuredHeight);
        bottomSheet.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References and the item list are released only when FeatureFlags5's instance reports
        // enabled; otherwise they stay set after destroy.
        if (FeatureFlags5.getInstance().isEnabled()) {
            this.clickListener = null;
            this.cancelCallback = null;
            this.selectionCallback = null;
            if (this.items != null) {
                this.items.clear();
                this.items = null;
            }
        }
    }

    @Deprecated
    public interface CancelCallback {
        void onCancel();
    }

    @Deprecated
    public interface SelectionCallback<T> {
        void onSelected(T item);
    }

    @Deprecated
    public void setSelectionCallback(ListBottomSheetDialog.SelectionCallback<ListItem> callback) {
        this.selectionCallback = callback;
    }

    /**
     * Collects items, click listener and dialog options in an AlertParams2 and hands them to
     * createWithListeners when the fragment is created.
     */
    public static class ListBottomSheetBuilder extends BaseDialogFragment<ListBottomSheetBuilder> {
        public ListBottomSheetBuilder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            super();
            this.params = new AlertParams2(context, fragmentManager);
        }

        @Override
        public String getDialogTag() {
            // Matches TAG.
            return "BottomSheet";
        }

        @NonNull
        @Override
        public androidx.fragment.app.DialogFragment createFragment() {
            // Stores the new fragment in the inherited fragment field as well as returning it; the
            // cancelable flag and the cancel and dismiss listeners come from params.
            this.fragment = ListBottomSheetDialog.createWithListeners(this.getItems(), this.getClickListenerValue(), this.params.cancelable, this.params.cancelListener, this.params.dismissListener);
            return this.fragment;
        }

        public final List<ListItem> getItems() {
            return this.params.items;
        }

        public final DialogInterface.OnClickListener getClickListenerValue() {
            return this.params.clickListener;
        }

        /**
         * Creates the list on first use, then replaces its contents with a copy of the given
         * items; null leaves it empty.
         */
        public ListBottomSheetBuilder setItems(List<ListItem> items) {
            if (this.params.items == null) {
                this.params.items = new ArrayList();
            }

            this.params.items.clear();
            if (items != null) {
                this.params.items.addAll(items);
            }

            return this;
        }

        public ListBottomSheetBuilder setClickListener(DialogInterface.OnClickListener clickListener) {
            this.params.clickListener = clickListener;
            return this;
        }

        public ListBottomSheetBuilder setItemsAndClickListener(List<ListItem> items, DialogInterface.OnClickListener clickListener) {
            this.setItems(items);
            this.setClickListener(clickListener);
            return this;
        }


    }
}
