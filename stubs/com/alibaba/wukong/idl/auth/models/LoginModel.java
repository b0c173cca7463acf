/*
 * Stand-in for the IM SDK's sign-in IDL model of a password-style login (Alibaba's wukong SDK,
 * not served; its name here is ours): what AuthRequestFactory.buildLoginRequest takes from the
 * caller's parameters.
 */
package com.alibaba.wukong.idl.auth.models;

public class LoginModel {
    public String org;
    public String domain;
    public String appSecret;
    public Long openId;
    public String openSecret;
    public String nick;
    public Boolean silent;
    public String deviceId;
}
