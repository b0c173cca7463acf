package unnamed;

import android.content.Context;

import com.alibaba.wukong.idl.auth.models.AuthCodeLoginModel;
import com.alibaba.wukong.idl.auth.models.LoginModel;
import com.alibaba.wukong.idl.auth.models.RefreshTokenModel;
import com.alibaba.wukong.idl.auth.models.TokenLoginModel;

/**
 * Builds the sign-in service's requests (AuthManager) from the caller's parameters, each with the
 * IM layer's device id.
 */
public final class AuthRequestFactory {
    private AuthRequestFactory() {
    }

    /** RequestParams4 as AuthManager.validateRegisterParam reads it: url = org, token = domain, title = app secret, timestamp = open id, label = open secret, description = nick. */
    public static LoginModel buildLoginRequest(RequestParams4 param, Context context, boolean isSilent) {
        LoginModel model = new LoginModel();
        model.org = param.url;
        model.domain = param.token;
        model.appSecret = param.title;
        model.openId = param.timestamp;
        model.openSecret = param.label;
        model.nick = param.description;
        model.silent = isSilent;
        model.deviceId = DeviceIdProvider.getDeviceId(context);
        return model;
    }

    /** DeviceRecord3 as AuthManager.validateLoginParam reads it: name = domain, id = open id, hash = signature. */
    public static AuthCodeLoginModel buildAuthCodeRequest(DeviceRecord3 param, Context context) {
        AuthCodeLoginModel model = new AuthCodeLoginModel();
        model.domain = param.name;
        model.openId = param.id;
        model.signature = param.hash;
        model.deviceId = DeviceIdProvider.getDeviceId(context);
        return model;
    }

    public static TokenLoginModel buildTokenRequest(TokenLoginParam param, Context context) {
        TokenLoginModel model = new TokenLoginModel();
        model.domain = param.domain;
        model.openId = param.openId;
        model.secretToken = param.secretToken;
        model.deviceId = DeviceIdProvider.getDeviceId(context);
        return model;
    }

    public static RefreshTokenModel buildRefreshRequest(String refreshToken, Context context) {
        RefreshTokenModel model = new RefreshTokenModel();
        model.refreshToken = refreshToken;
        model.deviceId = DeviceIdProvider.getDeviceId(context);
        return model;
    }
}
