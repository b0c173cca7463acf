/*
 * Marker annotation for classes only, kept at runtime. It carries both Java and Kotlin target and
 * retention metadata, has no elements, and is itself tagged with AnnotationClassTarget and
 * SinceKotlin 1.5.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.SinceKotlin;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@kotlin.annotation.Target(
    allowedTargets = {kotlin.annotation.AnnotationTarget.CLASS}
)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
@Documented
@AnnotationClassTarget
@SinceKotlin(
    version = "1.5"
)
public @interface MarkerAnnotation2 {
}
