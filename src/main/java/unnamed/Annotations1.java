package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A marker annotation that the copied library code carries; it has no effect at run time. */
@Retention(RetentionPolicy.CLASS)
public @interface Annotations1 {
}
