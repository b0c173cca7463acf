package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.SinceKotlin;

/**
 * CLASS retention keeps this in class files but out of runtime reflection. The targets cover
 * nearly every declaration kind.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
@n4c(allowedTargets = {ti.CLASS, ti.ANNOTATION_CLASS, ti.PROPERTY, ti.FIELD, ti.LOCAL_VARIABLE, ti.VALUE_PARAMETER, ti.CONSTRUCTOR, ti.FUNCTION, ti.PROPERTY_GETTER, ti.PROPERTY_SETTER, ti.TYPEALIAS})
@nia(si.BINARY)
@x78
@SinceKotlin(version = "1.3")
@sfa(level = sfa.a.ERROR)
public @interface SourceMetadata {
}
