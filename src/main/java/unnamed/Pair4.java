/*
 * Plain mutable key and value string pair that implements an imported data-object interface.
 */
package unnamed;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class Pair4 implements IMTOPDataObject {
    public String key;
    public String value;
}
