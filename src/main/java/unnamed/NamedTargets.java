package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source retention on both the Kotlin and Java sides, so this annotation is absent from class
 * files and cannot be read by reflection.
 */
@KotlinRetention(KotlinRetentionPolicy.SOURCE)
@AllowedTargets(allowedTargets = {FunctionTarget.CLASS, FunctionTarget.ANNOTATION_CLASS, FunctionTarget.TYPE_PARAMETER, FunctionTarget.PROPERTY, FunctionTarget.FIELD, FunctionTarget.LOCAL_VARIABLE, FunctionTarget.VALUE_PARAMETER, FunctionTarget.CONSTRUCTOR, FunctionTarget.FUNCTION, FunctionTarget.PROPERTY_GETTER, FunctionTarget.PROPERTY_SETTER, FunctionTarget.TYPE, FunctionTarget.EXPRESSION, FunctionTarget.FILE, FunctionTarget.TYPEALIAS})
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
public @interface NamedTargets {
    // Has no default, so every use must list names.
    String[] names();
}
