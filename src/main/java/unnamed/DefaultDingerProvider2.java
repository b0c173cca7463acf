package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class DefaultDingerProvider2 extends Lambda<CloudFileService> implements Function0<CloudFileService> {
    public static final DefaultDingerProvider2 INSTANCE = new DefaultDingerProvider2(0);


    public DefaultDingerProvider2() {
        super(0);
    }

    /**
     * Returns whatever recorder module (CloudFileService) AppState holds at call time, which may be null.
     */
    @Override
    @Nullable
    public final CloudFileService invoke() {
        return AppState.dinger;
    }

    public DefaultDingerProvider2(int arity) {
        super(arity);
    }
}
