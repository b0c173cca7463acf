/*
 * Receives batches of conference push models, submits the sync acknowledgement and routes each
 * model to a handler chosen by its pushType. The constructor fills the handler table. Each model
 * is first shown to the optional listener and may then be dropped by the dedup filter. If it
 * passes, it goes to the PushDispatcher singleton when it has a status sequence. Its typed payload
 * is then pulled out by reflection and passed to the matching handler. The listener is read once
 * per model, so one set later only sees later models.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfPushModel;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import androidx.annotation.Nullable;

public class ConfPushDispatcher {

    public static final String TAG = "ConfPushDelegateHandler";
    public static final String SYNC = "sync";
    public static final String FAIL_OVER = "failOver";
    public static final String PARA = "para";
    public static final String QUIC = "quic";

    /**
     * Keyed by each handler's getChannelId, but dispatch looks handlers up by pushType, so a
     * handler is reached only when those two values are equal.
     */
    public SparseArray<PushHandler> handlers = new SparseArray();
    public SparseArray<Long> seqs = new SparseArray();

    @Nullable
    public DedupFilter dedupFilter;

    public ConfPushListener listener;

    public Long seqNum;

    /**
     * A later handler with the same channel id replaces an earlier one, because SparseArray.append
     * on an existing key overwrites it.
     */
    public ConfPushDispatcher(@Nullable DedupFilter dedupFilter, boolean migrateRoomPushEnabled) {
        this.dedupFilter = dedupFilter;
        this.registerHandler(new ConfInvitePushHandler());
        this.registerHandler(new FailOverHandler());
        this.registerHandler(new ParaHandler());
        this.registerHandler(new QuicHandler());
        this.registerHandler(new ConfigSyncHandler());
        this.registerHandler(new ConfigParaHandler());
        if (migrateRoomPushEnabled) {
            this.registerHandler(new MigrateRoomPushHandler());
        }

        this.registerHandler(new WaitingRoomPushHandler());
        this.registerHandler(new ChannelHandler());
        this.registerHandler(new P2pOfflineSignalPushHandler());
        this.registerHandler(new ExtraPushHandler());
        this.registerHandler(new HeartbeatSubscriptionCheckResultHandler());
        this.registerHandler(new PermissionPushHandler());
    }

    /**
     * Static form of the same reflective payload lookup as extractFieldValue, usable without a
     * dispatcher instance.
     */
    public static Object findFieldValue(MoziConfPushModel pushModel, Class targetClass) {
        Field[] fields = MoziConfPushModel.class.getDeclaredFields();
        Field[] fieldArray = fields;
        int count = fields.length;

        for(int index = 0; index < count; ++index) {
            Field field = fieldArray[index];
            if (field.getType().equals(targetClass)) {
                field.setAccessible(true);

                try {
                    return field.get(pushModel);
                } catch (IllegalAccessException e) {
                    AppLogger.logThrowable("ConfPushDelegateHandler", e);
                }
            }
        }

        return null;
    }

    public final void dispatchPushModel(MoziConfPushModel pushModel, String channel) {
        if (pushModel != null) {
            // The listener is told before the dedup check, so it also sees models that are dropped
            // below as duplicates.
            if (listener != null) {
                listener.onConfPush(pushModel);
            }
            if (ConfSwitches.isEnabled()) {
                // Dedup applies only when conferenceId is non-empty, statusSeqNum is positive and
                // a filter is set, otherwise the model always proceeds. For conference c1, type 3
                // and sequence 7, the key parts are c1, _, 3, _, 7.
                if (!StringUtils9.isEmpty(pushModel.conferenceId) && ConvertUtil2.toLong(pushModel.statusSeqNum) > 0L && dedupFilter != null) {
                    String dedupKey = StringUtils9.join(pushModel.conferenceId, "_", String.valueOf(pushModel.pushType), "_", String.valueOf(pushModel.statusSeqNum));
                    // With the switch on, a group id and a positive group sequence extend the key,
                    // so the key differs for each group and group sequence.
                    if (!TextUtils.isEmpty(pushModel.groupId) && ConvertUtil2.toLong(pushModel.groupStatusSeqNum) > 0L) {
                        dedupKey = StringUtils9.join(dedupKey, "_", pushModel.groupId, "_", String.valueOf(pushModel.groupStatusSeqNum));
                    }

                    // A rejected key ends processing: neither PushDispatcher nor any handler sees
                    // the model.
                    if (!dedupFilter.accept(dedupKey)) {
                        return;
                    }
                }
            } else if (!StringUtils9.isEmpty(pushModel.conferenceId) && ConvertUtil2.toLong(pushModel.statusSeqNum) > 0L && dedupFilter != null) {
                String dedupKey = StringUtils9.join(pushModel.conferenceId, "_", String.valueOf(pushModel.pushType), "_", String.valueOf(pushModel.statusSeqNum));
                if (!dedupFilter.accept(dedupKey)) {
                    return;
                }
            }

            // Forwarding depends only on statusSeqNum being non-null, independent of pushType and
            // of whether a handler exists.
            if (pushModel.statusSeqNum != null) {
                PushDispatcher.InstanceHolder.getInstance().dispatchConfPush(pushModel);
            }
            // A model without a pushType is neither logged nor passed to a handler.
            if (pushModel.pushType != null) {
                AppLogger.info("ConfPushDelegateHandler", StringBuilders.of("dispatchPushModel: channel=", channel, ", pushType=").append(pushModel.pushType).append(", confId=").append(pushModel.conferenceId).append(", statusSeq=").append(pushModel.statusSeqNum).toString());
                PushHandler handler = handlers.get(pushModel.pushType);
                if (handler != null) {
                    // A null payload field, or no field of the handler's data class, means the
                    // handler is not called.
                    Object model = extractFieldValue(pushModel, handler.getDataClass());
                    if (model != null) {
                        // Handlers take a list, so the single payload is wrapped in one.
                        List<Object> modelList = new LinkedList();
                        modelList.add(model);
                        handler.dispatch(modelList, pushModel.messageId, ConvertUtil2.toLong(pushModel.pushTime), channel, pushModel.operatorInfo);
                    }
                }
            }
        }
    }

    /**
     * Scans the declared fields of MoziConfPushModel and returns the value of the first one whose
     * type equals targetClass exactly, so a subclass or interface type does not match.
     * getDeclaredFields has no guaranteed order, so with two fields of one type the pick is
     * unspecified. Access failures are logged and the scan continues, and the result is null when
     * nothing matches.
     */
    public final Object extractFieldValue(MoziConfPushModel pushModel, Class targetClass) {
        Field[] fields = MoziConfPushModel.class.getDeclaredFields();
        Field[] fieldArray = fields;
        int count = fields.length;

        for(int index = 0; index < count; ++index) {
            Field field = fieldArray[index];
            if (field.getType().equals(targetClass)) {
                field.setAccessible(true);

                try {
                    return field.get(pushModel);
                } catch (IllegalAccessException e) {
                    AppLogger.logThrowable("ConfPushDelegateHandler", e);
                }
            }
        }

        return null;
    }

    public void onReceived(List<MoziConfPushModel> modelList, SyncAck syncResp) {
        // Delegates with a null channel, which then shows up as null in the logs and in the
        // handler calls.
        this.onReceivedWithChannel(modelList, syncResp, null);
    }

    public void onReceivedWithChannel(List<MoziConfPushModel> modelList, SyncAck syncResp, String channel) {
        AppLogger.info("ConfPushDelegateHandler", StringBuilders.of("onReceived: channel=", channel, ", size=").append(modelList != null ? modelList.size() : 0).toString());
        // The ack is submitted before the null check and before any dispatch, so it is sent even
        // for a null list or if a handler later throws.
        if (syncResp != null) {
            syncResp.submit();
        }

        if (modelList == null) {
            return;
        }

        Iterator<MoziConfPushModel> iterator = modelList.iterator();

        while(iterator.hasNext()) {
            MoziConfPushModel pushModel = iterator.next();
            // Models are dispatched in list order, and null entries are skipped by
            // dispatchPushModel.
            this.dispatchPushModel(pushModel, channel);
        }
    }

    public void registerHandler(PushHandler handler) {
        // Null handlers are ignored without error.
        if (handler != null) {
            handlers.append(handler.getChannelId(), handler);
        }
    }

    public void setListener(ConfPushListener listener) {
        this.listener = listener;
    }
}
