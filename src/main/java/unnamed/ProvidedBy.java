/*
 * Runtime annotation on Java types and type uses, and on Kotlin properties, classes and types,
 * naming a KSerializer class. When none is given, the default is the KSerializer interface itself.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.TYPE_USE})
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.PROPERTY, kotlin.annotation.AnnotationTarget.CLASS, kotlin.annotation.AnnotationTarget.TYPE})
public @interface ProvidedBy {
    Class<? extends KSerializer> with() default KSerializer.class;
}
