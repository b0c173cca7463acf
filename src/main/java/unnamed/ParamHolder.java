/*
 * Mutable holder for a value set at construction and an alias that starts null.
 */
package unnamed;

public class ParamHolder {
    public String value;

    public String alias;

    public ParamHolder(String param) {
        this.value = param;
    }
}
