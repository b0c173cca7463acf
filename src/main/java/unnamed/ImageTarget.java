package unnamed;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImageTarget<R> extends LifecycleAware {
    /**
     * Integer.MIN_VALUE can never be a measured pixel size, so it stays distinct from any real
     * dimension.
     */
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    @Nullable
    ImageRequest getRequest();

    /**
     * The callback is passed to removeSizeCallback to unregister it.
     */
    void getSize(@NonNull SizeCallback callback);

    void onLoadCleared(@Nullable Drawable drawable);

    void onLoadFailed(@Nullable Drawable drawable);

    void onLoadStarted(@Nullable Drawable drawable);

    void onResourceReady(@NonNull R resource, @Nullable ResourceReadyHandler<? super R> handler);

    void removeSizeCallback(@NonNull SizeCallback callback);

    void setRequest(@Nullable ImageRequest request);
}
