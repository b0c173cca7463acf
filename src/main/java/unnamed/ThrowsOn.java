/*
 * Marks a function, property accessor or constructor with the exception classes it may throw.
 * Source retention in both Java and Kotlin means the mark is not kept in class files and cannot be
 * read by reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.FUNCTION, kotlin.annotation.AnnotationTarget.PROPERTY_GETTER, kotlin.annotation.AnnotationTarget.PROPERTY_SETTER, kotlin.annotation.AnnotationTarget.CONSTRUCTOR})
@Retention(RetentionPolicy.SOURCE)
public @interface ThrowsOn {
    Class<? extends Throwable>[] exceptionClasses();
}
