/*
 * Class-level annotation with matching Java and Kotlin settings, retained at runtime so reflection
 * can read it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.CLASS)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
public @interface RuntimeClassAnnotation {}
