/*
 * Checks the waveform view's touch handling in a 400 by 80 pixel layout: every touch reports a
 * preview through one listener, and only the release reports a seek through the other.
 */
package com.obtaren.qwnote.saas.detail.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dragging on the waveform seeks to the time under the finger, committed on release. */
@RunWith(RobolectricTestRunner.class)
public class MinutesAudioWaveformViewTest {
    @Test
    public void releaseCommitsTheTimeUnderTheFinger() {
        MinutesAudioWaveformView view = new MinutesAudioWaveformView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 80);
        List<Long> previews = new ArrayList<>();
        List<Long> seeks = new ArrayList<>();
        view.setOnSeekPreviewListener(t -> {
            previews.add(t);
            return Unit.INSTANCE;
        });
        view.setOnSeekListener(t -> {
            seeks.add(t);
            return Unit.INSTANCE;
        });
        // Before a duration is known the waveform lets touches through.
        assertFalse(view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100)));

        // With 120000 ms over 400 pixels, each pixel is 300 ms. So x 40 gives 12000, x 500 lies
        // past the right edge and is held to the full 120000, and x 100 gives 30000, the only
        // seek.
        view.setPlayback(0, 120_000);
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 40));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 500));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 100));

        assertEquals(List.of(12_000L, 120_000L, 30_000L), previews);
        assertEquals(List.of(30_000L), seeks);
    }

    private static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down and event times are both now, and y stays at 40, the middle of the view's height.
        return MotionEvent.obtain(now, now, action, x, 40, 0);
    }
}
