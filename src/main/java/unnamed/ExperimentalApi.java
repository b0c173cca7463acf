package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept in class files but not readable by reflection at run time. Allowed on methods and
 * constructors only.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@KotlinTarget(allowedTargets = {FunctionTarget.FUNCTION, FunctionTarget.CONSTRUCTOR})
@KotlinRetention(KotlinRetentionPolicy.BINARY)
@AnnotationClassTarget
public @interface ExperimentalApi {
}
