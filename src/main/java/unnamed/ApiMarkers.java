package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** API visibility markers the library copies put on their public types. */
public final class ApiMarkers {
    private ApiMarkers() {
    }

    /** The type is part of the library's public API. */
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface Exposed {
    }
}
