package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept in class files but not readable through reflection at runtime.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE_USE})
@TargetMeta(allowedTargets = TargetKind.TYPE)
@RetentionMeta(RetentionKind.BINARY)
public @interface ClassTypeUseAnnotation {}
