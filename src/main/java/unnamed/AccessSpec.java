/*
 * Annotation for other annotation types only, in Java and Kotlin, kept in source and dropped from
 * class files; it carries a long array, empty by default, and two booleans that default to false.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.ANNOTATION_TYPE)
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface AccessSpec {

    long[] value() default {};

    boolean open() default false;
    boolean flag() default false;
}
