/*
 * Declares an opt-in annotation whose markerClass lists the annotation types being opted into. It
 * is kept in class files but not at runtime. It applies to Java types, methods, parameters,
 * constructors and local variables, and to the matching Kotlin targets, which also include
 * properties, accessors, files and type aliases. Kotlin marks it deprecated with
 * androidx.annotation.OptIn as its replacement.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE})
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.CLASS, kotlin.annotation.AnnotationTarget.PROPERTY, kotlin.annotation.AnnotationTarget.LOCAL_VARIABLE, kotlin.annotation.AnnotationTarget.VALUE_PARAMETER, kotlin.annotation.AnnotationTarget.CONSTRUCTOR, kotlin.annotation.AnnotationTarget.FUNCTION, kotlin.annotation.AnnotationTarget.PROPERTY_GETTER, kotlin.annotation.AnnotationTarget.PROPERTY_SETTER, kotlin.annotation.AnnotationTarget.FILE, kotlin.annotation.AnnotationTarget.TYPEALIAS})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@kotlin.Deprecated(message = "This annotation has been replaced by `@OptIn`", replaceWith = @kotlin.ReplaceWith(expression = "OptIn", imports = { "androidx.annotation.OptIn" }))
public @interface OptInMarker {
    // Lists the marker annotation classes; the type allows one or several entries.
    Class<? extends Annotation>[] markerClass();
}
