package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A marker annotation of the SDK's annotation types (FieldMarker); it has no effect at run time. */
@Retention(RetentionPolicy.CLASS)
public @interface Removable {}
