/*
 * Callback contract through which a single double value reaches a receiver.
 */
package unnamed;

public interface DoubleListener {
    void onValue(double value);
}
