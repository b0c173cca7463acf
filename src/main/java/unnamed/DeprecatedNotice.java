package unnamed;

import java.lang.annotation.Documented;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the annotated declaration as deprecated, and specifies the severity level.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        // Java targets include only types, methods, constructors and annotation types; the Kotlin
        // list below also admits properties, their getters and setters, and type aliases.
        ElementType.TYPE,
        ElementType.METHOD,
        ElementType.CONSTRUCTOR,
        ElementType.ANNOTATION_TYPE,
})
@kotlin.annotation.Target(
        allowedTargets = {
                kotlin.annotation.AnnotationTarget.CLASS,
                kotlin.annotation.AnnotationTarget.FUNCTION,
                kotlin.annotation.AnnotationTarget.PROPERTY,
                kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS,
                kotlin.annotation.AnnotationTarget.CONSTRUCTOR,
                kotlin.annotation.AnnotationTarget.PROPERTY_SETTER,
                kotlin.annotation.AnnotationTarget.PROPERTY_GETTER,
                kotlin.annotation.AnnotationTarget.TYPEALIAS
        }
)
@AnnotationClassTarget
public @interface DeprecatedNotice {

    /*The severity of the deprecation.*/
    DeprecationLevel level() default DeprecationLevel.WARNING;

    /*The message describing the reason for deprecation.*/
    String message();

    /*The replacement expression for the deprecated element.*/
    ReplaceWith replaceWith() default @ReplaceWith(expression = "", imports = {});
}
