/*
 * Stand-in for the IM SDK's setting IDL model RegisterModel (Alibaba's wukong SDK, not served):
 * the business body of the long link's /reg answer, as AuthManager reads it (its error code and
 * the MessagePack-encoded cloud settings).
 */
package com.alibaba.wukong.idl.setting.models;

public class RegisterModel {
    public Integer bizErrorCode;
    public byte[] cloudSettingBytes;
}
