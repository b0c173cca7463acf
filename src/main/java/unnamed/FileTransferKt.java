/*
 * Decides whether a file transfer can run over Bluetooth LE and finds a bound device record.
 * canStartTransfer builds on isBleReady and additionally needs at least one task id, while
 * findBoundDevice searches the bound list on its own.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesHomeFileTransferView.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesHomeFileTransferView.kt\ncom/obtaren/qwnote/saas/home/MinutesHomeFileTransferViewKt\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,779:1\n288#2,2:780\n*S KotlinDebug\n*F\n+ 1 MinutesHomeFileTransferView.kt\ncom/obtaren/qwnote/saas/home/MinutesHomeFileTransferViewKt\n*L\n762#1:780,2\n*E\n")
public final class FileTransferKt {
   public static final boolean canStartTransfer(@NotNull FileSyncState state, @Nullable CloudInfo cloudInfo) {
      Intrinsics.checkNotNullParameter(state, "state");
      return isBleReady(state, cloudInfo) && !((Collection)state.taskIds).isEmpty();
   }

   /**
    * Returns the first record whose devId matches deviceId or whose sn matches sn, so either
    * identifier alone is enough. An empty list or no match gives null. The exact matching rules
    * live in DeviceIdentityMatcher.
    */
   @Nullable
   public static final DeviceRecord2 findBoundDevice(@NotNull String deviceId, @NotNull String sn, @NotNull List<DeviceRecord2> boundDevices) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(sn, "sn");
      Intrinsics.checkNotNullParameter(boundDevices, "boundDevices");
      Iterator iterator = ((Iterable)boundDevices).iterator();

      while(true) {
         Object device;
         if (iterator.hasNext()) {
            device = iterator.next();
            DeviceRecord2 record = (DeviceRecord2)device;
            DeviceIdentityMatcher matcher = DeviceIdentityMatcher.INSTANCE;
            if (!matcher.matchDeviceId(deviceId, record.devId) && !matcher.matchSerialNumber(sn, record.sn)) {
               continue;
            }
         } else {
            device = null;
         }

         return (DeviceRecord2)device;
      }
   }

   public static final boolean isBleReady(@NotNull FileSyncState state, @Nullable CloudInfo cloudInfo) {
      Intrinsics.checkNotNullParameter(state, "state");
      // A null cloudInfo counts as ready. A non-null one must report isAvailable, in addition to
      // syncing being on and the transfer mode being BLE.
      return state.syncing && state.transferMode == ConnectivityType.BLE && (cloudInfo == null || cloudInfo.isAvailable());
   }
}
