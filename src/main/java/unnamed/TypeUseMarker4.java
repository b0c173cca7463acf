/*
 * Marker annotation with no members, applied to type uses; CLASS retention keeps it in class files
 * but hides it from runtime reflection.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({
        ElementType.TYPE_USE
})
public @interface TypeUseMarker4 {}
