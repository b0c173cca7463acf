/*
 * Mutable holder pairing a name with an untyped value in public fields.
 */
package unnamed;

public class NamedValue {

    public NamedValue() {
    }

    public String name;

    public Object value;



}
