package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.SinceKotlin;

/**
 * Class retention: kept in class files but not visible through reflection at runtime.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@n4c(allowedTargets = {ti.CLASS, ti.CONSTRUCTOR, ti.FUNCTION, ti.PROPERTY})
@nia(si.BINARY)
@x78
@SinceKotlin(version = "1.1")
public @interface ApiVersionMarker {
}
