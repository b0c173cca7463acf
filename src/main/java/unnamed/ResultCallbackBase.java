package unnamed;

/** The base of the result callbacks; it declares no members (part libs-a). */
public interface ResultCallbackBase {
}
