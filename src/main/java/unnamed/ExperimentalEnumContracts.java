package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Opt-in marker for implementing the enum-entries list outside its library (part libs-a). */
@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalEnumContracts {
}
