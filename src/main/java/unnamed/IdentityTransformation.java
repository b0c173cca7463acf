package unnamed;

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
    public @Nullable4 Resource<Z> transcode(@NonNull Resource<Z> resource, @NonNull DecodeOptions options) {
        return resource;
    }
}
