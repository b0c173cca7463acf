package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** What the share panel shows: the visibility (null until loaded), whether it is loaded, and whether a save runs. */
public final class ShareState {
    public final Visibility2 visibility;
    public final boolean loaded;
    public final boolean saving;

    public ShareState(Visibility2 visibility, boolean loaded, boolean saving) {
        this.visibility = visibility;
        this.loaded = loaded;
        this.saving = saving;
    }

    /** Kotlin's default-arguments form: bit 1 leaves visibility null, bits 2 and 4 leave the flags false. */
    public ShareState(Visibility2 visibility, boolean loaded, boolean saving, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : visibility, (mask & 2) != 0 ? false : loaded, (mask & 4) != 0 ? false : saving);
    }

    /** A change is allowed once the scope is loaded and while no save runs. */
    public final boolean canChange() {
        return loaded && !saving && visibility != null;
    }

    public final ShareState copy(Visibility2 visibility, boolean loaded, boolean saving) {
        return new ShareState(visibility, loaded, saving);
    }

    /** Each set bit keeps this state's value (bit 1 visibility, 2 loaded, 4 saving). */
    public static ShareState copy$default(ShareState state, Visibility2 visibility, boolean loaded, boolean saving, int mask, Object marker) {
        return state.copy((mask & 1) != 0 ? state.visibility : visibility, (mask & 2) != 0 ? state.loaded : loaded,
                (mask & 4) != 0 ? state.saving : saving);
    }

    public final Visibility2 getVisibility() {
        return visibility;
    }

    public final boolean getLoaded() {
        return loaded;
    }

    public final boolean getSaving() {
        return saving;
    }
}
