/*
 * Declares a member-less marker annotation for classes, kept only in source on both the Java and
 * Kotlin sides, so it leaves nothing in compiled classes.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.SinceKotlin;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
@kotlin.annotation.Target(
   allowedTargets = {kotlin.annotation.AnnotationTarget.CLASS}
)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@SinceKotlin(
   version = "1.6"
)
public @interface ExperimentalApi5 {
}
