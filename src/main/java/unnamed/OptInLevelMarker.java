/*
 * Declares a meta-annotation that applies only to annotation types and is kept in class files;
 * Kotlin marks it deprecated in favor of RequiresOptIn. Its level element picks WARNING or ERROR
 * and defaults to ERROR.
 */
package unnamed;

import kotlin.ReplaceWith;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@kotlin.Deprecated(message = "This annotation has been replaced by `@RequiresOptIn`", replaceWith = @ReplaceWith(expression = "RequiresOptIn", imports = {"androidx.annotation.RequiresOptIn"}))
public @interface OptInLevelMarker {

    enum Level {
        WARNING,
        ERROR;
    }

    Level level() default Level.ERROR;
}
