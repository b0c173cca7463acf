/*
 * Filters device-connection query replies and converts them into DingerDeviceConnection objects
 * for a Callback5<List>. The class holds no server reference, so errors are rebuilt through a
 * ResultError and sent on directly with "2" and "" fallbacks. A null reply or a null connection
 * list is reported as success with an empty list, never as an error. Each entry must pass an id
 * check, and its remaining nullable fields are given defaults before construction.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.DeviceConnectionDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.QueryDeviceConnectionListResultModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nA1RpcServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$queryDeviceConnections$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2003:1\n1603#2,9:2004\n1855#2:2013\n1856#2:2016\n1612#2:2017\n1#3:2014\n1#3:2015\n*S KotlinDebug\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$queryDeviceConnections$1\n*L\n725#1:2004,9\n725#1:2013\n725#1:2016\n725#1:2017\n725#1:2015\n*E\n"})
public final class QueryDeviceConnectionsCallback extends RpcCallback<QueryDeviceConnectionListResultModel> {
    // The only state; each callback method forwards to it once.
    public final Callback5<List<DingerDeviceConnection>> callback;

    public QueryDeviceConnectionsCallback(Callback5<List<DingerDeviceConnection>> callback) {
        this.callback = callback;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // A null code falls back to "2", and a null reason falls back to the throwable's message
        // and then to "", so the callback never gets null strings.
        ResultError resultError = new ResultError(code, reason);
        Callback5<List<DingerDeviceConnection>> callback = this.callback;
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
    public void onSuccess(@Nullable QueryDeviceConnectionListResultModel queryDeviceConnectionListResultModel) {
        Callback5<List<DingerDeviceConnection>> callback = this.callback;
        // A null model and a null list both collapse to an empty list. Unlike
        // QueryBoundDeviceListCallback, a null reply therefore succeeds with no connections.
        List<DeviceConnectionDTO> list = queryDeviceConnectionListResultModel != null ? queryDeviceConnectionListResultModel.connectionList : null;
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        Iterable iteratorable = list;
        Collection destination = new ArrayList();
        // Connections without a positive device id or a non-blank app device id are skipped.
        for (Object item : iteratorable) {
            // Elements are cast without a null check; the field read on the next line requires
            // each element to be non-null.
            DeviceConnectionDTO deviceConnectionDTO = (DeviceConnectionDTO) item;
            Long deviceIdValue = deviceConnectionDTO.deviceId;
            DingerDeviceConnection dingerDeviceConnection = null;
            if (deviceIdValue != null) {
                long rawDeviceId = deviceIdValue.longValue();
                // A device id of zero or below counts as absent. For example, 0 or -5 drops the
                // connection while 42 keeps it.
                if (rawDeviceId <= 0) {
                    deviceIdValue = null;
                }
                if (deviceIdValue != null) {
                    long validDeviceId = deviceIdValue.longValue();
                    String deviceId = deviceConnectionDTO.appDeviceId;
                    if (deviceId != null) {
                        // Blank app device ids are treated as missing, so "  " drops the entry. A
                        // non-blank id is kept exactly as received, without trimming.
                        if (!(!StringUtils6.isBlank(deviceId))) {
                            deviceId = null;
                        }
                        if (deviceId != null) {
                            String appDeviceId = deviceId;
                            String name = deviceConnectionDTO.appDeviceName;
                            if (name == null)
                                name = "";
                            Integer stateValue = deviceConnectionDTO.state;
                            // A missing state defaults to 0.
                            int state = stateValue != null ? stateValue.intValue() : 0;
                            String connectionId = deviceConnectionDTO.connectionId;
                            if (connectionId == null)
                                connectionId = "";
                            Integer accountTypeValue = deviceConnectionDTO.accountType;
                            // A missing account type defaults to -1, which differs from the 0 used
                            // for a missing state.
                            int accountType = accountTypeValue != null ? accountTypeValue.intValue() : -1;
                            String accountId = deviceConnectionDTO.accountId;
                            if (accountId == null)
                                accountId = "";
                            String connectUid = deviceConnectionDTO.connectUid;
                            if (connectUid == null)
                                connectUid = "";
                            String appType = deviceConnectionDTO.appType;
                            if (appType == null)
                                appType = "";
                            // The numeric device id becomes its decimal string, so 42L gives "42".
                            // The other strings have already been defaulted to "".
                            dingerDeviceConnection = new DingerDeviceConnection(String.valueOf(validDeviceId), appDeviceId, name, state, connectionId, accountType, accountId, connectUid, appType);
                        }
                    }
                }
            }
            // The value is still null only when one of the id checks failed, so output keeps one
            // connection per valid entry, in reply order.
            if (dingerDeviceConnection != null) {
                destination.add(dingerDeviceConnection);
            }
        }
        callback.onSuccess((List) destination);
    }
}
