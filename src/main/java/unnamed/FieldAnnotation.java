package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-only field marker. The compiler drops it, so reflection never sees it.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD})
@MetaTarget(allowedTargets = {MetaTargetType.FIELD})
@MetaRetention(MetaRetentionPolicy.SOURCE)
@MetaDocumented
public @interface FieldAnnotation {
}
