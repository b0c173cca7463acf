package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An empty Target means Java code can apply this to no declaration.
 */
@Retention(RetentionPolicy.CLASS)
@Target({})
@n4c(allowedTargets = ti.TYPE)
@nia(si.BINARY)
public @interface vv3 {
}
