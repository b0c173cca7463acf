/*
 * Holds a mutable name and value string pair; the constructor goes through the setters, so a
 * subclass overriding them changes construction too.
 */
package unnamed;

/**
 * Name and Value Object
 */
public class NamedPair extends BaseInfo {
    /**
     * Name
     */
    public String name;
    /**
     * Value
     */
    public String value;

    public NamedPair(String name, String value) {
        this.setName(name);
        this.setValue(value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
