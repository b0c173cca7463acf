/*
 * Marker annotation for methods, constructors and types, with the default CLASS retention, so
 * reflection cannot see it at runtime.
 */
package unnamed;

import com.google.common.annotations.Beta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Beta
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface PreviewApi {}
