package unnamed;

/** The result a registry's callbacks get when there is no value. */
public final class VoidResult {
}
