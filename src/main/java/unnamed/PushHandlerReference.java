package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeviceConnectionEventPushModel;

/**
 * Listener handed to the push registrar. The receiver given to super is the coordinator, and
 * onPushReceived casts it back to forward each push.
 */
public final class PushHandlerReference extends el4 implements zj4 {
   public PushHandlerReference(Object receiver) {
      super(1, receiver, DeviceConnectionCoordinator.class, "handleDeviceConnectionPush", "handleDeviceConnectionPush(Lcom/obtaren/qwnote/dinger/rpc/dingtalk/dtiot_file/models/DeviceConnectionEventPushModel;)V", 0);
   }

   @Override
   public Object e(Object value) {
      this.onPushReceived((DeviceConnectionEventPushModel) value);
      return rqc.a;
   }

   public final void onPushReceived(@ye8 DeviceConnectionEventPushModel model) {
      bn5.p(model, "p0");
      DeviceConnectionCoordinator.access$handleDeviceConnectionPush((DeviceConnectionCoordinator) this.b_3, model);
   }
}
