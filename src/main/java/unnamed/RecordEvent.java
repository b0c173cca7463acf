/*
 * Mutable holder for a recorded event's name, value, extra text and optional reason, all nullable
 * and set through plain setters. Reason pairs each kind with a numeric code: 1 for Internal, 2 for
 * NoPermission.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class RecordEvent {
    @Nullable
    public String extra;
    @Nullable
    public String name;
    @Nullable
    public Reason reason;
    @Nullable
    public String value;

    public enum Reason {
        Internal(1),
        NoPermission(2);
        
        /**
         * Codes are fixed per constant, not ordinals: NoPermission has ordinal 1 but code 2.
         */
        public final int code;

        Reason(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }
    }

    @Nullable
    public final Reason getReason() {
        return reason;
    }

    @Nullable
    public final String getValue() {
        return value;
    }

    @Nullable
    public final String getExtra() {
        return extra;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final void setReason(@Nullable Reason reason) {
        this.reason = reason;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }

    public final void setExtra(@Nullable String extra) {
        this.extra = extra;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }
}
