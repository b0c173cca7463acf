/*
 * Single-method callback interface that receives one EventPayload per event through onEvent.
 */
package unnamed;

public interface EventListener2 {
    void onEvent(EventPayload eventName);
}
