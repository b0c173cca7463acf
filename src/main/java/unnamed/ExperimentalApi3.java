/*
 * Marker annotation for experimental APIs that carries no members.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CLASS and BINARY retention keep the marker in class files without making it readable through
 * reflection at runtime. The Java targets cover types, methods, parameters, constructors and
 * annotation types, and the Kotlin targets add property getters and setters.
 */
@Retention(RetentionPolicy.CLASS)
@AnnotationClassTarget
@kotlin.annotation.Target(
        allowedTargets = {
                kotlin.annotation.AnnotationTarget.FUNCTION,
                kotlin.annotation.AnnotationTarget.PROPERTY_GETTER,
                kotlin.annotation.AnnotationTarget.PROPERTY_SETTER,
                kotlin.annotation.AnnotationTarget.CONSTRUCTOR,
                kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS,
                kotlin.annotation.AnnotationTarget.CLASS,
                kotlin.annotation.AnnotationTarget.VALUE_PARAMETER
        }
)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@Documented
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.ANNOTATION_TYPE})
public @interface ExperimentalApi3 {
}
