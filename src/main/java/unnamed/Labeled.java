/*
 * Runtime-retained annotation carrying one name, declared for Kotlin type-use positions. Its empty
 * Java target list permits no Java declaration targets.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import kotlin.SinceKotlin;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.TYPE)
@kotlin.annotation.MustBeDocumented
@SinceKotlin(version = "1.1")
@java.lang.annotation.Target({})
public @interface Labeled {
    String name();
}
