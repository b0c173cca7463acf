/*
 * Holds the pair of languages for a channel to create. The fields come either from the
 * two-argument constructor or from decode, by tag.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.si;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziCreateSiChannelModel implements ProtoMessage {
    @ProtoField(1)
    public String language1;
    @ProtoField(2)
    public String language2;

    /**
     * Leaves both languages null so that decode can fill them in tag by tag.
     */
    public MoziCreateSiChannelModel() {
    }

    /**
     * Stores both arguments as given, null included, without checking them.
     */
    public MoziCreateSiChannelModel(String language1, String language2) {
        this.language1 = language1;
        this.language2 = language2;
    }

    @Override
    public void decode(int tag, Object value) {
        if (tag != 1) {
            if (tag != 2) {
                return;
            }
            this.language2 = (String) value;
            return;
        }
        this.language1 = (String) value;
    }
}
