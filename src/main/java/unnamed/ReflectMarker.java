package unnamed;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CLASS retention keeps the annotation in bytecode, but runtime reflection cannot see it.
 */
@KotlinRetention(KotlinRetentionPolicy.BINARY)
@KotlinTarget(allowedTargets = {FunctionTarget.CLASS, FunctionTarget.PROPERTY, FunctionTarget.CONSTRUCTOR, FunctionTarget.FUNCTION, FunctionTarget.TYPEALIAS})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ReflectMarker {
    // Each entry must be an annotation type.
    public Class<? extends Annotation>[] markerClass();
}
