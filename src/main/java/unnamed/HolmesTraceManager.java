/*
 * Wraps a native tracing and logging engine reached through HolmesJni and keeps the Java-side
 * state that engine needs. init stores the application context and runs initHolmes on a background
 * thread. Until that finishes, log and trace calls may be queued in HolmesLaunchCache, which
 * initHolmes flushes once it knows whether the native instance came up. Most other calls return at
 * once unless enabled is set, and they pass the native handle plus specialization ids to the
 * engine. In the main process a scheduled task finds modules that take too large a share of the
 * largest log file, uploads logs and raises an alarm, throttled through shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.dingtalk.holmes.HolmesDebugCallback;
import com.alibaba.dingtalk.holmes.LogFilesInfo;
import com.alibaba.dingtalk.holmes.ModuleStats;
import com.alibaba.dingtalk.holmes.OnQueryLogFilesInfo;
import com.alibaba.dingtalk.holmes.OnQueryModuleStats;
import com.alibaba.dingtalk.holmes.jni.HolmesJni;
import com.alibaba.dingtalk.holmes.utils.HolmesGrayUtils;
import com.alibaba.dingtalk.holmesinterface.HolmesContext;
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair;
import com.alibaba.dingtalk.holmesinterface.OnFlush;
import com.alibaba.android.dingtalkbase.utils.TraceUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.HolmesManager;
import com.alibaba.doraemon.androidutils.HandlerUtils;
import com.alibaba.doraemon.impl.threadpool.ThreadLaunchFriendlyType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * One instance is shared through INSTANCE_LAZY and Companion.getInstance. Its fields are touched
 * from the caller's thread, the init thread, network callbacks and the volume-check executor.
 */
public final class HolmesTraceManager {
  public static final int MAX_LOG_ENTRIES = 1000;

  public static final @NotNull String HOLMES_DIR = "holmes";

  public static final @NotNull String TRACE_DIR = "trace";

  public static final @NotNull String SP_NAME = "sp_holmes_trace";

  public static final @NotNull String KEY_ENABLE = "key_enable";

  public static final @NotNull String KEY_VOLUME_ALARM_TIME = "key_volume_exception_last_alarm_time";

  /**
   * Smallest change in milliseconds that setServerTimeOffset accepts before it replaces the stored
   * offset; 60000 ms is one minute.
   */
  public static final int THROTTLE_MS = 60000;

  public static final @NotNull Companion COMPANION = new Companion();

