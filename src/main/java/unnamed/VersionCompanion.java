/*
 * Exposes a shared Companion instance and a static getter returning a new Version2 of 1, 9, 0 on
 * each call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class VersionCompanion {
    @NotNull
    public static final VersionCompanion Companion = new VersionCompanion(0);

    @StaticMember
    @NotNull
    public static final Version2 getVersion() {
        return new Version2(1, 9, 0);
    }

    public VersionCompanion() {
    }

    public VersionCompanion(int i) {
    }
}
