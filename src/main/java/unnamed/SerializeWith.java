package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept in class files but not at runtime, and allowed only on files.
 */
@Retention(RetentionPolicy.CLASS)
@Target({})
@KtTarget(allowedTargets = TargetScope.FILE)
@KtRetention(RetentionScope.BINARY)
public @interface SerializeWith {
   Class<? extends ValueSerializer<?>>[] serializerClasses();
}
