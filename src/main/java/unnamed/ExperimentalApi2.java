package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation whose usages require opt-in, reported as a warning.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@nia(si.BINARY)
@x78
@sfa(level = sfa.a.WARNING)
public @interface ExperimentalApi2 {
}
