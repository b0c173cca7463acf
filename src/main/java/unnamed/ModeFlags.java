/*
 * Source-only annotation that groups the int mode constants 0 to 4; it is discarded at compile
 * time.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeFlags {

    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;
    int MODE_4 = 4;
}
