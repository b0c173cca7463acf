/*
 * Request carrying a meeting id, a translation language and whether to show both languages, set
 * one field at a time by decode.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class UpdateDetailTranslateLanguageRequestModel implements ProtoMessage {

    /**
     * 会议Id
     */
    @ProtoField(1)
    public String uuid;

    /**
     * 翻译语言
     */
    @ProtoField(2)
    public String translateLanguage;

    /**
     * 是否双语展示
     */
    @ProtoField(3)
    public Boolean translateEnableBilingual;

    @Override
    public void decode(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case 1:
                this.uuid = (String) value;
                break;
            case 2:
                this.translateLanguage = (String) value;
                break;
            case 3:
                // As a Boolean it has three states: true, false, or null when field 3 never
                // arrives.
                this.translateEnableBilingual = (Boolean) value;
                break;
        }
    }
}
