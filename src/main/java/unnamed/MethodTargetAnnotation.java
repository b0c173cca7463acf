package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept in class files but not readable by reflection at run time.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
@KotlinTarget(allowedTargets = {FunctionTarget.FUNCTION, FunctionTarget.PROPERTY_GETTER, FunctionTarget.PROPERTY_SETTER})
@KotlinRetention(KotlinRetentionPolicy.BINARY)
public @interface MethodTargetAnnotation {
}
