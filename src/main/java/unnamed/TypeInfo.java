package unnamed;

/** The type an entry describes (part libs-a); the copies read nothing of it. */
public interface TypeInfo<T> {
}
