/*
 * Creates and closes cloud calls through MoziCloudCallService and inherits the rest of the
 * conference RPC behavior. createRoom converts the request and sends it. It turns the response
 * into a ConfListener holding the conference id, optional access info and amount data. It also
 * records the minutes setting in the client's transport info before it reports success. Both
 * operations report a missing service through the caller's callback instead of throwing.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConferenceCreateResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCloudCallService;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import androidx.annotation.NonNull;

public class CloudCallRpcServiceImpl extends MoziConfRpcServiceImpl {
    public static final String TAG = "MoziCloudCallRpcServiceImpl";

    public MoziCloudCallService cloudCallService;

    public CloudCallRpcServiceImpl(@NonNull ConferenceClient client) {
        super(client);
        // The service is looked up only once, here. If the locator returns null, each later call
        // fails fast through its callback.
        cloudCallService = ServiceLocator2.get(MoziCloudCallService.class);
    }

    @Override
    public void createRoom(CreateConfRequest request, final ResultCallback16<ConfListener> callback) {
        if (cloudCallService == null) {
            CallbackUtils3.onError(callback, ErrorFactory.fromMessage("cloudCallService null"));
            return;
        }

        // The current time from TimeSource3 is passed into the conversion together with the
        // request.
        cloudCallService.createCloudCall(ModelConvertor.toConferenceCreateModel(request, TimeSource3.now()), new RpcHandler<MoziConferenceCreateResultModel>() {

            @Override
            public void onSuccess(MoziConferenceCreateResultModel response) {
                // A response without a conference id is treated as a failure even though the RPC
                // itself succeeded.
                if (response == null || StringUtils9.isEmpty(response.conferenceId)) {
                    CallbackUtils3.onError(callback, ErrorFactory.fromMessage("invalid rpc result for create cloud call"));
                    return;
                }

                ConfListener confListener = new ConfListener();
                confListener.conferenceId = response.conferenceId;

                // Access info is attached only when a token came back, with the token stored as
                // value and the config as key. Otherwise accessInfo stays unset.
                if (!StringUtils9.isEmpty(response.token)) {
                    RequestParams requestParams = new ScorerDefault();
                    requestParams.value = response.token;
                    requestParams.key = response.config;
                    confListener.accessInfo = requestParams;
                }
                confListener.amount = ConvertUtil2.parseInt(response.amount);
                confListener.amountTips = response.amountTips;
                String cloudCallMinutesSetting = "enable";
                // 未下发设置时默认 enable
                if (response.moziConfSettingModel != null && response.moziConfSettingModel.cloudCallMinutesSetting != null) {
                    cloudCallMinutesSetting = response.moziConfSettingModel.cloudCallMinutesSetting.value;
                }
                
                Object[] objArr = new Object[4];
                objArr[0] = "onLoadSuccess: roomId = ";
                objArr[1] = response.conferenceId;
                objArr[2] = "; cloudCallMinutesSetting = ";
                objArr[3] = cloudCallMinutesSetting;
                AppLogger.infoAll(TAG, objArr);

                // Stored before the success callback, so code reacting to the callback can already
                // read the setting under this key.
                conferenceClient.getTransportInfo().put("k_local_ext_dial_flash_setting", cloudCallMinutesSetting);
                CallbackUtils3.onSuccess(callback, confListener);
            }

            @Override
            public void onFailure(String code, String msg, Throwable error) {
                // The error carries the RPC code and message as received.
                ErrorFactory ex = ErrorFactory.fromCode(code, msg);
                ex.message = msg;
                CallbackUtils3.onError(callback, ex);
            }
        });
    }

    @Override
    public void closeConf(MoziCloseConfModel model, @NonNull RpcHandler<MoziCloseConfResultModel> handler) {
        if (cloudCallService == null) {
            // The handler receives the fixed code -13000 as a string and no throwable.
            handler.onFailure(String.valueOf(-13000), "cloudCallService null", null);
            return;
        }
        cloudCallService.closeCloudCall(model, handler);
    }

}
