/*
 * Stateless abstract base; both constructors are empty, and the int argument is ignored.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@TypeMarker
@GwtCompatible(
        emulated = true
)
public abstract class AnnotatedBase {
    public AnnotatedBase() {
    }

    public AnnotatedBase(int i) {
    }
}
