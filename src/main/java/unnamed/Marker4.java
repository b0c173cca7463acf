/*
 * Meta-annotation usable only on annotation classes. It is recorded in class files but not kept at
 * run time, appears in generated documentation, and is marked as available from Kotlin 1.8.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.SinceKotlin;
import kotlin.annotation.MustBeDocumented;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@AnnotationClassTarget
@SinceKotlin(version = "1.8")
@MustBeDocumented
public @interface Marker4 {
}
