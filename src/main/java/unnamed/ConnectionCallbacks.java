/*
 * Declares four no-argument callbacks, one for each stage of connecting and disconnecting.
 */
package unnamed;

public interface ConnectionCallbacks {

    void onConnecting();

    void onConnected();

    void onDisconnecting();

    void onDisconnected();
}
