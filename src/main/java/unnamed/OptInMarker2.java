package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This meta-annotation applies only to annotation classes. It is kept in class files but not
 * visible at runtime.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@AnnotationMarker
@TargetSpec(
        allowedTargets = TargetKind.ANNOTATION_CLASS
)
@RetentionSpec(RetentionKind.BINARY)
public @interface OptInMarker2 {
}
