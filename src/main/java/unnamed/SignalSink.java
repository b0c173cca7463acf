/*
 * Delivers typed signals to a Sink and exposes a serial descriptor through getDispatcher.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public interface SignalSink<T> {

  @NotNull
  SerialDescriptor getDispatcher();

  void deliver(@NotNull Sink sink, T signal);
}
