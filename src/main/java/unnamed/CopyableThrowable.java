/*
 * Lets a throwable type create a copy of itself; the copy may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

@ExperimentalApi
public interface CopyableThrowable<T extends Throwable & CopyableThrowable<T>> {
   @Nullable
   T createCopy();
}
