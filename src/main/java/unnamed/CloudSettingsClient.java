/*
 * Sends cloud-setting RPCs through the CloudSettingIService found by ServiceLocator2 and adapts
 * their replies for a ResultCallback18. Each call wraps the callback in an RpcRequestBase whose
 * convertResult maps the raw reply. Both update calls follow the same flow: they validate the
 * model, build a converter from the model that was sent and stamp it with the returned time, add a
 * user-agent header for locale settings, then call the service. Invalid input goes straight to
 * callback.onException.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.idl.setting.client.CloudSettingIService;
import com.alibaba.wukong.idl.setting.models.CloudSettingModel;

public class CloudSettingsClient {

    /**
     * Fetches settings changed after lastTime; the reply is Void and convertResult passes it
     * through unchanged.
     */
    public void getLatestSetting2(long lastTime, ResultCallback18<Void> callback) {
        RpcRequestBase<Void, Void> request = new RpcRequestBase<Void, Void>(callback) {
            @Override
            public Void convertResult(Void aVoid) {
                return aVoid;
            }
        };
        ServiceLocator2.get(CloudSettingIService.class).getLatestSetting(lastTime, request);
    }

    /**
     * Updates a setting and syncs it.
     *
     * @param model setting with moduleName and key set
     * @param callback receives the converted setting, or a parameter error
     */
    public void updateAndSyncSettings(final CloudSettingModel model, ResultCallback18<CloudSettingConverter> callback) {
        // TextUtils.isEmpty is true for null or "", so a model whose moduleName is "" fails here
        // and never reaches the service.
        if (model != null && !TextUtils.isEmpty(model.moduleName) && !TextUtils.isEmpty(model.key)) {
            RpcCallHandler<Long> request = new RpcRequestBase<Long, CloudSettingConverter>(callback) {
                @Override
                public CloudSettingConverter convertResult(Long ret) {

                    // The result is built from the model captured by this method, not from the
                    // server reply; the reply only supplies syncTime.
                    CloudSettingConverter converter = CloudSettingConverter.fromModel(model);
                    if (converter != null) {
                        converter.syncTime = MiscUtils2.longOrZero(ret);
                    }
                    return converter;
                }
            };
            // The locale setting is sent along with the user agent.
            if (CloudItem.Module.LOCALE_LANG.value.equals(model.moduleName)) {
                request.addLastInterceptor(new EventListener() {
                    @Override
                    public void onEvent(SessionStore session) {
                        session.getSession().addHeader("ua", WkManager.buildUserAgent(AccountSession.AppInfoHolder.getInstance().getContext()));
                    }
                });
            }
            ServiceLocator2.get(CloudSettingIService.class).updateAndSync(model, request);
        } else {
            // With a null callback the parameter error is dropped silently.
            if (callback != null)
                callback.onException("101002", "PARAMETER_ERR moduleName or key is null");
        }
    }


    /**
     * Updates a setting.
     *
     * @param model    setting with moduleName and key set
     * @param callback callback
     */
    public void updateCloudSettings2(final CloudSettingModel model, ResultCallback18<CloudSettingConverter> callback) {
        // Same checks and conversion as updateAndSyncSettings, but the request goes to
        // updateCloudSettings instead of updateAndSync.
        if (model != null && !TextUtils.isEmpty(model.moduleName) && !TextUtils.isEmpty(model.key)) {
            RpcCallHandler<Long> request = new RpcRequestBase<Long, CloudSettingConverter>(callback) {
                @Override
                public CloudSettingConverter convertResult(Long ret) {
                    CloudSettingConverter converter = CloudSettingConverter.fromModel(model);
                    if (converter != null) {
                        converter.syncTime = MiscUtils2.longOrZero(ret);
                    }
                    return converter;
                }
            };
            // Locale settings get a ua header built from the app context, added through
            // addLastInterceptor before the request is handed to the service.
            if (CloudItem.Module.LOCALE_LANG.value.equals(model.moduleName)) {
                request.addLastInterceptor(new EventListener() {
                    @Override
                    public void onEvent(SessionStore session) {
                        session.getSession().addHeader("ua", WkManager.buildUserAgent(AccountSession.AppInfoHolder.getInstance().getContext()));
                    }
                });
            }
            ServiceLocator2.get(CloudSettingIService.class).updateCloudSettings(model, request);
        } else {
            if (callback != null)
                callback.onException("101002", "PARAMETER_ERRmoduleName or key is null");
        }
    }

}
