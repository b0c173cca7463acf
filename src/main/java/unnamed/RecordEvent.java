package unnamed;

/**
 * Mutable holder. Every field starts null, and no setter validates its input.
 */
public final class RecordEvent {
    @Nullable3
    public String extra;
    @Nullable3
    public String name;
    @Nullable3
    public Reason reason;
    @Nullable3
    public String value;

    public enum Reason {
        /**
         * Each reason carries an explicit code that does not depend on declaration order.
         */
        Internal(1),
        NoPermission(2);
        
        public final int code;

        Reason(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }
    }

    @Nullable3
    public final Reason getReason() {
        return reason;
    }

    @Nullable3
    public final String getValue() {
        return value;
    }

    @Nullable3
    public final String getExtra() {
        return extra;
    }

    @Nullable3
    public final String getName() {
        return name;
    }

    public final void setReason(@Nullable3 Reason reason) {
        this.reason = reason;
    }

    public final void setValue(@Nullable3 String value) {
        this.value = value;
    }

    public final void setExtra(@Nullable3 String extra) {
        this.extra = extra;
    }

    public final void setName(@Nullable3 String name) {
        this.name = name;
    }
}
