/*
 * Runtime-visible annotation for types that carries one Phase value.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface LoadTiming {
    Phase value();

    public enum Phase {
        PRE,
        WHEN_USE,
        RUNNING;

        /**
         * Builds a new array on each call, in declaration order, so callers may modify it without
         * affecting other callers.
         */
        public static Phase[] allPhases() {
            return new Phase[]{PRE, WHEN_USE, RUNNING};
        }
    }
}
