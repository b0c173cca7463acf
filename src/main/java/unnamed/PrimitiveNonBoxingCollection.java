package unnamed;

/** protobuf's PrimitiveNonBoxingCollection marker (package-private in the served protobuf-java). */
public interface PrimitiveNonBoxingCollection {
}
