/*
 * Type-level annotation kept in class files but not at runtime, naming a class through forClass;
 * using it requires opting in to the experimental serialization API.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@kotlinx.serialization.ExperimentalSerializationApi
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.CLASS)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
public @interface TypeOnlyMarker {
    public Class<?> forClass();
}
