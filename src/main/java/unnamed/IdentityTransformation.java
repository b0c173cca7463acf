/*
 * Glide transcoder for the case where the decoded and requested resource types are the same, so no
 * conversion step is needed.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Transcoder that hands back the given resource unchanged.
 */
public class IdentityTransformation<Z> implements com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, Z> {

    @SuppressWarnings("rawtypes")
    public static final IdentityTransformation<?> IDENTITY = new IdentityTransformation();

    public static <T> com.bumptech.glide.load.resource.transcode.ResourceTranscoder<T, T> identity() {
        // One shared instance serves every T; the unchecked cast holds because transcode never
        // touches the type.
        return (IdentityTransformation<T>) IDENTITY;
    }

    @Override
    public @Nullable Resource<Z> transcode(@NonNull Resource<Z> resource, @NonNull com.bumptech.glide.load.Options options) {
        return resource;
    }
}
