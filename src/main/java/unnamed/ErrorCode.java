package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int as an error code (ConfStatusSource). BannerView uses it. */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCode {
}
