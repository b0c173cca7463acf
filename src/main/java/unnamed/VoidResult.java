package unnamed;

/** The result a registry's callbacks get when there is no value (part libs-a). */
public final class VoidResult {
}
