package unnamed;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class TaggedValue<T> {
    public String owner;
    public String name;
    public T value;

    /**
     * A null owner is stored as "-", which authenticate lets every caller through.
     */
    public TaggedValue(String owner, String name, T value) {
        if (owner==null) {
            this.owner = "-";
        } else {
            this.owner = owner;
        }
        this.name = name;
        this.value = value;
    }

    // has right to access this value?
    public boolean authenticate(String owner) {
        if (this.owner.equalsIgnoreCase("-")) { return true; }

        if (owner==null) { LoggerFactory.getTraceLogger().warn("Entity", "authenticate: owner is null"); return false; }

        // This is an exact match, so a stored owner "ab" accepts only the caller "ab".
        if (owner.equals(this.owner)) { return true; }

        return false;
    }

    public String getName() { return name; }

    public String getOwner() { return this.owner; }

    public T getValue() { return value; }

    @Override
    public String toString() {
        // Prints "null" when value is null.
        return String.format("value: %s", String.valueOf(value));
    }
}
