/*
 * ImageView that loads a remote image as a Bitmap through Glide and ignores results from loads it
 * has since replaced. loadRemoteImage stores the placeholder and callback, normalizes the URL and
 * records it with setImageUrl, which stamps a request id, a start time and a new generation. The
 * load starts at once when the view is attached, otherwise on the next onAttachedToWindow.
 * loadImage snapshots this state into an ImageLoadListener, which checks it against the view's
 * fields when Glide answers. reset and detaching bump the generation and cancel the request, so
 * late results are dropped.
 */
package com.obtaren.qwnote.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.Logger2;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.DataSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import androidx.annotation.DrawableRes;
import kotlin.jvm.functions.Function1;
import unnamed.ImageUtils;
import kotlin.jvm.JvmField;
import kotlin.jvm.JvmOverloads;
import unnamed.LogStringBuilder;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.Unit;

/**
 * 支持远端图片加载的 ImageView
 */

@SourceDebugExtension({"SMAP\nQNImageView.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNImageView.kt\ncom/obtaren/qwnote/ui/widget/QNImageView\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,290:1\n1#2:291\n*E\n"})
public class QNImageView extends AppCompatImageView {

    // Read on the main thread by the load listener and logBitmapLoaded; volatile makes a write
    // from another thread visible there.
    @JvmField
    // 是否启用时间日志
    public static volatile boolean timingLogEnabled;

    @NotNull
    // 伴生对象
    public static final QNImageView.Companion Companion = new QNImageView.Companion(null);
    @Nullable
    // 当前图片地址
    public String imageUrl;
    @Nullable
    // 占位图资源
    public Integer placeholderResId;
    @Nullable
    // 加载完成回调
    public Function1<? super Boolean, Unit> loadCallback;
    // Cleared once a current result arrives, so a later reload from onAttachedToWindow logs no
    // timings.
    @Nullable
    // 请求发起时间
    public Long requestTimeMs;
    // 请求 id
    public long requestSerial;
    // 加载批次
    public long loadGeneration;

    /**
     * 记录新的图片地址，并更新请求 id 与加载批次。
     *
     */
    public final void setImageUrl(String url) {
        this.imageUrl = url;
        this.requestTimeMs = url != null ? SystemClock.elapsedRealtime() : null;
        // A null URL gets id 0; any other URL takes the next value from
        // ImageUtils.requestIdCounter().
        this.requestSerial = url == null ? 0L : ImageUtils.requestIdCounter().incrementAndGet();
        // The generation rises on every call, even for the same URL, which invalidates any
        // listener already in flight.
        ++this.loadGeneration;
    }

    // 取消Glide请求
    public final void cancelGlideRequest() {
        com.bumptech.glide.Glide.with(this.getContext().getApplicationContext()).clear(this);
    }

    // reset
    public final void reset() {
        this.imageUrl = null;
        this.placeholderResId = null;
        this.loadCallback = null;
        this.requestTimeMs = null;
        this.requestSerial = 0L;
        // Bumped before cancelling, so a result already posted to the queue fails the generation
        // check.
        ++this.loadGeneration;
        this.cancelGlideRequest();
        this.setImageDrawable(null);
    }

    /**
     * 创建用于解析加载结果的 Glide 监听器。
     *
     */
    public final RequestListener<Bitmap> createLoadListener(String url, long requestSerial, long generation, Long requestTimeMs, long submitTimeMs, Function1<? super Boolean, Unit> callback) {
        // Builds the same listener that loadImage creates inline; generation is passed before
        // requestSerial, matching the constructor's parameter order.
        return new ImageLoadListener(this, url, generation, requestSerial, requestTimeMs, submitTimeMs, callback);
    }

    // 以 Bitmap 形式发起 Glide 加载，并按需限制尺寸和设置占位图。
    public final void loadImage(String url) {
        // Callback, id, generation and start time are read now, so the listener judges its result
        // against the state at submission.
        Function1<? super Boolean, Unit> callback = this.loadCallback;
        long requestSerial = this.requestSerial;
        long generation = this.loadGeneration;
        Long requestTimeMs = this.requestTimeMs;
        long submitTimeMs = SystemClock.elapsedRealtime();
        // DiskCacheStrategy.ALL caches both the fetched data and the decoded result on disk.
        BaseRequestOptions request = com.bumptech.glide.Glide.with(this).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
        Number sizeScale = this.getSizeScale();
        // getSizeScale returns null here, so no size limit applies unless a subclass overrides it.
        // With a scale, the decode is capped at the screen size passed through
        // ImageUtils.scaleDimension and fitted with CENTER_INSIDE.
        if (sizeScale != null) {
            float scale = sizeScale.floatValue();
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            request = ((RequestBuilder)((RequestBuilder)request).override(ImageUtils.scaleDimension(displayMetrics.widthPixels, scale), ImageUtils.scaleDimension(displayMetrics.heightPixels, scale))).downsample(DownsampleStrategy.CENTER_INSIDE);
        }

        Number placeholder = this.placeholderResId;
        if (placeholder != null) {
            int placeholderId = placeholder.intValue();
            // The placeholder doubles as the error drawable, so a failed load keeps showing it.
            request = ((RequestBuilder)((RequestBuilder)request).placeholder(placeholderId)).error(placeholderId);
        }

        ((RequestBuilder<Bitmap>)request).listener(new ImageLoadListener(this, url, generation, requestSerial, requestTimeMs, submitTimeMs, callback)).into(this);
    }

