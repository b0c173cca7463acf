/*
 * Drives QNPullRefreshLayout with synthetic touch events and a fake clock, covering two kinds of
 * drag. A pull that stops short of the trigger springs back without refreshing, and a pull past
 * the trigger refreshes and calls the listener once. It then checks that setDataRefreshing ends
 * the refresh, and that turning it on from code shows the header without calling the listener.
 * Looper idling with a duration advances the animations between steps.
 */
package com.obtaren.qwnote.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The kit's pull-to-refresh (QNPullRefreshLayout on its core layout). */
@RunWith(RobolectricTestRunner.class)
public class QNPullRefreshLayoutTest {

    private static void touch(QNPullRefreshLayout layout, int action, float y) {
        // A single-pointer event at x = 50 with the given y and action, timed at the current
        // uptime.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50f, y, 0);
        layout.dispatchTouchEvent(event);
        // Returned to MotionEvent's pool once dispatched.
        event.recycle();
    }

    @Test
    public void pullPastTheTriggerRefreshesOnceAndARefreshFromCodeDoesNotCallBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QNPullRefreshLayout layout = new QNPullRefreshLayout(activity);
        layout.addView(new FrameLayout(activity), new FrameLayout.LayoutParams(-1, -1));
        // The layout is built in code, so the callback that XML inflation would make is called
        // directly after the child is added.
        layout.onFinishInflate();
        activity.setContentView(layout, new ViewGroup.LayoutParams(-1, -1));
        // Runs the work queued during setup before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        AtomicInteger refreshes = new AtomicInteger();
        layout.setOnRefreshListener(() -> {
            refreshes.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });

        // A short pull springs back without a refresh.
        touch(layout, MotionEvent.ACTION_DOWN, 10f);
        touch(layout, MotionEvent.ACTION_MOVE, 60f);
        touch(layout, MotionEvent.ACTION_MOVE, 80f);
        // The drag covers 70 px from 10 to 80, which is short of the trigger.
        touch(layout, MotionEvent.ACTION_UP, 80f);
        // One second of fake time lets the spring-back finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(layout.isRefreshing());
        assertEquals(0, refreshes.get());

        // Past the trigger (2.5 header heights, pulled against a resistance of 1.7) it refreshes.
        float far = 10f + layout.getRefreshTriggerOffset() * 1.7f + 100f;
        touch(layout, MotionEvent.ACTION_DOWN, 10f);
        touch(layout, MotionEvent.ACTION_MOVE, 60f);
        touch(layout, MotionEvent.ACTION_MOVE, far);
        touch(layout, MotionEvent.ACTION_UP, far);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(layout.isRefreshing());
        assertEquals(1, refreshes.get());

        // Ending the refresh from code, with two seconds for the header to go back.
        layout.setDataRefreshing(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(layout.isRefreshing());

        // The screen showing its own loading starts the header without calling the listener.
        layout.setDataRefreshing(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(layout.isRefreshing());
        // Still 1: starting from code does not reach the listener.
        assertEquals(1, refreshes.get());
    }
}
