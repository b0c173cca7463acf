/*
 * Declares an empty marker annotation for methods, kept at runtime and limited in Kotlin to
 * functions and properties; any Kotlin use is a compile error that points to the -Xjvm-default
 * modes.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.SinceKotlin;

@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.FUNCTION, kotlin.annotation.AnnotationTarget.PROPERTY})
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@kotlin.Deprecated(
    level = kotlin.DeprecationLevel.ERROR,
    message = "Switch to new -Xjvm-default modes: `all` or `all-compatibility`"
)
@SinceKotlin(version = "1.2")
public @interface InteropMarker {
}
