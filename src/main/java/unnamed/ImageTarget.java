package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends LifecycleAware {
    /**
     * Integer.MIN_VALUE can never be a measured pixel size, so it stays distinct from any real
     * dimension.
     */
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    @Nullable4
    ImageRequest getRequest();

    /**
     * The callback is passed to removeSizeCallback to unregister it.
     */
    void getSize(@NonNull4 SizeCallback callback);

    void onLoadCleared(@Nullable4 Drawable drawable);

    void onLoadFailed(@Nullable4 Drawable drawable);

    void onLoadStarted(@Nullable4 Drawable drawable);

    void onResourceReady(@NonNull4 R resource, @Nullable4 ResourceReadyHandler<? super R> handler);

    void removeSizeCallback(@NonNull4 SizeCallback callback);

    void setRequest(@Nullable4 ImageRequest request);
}
