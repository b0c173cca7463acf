/*
 * Checks QNImageView's handling of a blank URL: the result callback and the view state come
 * straight after loadRemoteImage, with no looper idling in between.
 */
package com.obtaren.qwnote.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Image loading: a blank URL (the home row job is MinutesCoverImageTest). */
@RunWith(RobolectricTestRunner.class)
public class QNImageViewTest {

    @Test
    public void blankUrlAnswersFalseAtOnceAndShowsThePlaceholder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QNImageView view = new QNImageView(activity);
        List<Boolean> results = new ArrayList<>();
        // A whitespace-only URL counts as blank; the lambda returns kotlin.Unit because the
        // callback is a Kotlin function type.
        view.loadRemoteImage("   ", android.R.drawable.ic_menu_camera, ok -> {
            results.add(ok);
            return kotlin.Unit.INSTANCE;
        });
        // Exactly one call with false, and it has already happened by this line.
        assertEquals(List.of(false), results);
        assertNull(view.imageUrl);
        // The placeholder drawable is set even though nothing loaded.
        assertNotNull(view.getDrawable());
    }
}
