/*
 * Serializable carrier for three string fields, a key, a tag and a value.
 */
package unnamed;

import java.io.Serializable;

public class SerializedInfo implements Serializable {
    public String key;
    public String tag;
    public String value;
}
