package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.DeviceConnectionDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeviceConnectionEventPushModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@cjb("SMAP\nDeviceConnectionCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeviceConnectionCoordinator.kt\ncom/obtaren/qwnote/dinger/DeviceConnectionCoordinator\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,361:1\n288#2,2:362\n1549#2:364\n1620#2,3:365\n1#3:368\n*S KotlinDebug\n*F\n+ 1 DeviceConnectionCoordinator.kt\ncom/obtaren/qwnote/dinger/DeviceConnectionCoordinator\n*L\n207#1:362,2\n228#1:364\n228#1:365,3\n*E\n")
public final class DeviceConnectionCoordinator {
   @ye8
   @Deprecated
   public static final String TAG = "DeviceConnectionCoordinator";
   @Deprecated
   public static final int EVENT_TYPE_CONNECT = 0;
   @Deprecated
   public static final int EVENT_TYPE_STATE_CHANGE = 1;
   @ye8
   @Deprecated
   public static final String ERROR_PHONE_DEVICE_ID_INVALID = "dinger_phone_device_id_invalid";
   @Deprecated
   public static final int STATE_ENABLED = 2;
   @Deprecated
   public static final int STATE_CONNECTED = 4;
   @ye8
   public static final Companion Companion = new Companion(null);
   @ye8
   public final DeviceRpcApi server;
   @ye8
   public final zj4<String, rqc> onTakeoverRequested;
   @ye8
   public final zj4<DingerDeviceConnection, rqc> onConnectionChanged;
   @ye8
   public final xj4<String> activeDeviceId;
   @ye8
   public final ActionListener blockStore;
   @ye8
   public final zj4<String, DeviceRecord2> boundDeviceProvider;
   @ye8
   public final xj4<String> currentPhoneDeviceIdProvider;
   @ye8
   public final zj4<String, rqc> onCurrentPhoneBlocked;
   @ye8
   public final zj4<String, rqc> onCurrentPhoneEnabled;
   @ye8
   public final Object connectionPushRegistration;

   public DeviceConnectionCoordinator(@ye8 DeviceRpcApi server, @ye8 zj4<? super String, rqc> onTakeoverRequested, @ye8 zj4<? super DingerDeviceConnection, rqc> onConnectionChanged, @ye8 xj4<String> activeDeviceId, @ye8 ActionListener blockStore, @ye8 zj4<? super String, DeviceRecord2> boundDeviceProvider, @ye8 xj4<String> currentPhoneDeviceIdProvider, @ye8 zj4<? super String, rqc> onCurrentPhoneBlocked, @ye8 zj4<? super String, rqc> onCurrentPhoneEnabled, @ye8 zj4<? super zj4<? super DeviceConnectionEventPushModel, rqc>, ? extends Object> connectionPushRegistrar) {
      bn5.p(server, "server");
      bn5.p(onTakeoverRequested, "onTakeoverRequested");
      bn5.p(onConnectionChanged, "onConnectionChanged");
      bn5.p(activeDeviceId, "activeDeviceId");
      bn5.p(blockStore, "blockStore");
      bn5.p(boundDeviceProvider, "boundDeviceProvider");
      bn5.p(currentPhoneDeviceIdProvider, "currentPhoneDeviceIdProvider");
      bn5.p(onCurrentPhoneBlocked, "onCurrentPhoneBlocked");
      bn5.p(onCurrentPhoneEnabled, "onCurrentPhoneEnabled");
      bn5.p(connectionPushRegistrar, "connectionPushRegistrar");
      this.server = server;
      this.onTakeoverRequested = (zj4<String, rqc>) onTakeoverRequested;
      this.onConnectionChanged = (zj4<DingerDeviceConnection, rqc>) onConnectionChanged;
      this.activeDeviceId = activeDeviceId;
      this.blockStore = blockStore;
      this.boundDeviceProvider = (zj4<String, DeviceRecord2>) boundDeviceProvider;
      this.currentPhoneDeviceIdProvider = currentPhoneDeviceIdProvider;
      this.onCurrentPhoneBlocked = (zj4<String, rqc>) onCurrentPhoneBlocked;
      this.onCurrentPhoneEnabled = (zj4<String, rqc>) onCurrentPhoneEnabled;
      // Registration runs last, so every field is already assigned if the handler is called during
      // registration. The returned object is kept in connectionPushRegistration.
      this.connectionPushRegistration = connectionPushRegistrar.e(new PushHandlerReference(this));
   }

