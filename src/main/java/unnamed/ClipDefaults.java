/*
 * A Defaults subclass whose shared DEFAULT instance is built through the marker constructor. Both
 * constructors pass null to the parent.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class ClipDefaults extends Defaults{

    public ClipDefaults() {
        super(null);
    }

    public ClipDefaults(DefaultConstructorMarker marker) {
        super(marker);
    }

    @NotNull
    public final static ClipDefaults DEFAULT = new ClipDefaults(null);
}
