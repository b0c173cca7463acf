/*
 * Source-only field annotation with one string value; both the Java and Kotlin retention settings
 * drop it from compiled classes, so reflection cannot see it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD})
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.FIELD})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface FieldSourceAnnotation {
    String value();
}
