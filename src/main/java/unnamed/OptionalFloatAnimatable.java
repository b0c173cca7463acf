package unnamed;

/**
 * An optional animated float of a HandleSet.
 */
public class OptionalFloatAnimatable {
}
