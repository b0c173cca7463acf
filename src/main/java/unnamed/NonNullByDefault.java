package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

/**
 * Marks the fields, methods and parameters of the annotated type as non-null by default.
 */
@Nonnull
@TypeQualifierDefault( { ElementType.FIELD, ElementType.METHOD,ElementType.PARAMETER } )
@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.TYPE } )
@EmulatedMarker
public @interface NonNullByDefault {
}
