/*
 * Keeps this phone's connection state for a bound device in step with the server and a local block
 * store. Server lists arrive through fetchDeviceConnections and ReconcileCallback, and pushes
 * arrive through the PushHandlerReference registered in the constructor. Both paths find the
 * connection for the current phone id, check it for states 2, 3 and 4, and then call
 * updateConnectionState or reportState. The current phone id is read from its provider on every
 * call and never cached. The block flag for a device and phone lives in blockStore:
 * updateConnectionState writes it and isDeviceBlocked reads it.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.DeviceConnectionDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeviceConnectionEventPushModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDeviceConnectionCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeviceConnectionCoordinator.kt\ncom/obtaren/qwnote/dinger/DeviceConnectionCoordinator\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,361:1\n288#2,2:362\n1549#2:364\n1620#2,3:365\n1#3:368\n*S KotlinDebug\n*F\n+ 1 DeviceConnectionCoordinator.kt\ncom/obtaren/qwnote/dinger/DeviceConnectionCoordinator\n*L\n207#1:362,2\n228#1:364\n228#1:365,3\n*E\n")
public final class DeviceConnectionCoordinator {
   @NotNull
   @Deprecated
   public static final String TAG = "DeviceConnectionCoordinator";
   @Deprecated
   public static final int EVENT_TYPE_CONNECT = 0;
   @Deprecated
   public static final int EVENT_TYPE_STATE_CHANGE = 1;
   @NotNull
   @Deprecated
   public static final String ERROR_PHONE_DEVICE_ID_INVALID = "dinger_phone_device_id_invalid";
   @Deprecated
   public static final int STATE_ENABLED = 2;
   @Deprecated
   public static final int STATE_CONNECTED = 4;
   @NotNull
   public static final Companion Companion = new Companion(null);
   /**
    * Remote API used for every server call in this class. The callback classes reach it through
    * access$getServer$p.
    */
   @NotNull
   public final DeviceRpcApi server;
   @NotNull
   public final Function1<String, Unit> onTakeoverRequested;
   @NotNull
   public final Function1<DingerDeviceConnection, Unit> onConnectionChanged;
   /**
    * Read on each push to tell whether a connection event concerns the device currently in use.
    */
   @NotNull
   public final Function0<String> activeDeviceId;
   /**
    * Holds the block flag per connection record. Within this class it is written only in
    * updateConnectionState and read in isDeviceBlocked.
    */
   @NotNull
   public final DingTalkSettingsStore blockStore;
   /**
    * Maps a pushed deviceId to the bound device record. A null result lets the push pass through
    * unchanged.
    */
   @NotNull
   public final Function1<String, DeviceRecord2> boundDeviceProvider;
   /**
    * Invoked again by each getCurrentPhoneDeviceId call, so a changed id takes effect on the next
    * operation.
    */
   @NotNull
   public final Function0<String> currentPhoneDeviceIdProvider;
   /**
    * Receives the device id whenever the current phone is found or set blocked, even when the
    * stored flag was already set.
    */
   @NotNull
   public final Function1<String, Unit> onCurrentPhoneBlocked;
   @NotNull
   public final Function1<String, Unit> onCurrentPhoneEnabled;
   /**
    * Whatever the registrar returned for the push listener, stored as an Object.
    */
   @NotNull
   public final Object connectionPushRegistration;

   public DeviceConnectionCoordinator(@NotNull DeviceRpcApi server, @NotNull Function1<? super String, Unit> onTakeoverRequested, @NotNull Function1<? super DingerDeviceConnection, Unit> onConnectionChanged, @NotNull Function0<String> activeDeviceId, @NotNull DingTalkSettingsStore blockStore, @NotNull Function1<? super String, DeviceRecord2> boundDeviceProvider, @NotNull Function0<String> currentPhoneDeviceIdProvider, @NotNull Function1<? super String, Unit> onCurrentPhoneBlocked, @NotNull Function1<? super String, Unit> onCurrentPhoneEnabled, @NotNull Function1<? super Function1<? super DeviceConnectionEventPushModel, Unit>, ? extends Object> connectionPushRegistrar) {
      Intrinsics.checkNotNullParameter(server, "server");
      Intrinsics.checkNotNullParameter(onTakeoverRequested, "onTakeoverRequested");
      Intrinsics.checkNotNullParameter(onConnectionChanged, "onConnectionChanged");
      Intrinsics.checkNotNullParameter(activeDeviceId, "activeDeviceId");
      Intrinsics.checkNotNullParameter(blockStore, "blockStore");
      Intrinsics.checkNotNullParameter(boundDeviceProvider, "boundDeviceProvider");
      Intrinsics.checkNotNullParameter(currentPhoneDeviceIdProvider, "currentPhoneDeviceIdProvider");
      Intrinsics.checkNotNullParameter(onCurrentPhoneBlocked, "onCurrentPhoneBlocked");
      Intrinsics.checkNotNullParameter(onCurrentPhoneEnabled, "onCurrentPhoneEnabled");
      Intrinsics.checkNotNullParameter(connectionPushRegistrar, "connectionPushRegistrar");
      this.server = server;
      this.onTakeoverRequested = (Function1<String, Unit>) onTakeoverRequested;
      this.onConnectionChanged = (Function1<DingerDeviceConnection, Unit>) onConnectionChanged;
      this.activeDeviceId = activeDeviceId;
      this.blockStore = blockStore;
      this.boundDeviceProvider = (Function1<String, DeviceRecord2>) boundDeviceProvider;
      this.currentPhoneDeviceIdProvider = currentPhoneDeviceIdProvider;
      this.onCurrentPhoneBlocked = (Function1<String, Unit>) onCurrentPhoneBlocked;
      this.onCurrentPhoneEnabled = (Function1<String, Unit>) onCurrentPhoneEnabled;
      // Runs last, after every field is assigned, because the registrar receives a listener bound
      // to this object, and a push handled at once would read those fields.
      this.connectionPushRegistration = ((Function1) connectionPushRegistrar).invoke(new PushHandlerReference(this));
   }

   /**
    * Bits 0x40, 0x80, 0x100 and 0x200 of mask swap in the shared defaults for the last four
    * parameters, and other bits change nothing. For example, mask 0x240 uses
    * DefaultPhoneDeviceIdProvider and DefaultPushRegistrar and keeps the two given phone handlers.
    */
   public DeviceConnectionCoordinator(DeviceRpcApi server, Function1 onTakeoverRequested, Function1 onConnectionChanged, Function0 activeDeviceId, DingTalkSettingsStore blockStore, Function1 boundDeviceProvider, Function0 currentPhoneDeviceIdProvider, Function1 onCurrentPhoneBlocked, Function1 onCurrentPhoneEnabled, Function1 connectionPushRegistrar, int mask, DefaultConstructorMarker marker) {
      this(server, onTakeoverRequested, onConnectionChanged, activeDeviceId, blockStore, boundDeviceProvider,
            (mask & 0x40) != 0 ? DefaultPhoneDeviceIdProvider.INSTANCE : currentPhoneDeviceIdProvider,
            (mask & 0x80) != 0 ? DefaultPhoneBlockedHandler.INSTANCE : onCurrentPhoneBlocked,
            (mask & 0x100) != 0 ? DefaultPhoneEnabledHandler.INSTANCE : onCurrentPhoneEnabled,
            (mask & 0x200) != 0 ? DefaultPushRegistrar.INSTANCE : connectionPushRegistrar);
   }

   /**
    * Acts only on event type 1 for the current phone on a device that boundDeviceProvider knows.
    * Every other push comes back as the same object. State 2 clears the block flag and state 3
    * sets it, both through updateConnectionState without forcing the enabled notice. For example,
    * a state 2 push while a record says blocked clears the flag and calls onCurrentPhoneEnabled
    * once; a second identical push changes nothing and calls nothing.
    */
   public final DingerDeviceConnection applyCurrentPhoneConnectionPush(Integer eventType, DingerDeviceConnection connection) {
      if (eventType != null && eventType.intValue() == 1 && Intrinsics.areEqual(connection.phoneDeviceId, this.getCurrentPhoneDeviceId())) {
         DeviceRecord2 device = this.boundDeviceProvider.invoke(connection.deviceId);
         if (device != null) {
            int state = connection.state;
            if (state == STATE_ENABLED) {
               updateConnectionState$default(this, device, false, false, 4, null);
               return connection;
            }

            if (state == 3) {
               updateConnectionState$default(this, device, true, false, 4, null);
               return connection;
            }

            // A connected state is not accepted while the local flag says blocked. The phone is
            // told it is blocked, 3 is sent back to the server, and callers get a copy instead of
            // the pushed record. A connected push for an unblocked phone passes through untouched.
            if (state == STATE_CONNECTED && this.isDeviceBlocked(device)) {
               StringBuilder message = new StringBuilder();
               message.append("[applyCurrentPhoneConnectionPush] reject connected state for disabled phone deviceId=");
               TextBuilderUtils.appendAndLog(message, device.devId, "DeviceConnectionCoordinator");
               this.onCurrentPhoneBlocked.invoke(device.devId);
               this.reportState(device, 3);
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
    * Drops a push that has no deviceConnection or whose conversion gives null. Otherwise
    * applyCurrentPhoneConnectionPush runs first, so both the listener and the takeover check see
    * the adjusted connection.
    */
   public final void handleDeviceConnectionPush(DeviceConnectionEventPushModel model) {
      DeviceConnectionDTO deviceConnection = model.deviceConnection;
      if (deviceConnection != null) {
         DingerDeviceConnection connection = DeviceConnectionCoordinatorKt.toConnection(deviceConnection);
         if (connection != null) {
            connection = this.applyCurrentPhoneConnectionPush(model.eventType, connection);
            String deviceId = connection.deviceId;
            String phoneDeviceId = connection.phoneDeviceId;
            String currentPhoneDeviceId = this.getCurrentPhoneDeviceId();
            Integer eventType = model.eventType;
            // The only push withheld from onConnectionChanged is event type 0 from this phone for
            // the active device. A null type, another phone or another device is forwarded. For
            // example, type 0 with the current phone id and deviceId equal to activeDeviceId gives
            // no callback.
            if (eventType == null || eventType.intValue() != 0 || !Intrinsics.areEqual(phoneDeviceId, currentPhoneDeviceId) || !Intrinsics.areEqual(deviceId, this.activeDeviceId.invoke())) {
               this.onConnectionChanged.invoke(connection);
            }

            // Takeover is decided by isRemoteConnectable apart from the notification above. It is
            // logged at error level before onTakeoverRequested receives the device id.
            if (DeviceConnectionCoordinatorKt.isRemoteConnectable(model.eventType, connection, this.activeDeviceId.invoke(), currentPhoneDeviceId)) {
               StringBuilder message = new StringBuilder();
               message.append("[handleDeviceConnectionPush] takeover requested deviceId=");
               message.append(deviceId);
               message.append(" phoneDeviceId=");
               message.append(phoneDeviceId);
               DingerLogger.logError("DeviceConnectionCoordinator", message.toString());
               this.onTakeoverRequested.invoke(deviceId);
            }
         }
      }

   }

   /**
    * All three parts must hold: a non-null StringsKt.toLongOrNull result above zero, a non-null
    * type, and a serial number for which StringsKt.isBlank is false.
    */
   public final boolean isDeviceEligible(DeviceRecord2 device) {
      // toLongOrNull gives null for text such as "abc" and for values beyond Long range. So "42"
      // passes this part, while "0", "-5" and "abc" fail.
      Number numericId = StringsKt.toLongOrNull(device.devId);
      return numericId != null && numericId.longValue() > 0L && device.type != null && !StringsKt.isBlank(device.sn);
   }

   public final boolean isDeviceBlocked(@NotNull DeviceRecord2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      ConnectionRecord record = ConnectionLookup.findConnection(device, this.getCurrentPhoneDeviceId());
      return record == null ? false : this.blockStore.isBlocked(record);
   }

   public final void queryConnectionState(@NotNull DeviceRecord2 device, @NotNull Callback5<ConnectedPhone> callback) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(callback, "callback");
      String phoneDeviceId = this.getCurrentPhoneDeviceId();
      // An ineligible device, or a phone id for which StringsKt.isBlank holds, answers null without
      // calling the server.
      if (this.isDeviceEligible(device) && !StringsKt.isBlank(phoneDeviceId)) {
         // fetchDeviceConnections reconciles the list first. DeviceStateCallback then picks the
         // entry for the phone id read above and the device's sn.
         this.fetchDeviceConnections(device, (Callback5) new DeviceStateCallback(callback, phoneDeviceId, device));
      } else {
         callback.onSuccess(null);
      }

   }

   /**
    * Unlike queryConnectionState, this makes no eligibility check, and the answer ignores the
    * list. Reconciliation runs before DisabledCheckCallback reads blockStore, so the reply is the
    * negated block flag after any update the server list caused.
    */
   public final void isDeviceEnabled(@NotNull DeviceRecord2 device, @NotNull Callback5<Boolean> callback) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.fetchDeviceConnections(device, (Callback5) new DisabledCheckCallback(callback, this, device));
   }

   /**
    * Every successful list passes through reconcileCurrentPhoneState before the caller sees it.
    * Errors are forwarded as they come.
    */
   public final void fetchDeviceConnections(@NotNull DeviceRecord2 device, @NotNull Callback5<List<DingerDeviceConnection>> callback) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.server.getDeviceList(device, (Callback5) new ReconcileCallback(callback, this, device));
   }

   /**
    * Looks only at the first entry whose phone id equals the current one. With no such entry, or a
    * state other than 2, 3 or a blocked 4, the same list object is returned.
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
         if (Intrinsics.areEqual(current.phoneDeviceId, currentPhoneDeviceId)) {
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

         // For a connected entry while blocked, it reports 3 and returns a new list of the same
         // size and order. In it, every entry of the current phone, not only the first, is
         // replaced by a copy; other entries are the same objects.
         if (state == STATE_CONNECTED && this.isDeviceBlocked(device)) {
            StringBuilder message = new StringBuilder();
            message.append("[reconcileCurrentPhoneState] keep disabled deviceId=");
            TextBuilderUtils.appendAndLog(message, device.devId, "DeviceConnectionCoordinator");
            this.onCurrentPhoneBlocked.invoke(device.devId);
            this.reportState(device, 3);
            // collectionSizeOrDefault uses the list size as the capacity and falls back to 10 only
            // for an iterable that is not a Collection.
            ArrayList<DingerDeviceConnection> reconciled = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

            for (DingerDeviceConnection connection : iterable) {
               if (Intrinsics.areEqual(connection.phoneDeviceId, currentPhoneDeviceId)) {
                  connection = DingerDeviceConnection.copy$default(connection, null, null, null, 3, null, 0, null, null, null, 503, null);
               }

               reconciled.add(connection);
            }

            return reconciled;
         }
      }

      return connections;
   }

   /**
    * Requests state 4. reportState still sends 3 for a blocked phone and skips ineligible devices.
    */
   public final void onDeviceConnected(@NotNull DeviceRecord2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      this.reportState(device, STATE_CONNECTED);
   }

   public final void onDeviceDisconnected(@NotNull DeviceRecord2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      this.reportState(device, STATE_ENABLED);
   }

   /**
    * Does nothing at all for an ineligible device or a phone id for which StringsKt.isBlank holds.
    * A blocked phone is reported as 3 whatever was requested.
    */
   public final void reportState(DeviceRecord2 device, int requestedState) {
      String phoneDeviceId = this.getCurrentPhoneDeviceId();
      if (this.isDeviceEligible(device) && !StringsKt.isBlank(phoneDeviceId)) {
         // A blocked phone always reports the disabled state.
         int reportedState;
         if (this.isDeviceBlocked(device)) {
            reportedState = 3;
         } else {
            reportedState = requestedState;
         }

         DeviceRpcApi server = this.server;
         // The market name must be non-null; checkNotNullExpressionValue throws otherwise, before
         // any server call.
         String marketName = DeviceNameUtils.getMarketingDeviceName();
         Intrinsics.checkNotNullExpressionValue(marketName, "getDeviceMarketName()");
         // Nothing is returned to a caller; ReportStateCallback only logs the outcome. It gets
         // both states so a forced 3 can be told apart from a requested one.
         server.registerDevice(device, phoneDeviceId, marketName, reportedState, new ReportStateCallback(device, requestedState, reportedState));
      }

   }

   /**
    * Passes the caller's callback straight to requestDeviceConnections, so no reconciliation or
    * block-store change follows a bind.
    */
   public final void bindDevice(@NotNull DeviceRecord2 device, @NotNull Callback5<Unit> callback) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(callback, "callback");
      DeviceRpcApi server = this.server;
      String marketName = DeviceNameUtils.getMarketingDeviceName();
      Intrinsics.checkNotNullExpressionValue(marketName, "getDeviceMarketName()");
      server.requestDeviceConnections(device, marketName, callback);
   }

   /**
    * phoneDeviceId may be any phone, not only the current one. The block store is touched later,
    * and only when that id equals the current phone id.
    */
   public final void setDeviceConnectionEnabled(@NotNull DeviceRecord2 device, @NotNull String phoneDeviceId, boolean enabled, @NotNull Callback5<Unit> callback) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(phoneDeviceId, "phoneDeviceId");
      Intrinsics.checkNotNullParameter(callback, "callback");
      if (StringsKt.isBlank(phoneDeviceId)) {
         // A blank id fails at once with ERROR_PHONE_DEVICE_ID_INVALID and no server call.
         callback.onException("dinger_phone_device_id_invalid", "phone device id is empty");
      } else {
         this.server.getDeviceList(device, (Callback5) new EnabledConnectionCallback(callback, phoneDeviceId, this, device, enabled));
      }

   }

   /**
    * Does nothing when no record exists for the device and the current phone. changed is taken
    * before setBlocked, so it reflects the old value. Blocking calls onCurrentPhoneBlocked every
    * time. Unblocking calls onCurrentPhoneEnabled only if the flag flipped or notifyEnabled is
    * true. For example, stored false with blocked false and notifyEnabled false calls nothing.
    */
   public final void updateConnectionState(DeviceRecord2 device, boolean blocked, boolean notifyEnabled) {
      ConnectionRecord record = ConnectionLookup.findConnection(device, this.getCurrentPhoneDeviceId());
      if (record != null) {
         boolean changed = this.blockStore.isBlocked(record) != blocked;
         if (changed) {
            this.blockStore.setBlocked(record, blocked);
         }

         if (blocked) {
            this.onCurrentPhoneBlocked.invoke(device.devId);
            return;
         }

         if (changed || notifyEnabled) {
            this.onCurrentPhoneEnabled.invoke(device.devId);
         }
      }
   }

   // Bit 4 of the mask makes notifyEnabled default to false.
   public static void updateConnectionState$default(DeviceConnectionCoordinator coordinator, DeviceRecord2 device, boolean blocked, boolean notifyEnabled, int mask, Object marker) {
      // Every call in this class passes mask 4 with false, so notifyEnabled is false on those
      // paths.
      coordinator.updateConnectionState(device, blocked, (mask & 4) != 0 ? false : notifyEnabled);
   }

   /**
    * Static bridges through which the separate callback and reference classes reach this
    * coordinator's members.
    */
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

      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
