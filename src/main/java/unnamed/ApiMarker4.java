package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks methods and constructors. CLASS retention keeps it in class files, but it cannot be read
 * by reflection at run time.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@KotlinTarget(allowedTargets = { FunctionTarget.FUNCTION, FunctionTarget.PROPERTY, FunctionTarget.CONSTRUCTOR })
@KotlinRetention(KotlinRetentionPolicy.BINARY)
public @interface ApiMarker4 {
}
