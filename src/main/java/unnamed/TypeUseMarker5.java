/*
 * Marker annotation with no members for Java type uses and Kotlin properties and types, kept in
 * class files but not visible through reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE_USE)
@kotlin.annotation.Target(
        allowedTargets = {kotlin.annotation.AnnotationTarget.PROPERTY, kotlin.annotation.AnnotationTarget.TYPE}
)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
public @interface TypeUseMarker5 {
}
