package unnamed;

/** A value a StreamWriter can write as an object (part libs-a). */
public interface SerializableValue {
}
