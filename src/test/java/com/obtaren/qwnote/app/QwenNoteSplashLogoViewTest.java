/*
 * Checks that the splash logo view loads its animation composition. With animator durations scaled
 * to zero it must not animate, yet still report its first cycle once, on the next main-looper
 * pass. A later startLoading or notifyFirstCycleComplete on the completed view adds no report. The
 * After method restores the duration scale, because it is global and would otherwise stop
 * animations in other tests.
 */
package com.obtaren.qwnote.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash logo: Lottie loads qwennote_splash_loading.json and the first cycle is reported once. */
@RunWith(RobolectricTestRunner.class)
public class QwenNoteSplashLogoViewTest {

    @After
    public void restoreAnimatorScale() {
        android.animation.ValueAnimator.setDurationScale(1f);
    }

    @Test
    public void loadsTheAnimationAndWithAnimationsOffReportsTheFirstCycleOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QwenNoteSplashLogoView view = new QwenNoteSplashLogoView(activity);
        activity.setContentView(view);
        // The composition loads asynchronously, so the test waits for it before reading its
        // duration.
        unnamed.BackendTestSession.waitFor(() -> view.getComposition() != null);
        assertNotNull(view.getComposition());
        assertTrue(view.getComposition().getDuration() > 0);

        android.animation.ValueAnimator.setDurationScale(0f);
        assertFalse(view.areAnimationsEnabled());
        AtomicInteger cycles = new AtomicInteger();
        view.startLoading(() -> {
            cycles.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        // Straight after startLoading nothing has been reported yet: the report is posted to the
        // main looper, which idle runs below.
        assertFalse(view.animating);
        assertEquals(0, cycles.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cycles.get());
        assertTrue(view.completed);

        // A completed logo does not start again, and a repeat reports nothing more.
        view.startLoading(() -> kotlin.Unit.INSTANCE);
        view.notifyFirstCycleComplete();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.animating);
        assertEquals(1, cycles.get());
    }
}
