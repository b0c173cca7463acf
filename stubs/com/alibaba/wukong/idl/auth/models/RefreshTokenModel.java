/*
 * Stand-in for the IM SDK's sign-in IDL model RefreshTokenModel (Alibaba's wukong SDK, not
 * served): a token refresh request (AuthRequestFactory.buildRefreshRequest, AuthManager) (part
 * network).
 */
package com.alibaba.wukong.idl.auth.models;

public class RefreshTokenModel {
    public String refreshToken;
    public String deviceId;
    public Boolean tempTokenSupport;
}
