package unnamed;

/** The base of the result callbacks; it declares no members. */
public interface ResultCallbackBase {
}
