/*
 * Empty interface annotated with androidx Keep so code shrinking retains it.
 */
package unnamed;

import androidx.annotation.Keep;

@Keep
public interface KeepMarker {
}
