/*
 * Stand-in for the IM SDK's sign-in IDL model of a signed (auth code) login (Alibaba's wukong
 * SDK, not served; its name here is ours): AuthRequestFactory.buildAuthCodeRequest.
 */
package com.alibaba.wukong.idl.auth.models;

public class AuthCodeLoginModel {
    public String domain;
    public Long openId;
    public String signature;
    public String deviceId;
}
