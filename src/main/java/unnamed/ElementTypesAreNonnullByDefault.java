package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Guava's per-package ElementTypesAreNonnullByDefault for the copies in this package: types in
 * the annotated class are non-null unless marked otherwise. Static analysis only.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ElementTypesAreNonnullByDefault {
}
