package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.SinceKotlin;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@KotlinTarget(allowedTargets = {AnnotationTarget.ANNOTATION_CLASS})
@KotlinRetention(KotlinRetentionPolicy.BINARY)
@AnnotationClassTarget
@SinceKotlin(version = "1.8")
@KotlinMetadata
public @interface Marker4 {
}
