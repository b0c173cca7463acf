package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class DefaultDingerProvider2 extends Lambda<Dinger> implements Function0<Dinger> {
    public static final DefaultDingerProvider2 INSTANCE = new DefaultDingerProvider2(0);


    public DefaultDingerProvider2() {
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

    public DefaultDingerProvider2(int arity) {
        super(arity);
    }
}
