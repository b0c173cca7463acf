package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention only: the compiler discards it, so it is absent from class files.
 */
@Retention(RetentionPolicy.SOURCE)
@ofa(api = 18)
public @interface Api18Marker {
}
