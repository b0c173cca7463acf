package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.client.DeviceNoteIService;

/**
 * Shared zero-argument supplier that looks up the DeviceNoteIService RPC client on every call
 * instead of holding one.
 */
public final class DeviceNoteServiceProvider extends ty5<DeviceNoteIService> implements xj4<DeviceNoteIService> {
   public static final DeviceNoteServiceProvider INSTANCE = new DeviceNoteServiceProvider();

   public DeviceNoteServiceProvider() {
      super(0);
   }

   @Override
   @ye8
   public final DeviceNoteIService invoke() {
      return (DeviceNoteIService)ServiceLookup.fetchService(LiteRpc.Companion, DeviceNoteIService.class);
   }

   public DeviceNoteServiceProvider(int arity) {
      super(arity);
   }
}
