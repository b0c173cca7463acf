/*
 * Declares a documented marker annotation for fields, kept at runtime so reflection can read it;
 * it has no members.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@EmulatedMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Removable
public @interface FieldMarker {
}
