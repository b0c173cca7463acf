/*
 * Source-only marker for fields that carries one string value. Java and Kotlin both retain it only
 * at source level, so it is dropped at compile time and cannot be read by reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.FIELD})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface FieldValueAnnotation {
    String value();
}
