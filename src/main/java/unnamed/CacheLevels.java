package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for int cache level values.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CacheLevels {
    /**
     * Only LOW and HIGH exist, so annotated ints hold 0 or 1.
     */
    int LOW = 0;
    int HIGH = 1;
}
