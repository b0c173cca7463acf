package unnamed;

/** A value a StreamWriter can write as an object. */
public interface SerializableValue {
}
