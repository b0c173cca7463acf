/*
 * Marker annotation with no members, for methods, constructors and types, itself tagged
 * CompatibilityMarker.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@CompatibilityMarker
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface ApiMarker {
}
