/*
 * Method annotation listing alias names. CLASS retention keeps it in bytecode but hides it from
 * runtime reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface MethodAliases {
    String[] value();
}
