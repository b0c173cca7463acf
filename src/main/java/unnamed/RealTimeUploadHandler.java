/*
 * Handles real-time upload configuration pushed over sync channel "52" and relays it inside the
 * app. Each batch is acknowledged first, then every non-null model is logged and sent as a local
 * broadcast whose extras carry its biz type under "bizType" plus each of its condition entries.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.holmes.loghub.models.RealTimeUploadConfigModel;
import com.alibaba.dingtalk.holmesinterface.HolmesInterface;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealTimeUploadHandler extends TypedMessageListener<RealTimeUploadConfigModel> {

    @NotNull
    public static final String syncId = "52";
    @NotNull
    public static final Companion companion = new Companion(null);
    @NotNull
    public static final String bizTypeKey = "bizType";

    public RealTimeUploadHandler() {
        // Passes the same id as syncId together with the model class that matches the listener's
        // type parameter.
        super(SyncMode2.SYNC_A, "52", 52000, RealTimeUploadConfigModel.class);
    }

    public static final String accessBizTypeKey() {
        return bizTypeKey;
    }

    @NotNull
    public static final String getBizTypeKey() {
        companion.getClass();
        return accessBizTypeKey();
    }

    @Override
    public void onReceive(@Nullable List<RealTimeUploadConfigModel> list, @Nullable SyncAck syncAck) {
        // The ack is submitted before the list is examined, so a null or partly null batch is
        // still acknowledged.
        if (syncAck != null) {
            syncAck.submit();
        }
        Unit unit = null;
        if (list != null) {
            for (RealTimeUploadConfigModel realTimeUploadConfigModel : list) {
                if (realTimeUploadConfigModel != null) {
                    Logger.INSTANCE.e("Holmes sync handler " + realTimeUploadConfigModel.bizType + " , " + realTimeUploadConfigModel.conditions + " ");
                    broadcastModel(realTimeUploadConfigModel);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // Unit is null here only when the current element was null, so each null element
                // is logged once.
                if (unit == null) {
                    Logger.INSTANCE.e("RealTimeUploadConfigModel is null ");
                }
            }
            // Setting unit after the loop means the message below fires only for a null list; an
            // empty list logs nothing.
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Logger.INSTANCE.e("List<RealTimeUploadConfigModel?> is null");
        }
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final String getBizKey() {
            return RealTimeUploadHandler.accessBizTypeKey();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * A null model throws through the parameter check, and nothing is sent if the application is
     * unavailable.
     */
    public final void broadcastModel(@NotNull RealTimeUploadConfigModel realTimeUploadConfigModel) {
        Intrinsics.checkNotNullParameter(realTimeUploadConfigModel, "model");
        Application application = AppContext2.getInstance().getApplication();
        if (application != null) {
            Intent intent = new Intent(HolmesInterface.REAL_TIME_UPLOAD_ACTION);
            intent.putExtra(bizTypeKey, realTimeUploadConfigModel.bizType);
            Map<String, String> map = realTimeUploadConfigModel.conditions;
            if (map != null) {
                // Conditions are added after the biz type, so a condition keyed "bizType" would
                // replace that extra.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            // LocalBroadcastManager delivers only within this process, to receivers registered for
            // the real-time upload action.
            LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
        }
    }
}
