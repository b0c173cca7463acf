package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Opt-in marker for implementing the enum-entries list outside its library. */
@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalEnumContracts {
}
