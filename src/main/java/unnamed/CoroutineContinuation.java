package unnamed;

/**
 * Callback through which a suspended computation is resumed. resumeWith accepts a null result.
 */
@Internal
public interface CoroutineContinuation<R>
{
    @NonNull2
    s22 getContext();
    
    void resumeWith(@Nullable3 Object result);
    
    boolean isSameResult(@NonNull2 Object expected, @Nullable3 Object actual);
    
    void resumeWithException(@NonNull2 wb3 handle);
}
