/*
 * Relays hotspot join events to the coordinator for one captured task. Joining starts the native
 * transfer with the hotspot info, a join error ends the task as a Wi-Fi connection failure, and
 * losing Wi-Fi ends it with the disconnected code. The coordinator ignores these calls once the
 * task is no longer current.
 */
package unnamed;

import java.io.File;
import org.jetbrains.annotations.NotNull;

public final class OtaHotspotListener implements HotspotListener {
   @NotNull
   public final DingerOtaCoordinator.ActiveTask task;
   @NotNull
   public final File firmware;
   @NotNull
   public final HotspotInfo hotspot;
   @NotNull
   public final DingerOtaCoordinator coordinator;

   public OtaHotspotListener(@NotNull DingerOtaCoordinator coordinator, @NotNull DingerOtaCoordinator.ActiveTask task, @NotNull File firmware, @NotNull HotspotInfo hotspot) {
      this.coordinator = coordinator;
      this.task = task;
      this.firmware = firmware;
      this.hotspot = hotspot;
   }

   @Override
   public void onConnected() {
      this.coordinator.startNativeTransfer(this.task, this.firmware, this.hotspot);
   }

   @Override
   public void onError() {
      this.coordinator.finishWifiConnectionFailure(this.task.getTaskIdValue(), "join device hotspot failed");
   }

   @Override
   public void onDisconnected() {
      this.coordinator.finishFailure(this.task.getTaskIdValue(), DingerOtaCoordinator.FAILURE_DISCONNECTED, "wifi disconnected during OTA");
   }

}
