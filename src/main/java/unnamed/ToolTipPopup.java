/*
 * Shows a tooltip bubble on top of BasePopupBuilder: a DtToolTipLayout wraps an inflated content
 * view and draws the bubble and its arrow. The constructor hides the layout with alpha 0 and
 * registers a position listener. Once the popup is placed, that listener recomputes the arrow
 * offset from placement, sizes and offset, then makes the layout visible after showDelay.
 * setPlacement maps placements 0 to 7 onto gravities and a layout orientation, and
 * refreshArrowPosition uses the same codes. Showing attaches the popup as a layout-change listener
 * so that orientation changes re-show it, and dismissing detaches it; listener lists are notified
 * on show, orientation change and dismiss.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.dingtalkui.tooltip.DtToolTipLayout;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

public class ToolTipPopup extends BasePopupBuilder<ToolTipPopup> implements View.OnLayoutChangeListener {

    public final List<ShowListener> showListeners;

    public interface ShowListener {
        void onShow();
    }

    public final List<OrientationListener> orientationListeners;

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }

    public final List<PopupWindow.OnDismissListener> dismissListeners;

    public interface ViewBinder {
        void bind(View view, ToolTipPopup popup);
    }

    public interface ActionCallback {
        void onAction();
    }

    public ViewBinder viewBinder;
    public View.OnClickListener clickListener;
    public Boolean autoPosition;
    public int offset;
    public DtToolTipLayout layout;
    public ActionCallback callback;
    /**
     * Starts at 0, so refreshArrowPosition uses placement 0's formula even before setPlacement,
     * although no gravity or orientation is applied until setPlacement runs.
     */
    public int placement;
    /**
     * -1 means no orientation has been seen yet; onLayoutChange relies on this to skip re-showing
     * on the first layout.
     */
    public int lastOrientation;
    /**
     * True only while onLayoutChange re-shows the popup, so showAsDropDown does not fire show
     * listeners a second time.
     */
    public boolean relayouting;
    /**
     * Milliseconds between positioning and making the layout visible; 300 unless it is changed.
     */
    public int showDelay;
    public Context context;

    public ToolTipPopup(Context context) {
        autoPosition = null;
        offset = 0;
        lastOrientation = -1;
        relayouting = false;
        showDelay = 300;
        showListeners = new ArrayList<ShowListener>();
        orientationListeners = new ArrayList<OrientationListener>();
        dismissListeners = new ArrayList<PopupWindow.OnDismissListener>();

        this.context = context;
        setContext(context);

        layout = new DtToolTipLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inflated without a parent, so layout_ attributes on the XML root are not applied.
        View view = createContentView(layout);
        layout.addView(view);
        setContentView(layout);

        layout.setAlpha(0.0f);

        // The layout stays invisible until its arrow has been placed.
        setPositionListener(new PositionListener() {
            @Override
            public void onPositionChanged(BasePopupBuilder popup, int left, int top, int right, int bottom) {
                // Runs on every position change, not only the first. With the default delay, the
                // layout becomes visible 300 ms after placement, once the arrow sits at its new
                // spot.
                refreshArrow(ToolTipPopup.this);
                getLayout(ToolTipPopup.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLayout(ToolTipPopup.this).setAlpha(1.0f);
                    }
                }, getShowDelay(ToolTipPopup.this));
            }
        });
    }

    public void removeDismissListener(PopupWindow.OnDismissListener listener) {
        if (listener == null) {
            return;
        }
        dismissListeners.remove(listener);
    }

    /**
     * Null and already registered listeners are ignored, as in the other add methods.
     */
    public void addOrientationListener(OrientationListener listener) {
        if (listener == null) {
            return;
        }
        if (orientationListeners.contains(listener)) {
            return;
        }
        orientationListeners.add(listener);
    }

    public void removeOrientationListener(OrientationListener listener) {
        if (listener == null) {
            return;
        }
        orientationListeners.remove(listener);
    }

    public void addShowListener(ShowListener listener) {
        if (listener == null) {
            return;
        }
        if (showListeners.contains(listener)) {
            return;
        }
        showListeners.add(listener);
    }

    public void removeShowListener(ShowListener listener) {
        if (listener == null) {
            return;
        }
        showListeners.remove(listener);
    }

    public void addDismissListener(PopupWindow.OnDismissListener listener) {
        if (listener == null) {
            return;
        }
        if (dismissListeners.contains(listener)) {
            return;
        }
        dismissListeners.add(listener);
    }

    public View createContentView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.tooltip_content, null);
    }

    @Override
    public void showAsDropDown(@NonNull View anchor, int offsetX, int offsetY, int alignMode, int gravity) {
        super.showAsDropDown(anchor, offsetX, offsetY, alignMode, gravity);

        if (isShowing()) {
            if (!relayouting) {
                // The list is iterated in place, so a listener must not add or remove show
                // listeners from inside onShow.
                for (ShowListener listener : showListeners) {
                    listener.onShow();
                }
            }
        }

        layout.addOnLayoutChangeListener(this);
    }

    @Override
    public void onDismiss() {
        // After the base dismiss, every dismiss listener runs, then layout watching stops, so
        // orientation changes are no longer tracked until the next show.
        super.onDismiss();

        for (PopupWindow.OnDismissListener listener : dismissListeners) {
            listener.onDismiss();
        }

        layout.removeOnLayoutChangeListener(this);
    }

    /**
     * These static accessors let the anonymous position listener in the constructor reach this
     * instance's arrow, layout and delay.
     */
    public static void refreshArrow(ToolTipPopup popup) {
        popup.refreshArrowPosition();
    }

    public static DtToolTipLayout getLayout(ToolTipPopup popup) {
        return popup.layout;
    }

    public static int getShowDelay(ToolTipPopup popup) {
        return popup.showDelay;
    }

    /**
     * Places the arrow along the bubble edge for the current placement, using the builder's width
     * and height, the anchor's width and the arrow width, then adds offset; any other placement
     * leaves the arrow where it was.
     */
    public final void refreshArrowPosition() {
        int arrowW;

        switch (placement) {
            case 0:
            case 5:
                // For example, with width 200, an anchor 60 wide and an arrow 20 wide: 200 - (30 +
                // 10) = 160, plus offset.
                arrowW = width - (anchorView.getWidth() / 2 + layout.getArrowWidth() / 2);
                layout.setArrowPosition(arrowW + offset);
                break;
            case 1:
            case 6:
                // For example, with width 200 and an arrow 20 wide: 100 - 10 = 90, plus offset.
                arrowW = width / 2 - layout.getArrowWidth() / 2;
                layout.setArrowPosition(arrowW + offset);
                break;
            case 2:
            case 7:
                // For example, with an anchor 60 wide and an arrow 20 wide: 30 - 10 = 20, plus
                // offset.
                arrowW = anchorView.getWidth() / 2 - layout.getArrowWidth() / 2;
                layout.setArrowPosition(arrowW + offset);
                break;
            case 3:
            case 4:
                // For example, with height 100 and an arrow 20 wide: 50 - 10 = 40, plus offset.
                arrowW = height / 2 - layout.getArrowWidth() / 2;
                layout.setArrowPosition(arrowW + offset);
                break;
            default:
                break;
        }

        layout.invalidate();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Reads the current configuration orientation on every layout pass and acts only when it
        // differs from the last one seen.
        int orientation = context.getResources().getConfiguration().orientation;
        if (lastOrientation != orientation) {
            for (OrientationListener listener : orientationListeners) {
                listener.onOrientationChanged(orientation);
            }

            // The first layout only records the orientation and notifies listeners. Later changes,
            // while the popup is showing, re-show it at its anchor with relayouting set and
            // focusable turned on for that call alone.
            if (isShowing() && lastOrientation != -1) {
                relayouting = true;
                setFocusable(true);
                showAsDropDown();
                setFocusable(false);
                relayouting = false;
            }

            // Stored after the re-show, so the -1 check above still sees the previous orientation.
            lastOrientation = orientation;
        }
    }

    public ToolTipPopup setLayoutPadding(int padding) {
        layout.setLayoutPadding(padding);
        return this;
    }

    public ToolTipPopup setLayoutColor(@ColorValue int color) {
        layout.setLayoutColor(color);
        return this;
    }

    public ToolTipPopup setShadowX(int x) {
        layout.setShadowX(x);
        return this;
    }

    public ToolTipPopup setShadowY(int y) {
        layout.setShadowY(y);
        return this;
    }

    public ToolTipPopup setShadowColor(@ColorValue int color) {
        layout.setShadowColor(color);
        return this;
    }

    public ToolTipPopup setShadowRadius(int radius) {
        layout.setShadowRadius(radius);
        return this;
    }

    public ToolTipPopup setLayoutRadius(int radius) {
        layout.setLayoutRadius(radius);
        return this;
    }

    /**
     * Values outside 0 to 7 change neither gravity nor orientation; the arrow itself is recomputed
     * on the next position change.
     */
    public ToolTipPopup setPlacement(int placement) {
        this.placement = placement;

        applyPlacement();
        applyOrientation();

        layout.invalidate();

        return this;
    }

    public final void applyOrientation() {
        // Placements 0 to 2 share layout orientation 4 and placements 5 to 7 share 2, while
        // placements 3 and 4 each get their own.
        switch (placement) {
            case 0:
            case 1:
            case 2:
                layout.setOrientation(4);
                return;
            case 3:
                layout.setOrientation(3);
                return;
            case 4:
                layout.setOrientation(1);
                return;
            case 5:
            case 6:
            case 7:
                layout.setOrientation(2);
                return;
            default:
                return;
        }
    }

    public final void applyPlacement() {
        // Each placement pairs a horizontal and a vertical gravity. Placements 0 to 2 share
        // vertical gravity 1 and 5 to 7 share 2, matching the groups in applyOrientation.
        switch (placement) {
            case 0:
                setHorizontalGravity(4);
                setVerticalGravity(1);
                return;
            case 1:
                setHorizontalGravity(0);
                setVerticalGravity(1);
                return;
            case 2:
                setHorizontalGravity(3);
                setVerticalGravity(1);
                return;
            case 3:
                setHorizontalGravity(1);
                setVerticalGravity(0);
                return;
            case 4:
                setHorizontalGravity(2);
                setVerticalGravity(0);
                return;
            case 5:
                setHorizontalGravity(4);
                setVerticalGravity(2);
                return;
            case 6:
                setHorizontalGravity(0);
                setVerticalGravity(2);
                return;
            case 7:
                setHorizontalGravity(3);
                setVerticalGravity(2);
                return;
            default:
                return;
        }
    }

    public ToolTipPopup setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public ToolTipPopup setAutoPosition(boolean autoPosition) {
        this.autoPosition = autoPosition;
        return this;
    }

    public ToolTipPopup setViewBinder(ViewBinder binder) {
        viewBinder = binder;
        return this;
    }

    @Override
    public void apply(View view, ToolTipPopup popup) {
        // The click listener is set first and the binder runs second, so a binder that sets its
        // own click listener replaces this one; either may be unset.
        View.OnClickListener listener = clickListener;
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        ViewBinder binder = viewBinder;
        if (binder != null) {
            binder.bind(view, popup);
        }
    }

    public ToolTipPopup setClickListener(View.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    public ToolTipPopup setActionCallback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }
}
