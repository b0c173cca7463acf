/*
 * Makes javax Nonnull with When.UNKNOWN the default qualifier for type uses inside the annotated
 * element; the annotation is kept in class files but is not visible at runtime.
 */
package unnamed;

import androidx.media3.common.util.UnstableApi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;
import javax.annotation.meta.When;

@Retention(value=RetentionPolicy.CLASS)
@Nonnull(when=When.UNKNOWN)
@TypeQualifierDefault(value={ElementType.TYPE_USE})
@UnstableApi
public @interface NonNullTypeDefault {
}
