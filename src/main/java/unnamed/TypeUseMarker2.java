/*
 * Member-less annotation for type uses, kept at runtime so reflection can read it where types are
 * annotated.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE_USE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseMarker2 {}
