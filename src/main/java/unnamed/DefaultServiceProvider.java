/*
 * Default service provider: each invoke reads AppState.audioMemoService at that moment and may
 * return null, which the view model handles by skipping listener setup or failing the request.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class DefaultServiceProvider extends Lambda<AudioMemoService> implements Function0<AudioMemoService> {
    /**
     * Shared instance of this provider, which takes no arguments.
     */
    public static final DefaultServiceProvider INSTANCE = new DefaultServiceProvider(0);

    public DefaultServiceProvider() {
        super(0);
    }

    @Override
    @Nullable
    public final AudioMemoService invoke() {
        return AppState.audioMemoService;
    }

    public DefaultServiceProvider(int arity) {
        super(arity);
    }
}
