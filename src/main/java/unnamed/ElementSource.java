/*
 * A generic source that supplies a non-null Iterator over its elements.
 */
package unnamed;

import java.util.Iterator;
import org.jetbrains.annotations.NotNull;

public interface ElementSource<T> {
    @NotNull
    Iterator<T> iterator();
}