    // 在开启加载时间日志的情况下，输出 Bitmap 真正应用前的耗时信息。
    public final void logBitmapLoaded(long requestId, DataSource dataSource, Long requestTimeMs, long submitTimeMs, long deliveredTimeMs, long appliedTimeMs, Bitmap bitmap) {
        if (QNImageView.timingLogEnabled && requestTimeMs != null) {
            long requestTime = requestTimeMs;
            StringBuilder builder = LogStringBuilder.create("requestId=", requestId, " stage=bitmap_loaded source=")
                    .append(ImageUtils.describeSource(dataSource))
                    .append(" dataSource=").append(dataSource.name()).append(" elapsedMs=");
            // Example: request at 1000 ms, submit at 1010, delivered at 1100 and applied at 1105
            // log elapsedMs 105, setToSubmitMs 10, submitToSourceDeliveredMs 90 and
            // sourceDeliveredToApplyMs 5. Any negative difference is logged as 0.
            long elapsedMs = appliedTimeMs - requestTime;
            builder = builder.append(elapsedMs < 0L ? 0L : elapsedMs).append(" setToSubmitMs=");
            long setToSubmitMs = submitTimeMs - requestTime;
            builder = builder.append(setToSubmitMs < 0L ? 0L : setToSubmitMs).append(" submitToSourceDeliveredMs=");
            long submitToDeliveredMs = deliveredTimeMs - submitTimeMs;
            builder = builder.append(submitToDeliveredMs < 0L ? 0L : submitToDeliveredMs).append(" sourceDeliveredToApplyMs=");
            long deliveredToApplyMs = appliedTimeMs - deliveredTimeMs;
            Logger2.info("qwen_note_ui", "QNImageView",
                    builder.append(deliveredToApplyMs >= 0L ? deliveredToApplyMs : 0L).append(" bitmapWidth=").append(bitmap.getWidth())
                    .append(" bitmapHeight=").append(bitmap.getHeight()).append(" bitmapBytes=")
                    .append(bitmap.getByteCount()).append(" viewWidth=").append(this.getWidth()).append(" viewHeight=")
                    .append(this.getHeight()).toString());
        }
    }

    @Nullable
    public Float getSizeScale() {
        return null;
    }

    public final void setRemoteImageUrlWithPlaceholder(@Nullable String url, @DrawableRes int placeholderResId) {
        this.loadRemoteImage(url, placeholderResId, (Function1)null);
    }

    public final void setRemoteImageUrlWithCallback(@Nullable String url, @NotNull Function1<? super Boolean, Unit> onResult) {
        loadRemoteImage(url, (Integer) null, onResult);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        String url = this.imageUrl;
        if (url != null) {
            // Restarts the load for the stored URL, since detaching cancelled the earlier request.
            loadImage(url);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Bumping the generation before cancelling drops results already posted to the view.
        ++loadGeneration;
        cancelGlideRequest();
        super.onDetachedFromWindow();
    }

    public final void loadRemoteImage(String url, @DrawableRes Integer placeholderResId, Function1<? super Boolean, Unit> onResult) {
        this.placeholderResId = placeholderResId;
        this.loadCallback = onResult;
        String normalizedUrl = ImageUtils.normalizeUrl(url);
        this.setImageUrl(normalizedUrl);
        // A URL that normalizes to null ends here: the pending request is cancelled, the
        // placeholder or nothing is shown, and onResult gets false synchronously.
        if (normalizedUrl == null) {
            this.cancelGlideRequest();
            if (placeholderResId == null) {
                this.setImageDrawable(null);
            } else {
                this.setImageResource(placeholderResId);
            }

            if (onResult != null) {
                onResult.invoke(false);
            }
        } else if (this.isAttachedToWindow()) {
            this.loadImage(normalizedUrl);
        }
    }

    public final void setRemoteImageUrl(@Nullable String url) {
        this.loadRemoteImage(url, (Integer)null, (Function1)null);
    }

    @JvmOverloads
    public QNImageView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public QNImageView(@NotNull Context context,
                       @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Applies the default arguments selected by the mask bits.
    public QNImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 drops attrs and bit 4 uses style attribute 0; the one- and two-argument
        // constructors pass 6 and 4.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public QNImageView(@NotNull Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
