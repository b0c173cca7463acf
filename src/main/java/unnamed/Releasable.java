/*
 * Single-method interface for releasing whatever an implementation holds; it takes no arguments
 * and returns nothing.
 */
package unnamed;

import androidx.annotation.Discouraged;

import com.google.common.annotations.GwtCompatible;

@Discouraged(message = "Use an instance of one of the Finalizable*Reference classes")
@GwtCompatible
@PlatformSpecific
@NonNullByDefault
public interface Releasable {

  void release();
}
