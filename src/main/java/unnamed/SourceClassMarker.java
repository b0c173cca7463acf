/*
 * Marker annotation for classes with source retention in both Java and Kotlin terms, so it is
 * dropped at compilation and cannot be seen at runtime.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.SinceKotlin;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.CLASS)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@SinceKotlin(version = "1.4")
public @interface SourceClassMarker {
}
