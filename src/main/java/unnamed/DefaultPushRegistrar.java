package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeviceConnectionEventPushModel;

/**
 * Default registrar. Each call wraps the listener in a new PushListenerHandle, which the
 * coordinator keeps as connectionPushRegistration.
 */
public final class DefaultPushRegistrar extends ty5 implements zj4 {
   public static final DefaultPushRegistrar INSTANCE = new DefaultPushRegistrar(1);

   public DefaultPushRegistrar() {
      super(1);
   }

   @ye8
   public final PushListenerHandle registerListener(@ye8 zj4<? super DeviceConnectionEventPushModel, rqc> listener) {
      bn5.p(listener, "listener");
      return new PushListenerHandle(listener);
   }

   @Override
   public Object e(Object value) {
      return this.registerListener((zj4) value);
   }

   public DefaultPushRegistrar(int arity) {
      super(arity);
   }
}
