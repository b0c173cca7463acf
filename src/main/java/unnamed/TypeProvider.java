/*
 * Exposes the backing Java class of a Kotlin declaration container through getType.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypeProvider extends kotlin.reflect.KDeclarationContainer {
    @NotNull
    Class<?> getType();
}
