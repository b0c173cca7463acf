/*
 * Glide result callback for one QNImageView load. Each instance carries the URL, load generation,
 * request id and timestamps captured when the load was submitted. Both Glide callbacks record the
 * time, then post to the view's message queue. There the static notify methods compare the
 * captured URL and generation with the view's current ones and act only when both still match. A
 * matching result clears the view's pending request time, optionally logs timing, and invokes the
 * callback with false or true; a result from a superseded or detached load is dropped with no log
 * and no callback.
 */
package com.obtaren.qwnote.ui.widget;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.bumptech.glide.load.engine.GlideException;

import unnamed.Logger2;
import com.bumptech.glide.load.DataSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogStringBuilder;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.Unit;

/**
 * 负责把 Glide 加载结果映射到当前请求，并避免旧请求污染新视图状态。
 *
 */
public final class ImageLoadListener implements RequestListener<Bitmap> {
    public final QNImageView view;
    public final String url;
    /**
     * Snapshot of QNImageView.loadGeneration at submit time; the view increments that counter on
     * every new URL, on reset and on detach, so any later change marks this listener's result as
     * stale.
     */
    public final long generation;
    public final long requestId;
    /**
     * May be null, for example when the view had already cleared its request time, and a null
     * value suppresses the timing log for this request.
     */
    public final Long requestTimeMs;
    public final long submitTimeMs;
    public final Function1<Boolean, Unit> callback;

    public ImageLoadListener(QNImageView view, String url, long generation, long requestId, Long requestTimeMs, long submitTimeMs, Function1<? super Boolean, Unit> callback) {
        this.view = view;
        this.url = url;
        this.generation = generation;
        this.requestId = requestId;
        this.requestTimeMs = requestTimeMs;
        this.submitTimeMs = submitTimeMs;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, @Nullable Object model, @NotNull Target<Bitmap> target, boolean isFirstResource) {
        // The time is taken before posting, so the failure timestamp does not include the wait in
        // the view's queue.
        long failedTimeMs = SystemClock.elapsedRealtime();
        this.view.post(() -> {
            notifyLoadFailed(this.view, this.url, this.generation, this.requestTimeMs, this.callback, this.requestId, failedTimeMs, this.submitTimeMs, exception);
        });
        // Returning false keeps Glide's own failure handling, so an error drawable set on the
        // request is still shown.
        return false;
    }

    @Override
    public boolean onResourceReady(@NotNull Bitmap resource, @NotNull Object model, @Nullable Target<Bitmap> target, @NotNull DataSource dataSource, boolean isFirstResource) {
        long deliveredTimeMs = SystemClock.elapsedRealtime();
        this.view.post(() -> {
            notifyResourceReady(this.view, this.url, this.generation, this.requestId, dataSource, this.requestTimeMs, this.submitTimeMs, deliveredTimeMs, resource, this.callback);
        });
        // Returning false lets Glide deliver the bitmap into the view target as usual; this
        // listener only observes the result.
        return false;
    }

    public static final void notifyLoadFailed(QNImageView view, String url, long generation, Long requestTimeMs, Function1 callback, long requestId, long failedTimeMs, long submitTimeMs, GlideException exception) {
        // Both checks are needed: the same URL can be requested again after a reset or detach, and
        // only the generation tells those loads apart.
        if (Intrinsics.areEqual(view.imageUrl, url) && view.loadGeneration == generation) {
            String errorType = null;
            view.requestTimeMs = null;
            if (QNImageView.timingLogEnabled && requestTimeMs != null) {
                long requestTime = requestTimeMs;
                StringBuilder builder = LogStringBuilder.create("requestId=", requestId, " stage=bitmap_load_failed elapsedMs=");
                // Each logged difference is clamped so a negative value is written as 0.
                long elapsedMs = failedTimeMs - requestTime;
                builder = builder.append(elapsedMs < 0L ? 0L : elapsedMs).append(" setToSubmitMs=");
                long setToSubmitMs = submitTimeMs - requestTime;
                builder = builder.append(setToSubmitMs >= 0L ? setToSubmitMs : 0L).append(" errorType=");
                // errorType stays null when Glide supplies no exception, and is then logged as an
                // empty string.
                if (exception != null) {
                    errorType = "GlideException";
                }

                Logger2.warn("qwen_note_ui", "QNImageView", builder.append(errorType == null ? "" : errorType).toString());
            }

            if (callback != null) {
                callback.invoke(false);
            }

        }
    }

    public static final void notifyResourceReady(QNImageView view, String url, long generation, long requestId, DataSource dataSource, Long requestTimeMs, long submitTimeMs, long deliveredTimeMs, Bitmap resource, Function1 callback) {
        // The same staleness rule as for failures: the URL must match and no newer generation may
        // have started.
        if (Intrinsics.areEqual(view.imageUrl, url) && view.loadGeneration == generation) {
            // The apply time is taken on the main thread after the post, so the gap from
            // deliveredTimeMs shows the queue delay.
            long appliedTimeMs = SystemClock.elapsedRealtime();
            view.requestTimeMs = null;
            view.logBitmapLoaded(requestId, dataSource, requestTimeMs, submitTimeMs, deliveredTimeMs, appliedTimeMs, resource);
            if (callback != null) {
                callback.invoke(true);
            }

        }
    }
}
