/*
 * Source-retained annotation holding two distinct single-bit flags, 1 and 2.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StateFlags {

    int STATE_ON = 1 << 0;
    int STATE_OFF = 1 << 1;
}
