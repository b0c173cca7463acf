/*
 * Pairs a lang string with a nick string, set by decode from fields 1 and 2. Each stays null until
 * its field arrives, and other numbers are ignored.
 */
package com.alibaba.android.mozisdk.mozi.idl.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the conference server (fields as the code uses them). */
public final class MoziConfOrgMultilingualNick implements ProtoMessage {
    @ProtoField(1)
    public String lang;
    @ProtoField(2)
    public String nick;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.lang = (String) value;
                return;
            case 2:
                this.nick = (String) value;
                return;
            default:
                return;
        }
    }
}
