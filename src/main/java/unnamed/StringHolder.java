/*
 * Wraps one mutable String. The constructor stores its argument through setValue, so a subclass
 * that overrides setValue also changes construction.
 */
package unnamed;

public class StringHolder extends BaseInfo {
    public String value;

    public StringHolder(String value) {
        super();
        setValue(value);
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
