package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Readable through reflection at runtime and allowed on type declarations only.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@TargetMeta(allowedTargets = TargetKind.CLASS)
@RetentionMeta(RetentionKind.RUNTIME)
public @interface RuntimeClassAnnotation {}
