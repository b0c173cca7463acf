/*
 * Field annotation kept at runtime for reflection; its RequiredModifiers meta-annotation makes
 * Error Prone require every annotated field to be final.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@com.google.errorprone.annotations.RequiredModifiers(modifier = com.google.errorprone.annotations.Modifier.FINAL)
public @interface Immutable {
}
