package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Opt-in marker: usages of declarations marked with [ExperimentalApi4] are reported
 * at warning level unless explicitly opted in.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@RetentionSpec(RetentionScope.BINARY)
@MustDocument
@OptInRequired(level = OptInRequired.Level.WARNING)
public @interface ExperimentalApi4 {}
