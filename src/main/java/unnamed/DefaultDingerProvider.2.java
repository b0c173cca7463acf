package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class DefaultDingerProvider extends Lambda<Dinger> implements Function0<Dinger> {
    public static final DefaultDingerProvider INSTANCE = new DefaultDingerProvider(0);


    public DefaultDingerProvider() {
        super(0);
    }

    /**
     * Returns whatever Dinger AppState holds at call time, which may be null.
     */
    @Override
    @Nullable
    public final Dinger invoke() {
        AppState.Companion.getClass();
        return AppState.dinger;
    }

    public DefaultDingerProvider(int arity) {
        super(arity);
    }
}