   /**
    * Each mask bit swaps in a default for one trailing argument: 0x40 the phone id provider, 0x80
    * the blocked handler, 0x100 the enabled handler, 0x200 the push registrar. For example, mask
    * 0x240 uses the first and last defaults.
    */
   public DeviceConnectionCoordinator(DeviceRpcApi server, zj4 onTakeoverRequested, zj4 onConnectionChanged, xj4 activeDeviceId, ActionListener blockStore, zj4 boundDeviceProvider, xj4 currentPhoneDeviceIdProvider, zj4 onCurrentPhoneBlocked, zj4 onCurrentPhoneEnabled, zj4 connectionPushRegistrar, int mask, uj2 marker) {
      this(server, onTakeoverRequested, onConnectionChanged, activeDeviceId, blockStore, boundDeviceProvider,
            (mask & 0x40) != 0 ? DefaultPhoneDeviceIdProvider.INSTANCE : currentPhoneDeviceIdProvider,
            (mask & 0x80) != 0 ? DefaultPhoneBlockedHandler.INSTANCE : onCurrentPhoneBlocked,
            (mask & 0x100) != 0 ? DefaultPhoneEnabledHandler.INSTANCE : onCurrentPhoneEnabled,
            (mask & 0x200) != 0 ? DefaultPushRegistrar.INSTANCE : connectionPushRegistrar);
   }

   /**
    * Only state-change pushes (event type 1) for this phone update local state. Everything else
    * comes back unchanged.
    */
   public final DingerDeviceConnection applyCurrentPhoneConnectionPush(Integer eventType, DingerDeviceConnection connection) {
      if (eventType != null && eventType.intValue() == 1 && bn5.g(connection.phoneDeviceId, this.getCurrentPhoneDeviceId())) {
         DeviceRecord2 device = this.boundDeviceProvider.e(connection.deviceId);
         // A device that boundDeviceProvider does not return leaves the push as it is.
         if (device != null) {
            int state = connection.state;
            if (state == STATE_ENABLED) {
               updateConnectionState$default(this, device, false, false, 4, null);
               return connection;
            }

            // State 3 sets the block flag. Mask 4 keeps notifyEnabled false.
            if (state == 3) {
               updateConnectionState$default(this, device, true, false, 4, null);
               return connection;
            }

            // A connected state is refused while this phone is blocked. The server is told state 3
            // again.
            if (state == STATE_CONNECTED && this.isDeviceBlocked(device)) {
               StringBuilder message = new StringBuilder();
               message.append("[applyCurrentPhoneConnectionPush] reject connected state for disabled phone deviceId=");
               TextBuilderUtils.appendAndLog(message, device.deviceId, "DeviceConnectionCoordinator");
               this.onCurrentPhoneBlocked.e(device.deviceId);
               this.reportState(device, 3);
               // Callers receive a copy built with 3, not the pushed object.
               return DingerDeviceConnection.copy$default(connection, null, null, null, 3, null, 0, null, null, null, 503, null);
            }
         }

         return connection;
      }

      return connection;
   }

   public final String getCurrentPhoneDeviceId() {
      return this.currentPhoneDeviceIdProvider.invoke();
   }

   /**
    * Pushes with no DTO, or whose conversion gives null, are dropped without any callback.
    */
   public final void handleDeviceConnectionPush(DeviceConnectionEventPushModel model) {
      DeviceConnectionDTO deviceConnection = model.deviceConnection;
      if (deviceConnection != null) {
         DingerDeviceConnection connection = DeviceConnectionCoordinatorKt.toDeviceConnection(deviceConnection);
         if (connection != null) {
            // Adjust first, so listeners and the takeover check see the corrected state.
            connection = this.applyCurrentPhoneConnectionPush(model.eventType, connection);
            String deviceId = connection.deviceId;
            String phoneDeviceId = connection.phoneDeviceId;
            String currentPhoneDeviceId = this.getCurrentPhoneDeviceId();
            Integer eventType = model.eventType;
            // Only a connect event for this phone on the active device is kept from
            // onConnectionChanged. Every other push is forwarded.
            if (eventType == null || eventType.intValue() != 0 || !bn5.g(phoneDeviceId, currentPhoneDeviceId) || !bn5.g(deviceId, this.activeDeviceId.invoke())) {
               this.onConnectionChanged.e(connection);
            }

            if (DeviceConnectionCoordinatorKt.shouldRequestTakeover(model.eventType, connection, this.activeDeviceId.invoke(), currentPhoneDeviceId)) {
               StringBuilder message = new StringBuilder();
               message.append("[handleDeviceConnectionPush] takeover requested deviceId=");
               message.append(deviceId);
               message.append(" phoneDeviceId=");
               message.append(phoneDeviceId);
               DingerLogger.logError("DeviceConnectionCoordinator", message.toString());
               this.onTakeoverRequested.e(deviceId);
            }
         }
      }

   }

