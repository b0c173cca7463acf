/*
 * Default list-source provider: each invoke reads AppState.audioMemoListSource at that moment and
 * may return null, which the view model treats as an unavailable source.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class DefaultListProvider extends Lambda<AudioMemoListSource> implements Function0<AudioMemoListSource> {
    /**
     * Shared instance of this provider, which takes no arguments.
     */
    public static final DefaultListProvider INSTANCE = new DefaultListProvider(0);

    public DefaultListProvider() {
        super(0);
    }

    @Override
    @Nullable
    public final AudioMemoListSource invoke() {
        return AppState.audioMemoListSource;
    }

    public DefaultListProvider(int arity) {
        super(arity);
    }
}
