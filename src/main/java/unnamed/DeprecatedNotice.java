package unnamed;

import java.lang.annotation.Documented;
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
@KotlinTarget(
        allowedTargets = {
                FunctionTarget.CLASS,
                FunctionTarget.FUNCTION,
                FunctionTarget.PROPERTY,
                FunctionTarget.ANNOTATION_CLASS,
                FunctionTarget.CONSTRUCTOR,
                FunctionTarget.PROPERTY_SETTER,
                FunctionTarget.PROPERTY_GETTER,
                FunctionTarget.TYPEALIAS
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
