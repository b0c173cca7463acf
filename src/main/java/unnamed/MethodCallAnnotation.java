/*
 * Runtime-visible method annotation carrying string values, a defaultProcess flag that defaults to
 * true, and a maxSdkVersion that defaults to 0.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodCallAnnotation {
    String[] value();

    boolean defaultProcess() default true;

    int maxSdkVersion() default 0;
}
