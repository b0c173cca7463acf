/*
 * Immutable-style value pairing an Android Context with optional hermetic settings, where
 * equality, hashing and text output are all defined on those two values.
 */
package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

public final class FlagsContext extends BaseContextProvider {

    public final Context context;

    public final ContextSettings hermeticOverrides;

    public FlagsContext(
            Context context,
            @Nullable ContextSettings hermeticOverrides) {
        super(0);
        this.context = context;
        this.hermeticOverrides = hermeticOverrides;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Nullable
    @Override
    public final ContextSettings getHermeticOverrides() {
        return hermeticOverrides;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any BaseContextProvider and compares through its getters, so another subclass
        // with an equal context and overrides counts as equal. A null overrides value matches only
        // null.
        if (o instanceof BaseContextProvider) {
            BaseContextProvider that = (BaseContextProvider) o;
            return this.context.equals(that.getContext())
                && (this.hermeticOverrides == null
                    ? that.getHermeticOverrides() == null
                    : this.hermeticOverrides.equals(that.getHermeticOverrides()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields with the multiplier 1000003, with null overrides contributing 0, so
        // equal FlagsContext values get equal hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= context.hashCode();
        h$ *= 1000003;
        h$ ^= (hermeticOverrides == null) ? 0 : hermeticOverrides.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        // The overrides field is printed under the label hermeticFileOverrides.
        return "FlagsContext{"
            + "context=" + context.toString() + ", "
            + "hermeticFileOverrides=" + hermeticOverrides
            + "}";
    }

}
