package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a member that callers reach statically. */
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface StaticAccess {
}
