/*
 * Marker annotation for method parameters, with no members. In Java and Kotlin it is kept in class
 * files but is not visible through reflection at run time.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import kotlin.SinceKotlin;

@java.lang.annotation.Retention(RetentionPolicy.CLASS)
@java.lang.annotation.Target(ElementType.PARAMETER)
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.VALUE_PARAMETER)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@SinceKotlin(version = "1.2")
public @interface ParameterAnnotation {}
