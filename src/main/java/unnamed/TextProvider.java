/*
 * Abstract source of a text value and an integer type, both supplied by subclasses; only the
 * library may construct it.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.annotation.RestrictTo;

public abstract class TextProvider {

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface LibraryApi {
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public TextProvider() {
    }

    public abstract CharSequence getText();

    public abstract int getType();
}
