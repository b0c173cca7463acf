/*
 * Holds a list of language models and four display strings, each set through decode under the
 * number in its @ProtoField annotation.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;
import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class MinutesLanguageResponseModel implements ProtoMessage {
    @ProtoField(1)
    public List<MinutesLanguageModel> languages;

    @ProtoField(2)
    public String text;

    @ProtoField(3)
    public String buttonText;

    @ProtoField(4)
    public String jumpUrl;

    @ProtoField(5)
    public String toastText;

    @Override
    public void decode(int fieldNumber, Object value) {
        // Unknown field numbers fall through the switch and leave every field unchanged.
        switch (fieldNumber) {
            case 1:
                // The raw List cast checks only that the value is a List, not that its elements
                // are MinutesLanguageModel, so a mismatch shows up only when an element is read.
                this.languages = (List) value;
                break;
            case 2:
                this.text = (String) value;
                break;
            case 3:
                this.buttonText = (String) value;
                break;
            case 4:
                this.jumpUrl = (String) value;
                break;
            case 5:
                this.toastText = (String) value;
                break;
        }
    }
}
