package com.obtaren.qwnote.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Image loading: QNImageView hands a remote URL to Glide and reports the result. */
@RunWith(RobolectricTestRunner.class)
public class QNImageViewTest {

    @Test
    public void loadsAnImageThroughGlideAndReportsSuccess() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File png = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QNImageView view = new QNImageView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(40, 40));
        activity.setContentView(root);

        List<Boolean> results = new ArrayList<>();
        view.setRemoteImageUrlWithCallback("  " + png.toURI() + " ", ok -> {
            results.add(ok);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(png.toURI().toString(), view.imageUrl);
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of(true), results);
        assertNotNull(view.getDrawable());
    }

    @Test
    public void blankUrlAnswersFalseAtOnceAndShowsThePlaceholder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QNImageView view = new QNImageView(activity);
        List<Boolean> results = new ArrayList<>();
        view.loadRemoteImage("   ", android.R.drawable.ic_menu_camera, ok -> {
            results.add(ok);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(List.of(false), results);
        assertNull(view.imageUrl);
        assertNotNull(view.getDrawable());
    }
}
