package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

// Default OTA check used when none is supplied; always reports OTA as inactive.
public final class OtaActiveDefault extends Lambda<Boolean> implements Function0<Boolean> {
    /**
     * Shared instance used by the four-argument service constructor; arity 0 matches Function0.
     */
    public static final OtaActiveDefault INSTANCE = new OtaActiveDefault(0);

    public OtaActiveDefault() {
        super(0);
    }

    public OtaActiveDefault(int arity) {
        super(arity);
    }

    @NotNull
    public Boolean isActive() {
        return false;
    }

    @Override
    public Boolean invoke() {
        return isActive();
    }
}
