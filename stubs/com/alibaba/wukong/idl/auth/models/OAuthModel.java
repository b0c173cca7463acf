/*
 * Stand-in for the IM SDK's sign-in IDL model OAuthModel (Alibaba's wukong SDK, not served): what
 * a login or token refresh answers, as AuthManager reads it.
 */
package com.alibaba.wukong.idl.auth.models;

public class OAuthModel {
    public Long openId;
    public String accessToken;
    public String refreshToken;
    public Long expertIn;
    public String tempToken;
    public String message;
}
