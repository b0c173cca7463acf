/*
 * Converts a bound-device query reply into a list of DeviceRecord2 for a Callback5<List>. Errors
 * are not handed to RpcErrorHandler. Instead they are rebuilt through a ResultError and reported
 * directly, with "2" and an empty string as fallbacks. On success each DeviceModel is mapped
 * through A1RpcServer.toDeviceInfo, and models it maps to null are left out.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.DeviceModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.QueryUserBindDevicesResultModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nA1RpcServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$queryBoundDeviceList$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2003:1\n1603#2,9:2004\n1855#2:2013\n1856#2:2015\n1612#2:2016\n1#3:2014\n*S KotlinDebug\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$queryBoundDeviceList$1\n*L\n505#1:2004,9\n505#1:2013\n505#1:2015\n505#1:2016\n505#1:2014\n*E\n"})
public final class QueryBoundDeviceListCallback extends RpcCallback<QueryUserBindDevicesResultModel> {
    public final Callback5<List<DeviceRecord2>> callback;
    public final A1RpcServer server;

    public QueryBoundDeviceListCallback(Callback5<List<DeviceRecord2>> callback, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.server = a1RpcServer;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // The code and reason are read back from the ResultError. A null code falls back to "2",
        // and a null reason falls back to the throwable's message, then to "", so the callback
        // never receives a null.
        ResultError resultError = new ResultError(code, reason);
        Callback5<List<DeviceRecord2>> callback = this.callback;
        String errorCode = resultError.code;
        if (errorCode == null) {
            errorCode = "2";
        }
        String errorReason = resultError.reason;
        if (errorReason == null) {
            errorReason = error != null ? error.getMessage() : null;
            if (errorReason == null) {
                errorReason = "";
            }
        }
        callback.onException(errorCode, errorReason);
    }

    @Override
    public void onSuccess(@Nullable QueryUserBindDevicesResultModel queryUserBindDevicesResultModel) {
        if (queryUserBindDevicesResultModel == null) {
            // A null model is reported with code "2", the same fallback code onException uses, not
            // the invalid-response code the file callbacks send.
            this.callback.onException("2", "queryUserBindDevices result is null");
            return;
        }
        Callback5<List<DeviceRecord2>> callback = this.callback;
        List<DeviceModel> list = queryUserBindDevicesResultModel.deviceModel;
        if (list == null) {
            // A reply without a device list succeeds with an empty list instead of failing.
            list = EmptyList.INSTANCE;
        }
        A1RpcServer a1RpcServer = this.server;
        Iterable iteratorable = list;
        Collection destination = new ArrayList();
        for (Object item : iteratorable) {
            // Kotlin's checkNotNullExpressionValue throws a NullPointerException if the reply list
            // holds a null element.
            Intrinsics.checkNotNullExpressionValue((DeviceModel) item, "it");
            DeviceRecord2 deviceInfo = a1RpcServer.toDeviceInfo((DeviceModel) item);
            // Order follows the reply. For example, if three models arrive and toDeviceInfo
            // returns null for the second, the callback gets two records.
            if (deviceInfo != null) {
                destination.add(deviceInfo);
            }
        }
        callback.onSuccess((List) destination);
    }
}
