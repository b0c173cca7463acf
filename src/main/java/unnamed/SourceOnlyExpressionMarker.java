/*
 * Source-retained annotation that Kotlin allows only on expressions; the empty Java target list
 * forbids every use from Java code.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.SinceKotlin;

@Retention(RetentionPolicy.SOURCE)
@Target({})
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.EXPRESSION})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@SinceKotlin(version = "1.8")
public @interface SourceOnlyExpressionMarker {
}