   /**
    * All three parts must hold: a non-null otb.Z0 result above zero, a type other than -1, and a
    * token for which ptb.S1 is false.
    */
   public final boolean isDeviceEligible(DeviceRecord2 device) {
      Number numericId = otb.Z0(device.deviceId);
      return numericId != null && numericId.longValue() > 0L && device.type != -1 && !ptb.S1(device.token);
   }

   public final boolean isDeviceBlocked(@ye8 DeviceRecord2 device) {
      bn5.p(device, "device");
      ConnectionRecord record = ConnectionLookup.findConnection(device, this.getCurrentPhoneDeviceId());
      // A device with no record for this phone counts as not blocked.
      return record == null ? false : this.blockStore.canHandle(record);
   }

   public final void queryConnectionState(@ye8 DeviceRecord2 device, @ye8 Callback5<ConnectedPhone> callback) {
      bn5.p(device, "device");
      bn5.p(callback, "callback");
      String phoneDeviceId = this.getCurrentPhoneDeviceId();
      // An ineligible device, or a phone id for which ptb.S1 holds, answers null without calling
      // the server.
      if (this.isDeviceEligible(device) && !ptb.S1(phoneDeviceId)) {
         this.fetchDeviceConnections(device, (Callback5) new DeviceStateCallback(callback, phoneDeviceId, device));
      } else {
         callback.onSuccess(null);
      }

   }

   public final void isDeviceEnabled(@ye8 DeviceRecord2 device, @ye8 Callback5<Boolean> callback) {
      bn5.p(device, "device");
      bn5.p(callback, "callback");
      // The fetched list is not read here. The fetch reconciles blockStore first, so the callback
      // reads a flag that already matches the server.
      this.fetchDeviceConnections(device, (Callback5) new DisabledCheckCallback(callback, this, device));
   }

   public final void fetchDeviceConnections(@ye8 DeviceRecord2 device, @ye8 Callback5<List<DingerDeviceConnection>> callback) {
      bn5.p(device, "device");
      bn5.p(callback, "callback");
      // Every fetched list passes through reconcileCurrentPhoneState before the caller sees it.
      this.server.getDeviceList(device, (Callback5) new ReconcileCallback(callback, this, device));
   }

   /**
    * Uses the first connection whose phone id matches this phone. With no match, or a state other
    * than 2, 3 or a blocked 4, the input list is returned as it is.
    */
   public final List<DingerDeviceConnection> reconcileCurrentPhoneState(DeviceRecord2 device, List<DingerDeviceConnection> connections) {
      String currentPhoneDeviceId = this.getCurrentPhoneDeviceId();
      Iterable<DingerDeviceConnection> iterable = connections;
      Iterator<DingerDeviceConnection> iterator = iterable.iterator();
      DingerDeviceConnection current;

      while (true) {
         if (!iterator.hasNext()) {
            current = null;
            break;
         }

         current = iterator.next();
         if (bn5.g(current.phoneDeviceId, currentPhoneDeviceId)) {
            break;
         }
      }

      if (current != null) {
         int state = current.state;
         if (state == STATE_ENABLED) {
            updateConnectionState$default(this, device, false, false, 4, null);
            return connections;
         }

         if (state == 3) {
            updateConnectionState$default(this, device, true, false, 4, null);
            return connections;
         }

         if (state == STATE_CONNECTED && this.isDeviceBlocked(device)) {
            StringBuilder message = new StringBuilder();
            message.append("[reconcileCurrentPhoneState] keep disabled deviceId=");
            TextBuilderUtils.appendAndLog(message, device.deviceId, "DeviceConnectionCoordinator");
            this.onCurrentPhoneBlocked.e(device.deviceId);
            this.reportState(device, 3);
            ArrayList<DingerDeviceConnection> reconciled = new ArrayList<>(m91.Y(iterable, 10));

            // Every entry for this phone is replaced, not only the first one that decided the
            // outcome.
            for (DingerDeviceConnection connection : iterable) {
               if (bn5.g(connection.phoneDeviceId, currentPhoneDeviceId)) {
                  connection = DingerDeviceConnection.copy$default(connection, null, null, null, 3, null, 0, null, null, null, 503, null);
               }

               reconciled.add(connection);
            }

            return reconciled;
         }
      }

      return connections;
   }

   public final void disableDeviceConnection(@ye8 DeviceRecord2 device) {
      bn5.p(device, "device");
      this.reportState(device, STATE_CONNECTED);
   }

