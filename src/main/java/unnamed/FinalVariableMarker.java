/*
 * Marker annotation, kept at runtime, for fields, parameters and local variables; Error Prone's
 * IncompatibleModifiers makes combining it with the final modifier an error.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
@com.google.errorprone.annotations.IncompatibleModifiers(modifier = com.google.errorprone.annotations.Modifier.FINAL)
public @interface FinalVariableMarker {
}
