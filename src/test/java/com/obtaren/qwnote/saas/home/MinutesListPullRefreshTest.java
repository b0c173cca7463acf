package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.ui.widget.QNPullRefreshLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** Pull-to-refresh on the home list: the header plays its Lottie loading animation and the list reloads from the server. */
@RunWith(RobolectricTestRunner.class)
public class MinutesListPullRefreshTest {
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        HomeBackend.stop();
    }

    private static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.minutes_item_title) != null) {
                rows++;
            }
        }
        return rows;
    }

    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullingTheHomeListShowsTheLottieHeaderAndReloadsFromTheServer() throws Exception {
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        server.addMinutes(account.accountId, "Budget review");
        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.minutes_home_list);
        HomeBackend.waitFor(() -> rows(list) == 1);

        server.addMinutes(account.accountId, "Late call");
        QNPullRefreshLayout layout = home.findViewById(R.id.minutes_home_refresh_layout);
        // the first load may have shown the header from code: it closes after its minimum time, and a
        // pull starts only once it is closed (the looper clock moves only when the test moves it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QNPullRefreshLayout.MIN_REFRESH_DURATION_MS + QNPullRefreshLayout.CLOSE_HEADER_DURATION_MS + 100));
        assertFalse(layout.isRefreshing());
        list.scrollToPosition(0); // a pull starts only at the list's top
        rows(list);
        assertFalse(list.canScrollVertically(-1));
        float far = 10f + layout.getRefreshTriggerOffset() * 1.7f + 100f;
        touch(layout, MotionEvent.ACTION_DOWN, 10f);
        touch(layout, MotionEvent.ACTION_MOVE, 60f);
        touch(layout, MotionEvent.ACTION_MOVE, far);
        touch(layout, MotionEvent.ACTION_UP, far);
        // the header settles (its own animation time) before the refresh is triggered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QNPullRefreshLayout.SETTLE_TO_HEADER_DURATION_MS + 100));
        HomeBackend.waitFor(() -> layout.loadingView.getComposition() != null);
        assertNotNull(layout.loadingView.getComposition());
        assertTrue(layout.loadingView.getComposition().getDuration() > 0);

        HomeBackend.waitFor(() -> rows(list) == 2);
        assertEquals(2, rows(list));
    }
}
