/*
 * Receives the stages of a Glide image load: drawables on start, failure and clear, the loaded
 * resource with an optional transition, and size negotiation through SizeReadyCallback. It also
 * keeps the current Request, and as a LifecycleListener it gets start, stop and destroy events.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.manager.LifecycleListener;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImageTarget<R> extends LifecycleListener {
    /**
     * Integer.MIN_VALUE serves as a size marker that no real pixel size can equal.
     */
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    @Nullable
    Request getRequest();

    void getSize(@NonNull SizeReadyCallback callback);

    void onLoadCleared(@Nullable Drawable drawable);

    void onLoadFailed(@Nullable Drawable drawable);

    void onLoadStarted(@Nullable Drawable drawable);

    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> handler);

    void removeSizeCallback(@NonNull SizeReadyCallback callback);

    void setRequest(@Nullable Request request);
}
