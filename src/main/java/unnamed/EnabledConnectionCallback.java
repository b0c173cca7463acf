/*
 * Second step of setDeviceConnectionEnabled. Once the device's connection list arrives, it checks
 * that the target phone is among the connections, then asks the server to register that phone with
 * state 2 to enable or 3 to disable. The follow-up EnabledConnectionResultCallback carries the
 * same phone id, coordinator, device, flag and caller callback. A list error goes straight to the
 * caller and nothing is registered.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDeviceConnectionCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeviceConnectionCoordinator.kt\ncom/obtaren/qwnote/dinger/DeviceConnectionCoordinator$setDeviceConnectionEnabled$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,361:1\n288#2,2:362\n1#3:364\n*S KotlinDebug\n*F\n+ 1 DeviceConnectionCoordinator.kt\ncom/obtaren/qwnote/dinger/DeviceConnectionCoordinator$setDeviceConnectionEnabled$1\n*L\n95#1:362,2\n*E\n")
public final class EnabledConnectionCallback implements Callback5 {
   public final Callback5<Unit> callback;
   public final String phoneDeviceId;
   public final DeviceConnectionCoordinator coordinator;
   public final DeviceRecord2 device;
   public final boolean enabled;

   public EnabledConnectionCallback(Callback5<Unit> callback, String phoneDeviceId, DeviceConnectionCoordinator coordinator, DeviceRecord2 device, boolean enabled) {
      this.callback = callback;
      this.phoneDeviceId = phoneDeviceId;
      this.coordinator = coordinator;
      this.device = device;
      this.enabled = enabled;
   }

   /**
    * This list comes straight from getDeviceList, so unlike a fetchDeviceConnections result it has
    * not been reconciled.
    */
   public void onSuccess(@NotNull List<DingerDeviceConnection> t) {
      Intrinsics.checkNotNullParameter(t, "t");
      String targetPhoneDeviceId = this.phoneDeviceId;
      Iterator<DingerDeviceConnection> iterator = t.iterator();

      DingerDeviceConnection found;
      // Stops at the first connection with the target phone id. An empty list or no match leaves
      // found null.
      do {
         if (!iterator.hasNext()) {
            found = null;
            break;
         }

         found = iterator.next();
      } while (!Intrinsics.areEqual(found.phoneDeviceId, targetPhoneDeviceId));

      DingerDeviceConnection connection = found;
      if (connection == null) {
         // A phone missing from the server list is reported with the same code as a blank id, and
         // no registration is attempted.
         this.callback.onException("dinger_phone_device_id_invalid", "trusted phone is not found: " + this.phoneDeviceId);
      } else {
         DeviceRpcApi server = DeviceConnectionCoordinator.access$getServer$p(this.coordinator);
         DeviceRecord2 device = this.device;
         String phoneName = connection.phoneName;
         // Keeps the server's phone name, and falls back to this device's market name only when
         // StringsKt.isBlank holds for it.
         String name = StringsKt.isBlank(phoneName) ? DeviceNameUtils.getMarketingDeviceName() : phoneName;
         Intrinsics.checkNotNullExpressionValue(name, "connection.phoneName.ifB…l.getDeviceMarketName() }");
         boolean enabled = this.enabled;
         // The state chosen here, 2 or 3, is what the server receives. The local block flag
         // changes only later, on success, in EnabledConnectionResultCallback.
         server.registerDevice(device, this.phoneDeviceId, name, enabled ? 2 : 3, new EnabledConnectionResultCallback(this.phoneDeviceId, this.coordinator, this.device, enabled, this.callback));
      }

   }

   @Override
   public void onException(@NotNull String code, @NotNull String msg) {
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(msg, "msg");
      this.callback.onException(code, msg);
   }

   @Override
   public void onSuccess(Object value) {
      this.onSuccess((List) value);
   }
}
