/*
 * Abstract base for typed data handlers. Each constructor call builds a StreamHandle from the
 * stream id, identity hash and class, then registers the instance with HandlerRegistry.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class StreamSource2<T> implements DataHandler<T> {
    @NotNull
    public TypedMessageListener.StreamHandle config;

    public StreamSource2(@NotNull String streamId, int identityHash, @Nullable Class<T> managerTab) {
        config = new TypedMessageListener.StreamHandle();
        config.setTypeInfo(identityHash, managerTab);
        config.setStreamId(streamId);
        // Registration runs inside this constructor, before any subclass fields are initialized.
        HandlerRegistry.Companion.register((DataHandler) this, true);

    }

    @Override
    public boolean isEnabled() {
        // Disabled unless a subclass overrides this method.
        return false;
    }


    @Override
    @NotNull
    public TypedMessageListener.StreamHandle getConfig() {
        return config;
    }
}
