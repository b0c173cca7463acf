/*
 * Request naming a meeting, a source language, a target language and the summary key to translate,
 * all plain strings set by decode.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class TranslateMeetingBriefRequestModel implements ProtoMessage {

    /**
     * 会议Id
     */
    @ProtoField(1)
    public String uuid;

    /**
     * 原文的语言
     */
    @ProtoField(2)
    public String sourceLang;

    /**
     * 翻译为什么语言
     */
    @ProtoField(3)
    public String targetLang;

    /**
     * 翻译纪要的那一段
     */
    @ProtoField(4)
    public String summaryKey;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Values are stored as received; nothing here checks that the languages differ or that any
        // field is present.
        switch (fieldNumber) {
            case 1:
                this.uuid = (String) value;
                break;
            case 2:
                this.sourceLang = (String) value;
                break;
            case 3:
                this.targetLang = (String) value;
                break;
            case 4:
                this.summaryKey = (String) value;
                break;
        }
    }
}
