/*
 * Lists serializer classes for a Kotlin file. The empty Java target allows no Java declaration,
 * and the annotation is not visible at runtime.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({})
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.FILE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
public @interface SerializeWith {
   Class<? extends kotlinx.serialization.KSerializer<?>>[] serializerClasses();
}
