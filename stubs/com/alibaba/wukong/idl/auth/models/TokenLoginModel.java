/*
 * Stand-in for the IM SDK's sign-in IDL model of a token login (Alibaba's wukong SDK, not served;
 * its name here is ours): AuthRequestFactory.buildTokenRequest.
 */
package com.alibaba.wukong.idl.auth.models;

public class TokenLoginModel {
    public String domain;
    public Long openId;
    public String secretToken;
    public String deviceId;
}
