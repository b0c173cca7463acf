package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * With SOURCE retention the annotation is discarded at compile time and cannot be seen through
 * reflection.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@n4c(allowedTargets = ti.FIELD)
@nia(si.SOURCE)
public @interface FieldValueAnnotation {
    String value();
}
