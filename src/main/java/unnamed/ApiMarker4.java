/*
 * Declares a memberless marker annotation for methods and constructors, kept in class files but
 * not loaded at runtime, with matching Kotlin target and binary-retention settings.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@kotlin.annotation.Target(allowedTargets = { kotlin.annotation.AnnotationTarget.FUNCTION, kotlin.annotation.AnnotationTarget.PROPERTY, kotlin.annotation.AnnotationTarget.CONSTRUCTOR })
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
public @interface ApiMarker4 {
}
