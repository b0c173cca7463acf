/*
 * Adapts a DingerAudioMemoAsrEngine to AsrEventCallback by passing each message string to the
 * engine's handleAsrEvent. Equality and hashing go through a function reference that describes
 * that same call.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.Function;

public final class AsrEventForwarder implements AsrEventCallback, FunctionAdapter {
    public final DingerAudioMemoAsrEngine engine;

    public AsrEventForwarder(DingerAudioMemoAsrEngine dingerAudioMemoAsrEngine) {
        super();
        this.engine = dingerAudioMemoAsrEngine;
    }

    @Override
    @NonNull
    public final Function<?> getFunctionDelegate() {
        // A new reference object is built on every call, so equals and hashCode depend on
        // FunctionReferenceImpl's own equals and hashCode, not on identity.
        return new FunctionReferenceImpl(1, this.engine, DingerAudioMemoAsrEngine.class, "handleAsrEvent", "handleAsrEvent(Ljava/lang/String;)V", 0);
    }

    @Override
    public final void onMessage(@NonNull String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        this.engine.handleAsrEvent(p0);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Only objects that implement both interfaces can compare equal; anything else, including
        // null, gives false.
        if (other instanceof AsrEventCallback && other instanceof FunctionAdapter) {
            return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
