/*
 * Empty class whose instances can be written with Java serialization.
 */
package unnamed;

import java.io.Serializable;

public class SerializableMarker implements Serializable {
}
