package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Subclasses supply the text and an int type for it.
 */
public abstract class TextProvider {

    @Retention(RetentionPolicy.SOURCE)
    @mha(mha.a.LIBRARY)
    public @interface LibraryApi {
    }

    @mha(mha.a.LIBRARY)
    public TextProvider() {
    }

    public abstract CharSequence getText();

    public abstract int getType();
}
