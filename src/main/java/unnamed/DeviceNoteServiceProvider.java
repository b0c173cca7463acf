/*
 * Stateless zero-argument lambda that looks up the DeviceNoteIService client through ServiceLookup
 * on the LiteRpc companion; INSTANCE is the shared copy.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.client.DeviceNoteIService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class DeviceNoteServiceProvider extends Lambda<DeviceNoteIService> implements Function0<DeviceNoteIService> {
   public static final DeviceNoteServiceProvider INSTANCE = new DeviceNoteServiceProvider();

   public DeviceNoteServiceProvider() {
      super(0);
   }

   @Override
   @NotNull
   public final DeviceNoteIService invoke() {
      // A new lookup runs on every invoke, because nothing is cached in this class.
      return ServiceLookup.fetchService(LiteRpc.Companion, DeviceNoteIService.class);
   }

   public DeviceNoteServiceProvider(int arity) {
      super(arity);
   }
}
