package unnamed;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Deprecated marker. CLASS retention keeps it in the bytecode for compile-time checks, but it is
 * not visible through runtime reflection.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE})
@KtTarget(allowedTargets = {FunctionTarget.CLASS, FunctionTarget.PROPERTY, FunctionTarget.LOCAL_VARIABLE, FunctionTarget.VALUE_PARAMETER, FunctionTarget.CONSTRUCTOR, FunctionTarget.FUNCTION, FunctionTarget.PROPERTY_GETTER, FunctionTarget.PROPERTY_SETTER, FunctionTarget.FILE, FunctionTarget.TYPEALIAS})
@KtRetention(KotlinRetentionPolicy.BINARY)
@KtDeprecated(message = "This annotation has been replaced by `@OptIn`", replaceWith = @KtReplaceWith(expression = "OptIn", imports = { "androidx.annotation.OptIn" }))
public @interface OptInMarker {
    // Lists the opt-in requirement annotations being accepted.
    Class<? extends Annotation>[] markerClass();
}
