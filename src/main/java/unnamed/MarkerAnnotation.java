package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept in class files but not visible at runtime; Kotlin allows it only on types.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@KotlinRetention(KotlinRetentionPolicy.BINARY)
@Target({})
@AnnotationClassTarget
@KotlinTarget(allowedTargets = FunctionTarget.TYPE)
public @interface MarkerAnnotation {
}
