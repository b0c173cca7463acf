package unnamed;

/** The type an entry describes; the copies read nothing of it. */
public interface TypeInfo<T> {
}
