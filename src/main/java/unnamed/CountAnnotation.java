/*
 * Declares an annotation with one int count, kept at runtime. Kotlin may place it only on types,
 * and its empty Java target list leaves no Java use site.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.TYPE)
@kotlin.annotation.MustBeDocumented
@kotlin.SinceKotlin(version = "1.7")
public @interface CountAnnotation {
    int count();
}