  /**
   * Created on the first getValue through InstanceFactory; SYNCHRONIZED mode makes concurrent
   * first callers share one instance.
   */
  public static final @NotNull Lazy<HolmesTraceManager> INSTANCE_LAZY =
      LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);

  /**
   * FORCE_COMMIT and DROP_COMMIT are property names sent to the native engine for a single
   * specialization, by forceCommit and setDetectingBoolProperty.
   */
  public static final @NotNull String FORCE_COMMIT = "force_commit";

  public static final @NotNull String DROP_COMMIT = "drop_commit";

  public static final @NotNull String TRUE_VALUE = "true";

  /**
   * Property set on every new specialization by startSpecialDetectingWithContext, with the value 1
   * or 0 taken from the KEY_SUBMIT_BUFFER_ANDROID config switch.
   */
  public static final @NotNull String PROP_SUBMIT_BUFFER_ENABLE = "HOLMES_PROP_ENABLE_SUBMIT_BUFFER";

  /**
   * Clue key sent to the native instance when the network reconnects, from the LinkStateCallback
   * registered in initHolmes.
   */
  public static final @NotNull String PROP_CLUE_RETRY_MOMENT = "HOLMES_CLUE_RETRY_SUBMIT_MOMENT";

  public static final @NotNull String KEY_SUBMIT_BUFFER_ANDROID = "log_submit_buffer_enable_android";

  /**
   * Application context set once by init and cleared by unInitHolmes; while it is non-null, later
   * init calls return early.
   */
  public @Nullable Context context;

  /**
   * Java-side copy of the last common parameters, replaced under the class lock by setCommonParams
   * and setCommonParamsMap; stays null until one of them runs while enabled.
   */
  public @Nullable Map<String, String> commonParams;

  public boolean debuggable;

  /**
   * Set only by initHolmes once both the native instance and the library load, and cleared by
   * unInitHolmes; volatile because callers on other threads read it while the init thread writes
   * it.
   */
  public volatile boolean enabled;

  /**
   * Server time minus local time in milliseconds; kept even while disabled so initHolmes can push
   * it to native.
   */
  public long serverTimeOffset;

  /**
   * Set when the engine is unsupported or native init fails; from then on, log and trace drop
   * input that arrives while disabled instead of queuing it.
   */
  public boolean loadFailed;

  /**
   * Native instance handle; -1 means not initialized, and initHolmes returns early once it is zero
   * or more.
   */
  public long handle = -1L;

  /**
   * Resolved lazily by getHolmesDir or initHolmes; an empty string means not yet resolved.
   */
  public @NotNull String holmesDir = "";

  /**
   * Stored by setLevel and pushed to native during initHolmes, so a level set before init still
   * applies.
   */
  public @NotNull HolmesLevel level = HolmesLevel.HolmesLevelInfo;

  /**
   * Registered with native during initHolmes; setSubmitHandler fills its listener only once.
   */
  public final @NotNull HolmesSubmitCallback submitHandler = new HolmesSubmitCallback();

  public final @NotNull HolmesDebugCallback debugCallback = new HolmesDebugCallback();

  /**
   * Read once at construction; when false, log and trace calls made before init are not queued.
   */
  public final boolean logEnabled = !HolmesManager.isOnlyTrace();

  /**
   * Created by scheduleVolumeCheck and shut down by unInitHolmes.
   */
  private ScheduledExecutorService volumeCheckExecutor;

  public HolmesTraceManager() {
  }

  /**
   * Body of the thread that init starts.
   */
  public static final void initHolmesAsync(HolmesTraceManager manager) {
    manager.initHolmes();
  }

  /**
   * Called through EventDispatcher.primaryListener for request events. The receipt log line is
   * written even while disabled, but the template trace reaches native only when enabled.
   */
  public static final void onTemplateTrace(HolmesTraceManager manager, String sid,
      ApiRequest request, ZipRequest response) {
    IdGenerator gen;
    ReceiptLog receiptLog = ReceiptLog.INSTANCE;
    StringBuilder logBuilder = new StringBuilder("holmesTemplateTrace uri:").append(request.url).
        append(", mid:");
    // mid comes from the response's id generator; when the response or generator is missing it
    // stays null and the builder prints "null".
    String mid = null;
    if (response != null) {
      gen = response.getIdGenerator();
      if (gen != null) {
        mid = gen.getId();
      }
    }

    receiptLog.info(logBuilder.append(mid).append(",sid:").append(sid).toString());
    if (manager.enabled) {
      List<HolmesKeyValuePair> params = new ArrayList<>();
      String uri = request.url != null ? request.url : "";

      params.add(new HolmesKeyValuePair("uri", uri));
      gen = response != null ? response.getIdGenerator() : null;
      mid = gen != null ? gen.getId() : null;
      if (mid == null) {
        mid = "";
      }

      params.add(new HolmesKeyValuePair("mid", mid));
      sid = sid != null ? sid : "";
      params.add(new HolmesKeyValuePair("sid", sid));
      // status is the route type code; with no response or route, String.valueOf turns the null
      // Integer into the text "null".
      Integer status = null;
      if (response != null) {
        NetConstants.StatusCode route = response.getRouteType();
        if (route != null) {
          status = route.code;
        }
      }
      String statusStr = String.valueOf(status);
      params.add(new HolmesKeyValuePair("status", statusStr));
      // cost is end minus start of the request, for example start 1000 and end 1250 give 250.
      Long cost = request.end - request.start;
      params.add(new HolmesKeyValuePair("cost", cost));
      HolmesJni.INSTANCE.holmesTemplateTrace(uri, params);
    }
  }

  public static Thread createVolumeMonitorThread(Runnable runnable) {
    return newNamedThread(runnable);
  }

  public static final void forwardModuleStats(HolmesTraceManager manager, ModuleStats stats,
      LogFilesInfo.FileInfo info) {
    manager.checkAbnormalModule(stats, info);
  }

  /**
   * These getters and their Companion twins return the property and config key constants
   * unchanged.
   */
  public static final String dropCommitKey() {
    return DROP_COMMIT;
  }

  public static final String submitBufferAndroidKey() {
    return KEY_SUBMIT_BUFFER_ANDROID;
  }

  public static final String submitBufferPropKey() {
    return PROP_SUBMIT_BUFFER_ENABLE;
  }

  /**
   * Runs on the helper thread that setServerTimeOffset starts when it is called on the main
   * thread.
   */
  public static final void setServerTimeOffsetNative(long offset) {
    HolmesJni.INSTANCE.setHolmesServerTimeOffset(offset);
  }

  public static final String forceCommitKey() {
    return FORCE_COMMIT;
  }

  public static final String trueValue() {
    return TRUE_VALUE;
  }

  public static final Lazy<HolmesTraceManager> getInstanceLazy() {
    return INSTANCE_LAZY;
  }

  public static final String clueRetryMomentKey() {
    return PROP_CLUE_RETRY_MOMENT;
  }

  /**
   * Threads made here are named holmes-volume-monitor.
   */
  public static final Thread newNamedThread(Runnable runnable) {
    return new Thread(runnable, "holmes-volume-monitor");
  }

  public static final void forwardAbnormalModule(HolmesTraceManager manager,
      List<Pair<ModuleStats.ModuleInfo, Double>> list, ModuleStats stats, LogFilesInfo.FileInfo info, String url) {
    manager.reportModuleVolumeException(list, stats, info, url);
  }

  public static final void checkLogVolumeTask(HolmesTraceManager manager) {
    manager.checkLogVolumeException();
  }

  public static final @NotNull String getDropCommitKey() {
    return dropCommitKey();
  }

  public static final @NotNull String getSubmitBufferAndroidKey() {
    return submitBufferAndroidKey();
  }

  public static final @NotNull String getSubmitBufferPropKey() {
    return submitBufferPropKey();
  }

  public static final @NotNull String getForceCommitKey() {
    return forceCommitKey();
  }

  public static final @NotNull String getTrueValue() {
    return trueValue();
  }

  public static final @NotNull String getClueRetryMomentKey() {
    return clueRetryMomentKey();
  }

  /**
   * Does no caching itself; getHolmesDir and initHolmes store the result in holmesDir. Outside
   * running mode 4 it returns an empty string when there is no context or no external files
   * directory.
   */
  public final @NotNull String resolveHolmesDir() {
    String dir = null;

    // Running mode 4 keeps the logs under the internal files directory
    if (Doraemon.getRunningMode() == 4) {
      String baseDir = null;
      File filesDir = context != null ? context.getFilesDir() : null;
      if (filesDir != null) {
        baseDir = filesDir.getAbsolutePath();
      }
      dir = BuilderConcat.appendToString(new StringBuilder(), baseDir, "/holmes");
    } else {
      // getExternalFilesDir returns null when shared storage is unavailable, which leads to the
      // empty result below.
      File externalDir = context != null ? context.getExternalFilesDir("holmes") : null;
      if (externalDir != null) {
        dir = externalDir.getAbsolutePath();
      }
    }

    return !(dir == null) ? dir : "";
  }

  /**
   * Returns null while disabled, even if holmesDir already holds a path.
   */
  public final @Nullable String getHolmesDir() {
    if (!enabled) {
      return null;
    }

    if (TextUtils.isEmpty(holmesDir)) {
      holmesDir = resolveHolmesDir();
    }

    return holmesDir;
  }

  /**
   * The specialization methods below take an id from addTemplateSpecialization or
   * startSpecialDetecting and do nothing while disabled.
   */
  public final void addDetectingFilter(long specialization, @NotNull String module, @NotNull String category,
      @NotNull HolmesLevel level) {
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.holmesAddDetectingFilter(handle, module, category, level.value, specialization);
  }

  public final void appendTemplates(@Nullable List<String> templates, long specialization) {
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.holmesAppendTemplatesToSpecialization(templates, specialization);
  }

  public final void finishSpecialDetecting(long specialization) {
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.holmesFinishSpecialDetecting(handle, specialization);
  }

  /**
   * While disabled the listener is not invoked at all.
   */
  public final void flush(@Nullable OnFlush listener) {
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.holmesFlush(handle, listener);
  }

  /**
   * The thread id prefix is added before queuing, so a queued entry keeps the id of the thread
   * that logged it; thread 12 and message "hi" give "[T:12] hi".
   */
  public final void log(@Nullable String module, @Nullable String category, @NotNull HolmesLevel level,
      @Nullable String file, @Nullable Integer line, @Nullable String function, @Nullable String message) {
    String threadId = "[T:" + Thread.currentThread().getId() + "] ";
    String msg = threadId + message;
    if (!enabled) {
      // Before init finishes, entries are queued unless logEnabled is false or native loading
      // already failed; otherwise they are dropped.
      if (logEnabled && !loadFailed) {
        HolmesLaunchCache.Companion.getInstance().addLog(module, category, level, msg);
      }

    } else {
      // Null text arguments become empty strings and a null line becomes 0 before the call.
      NativeRecorder.INSTANCE.writeRecord(handle, module != null ? module : "", category != null ? category : "",
          level, file != null ? file : "", line != null ? line : 0, function != null ? function : "", msg);
    }
  }

  public final void removeDetectingFilter(long specialization, @NotNull String module, @NotNull String category,
      @NotNull HolmesLevel level) {
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.holmesRemoveDetectingFilter(handle, module, category, level.value, specialization);
  }

  public final void removeSpecialization(long specialization) {
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.holmesRemoveSpecialization(specialization);
  }

  public final void removeTemplates(@Nullable List<String> templates, long specialization) {
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.holmesRemoveTemplatesFromSpecialization(templates, specialization);
  }

  /**
   * Sends the same key list that setCommonParams builds, with the same defaults, but scoped to one
   * specialization; null params send an empty list with count 0.
   */
  public final void setDetectingCommonParams(long specialization, @Nullable CommonParams params) {
    if (!enabled) {
      return;
    }

    List<HolmesKeyValuePair> list = buildCommonParams(params);
    HolmesJni.INSTANCE.holmesSetDetectingCommonParam(handle, specialization, list, list.size());
  }

  /**
   * A null list is passed as null with a count of 0.
   */
  public final void setDetectingCommonParamsList(long specialization, @Nullable List<? extends HolmesKeyValuePair> params) {
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.holmesSetDetectingCommonParam(handle, specialization, params,
        params != null ? params.size() : 0L);
  }

  /**
   * The parameter named handle is the specialization id, while this.handle is the native instance;
   * true sends DROP_COMMIT as 1 and false as 0.
   */
  public final void setDetectingBoolProperty(long handle, boolean value) {
    if (!enabled) {
      return;
    }

    List<HolmesKeyValuePair> list = new ArrayList<>();
    long prop = value ? 1L : 0L;
    list.add(new HolmesKeyValuePair(DROP_COMMIT, Long.valueOf(prop)));
    HolmesJni.INSTANCE.holmesUpdateDetectingProperties(this.handle, handle, list);
  }

  /**
   * As above, handle is a specialization id; FORCE_COMMIT is sent as the string "true" rather than
   * as a number.
   */
  public final void forceCommit(long handle) {
    if (!enabled) {
      return;
    }

    List<HolmesKeyValuePair> list = new ArrayList<>();
    list.add(new HolmesKeyValuePair(FORCE_COMMIT, TRUE_VALUE));
    HolmesJni.INSTANCE.holmesUpdateDetectingProperties(this.handle, handle, list);
  }

  /**
   * Returns -1 while disabled, unlike the startSpecialDetecting methods, which return 0. A null
   * level or event type is sent as 0 and null strings as empty strings.
   */
  public final long addTemplateSpecialization(@Nullable List<String> templates, @Nullable String module,
      @Nullable String category, @Nullable HolmesLevel level, @Nullable String eventId, @Nullable String content,
      @Nullable HolmesEventType eventType, int priority, @Nullable List<? extends HolmesKeyValuePair> detectingParams) {
    if (!enabled) {
      return -1L;
    }

    return HolmesJni.INSTANCE.holmesAddTemplateSpecialization(templates, handle, module != null ? module : "",
        category != null ? category : "", level != null ? level.value : 0, eventId != null ? eventId : "",
        content != null ? content : "", eventType != null ? eventType.value : 0, priority,
        detectingParams, detectingParams != null ? detectingParams.size() : 0L);
  }

  /**
   * Wraps the trace params in a HolmesContext with no extra.
   */
  public final long startSpecialDetecting(@NotNull StorageType2 type, @NotNull SerializeType serializeType, int priority,
      @Nullable TraceParams2 trace) {
    if (!enabled) {
      return 0L;
    }

    return startSpecialDetectingWithContext(type, serializeType, priority, new HolmesContext(trace, null));
  }

  public final long startSpecialDetectingWithExtra(@NotNull StorageType2 type, @NotNull SerializeType serializeType,
      int priority, @Nullable TraceParams2 trace, @Nullable ContextExtra extra) {
    if (!enabled) {
      return 0L;
    }

    return startSpecialDetectingWithContext(type, serializeType, priority, new HolmesContext(trace, extra));
  }

  /**
   * Starts a specialization on the native instance, then sets its submit-buffer property from the
   * HOLMES config switch: switch on gives 1 and off gives 0.
   */
  public final long startSpecialDetectingWithContext(@NotNull StorageType2 type,
      @NotNull SerializeType serializeType, int priority, @NotNull HolmesContext ctx) {
    if (!enabled) {
      return 0L;
    }

    long specialization = HolmesJni.INSTANCE.holmesStartSpecialDetecting(handle, type.value, serializeType.value,
        priority, ctx);
    long val = GaeaConfig2.Companion.getInstance().getBooleanValue(AppModule.HOLMES.value,
        KEY_SUBMIT_BUFFER_ANDROID, false, false) ? 1L : 0L;
    List<HolmesKeyValuePair> list = new ArrayList<>();
    list.add(new HolmesKeyValuePair(PROP_SUBMIT_BUFFER_ENABLE, Long.valueOf(val)));
    HolmesJni.INSTANCE.holmesUpdateDetectingProperties(handle, specialization, list);

    return specialization;
  }

  /**
   * Uses the same native entry as onTemplateTrace, with module in the place of the uri.
   */
  public final void traceTemplate(@Nullable String module, @Nullable List<? extends HolmesKeyValuePair> params) {
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.holmesTemplateTrace(module != null ? module : "", params);
  }

  /**
   * Queued before init under the same rule as log; once enabled, sent to native with null strings
   * as empty and the list size as the count.
   */
  public final void trace(@Nullable String module, @Nullable String category, @NotNull HolmesLevel level,
      @Nullable String eventId, @Nullable String content, @NotNull HolmesEventType eventType, int priority,
      @Nullable List<? extends HolmesKeyValuePair> detectingParams) {
    if (!enabled) {
      if (logEnabled && !loadFailed) {
        HolmesLaunchCache.Companion.getInstance().addTrace(module, category, level, eventId,
            content, eventType, priority, detectingParams);
      }

    } else {
      HolmesJni.INSTANCE.holmesTrace(handle, module != null ? module : "", category != null ? category : "",
          level.value, eventId != null ? eventId : "", content != null ? content : "", eventType.value,
          priority, detectingParams, detectingParams != null ? detectingParams.size() : 0L);
    }
  }

  /**
   * Unlike log and trace, nothing is queued while disabled, so the entry is dropped.
   */
  public final void write(@NotNull RecordType type, @NotNull HolmesLevel level, @Nullable String content, long ts) {
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.holmesWrite(handle, type.value, level.value, content != null ? content : "", ts);
  }

  /**
   * Only the first call, made while no context is stored, does anything. NativeRecorder.start runs
   * on the caller's thread, and native setup runs on a new thread so this call returns at once.
   */
  public final void init(@NotNull Context context) {
    if (this.context != null) {
      return;
    }

    // Storing the application context keeps the shared manager from holding a short-lived
    // component such as an activity.
    this.context = context.getApplicationContext();
    NativeRecorder.INSTANCE.start();
    com.alibaba.doraemon.threadpool.Thread thread =
        ThreadFactoryUtils.newThread(HolmesTraceManager.class.getSimpleName());
    thread.setLaunchFriendlyType(ThreadLaunchFriendlyType.NONE);
    HolmesTraceManager manager = this;
    thread.start(() -> initHolmesAsync(manager));
  }

  /**
   * Does nothing once a handle exists, without a context, or when the internal files directory
   * path is empty.
   */
  public final void initHolmes() {
    if (handle >= 0L || context == null) {
      return;
    }

    Context ctx = this.context;
    File filesDir = ctx != null ? ctx.getFilesDir() : null;
    String path = filesDir != null ? filesDir.getAbsolutePath() : null;
    if (path != null && path.length() != 0) {
      long start = SystemClock.elapsedRealtime();
      // Resolved before the support check so reportLogFiles can measure the directory even when
      // setup is skipped.
      if (TextUtils.isEmpty(holmesDir)) {
        holmesDir = resolveHolmesDir();
      }

      // On an unsupported environment no native instance is made, the launch cache is flushed with
      // false, and loadFailed stops any further queuing.
      if (!HolmesEnvUtils.isHolmesSupported()) {
        loadFailed = true;
        reportLogFiles(holmesDir, 0L, false, true);
        HolmesLaunchCache.Companion.getInstance().flush(false);
        return;
      } else {
        HolmesGrayUtils.Companion.isLocalTimeTipsEnabled();
        String proc = HolmesEnvUtils.getProcessName();
        ReceiptLog.INSTANCE.info("Holmes dir:" + holmesDir + ", proc:" + proc);
        String fileName = StringConcat.concat("trace_", proc);

        try {
          // Any throwable is only logged; handle then stays -1 and the check below sets
          // loadFailed.
          handle = HolmesJni.INSTANCE.initHolmes(holmesDir, fileName, null, 0L);
        } catch (Throwable err) {
          ReceiptLog.INSTANCE.info("initHolmes error:" + err.getMessage() + ", " +
              Log.getStackTraceString(err));
        }

        // Both a non-negative handle and a successful library load are required; otherwise calls
        // stay disabled and loadFailed stops queuing.
        if (handle >= 0L && HolmesJni.INSTANCE.isLoadLibrarySuccess()) {
          enabled = true;
        } else {
          loadFailed = true;
        }

        TraceUtils.trace("holmes", "jni.holmes", "initHolmes enable:" +
            enabled + ", handle:" + handle + ", isLoadLibrarySuccess:" +
            HolmesJni.INSTANCE.isLoadLibrarySuccess() + ", fileName:" + fileName);
        // Values set before init (submit handler, debuggable, level and time offset) are pushed
        // here, because their setters only push them once enabled is true.
        if (enabled) {
          HolmesJni.INSTANCE.setOnSubmit(submitHandler);
          HolmesJni.INSTANCE.setHolmesDebuggable(debuggable);
          HolmesJni.INSTANCE.setHolmesLevel(handle, level.value);
          HolmesJni.INSTANCE.setHolmesServerTimeOffset(serverTimeOffset);
        }

        // Runs after the setup above, so with true the native instance already has its level,
        // offset and submit handler.
        HolmesLaunchCache.Companion.getInstance().flush(enabled);
        HolmesTraceManager manager = this;
        // From here on, request events reach onTemplateTrace through this listener.
        EventDispatcher.primaryListener = (sid, request, response) ->
            onTemplateTrace(manager, sid, request, response);
        long elapsed = SystemClock.elapsedRealtime();
        // The init time is a difference of elapsedRealtime readings in milliseconds, for example
        // 1200 and 1350 give 150.
        reportLogFiles(holmesDir, elapsed - start, enabled, false);
        LiteRpc.getInstance().subscribeConnectionState(new LinkStateCallback() {
          @Override
          public void onNetworkConnected() {
            ReceiptLog.INSTANCE.error("Network connected and notify submit to retry");
            // Sends the clue retry key so native can retry submitting after the network returns;
            // handle is read when the callback runs.
            HolmesJni.INSTANCE.holmesReceiveClue(handle, clueRetryMomentKey(), null);
          }

          @Override
          public void onConnected() {
            ReceiptLog.INSTANCE.error("Network account connected and update time offset");
            try {
              // A non-positive server time falls back to local time and gives offset 0. With
              // server 1000500, local 1000000 and a stored offset of 0, the offset is 500, which
              // setServerTimeOffset ignores as under one minute.
              long serverTime = LiteRpc.getInstance().requireChannel().getServerTime();
              long now = serverTime <= 0L ? System.currentTimeMillis() : serverTime;
              long currentTimeMillis = System.currentTimeMillis();
              setServerTimeOffset(now - currentTimeMillis);
            } catch (Exception err) {
              ReceiptLog.INSTANCE.logException("Update time offset exp :", err);
              // On failure the offset is reset to 0, which only takes effect if the stored offset
              // is at least a minute away from 0.
              setServerTimeOffset(0L);
            }
          }
        });
        // Runs last because scheduleVolumeCheck returns early unless enabled is already set.
        scheduleVolumeCheck();
      }
    }
  }

  public final boolean getDebuggable() {
    return debuggable;
  }

  /**
   * Writes the current volume-check settings to the debug log each time the check is scheduled.
   */
  public final void logVolumeConfigs() {
    ReceiptLog.INSTANCE.debug("logVolumeExceptionConfigs: " + "checkInterval=" +
        HolmesGrayUtils.Companion.getVolumeCheckInterval() + " alarmThrottleMs=" +
        HolmesGrayUtils.Companion.getAlarmThrottleMillis() + " minFileSizeBytes=" +
        HolmesGrayUtils.Companion.getVolumeMinFileSize() + " maxFileSizeBytes=" +
        HolmesGrayUtils.Companion.getVolumeMaxFileSize() + " moduleExceptionPercentMinValue=" +
        HolmesGrayUtils.Companion.getModulePercentMin() + " moduleWhiteList=" +
        HolmesGrayUtils.Companion.getModuleWhiteList());
  }

  /**
   * Builds one alarm field map for all abnormal modules. module, recordCountPct, stringBytesPct
   * and thresholdPct are comma-joined lists in the order of abnormals, so the nth entries belong
   * together; two modules with thresholds 30.0 and 50.0 give thresholdPct "30.0,50.0".
   */
  public final void reportModuleVolumeException(@NotNull List<Pair<ModuleStats.ModuleInfo, Double>> abnormals,
      @NotNull ModuleStats stats, @NotNull LogFilesInfo.FileInfo fileInfo, @Nullable String url) {
    // A null url comes from a failed upload, and a fixed message takes its place in the alarm.
    String uq = url != null ? url : "日志上传失败，URL不可用";
    Map<String, String> fields = MapsKt.mapOf(new Pair<>("url", uq), new Pair<>("file", fileInfo.getPath()),
        new Pair<>("size", String.valueOf(fileInfo.getSizeBytes())), new Pair<>("module", CollectionsKt.joinToString(abnormals, ",", "", "", -1, "...",
        ModuleNameSelector.INSTANCE)), new Pair<>("recordCountPct",
        CollectionsKt.joinToString(abnormals, ",", "", "", -1, "...", RecordCountPctSelector.INSTANCE)),
        new Pair<>("stringBytesPct", CollectionsKt.joinToString(abnormals, ",", "", "", -1, "...", StringBytesPctSelector.INSTANCE)),
        new Pair<>("totalRecordCount", String.valueOf(stats.getTotalRecordCount())), new Pair<>("totalStringBytes", String.valueOf
        (stats.getTotalStringBytes())), new Pair<>("thresholdPct", CollectionsKt.joinToString(abnormals, ",", "", "", -1, "...", ThresholdPctSelector.INSTANCE)));
    ReceiptLog.INSTANCE.error("reportModuleVolumeException alarmInfo: " + fields);
    DoraemonSwitch.robotAlarm("+UZ6M0FS3mjWCABWsrVM2WQcLmHmCLnqQob+zshrjGnducqI1rF42QDzUCWoLDeFGAksB2YxoHYg32SKjdCCsKoAywrjRW12p8GAaCrwo2zTTXC87vFHEjJ58tgAzevn9X36ZFMIGztekP0mnXM/9D6gXjwmJ+X+R2gx7AQNhgE=",
        fields, 1);
    Context ctx = context;
    // The literals equal SP_NAME and KEY_VOLUME_ALARM_TIME; the stored elapsedRealtime value is
    // what checkLogVolumeException compares against to throttle alarms. Without a context nothing
    // is stored, so no throttle applies.
    SharedPreferences sp = ctx != null ? ctx.getSharedPreferences("sp_holmes_trace", Context.MODE_PRIVATE) : null;
    SharedPreferences.Editor editor = sp != null ? sp.edit() : null;
    SharedPreferences.Editor pref = editor != null ? editor.putLong("key_volume_exception_last_alarm_time",
        SystemClock.elapsedRealtime()) : null;
    if (pref != null) {
      pref.apply();
    }
  }

  /**
   * The value is always stored for initHolmes to apply. It is pushed to native only when enabled
   * and the handle is not negative, and any error is swallowed.
   */
  public final void setDebuggable(boolean value) {
    debuggable = value;
    if (!enabled || handle < 0L) {
      return;
    }

    try {
      HolmesJni.INSTANCE.setHolmesDebuggable(debuggable);
    } catch (Throwable err) {
      return;
    }
  }

  /**
   * Clears the stored map under the class lock and refills it from common, so a null common leaves
   * it null. The native list comes separately from buildCommonParams, whose org_id and app_id
   * defaults differ from the map's empty strings.
   */
  public final void setCommonParams(@Nullable CommonParams common) {
    if (!enabled) {
      return;
    }

    synchronized (HolmesTraceManager.class) {
      commonParams = null;
      fillCommonParams(common);
    }

    List<HolmesKeyValuePair> list = buildCommonParams(common);
    HolmesJni.INSTANCE.setHolmesInstanceCommonParams(handle, list, list.size());
    ReceiptLog.INSTANCE.error("set common params success");
  }

  /**
   * Sends the list to native without touching the Java-side commonParams map.
   */
  public final void setCommonParamsList(@Nullable List<? extends HolmesKeyValuePair> list) {
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.setHolmesInstanceCommonParams(handle, list, list != null ? list.size() : 0L);
    ReceiptLog.INSTANCE.error("set common params success");
  }

  /**
   * Copies the map into a fresh LinkedHashMap, so later changes to the caller's map do not alter
   * commonParams; a null map leaves commonParams null.
   */
  public final void setCommonParamsMap(@Nullable Map<String, String> map) {
    if (!enabled) {
      return;
    }

    synchronized (HolmesTraceManager.class) {
      commonParams = null;
      if (map != null) {
        commonParams = new LinkedHashMap<>();
        commonParams.putAll(map);
      }
    }

    List<HolmesKeyValuePair> list = HolmesEnvUtils.toKeyValuePairs((Map<String, Object>) (Map) map);
    HolmesJni.INSTANCE.setHolmesInstanceCommonParams(handle, list, list.size());
    ReceiptLog.INSTANCE.error("set common params success");
  }

  /**
   * The level is stored even while disabled so initHolmes can apply it.
   */
  public final void setLevel(@NotNull HolmesLevel value) {
    level = value;
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.setHolmesLevel(handle, value.value);
  }

  /**
   * Changes smaller than THROTTLE_MS are dropped: with 0 stored, 30000 is ignored and 90000 is
   * stored. The value is kept while disabled for initHolmes to apply.
   */
  public final void setServerTimeOffset(long offset) {
    if (Math.abs(offset - serverTimeOffset) < THROTTLE_MS) {
      return;
    }

    serverTimeOffset = offset;
    if (!enabled) {
      return;
    }

    // On the main thread the native call moves to a new worker thread; anywhere else it runs on
    // the caller's thread.
    if (HandlerUtils.isMainThread()) {
      com.alibaba.doraemon.threadpool.Thread t =
          ThreadFactoryUtils.newThread(HolmesTraceManager.class.getSimpleName());
      t.setLaunchFriendlyType(ThreadLaunchFriendlyType.NONE);
      t.start(() -> setServerTimeOffsetNative(offset));
    } else {
      HolmesJni.INSTANCE.setHolmesServerTimeOffset(offset);
    }
  }

  public final void setHandle(long value) {
    handle = value;
  }

  /**
   * Only the first handler is kept and later calls return without change; before init, initHolmes
   * registers submitHandler itself.
   */
  public final void setSubmitHandler(@NotNull GlobalHandler handler) {
    if (!(submitHandler.listener == null)) {
      return;
    }

    submitHandler.listener = handler;
    if (!enabled) {
      return;
    }

    HolmesJni.INSTANCE.setOnSubmit(submitHandler);
  }

  /**
   * Only the main process schedules the check. The first run starts at once, and each later run
   * starts the configured number of minutes after the previous run ends.
   */
  public final void scheduleVolumeCheck() {
    if (!enabled || !Doraemon.isMainProcess()) {
      return;
    }

    logVolumeConfigs();
    HolmesTraceManager manager = this;
    volumeCheckExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadNameFactory(0));
    volumeCheckExecutor.scheduleWithFixedDelay(() ->
        checkLogVolumeTask(manager), 0L,
        HolmesGrayUtils.Companion.getVolumeCheckInterval(), TimeUnit.MINUTES);
  }

  /**
   * A module is abnormal only when its record-count share and its string-bytes share both reach
   * the threshold, and the first white-list entry with an equal module name wins. With threshold
   * 30, shares 45 and 20 are not abnormal, while 45 and 35 are.
   */
  public final void checkAbnormalModule(ModuleStats stats, LogFilesInfo.FileInfo fileInfo) {
    List<HolmesGrayUtils.ModuleWhiteItem> whiteList = HolmesGrayUtils.Companion.getModuleWhiteList();
    int defaultPercent = HolmesGrayUtils.Companion.getModulePercentMin();
    List<Pair<ModuleStats.ModuleInfo, Double>> abnormals = new ArrayList<>();
    for (ModuleStats.ModuleInfo info : stats.getModules()) {
      HolmesGrayUtils.ModuleWhiteItem match = null;
      for (HolmesGrayUtils.ModuleWhiteItem white : whiteList) {
        if (Intrinsics.areEqual(white.getWhiteModule(), info.getModule())) {
          match = white;
          break;
        }
      }

      // A white-listed module uses its own allowed percentage instead of the default one
      double threshold = match != null ? match.getAllowPercent() : defaultPercent;
      if (info.getRecordCountPct() >= threshold && info.getStringBytesPct() >= threshold) {
        ReceiptLog.INSTANCE.error("checkAbnormalModule exception: module=" + info.getModule()
            + ", recordCountPct=" + info.getRecordCountPct() + ", stringBytesPct=" + info.getStringBytesPct()
            + ", threshold=" + threshold);
        abnormals.add(new Pair<>(info, Double.valueOf(threshold)));
      }
    }

    // With no abnormal module nothing is uploaded or reported, and no alarm time is written.
    if (abnormals.isEmpty()) {
      ReceiptLog.INSTANCE.debug("checkAbnormalModule: no abnormal module found");
      return;
    }

    // The result is reported either way: with the uploaded log's object key on success, or with
    // null on failure. Today's logs go through the app's log uploader.
    LogUploader.upload(new Date().getTime(),
        new UploadLogCallback() {
      @Override
      public void onError(@NotNull UploadLogError error) {
        forwardAbnormalModule(HolmesTraceManager.this, abnormals, stats,
            fileInfo, null);
      }

      @Override
      public void onProgress(int progress) {
      }

      @Override
      public void onSuccess(@NotNull UploadLogResult result) {
        forwardAbnormalModule(HolmesTraceManager.this, abnormals, stats,
            fileInfo, result.fileName);
      }
    });
  }

  /**
   * Counts the files LogFileUtils lists in dir and their total size, then reports them with the
   * init time, the trace state, the library load result and whether setup was skipped.
   */
  public final void reportLogFiles(String dir, long elapsedMs, boolean isTraceEnabled, boolean skipped) {
    File[] files = LogFileUtils.listLogFiles(dir, "");
    // A null listing counts as 0 files.
    int fileCount = files != null ? files.length : 0;
    long totalBytes = LogFileUtils.getTotalSize(dir);
    VolumeReporter.INSTANCE.report(fileCount, totalBytes, elapsedMs, isTraceEnabled,
        HolmesJni.INSTANCE.isLoadLibrarySuccess(), skipped);
  }

  /**
   * Called from the scheduled task. It skips when an alarm was stored less than the throttle time
   * ago: with a 3600000 ms throttle, a stored 1000000 and a current 2000000 differ by 1000000 and
   * are skipped. A stored 0, or no context, never throttles.
   */
  public final void checkLogVolumeException() {
    Context ctx = context;
    SharedPreferences sp = ctx != null ? ctx.getSharedPreferences("sp_holmes_trace", Context.MODE_PRIVATE) : null;
    long lastAlarm = sp != null ? sp.getLong("key_volume_exception_last_alarm_time", 0L) : 0L;
    // elapsedRealtime counts from boot; Math.abs makes the check use the distance between the two
    // values in either direction.
    if (lastAlarm > 0L && Math.abs(SystemClock.elapsedRealtime() - lastAlarm) <
        HolmesGrayUtils.Companion.getAlarmThrottleMillis()) {
      ReceiptLog.INSTANCE.debug("checkLogVolumeException: throttled by last alarm time, skip");
      return;
    }

    ReceiptLog.INSTANCE.debug("checkLogVolumeException, query log files info");
    // Passes the configured minimum file size to the native query, which answers through the
    // callback with JSON text; an empty or unparsable result ends the check.
    HolmesJni.INSTANCE.holmesQueryLogFilesInfo(holmesDir, HolmesGrayUtils.Companion.getVolumeMinFileSize(),
        true, new OnQueryLogFilesInfo() {
      @Override
      public void onQueryLogFilesInfo(@Nullable String jsonResult) {
        ReceiptLog.INSTANCE.debug("checkLogVolumeException jsonResult: " + jsonResult);
        if (jsonResult == null || jsonResult.length() == 0) {
          return;
        }

        LogFilesInfo parsed = LogFilesInfo.Companion.fromJson(jsonResult);
        if (parsed == null) {
          return;
        }

        // filterMin holds the configured maximum file size. Only files strictly larger than it
        // count, and the largest of those is examined: with a 50 MB limit and files of 40, 60 and
        // 80 MB, the 80 MB file is picked.
        long filterMin = HolmesGrayUtils.Companion.getVolumeMaxFileSize();
        Iterable<LogFilesInfo.FileInfo> files = parsed.getFiles();
        LogFilesInfo.FileInfo largest = null;
        boolean empty = true;
        for (LogFilesInfo.FileInfo file : files) {
          if (file.getSizeBytes() > filterMin) {
            empty = false;
            if (largest == null || file.getSizeBytes() > largest.getSizeBytes()) {
              largest = file;
            }
          }
        }

        if (empty) {
          ReceiptLog.INSTANCE.debug("checkLogVolumeException: no volume exception found");
          return;
        }

        LogFilesInfo.FileInfo targetFile = largest;
        if (targetFile != null) {
          ReceiptLog.INSTANCE.debug("checkLogVolumeException largest file: " + "path=" +
              targetFile.getPath() + ", sizeBytes=" + targetFile.getSizeBytes());
          // Module stats of that single file decide the abnormal check, and that file is the one
          // named in any alarm.
          HolmesJni.INSTANCE.holmesQueryModuleStats(targetFile.getPath(), new OnQueryModuleStats() {
            @Override
            public void onQueryModuleStats(@Nullable String jsonResult) {
              ReceiptLog.INSTANCE.debug("checkLogVolumeException moduleStats jsonResult: "
                  + jsonResult);
              if (jsonResult == null || jsonResult.length() == 0) {
                return;
              }

              ModuleStats moduleStats = ModuleStats.Companion.fromJson(jsonResult);
              if (moduleStats == null) {
                return;
              }

              checkAbnormalModule(moduleStats, targetFile);
            }
          });
        }
      }
    });
  }

  /**
   * Does nothing unless enabled. It stops the volume check before releasing the native instance,
   * then resets handle and context so a later init call can start over; submitHandler and its
   * listener are kept.
   */
  public final void unInitHolmes() {
    if (!enabled) {
      return;
    }

    if (volumeCheckExecutor != null) {
      volumeCheckExecutor.shutdown();
      volumeCheckExecutor = null;
    }
    HolmesJni.INSTANCE.unInitHolmes(handle);
    enabled = false;
    setHandle(-1L);
    context = null;
  }

  /**
   * Builds a new map; with null params it returns without touching commonParams, which both
   * callers clear first. vip true gives user_type "vip", and false gives "normal".
   */
  public final void fillCommonParams(@Nullable CommonParams params) {
    if (params == null) {
      return;
    }

    commonParams = new LinkedHashMap<>();
    commonParams.put("uid", params.uid != null ? params.uid : "");
    commonParams.put("device_id", params.deviceId != null ? params.deviceId : "");
    commonParams.put("os_type", params.osType != null ? params.osType : "");
    commonParams.put("nick", params.nick != null ? params.nick : "");
    commonParams.put("user_type", params.vip ? "vip" : "normal");
    commonParams.put("app_version", params.appVersion != null ? params.appVersion : "");
    commonParams.put("timezone", params.timezone != null ? params.timezone : "");
    commonParams.put("ua", params.ua != null ? params.ua : "");
    commonParams.put("client_ip", params.clientIp != null ? params.clientIp : "");
    commonParams.put("org_id", params.orgId != null ? params.orgId : "");
    commonParams.put("app_id", params.appId != null ? params.appId : "");
    commonParams.put("channel_id", params.channelId != null ? params.channelId : "");
    commonParams.put("osv", params.osv != null ? params.osv : "");
    commonParams.put("deb", params.deb != null ? params.deb : "");
    commonParams.put("den", params.den != null ? params.den : "");
    commonParams.put("acs", params.acs != null ? params.acs : "");
    commonParams.put("cput", params.cput != null ? params.cput : "");
    commonParams.put("car", params.car != null ? params.car : "");
    commonParams.put("sr", params.sr != null ? params.sr : "");
  }

  public final @Nullable Map<String, String> getCommonParams() {
    return commonParams;
  }

  /**
   * Produces the native list with the same keys and order as fillCommonParams, and null params
   * give an empty list. A missing org_id becomes "0" and a missing app_id a fixed default, where
   * the map uses empty strings.
   */
  public final List<HolmesKeyValuePair> buildCommonParams(CommonParams params) {
    List<HolmesKeyValuePair> list = new ArrayList<>();
    if (params == null) {
      return list;
    }

    list.add(new HolmesKeyValuePair("uid", params.uid != null ? params.uid : ""));
    list.add(new HolmesKeyValuePair("device_id", params.deviceId != null ? params.deviceId : ""));
    list.add(new HolmesKeyValuePair("os_type", params.osType != null ? params.osType : ""));
    list.add(new HolmesKeyValuePair("nick", params.nick != null ? params.nick : ""));
    list.add(new HolmesKeyValuePair("user_type", params.vip ? "vip" : "normal"));
    list.add(new HolmesKeyValuePair("app_version", params.appVersion != null ? params.appVersion : ""));
    list.add(new HolmesKeyValuePair("timezone", params.timezone != null ? params.timezone : ""));
    list.add(new HolmesKeyValuePair("ua", params.ua != null ? params.ua : ""));
    list.add(new HolmesKeyValuePair("client_ip", params.clientIp != null ? params.clientIp : ""));
    list.add(new HolmesKeyValuePair("org_id", params.orgId != null ? params.orgId : "0"));
    list.add(new HolmesKeyValuePair("app_id", params.appId != null ? params.appId : "dingtalk"));
    list.add(new HolmesKeyValuePair("channel_id", params.channelId != null ? params.channelId : ""));
    list.add(new HolmesKeyValuePair("osv", params.osv != null ? params.osv : ""));
    list.add(new HolmesKeyValuePair("deb", params.deb != null ? params.deb : ""));
    list.add(new HolmesKeyValuePair("den", params.den != null ? params.den : ""));
    list.add(new HolmesKeyValuePair("acs", params.acs != null ? params.acs : ""));
    list.add(new HolmesKeyValuePair("cput", params.cput != null ? params.cput : ""));
    list.add(new HolmesKeyValuePair("car", params.car != null ? params.car : ""));
    list.add(new HolmesKeyValuePair("sr", params.sr != null ? params.sr : ""));
    return list;
  }

  public final long getHandle() {
    return handle;
  }

  /**
   * Groups the key getters, which delegate to the static helpers, with getInstance for the shared
   * manager.
   */
  public static final class Companion {
    public Companion() {
    }

    public final @NotNull String getDropCommitKey() {
      return HolmesTraceManager.dropCommitKey();
    }

    public final @NotNull String getSubmitBufferAndroidKey() {
      return HolmesTraceManager.submitBufferAndroidKey();
    }

    public final @NotNull String getSubmitBufferPropKey() {
      return HolmesTraceManager.submitBufferPropKey();
    }

    public final @NotNull String getForceCommitKey() {
      return HolmesTraceManager.forceCommitKey();
    }

    public final @NotNull String getTrueValue() {
      return HolmesTraceManager.trueValue();
    }

    /**
     * The first call creates the manager through InstanceFactory, and later calls return the same
     * object.
     */
    public final @NotNull HolmesTraceManager getInstance() {
      return HolmesTraceManager.getInstanceLazy().getValue();
    }

    public final @NotNull String getClueRetryMomentKey() {
      return HolmesTraceManager.clueRetryMomentKey();
    }
  }
}
