/*
 * Declares a class-only annotation that carries a string array b, kept in class files but not at
 * runtime, and usable from Kotlin 1.6.
 */
package unnamed;

import kotlin.jvm.JvmName;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.SinceKotlin;

@kotlin.annotation.Target(
         allowedTargets = {kotlin.annotation.AnnotationTarget.CLASS}
)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@SinceKotlin(
         version = "1.6"
)
public @interface MetadataAnnotation {
   // Defaults to an empty array when it is omitted.
   @JvmName(
            name = "b"
   )
   String[] b() default {};
}
