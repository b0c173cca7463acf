/*
 * Type reference fixed to String. It passes 0 to the superclass constructor.
 */
package unnamed;

public class StringTypeReference extends TypeReference<String> {
    public StringTypeReference() {
        super(0);
    }
}
