/*
 * Sends an alarm log model through the client log RPC service and reports the outcome to a result
 * callback.
 */
package unnamed;

import com.alibaba.wukong.idl.log.client.ClientLogIService;
import com.alibaba.wukong.idl.log.models.AlarmModel;

public class AlarmReporter {

    /**
     * 上报alarm日志，需要上行数据和回调函数
     * @param model: 上行数据
     * @param listener: 回调
     */
    public void sendAlarm(AlarmModel model, ResultCallback18<Void> listener) {
        // A null model never reaches the service: the listener, if present, gets error code
        // 101002, and the method returns.
        if (model == null) {
            if (listener != null) {
                listener.onException("101002", "101002 model is null");
            }
            return;
        }
        RpcRequestBase<Void, Void> callBack = new RpcRequestBase<Void, Void>(listener) {

            @Override
            public Void convertResult(Void result) {
                return result;
            }
        };
        // The trace entry carries the request id of the RPC wrapper built just above.
        TraceUploader.writeTrace("[TAG] Rpc analytics", "[RPC] Analytics alarm", callBack.getRequestId(), "base");
        ServiceLocator2.get(ClientLogIService.class).alarm(model, callBack);
    }
}
