/*
 * Declares a continuation-style contract generic in R: callers read its coroutine context, resume
 * it with an untyped result, compare two results, or resume it with a disposable handle.
 */
package unnamed;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlinx.coroutines.InternalCoroutinesApi
public interface CoroutineContinuation<R>
{
    @NotNull
    kotlin.coroutines.CoroutineContext getContext();
    
    void resumeWith(@Nullable Object result);
    
    boolean isSameResult(@NotNull Object expected, @Nullable Object actual);
    
    void resumeWithException(@NotNull kotlinx.coroutines.DisposableHandle handle);
}
