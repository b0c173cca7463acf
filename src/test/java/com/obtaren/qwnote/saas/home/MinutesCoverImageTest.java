/*
 * Writes a 16x9 PNG into the backend's file store and seeds one record whose cover URL points at
 * it. It then opens the home screen and waits until a row's QNImageView carries that URL. Finally
 * it pumps the main looper until Glide has set a BitmapDrawable on it.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.ui.widget.QNImageView;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** Image loading from the start: a home row's cover image comes from the server through QNImageView and Glide. */
@RunWith(RobolectricTestRunner.class)
public class MinutesCoverImageTest {
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        HomeBackend.stop();
    }

    private static QNImageView firstCover(RecyclerView list) {
        // Forces measure and layout at 1080x1920 so rows bound since the last call become
        // children. It returns the first row's cover view, or null when no row has one yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            QNImageView cover = list.getChildAt(i).findViewById(R.id.minutes_item_icon_cover);
            if (cover != null) {
                return cover;
            }
        }
        return null;
    }

    @Test
    public void homeRowLoadsItsCoverFromTheServer() throws Exception {
        BackendServer.Account account = HomeBackend.start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Any valid PNG serves. The quality argument is ignored for PNG, which is lossless.
        Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.files.put("covers/budget.png", png.toByteArray());
        server.minutes.clear();
        // The absolute cover URL is the server's base URL plus "/files/" and the key stored in
        // server.files above, so the image is fetched from the backend.
        server.addMinutes(account.accountId, "Budget review").put("cover", server.baseUrl() + "/files/covers/budget.png");

        RecyclerView list = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get().findViewById(R.id.minutes_home_list);
        // the list may first show the rows it keeps, without covers; wait for the server's row
        HomeBackend.waitFor(() -> firstCover(list) != null && firstCover(list).imageUrl != null);
        QNImageView cover = firstCover(list);
        assertEquals(server.baseUrl() + "/files/covers/budget.png", cover.imageUrl);
        // Glide decodes off the main thread and delivers the result on it. Each pass therefore
        // advances the paused looper 20 ms and sleeps 20 ms of real time, and the 3000-pass cap
        // bounds the real sleeping at about a minute.
        for (int i = 0; i < 3000 && !(cover.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // On failure the message is the drawable's string form, showing what was set instead.
        assertTrue(String.valueOf(cover.getDrawable()), cover.getDrawable() instanceof BitmapDrawable);
    }
}
