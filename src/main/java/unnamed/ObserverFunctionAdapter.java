package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverFunctionAdapter implements ValueObserver, ConfigSource4 {
    public final OneArgFunction function;

    public ObserverFunctionAdapter(OneArgFunction function) {
        ParamChecks.notNull(function, "function");
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }

    @Override
    @NotNull
    public final BaseFunction<?> getConfigSource() {
        return this.function;
    }

    /**
     * Any observer that also exposes a config source is equal when it wraps an equal function, so
     * two adapters around one function match.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        return other instanceof ValueObserver && other instanceof ConfigSource4 ? ParamChecks.areEqual(this.function, ((ConfigSource4) other).getConfigSource()) : false;
    }

    /**
     * Hashes the wrapped function only, keeping this consistent with equals.
     */
    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

}
