/*
 * Declares one source of a double value, read through getValue.
 */
package unnamed;

public interface DoubleSupplier {
    double getValue();
}
