/*
 * Runtime-retained class annotation whose value names a ProvidedService subtype, so it can be read
 * by reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ProviderFor {
    Class<? extends ProvidedService> value();
}
