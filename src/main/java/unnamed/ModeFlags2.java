/*
 * A source-only annotation listing int mode constants, with -1 as the unset value.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Deprecated
public @interface ModeFlags2 {

    int MODE_DISABLED = 0;
    int MODE_ENABLED = 1;
    int MODE_BOTH = 2;
    int MODE_UNSET = -1;
}
