/*
 * Static helpers around the sync SDK. getSyncV2Context first makes sure the native library is
 * loaded through loadSoLibrary. It then asks SyncManager for the stored state of four streams
 * under the per-account directory from getSyncFilePath, and converts that to a SyncContextModel;
 * without the library it reports the failure and returns an empty model. getV1SyncContext builds
 * the same model type from SyncService2 and UnitTopicManager. updateSyncV1FromV2 copies v2 state
 * back into those stores. checkHandler and removeHandler both reach RouteHandler's handler map
 * through the reflective getHandlerMap.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.sync.SyncDataExtend;
import com.alibaba.android.sync.SyncDispatchTimeoutOption;
import com.alibaba.android.sync.SyncErrClientCode;
import com.alibaba.android.sync.SyncError;
import com.alibaba.android.sync.SyncLogHandler;
import com.alibaba.android.sync.SyncLogLevel;
import com.alibaba.android.sync.SyncManager;
import com.alibaba.android.sync.SyncRetryExponential;
import com.alibaba.android.sync.SyncStreamCachePreference;
import com.alibaba.android.sync.SyncStreamPreference;
import com.alibaba.android.sync.SyncStreamRetryPreference;
import com.alibaba.android.sync.SyncStreamTimeoutPreference;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.idl.sync.models.SyncChannelListModel;
import com.alibaba.wukong.idl.sync.models.SyncContextModel;
import com.alibaba.wukong.idl.sync.models.SyncInfoModelList;
import com.alibaba.wukong.idl.sync.models.SyncTopicModel;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SyncHelper {

    /**
     * Log tag passed to every TraceUploader call in this class.
     */
    public static final String TAG = "SyncUtils";
    /**
     * Set only by loadSoLibrary. It is volatile, so a successful load on one thread is seen by
     * other threads and later calls skip loading.
     */
    public static volatile boolean soLoaded = false;

    /**
     * Reflective handle, filled on the first getHandlerMap call and reused afterwards.
     */
    public static Field cachedMapField;

    public static void checkHandler(String channelType) {
        Map<String, ReceiverMessageHandler<Object>> handlerMap = getHandlerMap();
        // When the map cannot be read, nothing is logged; when no handler is registered, the log
        // shows hash 0.
        if (handlerMap != null) {
            ReceiverMessageHandler<Object> receiverMessageHandler = handlerMap.get(channelType);
            TraceUploader.logSyncV2(TAG, new Object[]{"checkHandler topic:", channelType, ", receiverMessageHandler:", receiverMessageHandler != null ? receiverMessageHandler.hashCode() : 0});
        }
    }

    public static boolean loadSoLibrary() {
        // Once a load has succeeded, later calls return at once; a failed load leaves this false,
        // so the next call tries again.
        if (soLoaded) {
            return true;
        }
        try {
            System.loadLibrary("DtSync");
            soLoaded = true;
            TraceUploader.logSyncV2(TAG, "load so success");
            SyncLoadReporter.SingletonHolder.getInstance().reportLoadDone();
        } catch (Throwable soException) {
            // Catching Throwable matters here: System.loadLibrary signals a missing or bad library
            // with UnsatisfiedLinkError, which is an Error, not an Exception.
            soLoaded = false;
            TraceUploader.logSyncV2(TAG, new Object[]{"load so error,", soException.getMessage()});
            // 只有在加载 so 失败的时候才做业务的上报
            SyncLoadReporter.SingletonHolder.getInstance().reportException(soException);
        }
        return soLoaded;
    }

    public static SyncState2 newTopic(String topic) {
        // Zeroed state for a topic: every counter is 0, the tag is empty and the handler key is
        // left unset.
        SyncState2 result = new SyncState2();
        result.timestamp = 0L;
        result.highPts = 0L;
        result.pts = 0L;
        result.seq = 0L;
        result.tag = "";
        result.topic = topic;
        return result;
    }

    public static SyncState2 newTopicWithHandler(String topic, String handlerKey) {
        // Same zeroed state as newTopic, plus the handler key.
        SyncState2 result = new SyncState2();
        result.timestamp = 0L;
        result.highPts = 0L;
        result.pts = 0L;
        result.seq = 0L;
        result.tag = "";
        result.topic = topic;
        result.handlerKey = handlerKey;
        return result;
    }

    /**
     * 通过反射读取 RouteHandler 实例内部的 handler Map，失败时返回 null
     */
    @Nullable
    public static Map<String, ReceiverMessageHandler<Object>> getHandlerMap() {
        try {
            // Looked up once and made accessible. If getDeclaredField throws, the field stays null
            // and the next call looks it up again. Any exception is logged and turned into a null
            // result.
            if (cachedMapField == null) {
                cachedMapField = RouteHandler.class.getDeclaredField("a");
                cachedMapField.setAccessible(true);
            }
            // Reads the field from RouteHandler.INSTANCE and casts it unchecked to a handler map.
            return (Map<String, ReceiverMessageHandler<Object>>) cachedMapField.get(RouteHandler.INSTANCE);
        } catch (Exception e) {
            TraceUploader.logSyncV2(TAG, new Object[]{"unsubscribe error: ", e.getMessage()});
            return null;
        }
    }


    @NonNull
    public static String getSyncFilePath() {
        // Builds <filesDir>/sync_sdk/<openId>; for example, openId 42 gives
        // <filesDir>/sync_sdk/42, so each account gets its own directory.
        long openId = AccountSession.AppInfoHolder.getInstance().getOpenId();
        StringBuilder sb = new StringBuilder();
        sb.append(AccountSession.AppInfoHolder.getInstance().getContext().getFilesDir().getPath());
        String str = File.separator;
        sb.append(str);
        sb.append("sync_sdk");
        sb.append(str);
        sb.append(openId);
        String path = sb.toString();
        File file = new File(path);
        // Directories are created only when the path is missing or is not a directory. The mkdirs
        // result is only logged, and the path is returned either way.
        if (!file.exists() || !file.isDirectory()) {
            TraceUploader.logSyncV2(TAG, new Object[]{"mkdirs result:", Boolean.valueOf(file.mkdirs())});
        }
        TraceUploader.logSyncV2(TAG, new Object[]{"sync info v2 path, openId:", Long.valueOf(openId), ", path:", path});
        return path;
    }

    @NonNull
    public static SyncStreamPreference createStreamPreference(String streamId) {
        SyncStreamPreference syncStreamPreference = new SyncStreamPreference();
        // A null id becomes "", which is then used as both the stream id and the stream name.
        if (streamId == null) {
            streamId = "";
        }
        syncStreamPreference.streamId = streamId;
        String name = "";
        if (streamId != null) {
            name = streamId;
        }
        syncStreamPreference.streamName = name;
        // Each preference gets its own timeout object, while one SyncRetryExponential instance
        // fills both retry slots.
        syncStreamPreference.timeoutPreference = createTimeoutPreference();
        SyncRetryExponential retryExponential = new SyncRetryExponential();
        syncStreamPreference.retryPreference = new SyncStreamRetryPreference(retryExponential, retryExponential);
        syncStreamPreference.cachePrefernce = new SyncStreamCachePreference();
        return syncStreamPreference;
    }

    @NonNull
    public static SyncContextModel getV1SyncContext() {
        // Missing stored state falls back to a zeroed topic, so the map always holds both "sync"
        // and "synca".
        SyncState2 syncState2InfoModel = SyncService2.getInstance().getSyncInfo();
        if (syncState2InfoModel == null) {
            syncState2InfoModel = newTopic("sync");
        }
        SyncContextModel syncV1SyncContext = new SyncContextModel();
        syncV1SyncContext.topics = new HashMap<>();
        syncV1SyncContext.topics.put(
                "sync",
                SyncState2.toTopicModel(syncState2InfoModel)
        );
        SyncState2 syncState2InfoModel2 = SyncService2.getInstance().getSyncAInfo();
        if (syncState2InfoModel2 == null) {
            syncState2InfoModel2 = newTopic("synca");
        }
        syncV1SyncContext.topics.put(
                "synca",
                SyncState2.toTopicModel(syncState2InfoModel2)
        );
        syncV1SyncContext.unitTopics = new HashMap<>();
        // Unit topics with an empty name, or whose state converts to null, are left out of the
        // map.
        for (String unitTopics : SyncTypes.getSyncNames()) {
            if (!TextUtils.isEmpty(unitTopics)) {
                SyncChannelListModel syncChannelListModel = SyncState2.toChannelListModel(UnitTopicManager.Holder.getInstance().getUnitTopicInfo(unitTopics));
                if (syncChannelListModel != null) {
                    syncV1SyncContext.unitTopics.put(unitTopics, syncChannelListModel);
                }
            }
        }
        TraceUploader.logSyncV2(TAG, new Object[]{"get v1 syncContextModel:", syncV1SyncContext});
        return syncV1SyncContext;
    }

    public static byte[] getSyncV1RawBytes() {
        // The context is logged before it is serialized. A serialization failure is logged and
        // yields null rather than throwing, so callers must handle null.
        Object[] getSyncV1RawContext = new Object[2];
        getSyncV1RawContext[0] = "getSyncV1RawContext context:";
        SyncContextModel syncContextModel = getV1SyncContext();
        getSyncV1RawContext[1] = syncContextModel;
        TraceUploader.logSyncV2(TAG, getSyncV1RawContext);
        try {
            return MiscUtils2.getDefaultLogger().serialize(syncContextModel, false);
        } catch (Exception cast) {
            TraceUploader.logSyncV2(TAG, new Object[]{"getSyncV1RawContext cast error,", cast.getMessage()});
            return null;
        }
    }

    @Nullable
    public static SyncContextModel getSyncV2Context() {
        if (loadSoLibrary()) {
            // The log handler is installed on every call, not just once. Its body forwards only
            // messages that have non-empty text and a level above LOG_DEBUG.
            SyncManager.setLogHandler(SyncLogLevel.LOG_DEBUG, new SyncLogHandler() {
                public void a(SyncLogLevel syncLogLevel, String message) {
                    if (syncLogLevel != null && !TextUtils.isEmpty(message) && syncLogLevel.getValue() > SyncLogLevel.LOG_DEBUG.getValue()) {
                        TraceUploader.logSyncSdk("SYNC PROXY", new Object[]{"level: ", syncLogLevel.name(), ", content: ", message});
                    }
                }
            });
            // The four stream ids whose stored context is requested from the native store.
            ArrayList<String> streamIds = new ArrayList<>();
            streamIds.add("sync");
            streamIds.add("synca");
            streamIds.add("syncb");
            streamIds.add("unitFo");
            SyncInfoModelList syncV2Context = null;
            try {
                // Any exception while reading or deserializing leaves syncV2Context null, and that
                // null is still passed to toContextModel.
                byte[] streamSyncContext = SyncManager.getStreamSyncContext(getSyncFilePath(), null, streamIds);
                syncV2Context = (SyncInfoModelList) MiscUtils2.getDefaultLogger().deserialize(streamSyncContext, SyncInfoModelList.class);
            } catch (Exception e) {
                TraceUploader.logSyncV2(TAG, StringUtils2.concat("getStreamSyncContext error,", e.getMessage()));
            }
            SyncContextModel contextModel = SyncInfoModelList.toContextModel(syncV2Context);
            TraceUploader.logSyncV2(TAG, new Object[]{"get v2 SyncInfoModelList:", syncV2Context, ", SyncContextModel:", contextModel});
            // 只有加载成功，才做业务的上报
            if (syncV2Context == null || syncV2Context.syncInfoList == null || contextModel == null) {
                // An empty-info report is sent when the read failed, the list is missing or the
                // conversion gave null; the model is returned even when it is null.
                SyncLoadReporter.SingletonHolder.getInstance().reportEmptyInfo();
            }
            return contextModel;
        }
        // Without the native library the caller gets an empty model, not null, after the load
        // error has been reported.
        SyncLoadReporter.SingletonHolder.getInstance().reportLoadError("get sync info");
        TraceUploader.logSyncV2(TAG, "load so fail, switch to v1, reset sync info");
        SyncContextModel syncContextModel = new SyncContextModel();
        return syncContextModel;
    }

    public static void cleanupOnTopic(AckWaiter ackWaiter, SyncDataExtend syncDataExtendHolder, String channelType) {
        final String str = channelType;
        // A listener is registered only for channel type "3" with a positive minCreateTime; every
        // other input, including any null argument, does nothing.
        if (ackWaiter != null && syncDataExtendHolder != null && !TextUtils.isEmpty(str)) {
            long minCreateTime = syncDataExtendHolder.minCreateTime;
            if (minCreateTime > 0 && "3".equals(str)) {
                final SyncDataExtend finalSyncDataExtendHolder = syncDataExtendHolder;
                ackWaiter.addAckListener(new AckWaiter.AckListener() {

                    @Override
                    public boolean onAck() {
                        // On ack, the unit's minCreateTime is saved from the captured holder and
                        // the listener returns true; a failed ack saves nothing.
                        MinCreateTimeStore.getInstance().saveMinCreateTime(finalSyncDataExtendHolder.unit, finalSyncDataExtendHolder.minCreateTime);
                        return true;
                    }

                    @Override
                    public void onAckFailed() {

                    }
                });
            }
        }
    }

    @NonNull
    public static SyncStreamTimeoutPreference createTimeoutPreference() {
        SyncStreamTimeoutPreference preference = new SyncStreamTimeoutPreference();

        // 20 * 1000 = 20000 for data and 60 * 1000 = 60000 for rebase, in whatever unit
        // SyncStreamTimeoutPreference uses; both timeouts dispatch as RETRY.
        preference.dataTimeout = 20 * 1000;
        preference.rebaseTimeout = 60 * 1000;

        preference.dataDispatchOption = SyncDispatchTimeoutOption.RETRY;
        preference.rebaseDispatchOption = SyncDispatchTimeoutOption.RETRY;
        return preference;
    }

    public static boolean isMainRunningMode() {
        // True only when the reported running mode is 1.
        return Doraemon.getRunningMode() == 1;
    }

    public static boolean isNoError(SyncError syncError) {
        // A null error counts as success, as does the SDK's no-error code.
        return syncError == null || syncError.code == SyncErrClientCode.SYNC_NO_ERROR.getValue();
    }

    public static boolean isValidResult(@Nullable TypedMessageListener.StreamHandle handle) {
        // A null handle counts as invalid.
        return handle != null && handle.isValid();
    }

    /**
     * 移除 handler
     *
     * @param topic topic or unitTopic
     */
    public static void removeHandler(String topic) {
        Map<String, ReceiverMessageHandler<Object>> handlerMap = SyncHelper.getHandlerMap();
        if (handlerMap != null) {
            // Removes the entry from the map returned by getHandlerMap; when that map cannot be
            // read, the call does nothing.
            handlerMap.remove(topic);
        }
    }

    public static void updateSyncV1FromV2() {
        // Runs only when the previous session used sync v2; otherwise the v1 state is left as it
        // is.
        if (!FeatureSwitches.isLastTimeSyncV2Enabled()) {
            return;
        }
        // Called outside the try, so exceptions it lets through are not caught here. It returns an
        // empty model, not null, when the library fails to load.
        SyncContextModel syncV2Context = getSyncV2Context();
        try {
            // The downgrade is reported as successful before the stores are updated; a throw below
            // reports it again as failed.
            SyncLoadReporter.SingletonHolder.getInstance().reportDowngrade(true);
            TraceUploader.logSyncV2(TAG, new Object[]{"last use sync v2, update sync v1 info, id:", Long.valueOf(AccountSession.AppInfoHolder.getInstance().getOpenId())});
            SyncService2 instance = SyncService2.getInstance();
            HashMap<String, SyncTopicModel> hashMap = null;
            // The "sync" and "synca" stores both receive the same topics map; null is passed when
            // there is no context.
            instance.updateSyncInfo(syncV2Context != null ? syncV2Context.topics : null);
            SyncService2 instance2 = SyncService2.getInstance();
            if (syncV2Context != null) {
                hashMap = syncV2Context.topics;
            }
            instance2.updateSyncAInfo(hashMap);
            UnitTopicManager.Holder.getInstance().updateUnitTopics(syncV2Context != null ? syncV2Context.unitTopics : null);
            // Cleared only after every update has succeeded, so a failed copy is retried on the
            // next call. Through setLastTimeSyncV2Enabled this also sets the multi-process flag to
            // false when the sync-info optimisation is on.
            FeatureSwitches.setLastTimeSyncV2Enabled(false);
        } catch (Throwable stack) {
            //降级失败的埋控
            SyncLoadReporter.SingletonHolder.INSTANCE.reportDowngrade(false);
        }
    }
}
