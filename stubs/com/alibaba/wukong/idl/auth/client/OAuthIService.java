/*
 * Stand-in for the IM SDK's sign-in IDL service OAuthIService (Alibaba's wukong SDK, not served;
 * a sign-in service, not rebuilt): the calls AuthManager makes through ServiceLocator2, each
 * answered on its listener.
 */
package com.alibaba.wukong.idl.auth.client;

import com.alibaba.wukong.idl.auth.models.AuthCodeLoginModel;
import com.alibaba.wukong.idl.auth.models.LoginModel;
import com.alibaba.wukong.idl.auth.models.OAuthModel;
import com.alibaba.wukong.idl.auth.models.RefreshTokenModel;
import com.alibaba.wukong.idl.auth.models.TokenLoginModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;

public interface OAuthIService extends RpcService {
    void login(LoginModel model, ResultCallback5<OAuthModel> listener);

    void alogin(AuthCodeLoginModel model, ResultCallback5<OAuthModel> listener);

    void loginWithToken(TokenLoginModel model, ResultCallback5<OAuthModel> listener);

    void refreshToken(RefreshTokenModel model, ResultCallback5<OAuthModel> listener);

    void kick(int uid, String message, ResultCallback5<Void> listener);
}
