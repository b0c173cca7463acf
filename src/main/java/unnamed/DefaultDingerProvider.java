/*
 * Singleton no-argument function that returns whatever AppState.dinger holds at call time, so each
 * invocation sees the current service; callers handle a null result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultDingerProvider extends Lambda<CloudFileService> implements Function0<CloudFileService> {
    public static final DefaultDingerProvider INSTANCE = new DefaultDingerProvider(0);

    public DefaultDingerProvider() {
        super(0);
    }

    @Override
    public final CloudFileService invoke() {
        return AppState.dinger;
    }

    public DefaultDingerProvider(int arity) {
        super(arity);
    }
}
