/*
 * Meta-annotation allowed only on annotation types. It is kept in class files but cannot be read
 * by reflection at run time, in Java and Kotlin alike.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@AnnotationMarker
@kotlin.annotation.Target(
        allowedTargets = AnnotationTarget.ANNOTATION_CLASS
)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface OptInMarker2 {
}
