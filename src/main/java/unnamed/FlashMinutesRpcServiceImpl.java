/*
 * Sends the create call for a flash-minutes conference and reports the outcome through a
 * ResultCallback16. createRoom copies the request title, the org id and selected string params
 * from its ext info into a CreateFlashMinutesRequestModel. It adds device attributes when a remote
 * feature switch is on, then hands the model to the FlashMinutesAppV2I service. The reply is
 * checked, converted into a ConfListener, and several of its values are stored in the client's
 * transport info before success is notified. RPC errors are mapped into an ErrorFactory and passed
 * to the callback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.utils.ConvertVoUtil;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.FlashMinutesInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziConfCreateResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.FlashMinutesAppV2I;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.doraemon.Doraemon;

import java.util.HashMap;

import org.webrtc.mozi.HardwareInfoHelper;
import androidx.annotation.Nullable;

/**
 * 闪电听记RPC
 */
public class FlashMinutesRpcServiceImpl extends MoziConfRpcServiceImpl {
    public static final String TAG = "FlashMinutesConfRpcServiceImpl";

    public FlashMinutesRpcServiceImpl(ConferenceClient context) {
        super(context);
    }

    /**
     * Builds the create request from the request and its string params map, sends it, and turns
     * the reply into a ConfListener for the callback.
     */
    @Override
    public void createRoom(final CreateConfRequest request,
                              final ResultCallback16<ConfListener> callback) {
        CreateFlashMinutesRequestModel param = new CreateFlashMinutesRequestModel();

        param.title = request.getTitle();
        param.clientVersion = AppUtils.getVersionName(Doraemon.getContext());
        param.clientType = 5;
        HashMap<String, String> params = MapUtils2.toMap(request.getExtInfo());
        // Absent keys take fixed defaults: bizType 5, recordType 0, and an empty bizOrder and
        // deviceId. A value such as "7" parses to 7, but a non-numeric value throws
        // NumberFormatException before anything is sent.
        param.bizType = params.containsKey("bizType") ? Integer.parseInt(params.get("bizType")) : 5;
        param.businessOrder = params.containsKey("bizOrder") ? params.get("bizOrder") : ("");
        param.deviceId = params.containsKey("deviceId") ? params.get("deviceId") : "";
        param.recordType = params.containsKey("recordType") ? Integer.parseInt(params.get("recordType")) : 0;
        if (params.containsKey("scene")) {
            param.scene = params.get("scene");
        }

        // orgId is set only for a non-empty string, and a non-numeric string throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(request.orgId)) {
            param.orgId = Long.parseLong(request.orgId);
        }

        // templateId
        if (params.containsKey("templateId")) {
            param.templateId = params.get("templateId");
        }

        // diyTemplateKey
        if (params.containsKey("diyTemplateKey")) {
            param.diyTemplateKey = params.get("diyTemplateKey");
        }

        // diyTemplateVersion
        if (params.containsKey("diyTemplateVersion")) {
            // The key can be present with a null value, so both checks are needed before
            // converting.
            String templateVersion = params.get("diyTemplateVersion");
            if (templateVersion != null) {
                param.diyTemplateVersion = ConvertVoUtil.toLong(templateVersion);
            }
        }

        if (params.containsKey("extendInfo")) {
            param.extendInfo = params.get("extendInfo");
        }

        // Device attributes are sent only when this remote feature key is enabled; otherwise
        // deviceSpecAttributes stays unset.
        if (conferenceClient.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.FIX_FLASH_RPC_PARAMS)) {
            param.deviceSpecAttributes = new HashMap<String, String>() {{
                put("device_model_full_attribute_selector", HardwareInfoHelper.getDeviceModel());
                put("cpu_brand_series_attribute_selector", HardwareInfoHelper.getCpuBrand());
                // Reports "64" or "32" from the BitnessProbe obtained through the service locator.
                put("app_abi_series_attribute_selector", ServiceLocator3.get(BitnessProbe.class).is64Bit() ?
                        "64" : "32");
                String owtVersion = null;
                if (conferenceClient.getVideoSettings() != null) {
                    owtVersion = conferenceClient.getVideoSettings().getSdkVersion();
                }
                // The SDK version entry is omitted when the video settings or the version are
                // null, leaving three attributes.
                if (owtVersion != null) {
                    put("owt_version_attribute_selector", owtVersion);
                }
            }};
        }

        // Stored before the call, so recordType is in transport info whatever the RPC outcome.
        conferenceClient.getTransportInfo().putString("recordType", param.recordType.toString());
        AppLogger.infoAll(TAG, "createFlashMinutes: ", param.toString());
        ServiceLocator2.get(FlashMinutesAppV2I.class).createFlashMinutes(param, new RpcHandler<CreateFlashMinutesResultModel>() {
            @Override
            public void onLoadSuccess(CreateFlashMinutesResultModel result) {
                // A missing result, a missing create model or an empty conference id counts as
                // failure, and then no transport info is written.
                if (result == null || result.moziConfCreateResultModel == null
                        || StringUtils9.isEmpty(result.moziConfCreateResultModel.conferenceId)) {
                    CallbackUtils3.notifyError(callback,
                            ErrorFactory.fromMessage("invalid rpc result for create flash minutes"));
                    return;
                }

                ConfListener createResult = new ConfListener();

                createResult.conferenceId = result.moziConfCreateResultModel
                        .conferenceId;
                // Access info is attached only when the token is non-empty, with the token as the
                // value and the config as the key.
                if (!StringUtils9.isEmpty(result.moziConfCreateResultModel.token)) {
                    RequestParams requestParams = new ScorerDefault();
                    requestParams.value = result.moziConfCreateResultModel.token;
                    requestParams.key = result.moziConfCreateResultModel.config;
                    createResult.accessInfo = requestParams;
                }
                createResult.confProtocolVersion = result.moziConfCreateResultModel.confProtocolVersion;
                createResult.taskId = result.taskId;

                // Stays 0 in the log when the reply carries no org id, and in that case the
                // minutesOrgId entry is not written.
                long minutesOrgId = 0;
                if (result.flashMinutesInfoModel != null && result.flashMinutesInfoModel.orgId != null) {
                    minutesOrgId = result.flashMinutesInfoModel.orgId;
                    conferenceClient.getTransportInfo().putString("minutesOrgId", String.valueOf(minutesOrgId));
                }
                if (result.commerceResultModel != null) {
                    conferenceClient.getTransportInfo().putObject("commerce_result", result.commerceResultModel);
                }

                conferenceClient.getTransportInfo().putString("taskUuid", result.taskUuid);
                // A null taskId is stored as an empty string, while taskUuid is stored as is.
                conferenceClient.getTransportInfo().putString("taskId", result.taskId == null ? "" : result.taskId.toString());

                AppLogger.infoAll(TAG, "createFlashMinutes onLoadSuccess: confId=", createResult.conferenceId, "; taskId=", result.taskId, "; taskUuid=", result.taskUuid, "; minutesOrgId=", minutesOrgId);
                CallbackUtils3.notifySuccess(callback, createResult);
            }

            @Override
            public void onException(@Nullable String errorCode, @Nullable String reason, @Nullable Throwable throwable) {
                AppLogger.infoAll(TAG, "createFlashMinutes onException: code=", errorCode, "; reason=", reason);
                ErrorFactory error;
                // The reason is set again on the built error after fromCode, so it is kept on the
                // error passed to the callback.
                error = ErrorFactory.fromCode(errorCode, reason);
                error.reason = reason;
                CallbackUtils3.notifyError(callback, error);
            }
        });
    }
}
