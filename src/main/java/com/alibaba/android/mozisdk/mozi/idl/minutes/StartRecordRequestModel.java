/*
 * Request to start recording a flash minutes task, carrying the task id, a translation language
 * and a bilingual flag, set by decode from tags 1 to 3.
 */
package com.alibaba.android.mozisdk.mozi.idl.minutes;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** IDL model of the flash minutes service (fields as the code uses them). */
public final class StartRecordRequestModel implements ProtoMessage {
    @ProtoField(1)
    public Long taskId;
    @ProtoField(2)
    public String translateLang;
    @ProtoField(3)
    public Boolean enableBilingual;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.taskId = (Long) value;
                return;
            case 2:
                this.translateLang = (String) value;
                return;
            case 3:
                // The field is a boxed Boolean, so null means not yet set, which is distinct from
                // false.
                this.enableBilingual = (Boolean) value;
                return;
            default:
                return;
        }
    }
}
