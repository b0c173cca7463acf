package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import androidx.annotation.RestrictTo;

public class RequestOptions {

    /**
     * There is no flag.
     */
    public static final int FLAG_NONE = 0x00;
    /**
     * Flag 1 of the request.
     */
    public static final int FLAG_ONE = 0x01;
    /**
     * Flag 2 of the request.
     */
    public static final int FLAG_TWO = 0x02;
    /**
     * Flag 4 of the request.
     */
    public static final int FLAG_FOUR = 0x04;
    /**
     * Flag 8 of the request.
     */
    public static final int FLAG_EIGHT = 0x08;
    /**
     * Flag 16 of the request.
     */
    public static final int FLAG_SIXTEEN = 0x10;
    /**
     * Flag 32 of the request.
     */
    public static final int FLAG_THIRTY_TWO = 0x20;
    /**
     * Flag 64 of the request.
     */
    public static final int FLAG_SIXTY_FOUR = 0x40;

    public static final int MODE_DEFAULT = 0;

    public static final int MODE_ENABLED = 1;

    /**
     * The constructor copies the given list, so later changes to a builder's list do not affect
     * this instance.
     */
    public final List<String> names = new ArrayList<>();
    public final int flags;
    public final int mode;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RequestOptions(int flags, List<String> names, int mode) {
        this.flags = flags;
        this.names.addAll(names);
        this.mode = mode;
    }

    /**
     * Get names string list.
     */
    public List<String> getNames() {
        // Returns the internal list itself, so callers can change it.
        return names;
    }

    /**
     * Get the flag value of the request.
     * @return the flag value
     */
    public int getFlags() {
        return flags;
    }

    /**
     * Get the mode value of the request.
     * @return the mode value
     */
    public int getMode() {
        return mode;
    }

    /**
     * RequestOptions builder class.
     */
    public static class Builder {
        public final List<String> names = new ArrayList<>();
        /**
         * Starts at FLAG_NONE. Flags are single bits from 0x01 to 0x40, combined with OR.
         */
        public int flags = 0;
        /**
         * Builders default to MODE_ENABLED (1), not MODE_DEFAULT (0).
         */
        public int mode = MODE_ENABLED;

        /**
         * Add name collections to the list.
         * @param nameList the name collection to be added
         * @return the builder object
         */
        public Builder addNameCollection(Collection<String> nameList) {
            names.addAll(nameList);
            return this;
        }

        /**
         * Add one or more flags to the builder.
         * @param flag one or more flags
         * @return the builder object
         */
        public Builder addFlags(int... flag) {
            // Adding a flag twice has no effect, and calling with no arguments leaves the flags
            // unchanged.
            for (int f : flag) {
                flags |= f;
            }

            return this;
        }

        /**
         * Add one or more name strings to the builder.
         * @param name one or more name strings
         * @return the builder object
         */
        public Builder addNames(String... name) {
            // A null array throws NullPointerException. Null elements are added as they are.
            names.addAll(Arrays.asList(name));

            return this;
        }

        /**
         * Build the requestOptions object.
         * @return the requestOptions object
         */
        public RequestOptions build() {
            // The builder can be reused: each build copies the names as they are at that moment.
            return new RequestOptions(flags, names, mode);
        }

        /**
         * Set mode of the builder.
         * @param mode the mode of builder to be set
         * @return the builder object
         */
        public Builder setMode(int mode) {
            this.mode = mode;

            return this;
        }
    }

    /**
     * Source-retained and with no members; nothing checks flag or mode values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface Flags {
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface Mode {
    }
}
