/*
 * Pairs an app's appId and appCode with a customData string, all filled by decode. It shares field
 * numbers 1 and 2 with MoziConfExtensionAppSetting but puts customData at 3, not 4.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfExtensionAppUserInfo implements ProtoMessage {
    @ProtoField(1)
    public String appId;
    @ProtoField(2)
    public String appCode;
    @ProtoField(3)
    public String customData;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.appId = (String) value;
                return;
            case 2:
                this.appCode = (String) value;
                return;
            case 3:
                this.customData = (String) value;
                return;
            // Numbers above 3 end up here and change nothing.
            default:
                return;
        }
    }
}
