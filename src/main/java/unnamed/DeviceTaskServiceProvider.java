/*
 * Stateless zero-argument lambda that fetches the DeviceTaskIService client via ServiceLookup on
 * the LiteRpc companion, with INSTANCE as the shared copy.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.client.DeviceTaskIService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class DeviceTaskServiceProvider extends Lambda<DeviceTaskIService> implements Function0<DeviceTaskIService> {
   public static final DeviceTaskServiceProvider INSTANCE = new DeviceTaskServiceProvider();

   public DeviceTaskServiceProvider() {
      super(0);
   }

   @Override
   @NotNull
   public final DeviceTaskIService invoke() {
      // The lookup happens on each call, and no service instance is kept by this class.
      return ServiceLookup.fetchService(LiteRpc.Companion, DeviceTaskIService.class);
   }

   public DeviceTaskServiceProvider(int arity) {
      super(arity);
   }
}
