package unnamed;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Transcoder that hands back the given resource unchanged.
 */
public class IdentityTransformation<Z> implements Transcoder<Z, Z> {

    /**
     * One shared instance for all types; the unchecked cast in identity() holds because transcode
     * returns its argument untouched.
     */
    @SuppressWarnings("rawtypes")
    public static final IdentityTransformation<?> IDENTITY = new IdentityTransformation();

    public static <T> Transcoder<T, T> identity() {
        return (IdentityTransformation<T>) IDENTITY;
    }

    @Override
    public @Nullable Resource<Z> transcode(@NonNull Resource<Z> resource, @NonNull DecodeOptions options) {
        return resource;
    }
}
