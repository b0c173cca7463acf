package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source retention means it is discarded at compile time and never visible through reflection.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD})
@KotlinTarget(allowedTargets = {FunctionTarget.FIELD})
@KotlinRetention(KotlinRetentionPolicy.SOURCE)
public @interface FieldSourceAnnotation {
    String value();
}
