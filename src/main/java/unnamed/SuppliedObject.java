package unnamed;

/**
 * The object DefaultSupplier creates afresh on each call.
 */
public final class SuppliedObject {
}
