/*
 * Callback with one method, which receives the connection that an event concerns.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface EventListener7 {

  void onEvent(@NotNull DingerDeviceConnection connection);
}
