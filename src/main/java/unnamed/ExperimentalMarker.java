/*
 * Member-less marker for classes and methods, kept in class files but not at run time, with
 * matching Java and Kotlin target and retention settings.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
@kotlin.annotation.Target(
   allowedTargets = {kotlin.annotation.AnnotationTarget.CLASS, kotlin.annotation.AnnotationTarget.FUNCTION}
)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
public @interface ExperimentalMarker {
}
