package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-only marker listing the exceptions a function, accessor or constructor may throw; it is
 * discarded at compile time.
 */
@KotlinRetention(RetentionLevel.SOURCE)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@KotlinTarget(allowedTargets = {FunctionTarget.FUNCTION, FunctionTarget.PROPERTY_GETTER, FunctionTarget.PROPERTY_SETTER, FunctionTarget.CONSTRUCTOR})
@Retention(RetentionPolicy.SOURCE)
public @interface ThrowsOn {
    Class<? extends Throwable>[] exceptionClasses();
}
