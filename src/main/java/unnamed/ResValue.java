package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int as a resource value (ConfStatusSource). BannerView uses it. */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface ResValue {
}
