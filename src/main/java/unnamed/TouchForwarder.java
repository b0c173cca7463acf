package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import androidx.annotation.RestrictTo;

/**
 * Forwards touch events from a view to a popup.
 * <p>
 * After the long-press timeout the popup is shown and the popup content receives forwarded
 * {@link MotionEvent}s.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class TouchForwarder implements View.OnTouchListener, View.OnAttachStateChangeListener {

  public final View view;
  public final float touchSlop;
  public final int tapTimeout;
  public final int longPressTimeout;
  public final int[] screenLocation = new int[2];

  public LongPressRunnable longPressRunnable;
  public DisallowInterceptRunnable disallowInterceptRunnable;

  public int activePointerId;

  public boolean forwarding;

  public TouchForwarder(View view) {
    this.view = view;
    view.setLongClickable(true);

    view.addOnAttachStateChangeListener(this);

    touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();

    // The tap timeout also sets the forwarding delay below. For example, a 100 ms tap timeout and
    // a 500 ms long-press timeout give 300 ms.
    tapTimeout = ViewConfiguration.getTapTimeout();
    // Halfway between the tap timeout and the system long-press timeout.
    longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
  }

  /**
   * Returns the popup to which touch events should be forwarded.
   */
  public abstract PopupMenuHandle getPopup();

  /**
   * Returns whether the x and y coordinates are contained within a view.
   */
  public static boolean isPointInView(View view, float x, float y, float slop) {
    // Coordinates are relative to the view's own top-left. The slop widens the bounds on every
    // side, and the right and bottom edges are exclusive.
    return x >= -slop
        && y >= -slop
        && x < (view.getRight() - view.getLeft() + slop)
        && y < (view.getBottom() - view.getTop() + slop);
  }

  public final void cancelPendingRunnables() {
    if (longPressRunnable != null) {
      view.removeCallbacks(longPressRunnable);
    }

    if (disallowInterceptRunnable != null) {
      view.removeCallbacks(disallowInterceptRunnable);
    }
  }

  /**
   * Shows the popup.
   */
  public boolean showPopup() {
    final PopupMenuHandle popup = getPopup();
    if (popup != null && !popup.isShowing()) {
      popup.show();
    }

    return true;
  }

  /**
   * Hides the popup.
   */
  public boolean dismissPopup() {
    final PopupMenuHandle popup = getPopup();
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
    }

    return true;
  }

  public void forwardLongPress() {
    cancelPendingRunnables();

    final View src = view;
    if (!src.isEnabled() || src.isLongClickable()) {
      // Ignore long-press events on anchor if it's long-clickable.
      return;
    }

    if (!showPopup()) {
      return;
    }

    // Make sure that subsequent and prior forwarding don't interfere.
    src.getParent().requestDisallowInterceptTouchEvent(true);

    // Don't forward the actual event, just send a canceled event.
    final long now = SystemClock.uptimeMillis();
    // The cancel event makes the anchor drop its own pressed and long-press state, so it stops
    // reacting while the popup takes over.
    MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
    src.onTouchEvent(cancel);
    cancel.recycle();

    forwarding = true;
  }

  /**
   * Forwards the event to the popup content.
   * <p>
   * Returns {@code true} only if the event was handled and is neither up nor cancel.
   */
  public final boolean forwardEvent(MotionEvent srcEvent) {
    final View src = view;

    final PopupMenuHandle popup = getPopup();
    if (popup != null && popup.isShowing()) {
      // The cast throws ClassCastException if the popup's list view is not a ForwardingListView.
      final ForwardingListView dst = (ForwardingListView) popup.getListView();
      if (dst != null && dst.isShown()) {
        // The copy has no history. It is moved from anchor coordinates to screen coordinates and
        // then into the list's coordinates, and is recycled after use.
        MotionEvent dstEvent = MotionEvent.obtainNoHistory(srcEvent);
        toScreenCoordinates(src, dstEvent);
        toLocalCoordinates(dst, dstEvent);

        final boolean handled = dst.onForwardedEvent(dstEvent, activePointerId);
        dstEvent.recycle();

        final int action = srcEvent.getActionMasked();
        // Up and cancel end the gesture. They return false even when handled, so onTouch stops
        // forwarding and dismisses the popup.
        if (handled && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Determines whether the event should be forwarded.
   */
  public final boolean handleTouchEvent(MotionEvent srcEvent) {
    final View src = view;
    if (!src.isEnabled()) {
      return false;
    }

    switch (srcEvent.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        // The index is -1 once the tracked pointer is gone, and then the move is ignored.
        final int index = srcEvent.findPointerIndex(activePointerId);
        if (index >= 0) {
          final float x = srcEvent.getX(index);
          final float y = srcEvent.getY(index);
          // Dragging beyond the slop opens the popup right away. Returning true makes onTouch show
          // it and start forwarding.
          if (!isPointInView(src, x, y, touchSlop)) {
            cancelPendingRunnables();
            src.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
          }
        }
        break;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        cancelPendingRunnables();
        break;

      case MotionEvent.ACTION_DOWN:
        // Only the first pointer of the gesture is tracked, and its id is passed along with
        // forwarded events.
        activePointerId = srcEvent.getPointerId(0);

        if (disallowInterceptRunnable == null) {
          disallowInterceptRunnable = new DisallowInterceptRunnable();
        }
        // After the tap timeout, parents may no longer intercept, so a scrolling container cannot
        // take the gesture. Long-press forwarding follows later.
        src.postDelayed(disallowInterceptRunnable, tapTimeout);

        if (longPressRunnable == null) {
          longPressRunnable = new LongPressRunnable();
        }
        src.postDelayed(longPressRunnable, longPressTimeout);
        break;
    }

    return false;
  }

  public final boolean toScreenCoordinates(View view, MotionEvent event) {
    // The shared array is reused so no allocation happens on each event.
    final int[] coords = screenLocation;
    view.getLocationOnScreen(coords);
    event.offsetLocation(coords[0], coords[1]);
    return true;
  }

  public final boolean toLocalCoordinates(View view, MotionEvent event) {
    final int[] coords = screenLocation;
    view.getLocationOnScreen(coords);
    event.offsetLocation(-coords[0], -coords[1]);
    return true;
  }

  /**
   * Handles touch events for the view.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    final boolean wasForwarding = forwarding;

    final boolean forwarding;
    if (wasForwarding) {
      // dismissPopup always returns true. So forwarding ends, and the popup is dismissed, whenever
      // forwardEvent returns false.
      forwarding = forwardEvent(event) || !dismissPopup();
    } else {
      // The && means showPopup runs only when handleTouchEvent asked to start forwarding.
      forwarding = handleTouchEvent(event) && showPopup();

      if (forwarding) {
        // Make sure that subsequent and prior forwarding don't interfere.
        final long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        view.onTouchEvent(cancel);
        cancel.recycle();
      }
    }

    this.forwarding = forwarding;
    // The event that ends forwarding is still consumed.
    return forwarding || wasForwarding;
  }

  @Override
  public void onViewAttachedToWindow(View v) {
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    // Resets the gesture state so a reattached view starts clean.
    forwarding = false;
    activePointerId = MotionEvent.INVALID_POINTER_ID;

    if (disallowInterceptRunnable != null) {
      view.removeCallbacks(disallowInterceptRunnable);
    }
  }

  public class LongPressRunnable implements Runnable {
    @Override
    public void run() {
      TouchForwarder.this.forwardLongPress();
    }
  }

  public class DisallowInterceptRunnable implements Runnable {
    @Override
    public void run() {
      final ViewParent parent = TouchForwarder.this.view.getParent();
      // The parent is null when the view has been detached by the time this runs.
      if (parent != null) {
        parent.requestDisallowInterceptTouchEvent(true);
      }
    }
  }
}
