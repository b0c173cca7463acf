/*
 * Runs one firmware upgrade at a time for a connected device and reports it to registered
 * listeners as a stream of state maps. startUpgrade checks the request and the device, then
 * creates an ActiveTask under the lock. From there asynchronous callbacks drive the flow: status
 * check, task creation via taskProvider, download, an optional hotspot join, native transfer, and
 * finally waiting for the device to reconnect. Every callback carries its task id and goes through
 * transitionPhase, isActiveTask or emitState, so work from a cancelled or finished task is dropped
 * once activeTask changes. Each path that ends a task clears it, releases hotspot resources and
 * the device, and cancels the reconnect timeout.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DingerOtaCoordinator {
   /**
    * The strings below are the keys, stage names and values written into emitted states. In every
    * call each stage name equals the key that carries its value, so a listener can read
    * map[map["stage"]].
    */
   @Deprecated
   @NotNull
   public static final String TYPE_WIFI = "wifi";
   @Deprecated
   @NotNull
   public static final String STAGE_OVERALL_PROGRESS = "ota_overall_progress";
   @Deprecated
   @NotNull
   public static final String STAGE_PREREQUISITE_CHECK = "ota_prerequisite_check";
   @Deprecated
   @NotNull
   public static final String STAGE_DOWNLOAD_PROGRESS = "download_ota_file_progress";
   @Deprecated
   @NotNull
   public static final String STAGE_INSTALLING = "installing_device_update";
   @Deprecated
   @NotNull
   public static final String STAGE_UPGRADE_RESULT = "ota_upgrade_result";
   @Deprecated
   @NotNull
   public static final String KEY_STAGE = "stage";
   @Deprecated
   @NotNull
   public static final String KEY_OVERALL_PROGRESS = "ota_overall_progress";
   @Deprecated
   @NotNull
   public static final String KEY_PREREQUISITE_CHECK = "ota_prerequisite_check";
   @Deprecated
   @NotNull
   public static final String KEY_DOWNLOAD_PROGRESS = "download_ota_file_progress";
   @Deprecated
   @NotNull
   public static final String KEY_INSTALLING = "installing_device_update";
   @Deprecated
   @NotNull
   public static final String KEY_UPGRADE_RESULT = "ota_upgrade_result";
   @Deprecated
   @NotNull
   public static final String KEY_ERROR_CODE = "error_code";
   @Deprecated
   @NotNull
   public static final String KEY_TYPE = "type";
   @Deprecated
   @NotNull
   public static final String INSTALL_PROCESSING = "processing";
   @Deprecated
   @NotNull
   public static final String INSTALL_REBOOT = "reboot";
   @Deprecated
   @NotNull
   public static final String INSTALL_DONE = "done";
   /**
    * The progress split the callbacks below use: overall progress is 0.05 when a task starts and
    * 0.1 after the prerequisite check. The download then adds 0.2 times its fraction to reach 0.3,
    * and the transfer fills 0.3 to 1.0 with weight 0.7.
    */
   @Deprecated
   public static final float PREREQUISITE_STARTED_PROGRESS = 0.5F;
   @Deprecated
   public static final float OVERALL_STARTED_PROGRESS = 0.05F;
   @Deprecated
   public static final float OVERALL_PREREQUISITE_DONE_PROGRESS = 0.1F;
   @Deprecated
   public static final float PREREQUISITE_WEIGHT = 0.1F;
   @Deprecated
   public static final float OVERALL_DOWNLOAD_DONE_PROGRESS = 0.3F;
   @Deprecated
   public static final float DOWNLOAD_WEIGHT = 0.2F;
   @Deprecated
   public static final float TRANSFER_OFFSET = 0.3F;
   @Deprecated
   public static final float TRANSFER_WEIGHT = 0.7F;
   /**
    * Five minutes, the delay given to scheduleReconnectTimeout once the transfer succeeds.
    */
   @Deprecated
   public static final long RECONNECT_TIMEOUT_MS = 300000L;
   /**
    * Downloaded firmware is written here under the name from buildFileName, so a repeat request
    * for the same device and version uses the same path.
    */
   @NotNull
   public final File firmwareDirectory;
   /**
    * Asked with the request for a DownloadTask2 whose URL is then downloaded; a failure ends the
    * task with code 1.
    */
   @NotNull
   public final ResultCallback4 taskProvider;
   /**
    * Returns the current session or null. It is queried anew at each step rather than kept, and
    * each use checks the device id against the request.
    */
   @NotNull
   public final Function0<DeviceSession> deviceProvider;
   @NotNull
   public final FirmwareDownloader downloader;
   @NotNull
   public final WifiConnector2 wifiConnector;
   /**
    * Host timer hooks; both are always given reconnectTimeoutTask, so a cancel matches the
    * Runnable that was scheduled.
    */
   @NotNull
   public final Function2<Runnable, Long, Unit> scheduleReconnectTimeout;
   @NotNull
   public final Function1<Runnable, Unit> cancelReconnectTimeout;
   /**
    * Invoked after a successful transfer, and again on each disconnect of the task's device while
    * awaiting reconnect.
    */
   @NotNull
   public final Function0<Unit> requestReconnect;
   /**
    * Held for every read and write of activeTask, stateExtras and taskSequence, and for every
    * change to a task's phase or Wi-Fi flag. Listener calls, device calls and host hooks run
    * outside it.
    */
   @NotNull
   public final Object lock;
   /**
    * Null when idle and holds at most one task; replacing or clearing it is what turns late
    * callbacks of an old task into no-ops.
    */
   @Nullable
   public DingerOtaCoordinator.ActiveTask activeTask;
   /**
    * Copy-on-write so emitState can iterate without the lock while listeners are added or removed;
    * addIfAbsent keeps each listener once.
    */
   @NotNull
   public final CopyOnWriteArrayList<OtaEventListener> listeners;
   /**
    * Every key emitted for the current task, merged in order so later values overwrite earlier
    * ones. It is cleared whenever a task starts or ends.
    */
   @NotNull
   public final LinkedHashMap<String, Object> stateExtras;
   /**
    * Incremented under the lock before each new task, so ids start at 1 and are not reused within
    * one coordinator, which keeps a stale id from matching a newer task.
    */
   public long taskSequence;
   /**
    * One instance, built in the constructor and reused for every schedule and cancel call.
    */
   @NotNull
   public final Runnable reconnectTimeoutTask;
   @Deprecated
   @NotNull
   public static final String TAG = "DingerOtaCoordinator";
   /**
    * The start callback gets "2" for an empty request or a missing or different device, and "4"
    * when the device or the coordinator is busy.
    */
   @Deprecated
   @NotNull
   public static final String CALLBACK_ERROR_CODE = "2";
   /**
    * Codes written as error_code in the final failure state: 1 task creation, 2 disconnect or
    * status error, 3 battery, 4 busy, 5 download, 6 transfer, 7 reconnect timeout and other
    * transfer errors.
    */
   @Deprecated
   public static final int FAILURE_CREATE_TASK = 1;
   @Deprecated
   public static final int FAILURE_DISCONNECTED = 2;
   @Deprecated
   public static final int FAILURE_LOW_BATTERY = 3;
   @Deprecated
   public static final int FAILURE_DEVICE_BUSY = 4;
   @Deprecated
   public static final int FAILURE_DOWNLOAD = 5;
   @Deprecated
   public static final int FAILURE_TRANSFER = 6;
   @Deprecated
   public static final int FAILURE_OTHER = 7;
   @Deprecated
   @NotNull
   public static final String DEVICE_STATE_IDLE = "idle";
   @Deprecated
   @NotNull
   public static final String TYPE_BLE = "ble";
   @NotNull
   public static final DingerOtaCoordinator.Companion companion = new DingerOtaCoordinator.Companion();
   @NotNull
   public static final Regex filenameSanitizer = new Regex("[^A-Za-z0-9._-]");

   public DingerOtaCoordinator(@NotNull File firmwareDirectory, @NotNull ResultCallback4 taskProvider, @NotNull Function0<? extends DeviceSession> deviceProvider, @NotNull FirmwareDownloader downloader, @NotNull WifiConnector2 wifiConnector, @NotNull Function2<? super Runnable, ? super Long, Unit> scheduleReconnectTimeout, @NotNull Function1<? super Runnable, Unit> cancelReconnectTimeout, @NotNull Function0<Unit> requestReconnect) {
      Intrinsics.checkNotNullParameter(firmwareDirectory, "firmwareDirectory");
      Intrinsics.checkNotNullParameter(taskProvider, "taskProvider");
      Intrinsics.checkNotNullParameter(deviceProvider, "deviceProvider");
      Intrinsics.checkNotNullParameter(downloader, "downloader");
      Intrinsics.checkNotNullParameter(wifiConnector, "wifiConnector");
      Intrinsics.checkNotNullParameter(scheduleReconnectTimeout, "scheduleReconnectTimeout");
      Intrinsics.checkNotNullParameter(cancelReconnectTimeout, "cancelReconnectTimeout");
      Intrinsics.checkNotNullParameter(requestReconnect, "requestReconnect");
      this.firmwareDirectory = firmwareDirectory;
      this.taskProvider = taskProvider;
      this.deviceProvider = (Function0<DeviceSession>) deviceProvider;
      this.downloader = downloader;
      this.wifiConnector = wifiConnector;
      this.scheduleReconnectTimeout = (Function2<Runnable, Long, Unit>) scheduleReconnectTimeout;
      this.cancelReconnectTimeout = (Function1<Runnable, Unit>) cancelReconnectTimeout;
      this.requestReconnect = requestReconnect;
      this.lock = new Object();
      this.listeners = new CopyOnWriteArrayList<>();
      this.stateExtras = new LinkedHashMap<>();
      DingerOtaCoordinator coordinator = this;
      // Captures the coordinator so the timeout can run onReconnectTimeout against it.
      this.reconnectTimeoutTask = () -> onReconnectTimeout(coordinator);
   }

   @NotNull
   public static final Regex getFilenameSanitizer() {
      return filenameSanitizer;
   }

   /**
    * Lets asynchronous callbacks confirm that the task they captured is still the current one
    * before acting.
    */
   public final boolean isActiveTask(long taskId) {
      synchronized (lock){
         DingerOtaCoordinator.ActiveTask task = activeTask;
         if (task != null && task.getTaskIdValue() == taskId) {
            return true;
         }
         return false;
      }
   }

   /** True while an upgrade task runs for the device. */
   public final boolean isOtaRunning(@NotNull String deviceId) {
      // Any phase counts, including waiting for reconnect; device ids are compared through
      // DeviceIdentityMatcher rather than plain equality.
      synchronized (this.lock) {
         DingerOtaCoordinator.ActiveTask task = this.activeTask;
         return task != null && DeviceIdentityMatcher.INSTANCE.matches(task.getRequestValue().getDeviceId(), deviceId);
      }
   }

   /**
    * True only in the last phase, after the transfer succeeded and before the device returns or
    * the timeout fires.
    */
   public final boolean isAwaitingReconnect(@NotNull String deviceId) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      synchronized (lock){
         DingerOtaCoordinator.ActiveTask task = activeTask;
         if (task != null && task.getPhaseValue() == DingerOtaCoordinator.Phase.AWAITING_RECONNECT) {
            if (DeviceIdentityMatcher.INSTANCE.matches(task.getRequestValue().getDeviceId(), deviceId)) {
               return true;
            }
         }
         return false;
      }
   }

   /**
    * Completes the task when the matching device comes back while awaiting reconnect; any other
    * connection is ignored.
    */
   public final void onDeviceConnected(@NotNull DeviceSession device) {
      Intrinsics.checkNotNullParameter(device, "device");
      DingerOtaCoordinator.ActiveTask task;
      synchronized (lock){
         task = activeTask;
         if (task != null) {
            DingerOtaCoordinator.Phase phase = task.getPhaseValue();
            if (phase != DingerOtaCoordinator.Phase.AWAITING_RECONNECT || !DeviceIdentityMatcher.INSTANCE.matches(task.getRequestValue().getDeviceId(), device.getDeviceId())) {
               task = null;
            }
         }
      }

      // The task is captured under the lock, but the rest runs outside it because listeners and
      // host hooks may call back into the coordinator.
      if (task == null) {
         return;
      }

      // Order matters here. The timeout is cancelled first so it cannot fail the task. The "done"
      // and 100% states are emitted before finishSuccess clears the task, because emitState drops
      // events for a task that is no longer active.
      device.pause();
      this.cancelReconnectTimeout.invoke(this.reconnectTimeoutTask);
      this.reportStage(task.getTaskIdValue(), "installing_device_update", "installing_device_update", "done");
      this.reportProgress(task.getTaskIdValue(), "ota_overall_progress", "ota_overall_progress", 1.0F);
      this.finishSuccess(task.getTaskIdValue());
   }

   /**
    * Only disconnects of the task's device matter. While awaiting reconnect a disconnect only asks
    * for another reconnect; during transfer it fails with code 6, and in earlier phases with code
    * 2.
    */
   public final void onDeviceDisconnected(@NotNull String deviceId) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      DingerOtaCoordinator.ActiveTask task;
      synchronized (lock){
         task = activeTask;
         if (task != null && !DeviceIdentityMatcher.INSTANCE.matches(task.getRequestValue().getDeviceId(), deviceId)) {
            task = null;
         }
      }

      if (task != null) {
         switch (task.getPhaseValue()) {
            case AWAITING_RECONNECT:
               this.requestReconnect.invoke();
               break;
            case TRANSFERRING:
               this.finishFailure(task.getTaskIdValue(), FAILURE_TRANSFER, "device disconnected during OTA");
               break;
            case PREREQUISITE:
            case DOWNLOADING:
            case CONNECTING_WIFI:
               this.finishFailure(task.getTaskIdValue(), FAILURE_DISCONNECTED, "device disconnected during OTA");
               break;
            default:
               break;
         }
      }

   }

   /**
    * Drops the update unless taskId is still active, which is how stale callbacks are silenced.
    * The map is merged into stateExtras, but only a copy of this update is sent, so listeners get
    * deltas while getState returns the merged view. Dispatch runs after the lock is released, over
    * the list's snapshot.
    */
   public final void emitState(long taskId, Map<String, ? extends Object> state) {
      OtaEvent event;
      synchronized (this.lock){
         DingerOtaCoordinator.ActiveTask task = this.activeTask;
         if (task == null || task.getTaskIdValue() != taskId) {
            return;
         }
         this.stateExtras.putAll(state);
         event = new OtaEvent(new LinkedHashMap<>(state));
      }

      Iterator<OtaEventListener> iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
         iterator.next().onOtaEvent(event);
      }
   }

   /**
    * Values are clamped before sending, so 1.3 is sent as 1.0 and -0.2 as 0.0.
    */
   public final void reportProgress(long taskId, String stage, String progressKey, float progress) {
      Pair[] pairs = new Pair[2];
      pairs[0] = new Pair<>("stage", stage);
      pairs[1] = new Pair<>(progressKey, RangesKt.coerceIn(progress, 0.0F, 1.0F));
      this.emitState(taskId, MapsKt.mapOf(pairs));
   }

   /**
    * Builds a two-entry state with the stage name and one string value, such as "processing" or
    * "done" for installing.
    */
   public final void reportStage(long taskId, String stage, String key, String value) {
      this.emitState(taskId, MapsKt.mapOf(new Pair[]{new Pair<>("stage", stage), new Pair<>(key, value)}));
   }

   /**
    * The status listener acts only while its task is current. An idle, unpaused device with enough
    * battery moves overall progress to 0.1 and the prerequisite check to 1.0, then starts the
    * download. Low battery fails with 3, any other state with 4, and a status error with 2.
    */
   public final void checkDeviceStatus(DingerOtaCoordinator.ActiveTask task, DeviceSession device) {
      device.setStateListener(new Callback5<DeviceStatus>() {
         @Override
         public void onSuccess(@NotNull DeviceStatus status) {
            Intrinsics.checkNotNullParameter(status, "t");
            if (!DingerOtaCoordinator.this.isActiveTask(task.getTaskIdValue())) {
               return;
            } else if (!device.isPaused() && Intrinsics.areEqual(status.getState().getValue(), "idle")) {
               // Example: with minBattery 20, a battery of 19 fails and 20 passes; because
               // startUpgrade clamps the minimum to at least 0, a negative minimum becomes 0.
               if (status.getBattery() < task.getRequestValue().getMinBattery()) {
                  DingerOtaCoordinator.this.finishFailure(task.getTaskIdValue(), 3, "battery " + status.getBattery() + " is below " + task.getRequestValue().getMinBattery());
                  return;
               } else {
                  DingerOtaCoordinator.this.reportProgress(task.getTaskIdValue(), "ota_overall_progress", "ota_overall_progress", 0.1F);
                  DingerOtaCoordinator.this.reportProgress(task.getTaskIdValue(), "ota_prerequisite_check", "ota_prerequisite_check", 1.0F);
                  DingerOtaCoordinator.this.startDownload(task);
               }
            } else {
               DingerOtaCoordinator.this.finishFailure(task.getTaskIdValue(), 4, "device is busy: " + status.getState().getValue());
            }
         }

         @Override
         public void onException(@NotNull String code, @NotNull String msg) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(msg, "msg");
            DingerOtaCoordinator.this.finishFailure(task.getTaskIdValue(), 2, "device status failed: " + code + " " + msg);
         }
      });
   }

   public final void addListener(@NotNull OtaEventListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listeners.addIfAbsent(listener);
   }

   public final void removeListener(@NotNull OtaEventListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listeners.remove(listener);
   }

   /**
    * An idle coordinator reports not running with an empty map; otherwise it returns a copy, so
    * callers cannot change stateExtras through the result.
    */
   @NotNull
   public final OtaState getState() {
      synchronized (this.lock){
         OtaState state;
         if (this.activeTask == null) {
            state = new OtaState(false, MapsKt.emptyMap());
         } else {
            state = new OtaState(true, new LinkedHashMap<>(this.stateExtras));
         }

         return state;
      }
   }

   /**
    * Checks answer through the callback without creating a task: a blank deviceId or version, or a
    * missing or different device, gives "2"; a device where isReady is true, or an already running
    * task, gives "4".
    */
   public final void startUpgrade(@NotNull DeviceUpgradeRequest request, @NotNull Callback5<Unit> callback) {
      Intrinsics.checkNotNullParameter(request, "request");
      Intrinsics.checkNotNullParameter(callback, "callback");
      if (!StringsKt.isBlank(request.getDeviceId()) && !StringsKt.isBlank(request.getVersion())) {
         DeviceSession device = this.deviceProvider.invoke();
         if (device == null || !device.isRecording() || !DeviceIdentityMatcher.INSTANCE.matches(request.getDeviceId(), device.getDeviceId())) {
            callback.onException("2", "device is not connected");
            return;
         }

         if (device.isReady()) {
            callback.onException("4", "device is busy");
            return;
         }

         DingerOtaCoordinator.ActiveTask task;
         // The running-task check and the assignment share one lock block, so two concurrent calls
         // cannot both create a task.
         synchronized (this.lock){
            if (this.activeTask != null) {
               task = null;
            } else {
               // copy$default with mask 7 keeps the first three request fields. It replaces the
               // minimum battery, raised to at least 0, and the connection type, where anything
               // other than "wifi" becomes "ble".
               task = new DingerOtaCoordinator.ActiveTask(++this.taskSequence, DeviceUpgradeRequest.copy$default(request, (String)null, false, (String)null, Math.max(request.getMinBattery(), 0), Intrinsics.areEqual(request.getConnectionType(), "wifi") ? "wifi" : "ble", 7, (Object)null), DingerOtaCoordinator.Phase.PREREQUISITE, false);
               this.activeTask = task;
               this.stateExtras.clear();
            }
         }

         if (task == null) {
            callback.onException("4", "OTA is already running");
         } else {
            // After success is reported, the task announces 0.05 overall and 0.5 on the
            // prerequisite check, then waits for the status callback, which drives the rest of the
            // flow.
            device.pause();
            callback.onSuccess(Unit.INSTANCE);
            this.reportProgress(task.getTaskIdValue(), "ota_overall_progress", "ota_overall_progress", 0.05F);
            this.reportProgress(task.getTaskIdValue(), "ota_prerequisite_check", "ota_prerequisite_check", 0.5F);
            this.checkDeviceStatus(task, device);
         }

      } else {
         callback.onException("2", "deviceId or version is empty");
      }
   }

   /**
    * The phase moves to DOWNLOADING only if the task survived the round trip; otherwise the
    * returned task is ignored.
    */
   public final void startDownload(DingerOtaCoordinator.ActiveTask task) {
      this.taskProvider.onResult(task.getRequestValue(), new Callback5<DownloadTask2>() {
         @Override
         public void onSuccess(@NotNull DownloadTask2 t) {
            Intrinsics.checkNotNullParameter(t, "t");
            if (!DingerOtaCoordinator.this.transitionPhase(task.getTaskIdValue(), DingerOtaCoordinator.Phase.DOWNLOADING)) {
               return;
            } else {
               DingerOtaCoordinator.this.downloadFirmware(task, t.getUrl());
            }
         }

         @Override
         public void onException(@NotNull String code, @NotNull String msg) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(msg, "msg");
            DingerOtaCoordinator.this.finishFailure(task.getTaskIdValue(), 1, "create OTA task failed: " + code + " " + msg);
         }
      });
   }

   public final void downloadFirmware(DingerOtaCoordinator.ActiveTask task, String url) {
      // The path comes from the request, not the URL, so the same device and version always reuse
      // one file.
      File file = new File(this.firmwareDirectory, this.buildFileName(task.getRequestValue()));
      this.downloader.download(url, file, new DownloadCallback() {
         @Override
         public void onProgress(int percent) {
            // The download covers the first 2/9 of the file progress and 0.1..0.3 of the overall progress.
            float downloadProgress = RangesKt.coerceIn(percent, 0, 100) / 100.0F;
            // Example: percent 50 gives file progress 0.2*0.5/0.9 ≈ 0.111 and overall 0.2. Percent
            // 100 gives 0.222 and 0.3, the same values onComplete sends, and 150 is clamped to
            // 100.
            DingerOtaCoordinator.this.reportProgress(task.getTaskIdValue(), "download_ota_file_progress", "download_ota_file_progress", 0.2F * downloadProgress / 0.9F);
            DingerOtaCoordinator.this.reportProgress(task.getTaskIdValue(), "ota_overall_progress", "ota_overall_progress", 0.1F + 0.2F * downloadProgress);
         }

         @Override
         public void onComplete(@NotNull File file) {
            Intrinsics.checkNotNullParameter(file, "file");
            // 0.22222224 is 0.2/0.9 as a float, the file progress at the end of the download and
            // the offset that transfer progress starts from.
            DingerOtaCoordinator.this.reportProgress(task.getTaskIdValue(), "download_ota_file_progress", "download_ota_file_progress", 0.22222224F);
            DingerOtaCoordinator.this.reportProgress(task.getTaskIdValue(), "ota_overall_progress", "ota_overall_progress", 0.3F);
            DingerOtaCoordinator.this.transferFirmware(task, file);
         }

         @Override
         public void onError(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            DingerOtaCoordinator.this.finishFailure(task.getTaskIdValue(), 5, message);
         }
      });
   }

   /**
    * The device is looked up again because it may have dropped during the download. Wi-Fi requests
    * join the device hotspot first; the others transfer directly with no hotspot info.
    */
   public final void transferFirmware(DingerOtaCoordinator.ActiveTask task, File firmware) {
      DeviceSession device = this.deviceProvider.invoke();
      if (device != null && device.isRecording() && DeviceIdentityMatcher.INSTANCE.matches(task.getRequestValue().getDeviceId(), device.getDeviceId())) {
         if (Intrinsics.areEqual(task.getRequestValue().getConnectionType(), "wifi")) {
            this.transferViaHotspot(task, firmware, device);
         } else {
            this.startNativeTransfer(task, firmware, (HotspotInfo)null);
         }

      } else {
         this.finishFailure(task.getTaskIdValue(), FAILURE_DISCONNECTED, "device disconnected before OTA transfer");
      }
   }

   /**
    * The phase becomes CONNECTING_WIFI before the hotspot is opened. The Wi-Fi flag is set only if
    * the task is still current, since it may have been cleared after transitionPhase returned. The
    * flag is what tells releaseWifiResources to disconnect and restart the device later.
    */
   public final void transferViaHotspot(DingerOtaCoordinator.ActiveTask task, File firmware, DeviceSession device) {
      if (!this.transitionPhase(task.getTaskIdValue(), DingerOtaCoordinator.Phase.CONNECTING_WIFI)) {
         return;
      } else {
         synchronized (this.lock){
            DingerOtaCoordinator.ActiveTask current = this.activeTask;
            if (current != null && current.getTaskIdValue() != task.getTaskIdValue()) {
               current = null;
            }

            if (current != null) {
               current.setWifiResourcesActive(true);
            }
         }

         device.setErrorListener(new Callback5<HotspotInfo>() {
            @Override
            public void onSuccess(@NotNull HotspotInfo t) {
               Intrinsics.checkNotNullParameter(t, "t");
               // If the task has ended by the time the hotspot opens, the device is restarted
               // instead of joining the hotspot.
               if (!DingerOtaCoordinator.this.isActiveTask(task.getTaskIdValue())) {
                  device.start();
               } else {
                  // The listener carries the task, file and hotspot so the transfer can begin once
                  // the hotspot is joined.
                  DingerOtaCoordinator.this.wifiConnector.connect(t, new OtaHotspotListener(DingerOtaCoordinator.this, task, firmware, t));
               }
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
               Intrinsics.checkNotNullParameter(code, "code");
               Intrinsics.checkNotNullParameter(msg, "msg");
               // Hotspot failures end the task as a Wi-Fi connection failure, whose state carries
               // no error_code.
               DingerOtaCoordinator.this.finishWifiConnectionFailure(task.getTaskIdValue(), "open OTA hotspot failed: " + code + " " + msg);
            }
         });
      }
   }

   /**
    * hotspotInfo is null for BLE and the joined hotspot for Wi-Fi. The device is checked again,
    * and the phase becomes TRANSFERRING before prepareOutput, so a disconnect, cancel or failure
    * from now on stops the device.
    */
   public final void startNativeTransfer(DingerOtaCoordinator.ActiveTask task, File firmware, @Nullable HotspotInfo hotspotInfo) {
      DeviceSession device = this.deviceProvider.invoke();
      if (device != null && device.isRecording() && DeviceIdentityMatcher.INSTANCE.matches(task.getRequestValue().getDeviceId(), device.getDeviceId())) {
         if (!this.transitionPhase(task.getTaskIdValue(), DingerOtaCoordinator.Phase.TRANSFERRING)) {
            return;
         } else {
            device.prepareOutput(firmware, task.getRequestValue().getVersion(), hotspotInfo, new TransferCallback() {
               @Override
               public void onProgress(int nativeProgress, int fileIndex) {
                  // The transfer covers the remaining 7/9 of the file progress and 0.3..1.0 of the overall progress.
                  float transferProgress = RangesKt.coerceIn(nativeProgress, 0, 100) / 100.0F;
                  float weightedProgress = transferProgress * 0.7F;
                  // Example: nativeProgress 50 gives file progress 0.35/0.9 + 0.2222 ≈ 0.611 and
                  // overall 0.65; at 100 both reach 1.0.
                  DingerOtaCoordinator.this.reportProgress(task.getTaskIdValue(), "download_ota_file_progress", "download_ota_file_progress", weightedProgress / 0.9F + 0.22222224F);
                  DingerOtaCoordinator.this.reportProgress(task.getTaskIdValue(), "ota_overall_progress", "ota_overall_progress", 0.3F + transferProgress * 0.7F);
               }

               @Override
               public void onSuccess() {
                  // AWAITING_RECONNECT is set first, so a disconnect from this point asks for a
                  // reconnect instead of failing.
                  if (!DingerOtaCoordinator.this.transitionPhase(task.getTaskIdValue(), DingerOtaCoordinator.Phase.AWAITING_RECONNECT)) {
                     return;
                  } else {
                     DingerOtaCoordinator.this.reportProgress(task.getTaskIdValue(), "download_ota_file_progress", "download_ota_file_progress", 1.0F);
                     DingerOtaCoordinator.this.reportStage(task.getTaskIdValue(), "installing_device_update", "installing_device_update", "processing");
                     // Hotspot resources are released before the wait, which restarts the device
                     // and drops the Wi-Fi link when a hotspot was used. Cancelling before
                     // scheduling keeps a single pending timeout.
                     DingerOtaCoordinator.this.releaseWifiResources(task);
                     DingerOtaCoordinator.this.cancelReconnectTimeout.invoke(DingerOtaCoordinator.this.reconnectTimeoutTask);
                     DingerOtaCoordinator.this.scheduleReconnectTimeout.invoke(DingerOtaCoordinator.this.reconnectTimeoutTask, 300000L);
                     DingerOtaCoordinator.this.requestReconnect.invoke();
                  }
               }

               @Override
               public void onError(@NotNull String code, @NotNull String msg) {
                  Intrinsics.checkNotNullParameter(code, "code");
                  Intrinsics.checkNotNullParameter(msg, "msg");
                  int taskFailureType;
                  // A string switch on the code: "2" and "3" map to the disconnected code 2, "6"
                  // to the transfer code 6, and anything else to 7. The hashCode cases only
                  // preselect; equals confirms the match.
                  switch (code.hashCode()) {
                     case 50:
                        if (code.equals("2")) {
                           taskFailureType = FAILURE_DISCONNECTED;
                        } else {
                           taskFailureType = FAILURE_OTHER;
                        }
                        break;
                     case 51:
                        if (code.equals("3")) {
                           taskFailureType = FAILURE_DISCONNECTED;
                        } else {
                           taskFailureType = FAILURE_OTHER;
                        }
                        break;
                     case 54:
                        if (code.equals("6")) {
                           taskFailureType = FAILURE_TRANSFER;
                        } else {
                           taskFailureType = FAILURE_OTHER;
                        }
                        break;
                     default:
                        taskFailureType = FAILURE_OTHER;
                  }

                  DingerOtaCoordinator.this.finishFailure(task.getTaskIdValue(), taskFailureType, msg);
               }
            });
         }
      } else {
         this.finishFailure(task.getTaskIdValue(), FAILURE_DISCONNECTED, "device disconnected before native OTA");
      }
   }

   /**
    * Unlike finishFailure, cancel clears the task first and emits no result state, so every later
    * callback of the task is dropped. The download is cancelled whatever the phase, the device is
    * stopped only mid-transfer, and the callback always gets success, even when no task was
    * running.
    */
   public final void cancel(@NotNull Callback5<Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      DingerOtaCoordinator.ActiveTask task;
      synchronized (this.lock){
         task = this.activeTask;
         this.activeTask = null;
         this.stateExtras.clear();
      }

      this.cancelReconnectTimeout.invoke(this.reconnectTimeoutTask);
      this.downloader.cancel();
      if ((task != null ? task.getPhaseValue() : null) == DingerOtaCoordinator.Phase.TRANSFERRING) {
         DeviceSession device = this.deviceProvider.invoke();
         if (device != null) {
            if (!DeviceIdentityMatcher.INSTANCE.matches(task.getRequestValue().getDeviceId(), device.getDeviceId())) {
               device = null;
            }

            if (device != null) {
               device.stop();
            }
         }
      }

      if (task != null) {
         this.releaseWifiResources(task);
      }

      // The device is fetched again after the stop and the Wi-Fi release, and is released only
      // when it belongs to the cancelled task.
      DeviceSession device = this.deviceProvider.invoke();
      if (device != null) {
         if (task != null && DeviceIdentityMatcher.INSTANCE.matches(task.getRequestValue().getDeviceId(), device.getDeviceId())) {
            device.release();
         }
      }

      callback.onSuccess(Unit.INSTANCE);
   }

   /**
    * Changes nothing and returns false when taskId is no longer active; callers return on false,
    * which ends the flow of a cancelled task.
    */
   public final boolean transitionPhase(long taskId, DingerOtaCoordinator.Phase phase) {
      synchronized (this.lock){
         DingerOtaCoordinator.ActiveTask task = this.activeTask;
         boolean transitioned;
         if (task != null && task.getTaskIdValue() == taskId) {
            task.setPhase(phase);
            transitioned = true;
         } else {
            transitioned = false;
         }

         return transitioned;
      }
   }

   /**
    * Example: device id "AB:CD" and version "1.2 b" give "AB_CD_1.2_b.zip", since each character
    * outside letters, digits, dot, underscore and hyphen becomes an underscore.
    */
   public final String buildFileName(DeviceUpgradeRequest request) {
      String sanitizedDeviceId = filenameSanitizer.replace(request.getDeviceId(), "_");
      return sanitizedDeviceId + "_" + filenameSanitizer.replace(request.getVersion(), "_") + ".zip";
   }

   /**
    * The result state is emitted before the task is cleared, because emitState ignores a task that
    * is no longer active. Phase-specific cleanup then stops a running transfer or cancels a
    * running download, and clearActiveTask releases the rest. A second call for the same id finds
    * no matching task and returns.
    */
   public final void finishFailure(long taskId, int error, String message) {
      DingerOtaCoordinator.ActiveTask task;
      synchronized (this.lock){
         task = this.activeTask;
         if (task == null || task.getTaskIdValue() != taskId) {
            task = null;
         }
      }

      if (task == null) {
         return;
      }

      DingerLogger.logError("DingerOtaCoordinator", "[finishFailure] code=" + error + " message=" + message);
      this.emitState(taskId, MapsKt.mapOf(new Pair[]{new Pair<>("stage", "ota_upgrade_result"), new Pair<>("ota_upgrade_result", false), new Pair<>("error_code", error), new Pair<>("type", task.getRequestValue().getConnectionType())}));
      if (task.getPhaseValue() == DingerOtaCoordinator.Phase.TRANSFERRING) {
         DeviceSession device = this.deviceProvider.invoke();
         if (device != null && DeviceIdentityMatcher.INSTANCE.matches(task.getRequestValue().getDeviceId(), device.getDeviceId())) {
            device.stop();
         }
      }

      if (task.getPhaseValue() == DingerOtaCoordinator.Phase.DOWNLOADING) {
         this.downloader.cancel();
      }

      this.clearActiveTask(taskId);
   }

   /**
    * Relies on taskId still being active; if it is not, both the emitted state and the clearing do
    * nothing.
    */
   public final void finishSuccess(long taskId) {
      this.emitState(taskId, MapsKt.mapOf(new Pair[]{new Pair<>("stage", "ota_upgrade_result"), new Pair<>("ota_upgrade_result", true)}));
      this.clearActiveTask(taskId);
   }

   /**
    * Like finishFailure, but reports type "wifi" with no error_code and does no phase-specific
    * cleanup; its callers run while the hotspot is being opened or joined.
    */
   public final void finishWifiConnectionFailure(long taskId, String message) {
      DingerOtaCoordinator.ActiveTask task;
      synchronized (this.lock){
         task = this.activeTask;
         if (task == null || task.getTaskIdValue() != taskId) {
            task = null;
         }
      }
      if (task == null) {
         return;
      }
      DingerLogger.logError("DingerOtaCoordinator", "[finishWifiConnectionFailure] message=" + message);
      this.emitState(taskId, MapsKt.mapOf(new Pair[]{new Pair<>("stage", "ota_upgrade_result"), new Pair<>("ota_upgrade_result", false), new Pair<>("type", "wifi")}));
      this.clearActiveTask(task.getTaskIdValue());
   }

   /**
    * The id check and the null assignment share one lock block, so only the first finisher with
    * the matching id does the cleanup. The cleanup itself then runs outside the lock.
    */
   public final void clearActiveTask(long taskId) {
      DingerOtaCoordinator.ActiveTask task;
      synchronized (this.lock){
         task = this.activeTask;
         if (task == null || task.getTaskIdValue() != taskId) {
            return;
         }
         this.activeTask = null;
         this.stateExtras.clear();
      }

      this.releaseWifiResources(task);
      DeviceSession device = this.deviceProvider.invoke();
      if (device != null && DeviceIdentityMatcher.INSTANCE.matches(task.getRequestValue().getDeviceId(), device.getDeviceId())) {
         device.release();
      }

      this.cancelReconnectTimeout.invoke(this.reconnectTimeoutTask);
   }

   /**
    * The flag is tested and cleared under the lock, so the hotspot is disconnected and the device
    * restarted at most once per task, even though both a successful transfer and the final cleanup
    * call this.
    */
   public final void releaseWifiResources(DingerOtaCoordinator.ActiveTask task) {
      boolean wasActive;
      synchronized (this.lock) {
         wasActive = false;
         if (task.isWifiResourcesActiveValue()) {
            task.setWifiResourcesActive(false);
            wasActive = true;
         }
      }

      if (wasActive) {
         this.wifiConnector.disconnect();
         DeviceSession device = this.deviceProvider.invoke();
         if (device != null) {
            if (DeviceIdentityMatcher.INSTANCE.matches(task.getRequestValue().getDeviceId(), device.getDeviceId())) {
               device.start();
            }
         }

      }
   }

   /**
    * Fires after the five-minute wait. It fails with code 7 only if a task is still awaiting
    * reconnect, and does nothing once the device has returned or the task has ended.
    */
   public static final void onReconnectTimeout(DingerOtaCoordinator coordinator) {
      Long timedOutTaskId;
      synchronized (coordinator.lock){
         DingerOtaCoordinator.ActiveTask task = coordinator.activeTask;
         if (task != null && task.getPhaseValue() == DingerOtaCoordinator.Phase.AWAITING_RECONNECT) {
            timedOutTaskId = task.getTaskIdValue();
         } else {
            timedOutTaskId = null;
         }
      }
      if (timedOutTaskId != null) {
         coordinator.finishFailure(timedOutTaskId, FAILURE_OTHER, "device reconnect timeout");
      }

   }

   /**
    * Per-run record: the id and the normalized request never change, while phase and the Wi-Fi
    * flag change under the coordinator's lock.
    */
   public static final class ActiveTask {
      public final long taskId;
      @NotNull
      public final DeviceUpgradeRequest request;
      @NotNull
      public DingerOtaCoordinator.Phase phase;
      public boolean wifiResourcesActive;

      public ActiveTask(long taskId, @NotNull DeviceUpgradeRequest request, @NotNull DingerOtaCoordinator.Phase phase, boolean wifiResourcesActive) {
         Intrinsics.checkNotNullParameter(request, "request");
         Intrinsics.checkNotNullParameter(phase, "phase");
         this.taskId = taskId;
         this.request = request;
         this.phase = phase;
         this.wifiResourcesActive = wifiResourcesActive;
      }

      public final long component1() {
         return this.taskId;
      }

      @NotNull
      public final DeviceUpgradeRequest component2() {
         return this.request;
      }

      @NotNull
      public final DingerOtaCoordinator.Phase component3() {
         return this.phase;
      }

      public final boolean component4() {
         return this.wifiResourcesActive;
      }

      @NotNull
      public final DingerOtaCoordinator.ActiveTask copy(long taskId, @NotNull DeviceUpgradeRequest request, @NotNull DingerOtaCoordinator.Phase phase, boolean wifiResourcesActive) {
         Intrinsics.checkNotNullParameter(request, "request");
         Intrinsics.checkNotNullParameter(phase, "phase");
         return new DingerOtaCoordinator.ActiveTask(taskId, request, phase, wifiResourcesActive);
      }

      public final long getTaskIdValue() {
         return this.taskId;
      }

      @NotNull
      public final DeviceUpgradeRequest getRequestValue() {
         return this.request;
      }

      @NotNull
      public final DingerOtaCoordinator.Phase getPhaseValue() {
         return this.phase;
      }

      public final void setPhase(@NotNull DingerOtaCoordinator.Phase phase) {
         Intrinsics.checkNotNullParameter(phase, "<set-?>");
         this.phase = phase;
      }

      public final boolean isWifiResourcesActiveValue() {
         return this.wifiResourcesActive;
      }

      public final void setWifiResourcesActive(boolean wifiResourcesActive) {
         this.wifiResourcesActive = wifiResourcesActive;
      }

      /**
       * Value equality over all four fields, so one task compares unequal to its earlier copy
       * after its phase or Wi-Fi flag changes; the coordinator itself matches tasks by id.
       */
      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof DingerOtaCoordinator.ActiveTask)) {
            return false;
         }
         DingerOtaCoordinator.ActiveTask otherTask = (DingerOtaCoordinator.ActiveTask) other;
         if (this.taskId != otherTask.taskId) {
            return false;
         }
         if (!Intrinsics.areEqual(this.request, otherTask.request)) {
            return false;
         }
         if (this.phase != otherTask.phase) {
            return false;
         }
         return this.wifiResourcesActive == otherTask.wifiResourcesActive;
      }

      @Override
      public int hashCode() {
         int result = Long.hashCode(this.taskId);
         result = result * 31 + this.request.hashCode();
         result = result * 31 + this.phase.hashCode();
         return result * 31 + (this.wifiResourcesActive ? 1 : 0);
      }

      @Override
      @NotNull
      public String toString() {
         return "ActiveTask(id=" + this.taskId + ", request=" + this.request + ", phase=" + this.phase + ", wifiResourcesActive=" + this.wifiResourcesActive + ')';
      }
   }

   /**
    * Declared in flow order; CONNECTING_WIFI is entered only for Wi-Fi requests.
    */
   public static enum Phase {
      PREREQUISITE,
      DOWNLOADING,
      CONNECTING_WIFI,
      TRANSFERRING,
      AWAITING_RECONNECT;
   }

   /**
    * Holder whose getter returns the same shared file-name Regex.
    */
   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final Regex getFilenameSanitizer() {
         return DingerOtaCoordinator.getFilenameSanitizer();
      }
   }
}