   public final void enableDeviceConnection(@ye8 DeviceRecord2 device) {
      bn5.p(device, "device");
      this.reportState(device, STATE_ENABLED);
   }

   /**
    * Does nothing at all for an ineligible device or a phone id for which ptb.S1 holds. A blocked
    * phone is reported as 3 whatever was requested.
    */
   public final void reportState(DeviceRecord2 device, int requestedState) {
      String phoneDeviceId = this.getCurrentPhoneDeviceId();
      if (this.isDeviceEligible(device) && !ptb.S1(phoneDeviceId)) {
         // A blocked phone always reports the disabled state.
         int reportedState;
         if (this.isDeviceBlocked(device)) {
            reportedState = 3;
         } else {
            reportedState = requestedState;
         }

         DeviceRpcApi server = this.server;
         String marketName = DeviceNameUtils.getDeviceMarketName();
         bn5.o(marketName, "getDeviceMarketName()");
         // The callback only logs. Failures reach no caller and are not retried.
         server.registerDevice(device, phoneDeviceId, marketName, reportedState, new ReportStateCallback(device, requestedState, reportedState));
      }

   }

   /**
    * Sends only this phone's market name. The server's result goes straight to callback.
    */
   public final void bindDevice(@ye8 DeviceRecord2 device, @ye8 Callback5<rqc> callback) {
      bn5.p(device, "device");
      bn5.p(callback, "callback");
      DeviceRpcApi server = this.server;
      String marketName = DeviceNameUtils.getDeviceMarketName();
      bn5.o(marketName, "getDeviceMarketName()");
      server.updateDeviceName(device, marketName, callback);
   }

   /**
    * Can target any phone, not only this one. The phone must appear in the device's server list,
    * and local state changes only when it is this phone.
    */
   public final void setDeviceConnectionEnabled(@ye8 DeviceRecord2 device, @ye8 String phoneDeviceId, boolean enabled, @ye8 Callback5<rqc> callback) {
      bn5.p(device, "device");
      bn5.p(phoneDeviceId, "phoneDeviceId");
      bn5.p(callback, "callback");
      if (ptb.S1(phoneDeviceId)) {
         callback.onException("dinger_phone_device_id_invalid", "phone device id is empty");
      } else {
         this.server.getDeviceList(device, (Callback5) new EnabledConnectionCallback(callback, phoneDeviceId, this, device, enabled));
      }

   }

   /**
    * Does nothing when this phone has no record for the device. blockStore is written only on a
    * change, so repeated calls do not write again.
    */
   public final void updateConnectionState(DeviceRecord2 device, boolean blocked, boolean notifyEnabled) {
      ConnectionRecord record = ConnectionLookup.findConnection(device, this.getCurrentPhoneDeviceId());
      if (record != null) {
         boolean changed = this.blockStore.canHandle(record) != blocked;
         if (changed) {
            this.blockStore.onComplete(record, blocked);
         }

         // Blocking always fires onCurrentPhoneBlocked, even when the flag was already set.
         if (blocked) {
            this.onCurrentPhoneBlocked.e(device.deviceId);
            return;
         }

         // Enabling notifies only on a real change, unless notifyEnabled asks for it anyway.
         if (changed || notifyEnabled) {
            this.onCurrentPhoneEnabled.e(device.deviceId);
         }
      }
   }

   // Bit 4 of the mask makes notifyEnabled default to false.
   public static void updateConnectionState$default(DeviceConnectionCoordinator coordinator, DeviceRecord2 device, boolean blocked, boolean notifyEnabled, int mask, Object marker) {
      coordinator.updateConnectionState(device, blocked, (mask & 4) != 0 ? false : notifyEnabled);
   }

   public static final String access$getCurrentPhoneDeviceId(DeviceConnectionCoordinator $this) {
      return $this.getCurrentPhoneDeviceId();
   }

   public static final DeviceRpcApi access$getServer$p(DeviceConnectionCoordinator $this) {
      return $this.server;
   }

   public static final void access$handleDeviceConnectionPush(DeviceConnectionCoordinator $this, DeviceConnectionEventPushModel model) {
      $this.handleDeviceConnectionPush(model);
   }

   public static final List access$reconcileCurrentPhoneState(DeviceConnectionCoordinator $this, DeviceRecord2 device, List connections) {
      return $this.reconcileCurrentPhoneState(device, connections);
   }

   public static final void access$updateConnectionState(DeviceConnectionCoordinator $this, DeviceRecord2 device, boolean blocked, boolean notifyEnabled) {
      $this.updateConnectionState(device, blocked, notifyEnabled);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(uj2 marker) {
      }
   }
}
