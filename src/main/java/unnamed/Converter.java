package unnamed;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.4")
public interface Converter<T, D> {
    /**
     * Converts source into D. The handle is never null.
     */
    D run(T source, @NotNullable TypeHandle<?> handle);
}
