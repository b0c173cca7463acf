/*
 * Supplies a payload through a single untyped getter.
 */
package unnamed;

public interface PayloadProvider {
    Object getPayload();
}
