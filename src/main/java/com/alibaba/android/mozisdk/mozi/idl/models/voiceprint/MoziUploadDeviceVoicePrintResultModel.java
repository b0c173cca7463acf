/*
 * Result message with no fields; decode accepts any tag and value and keeps nothing.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.voiceprint;

import unnamed.ProtoMessage;

public final class MoziUploadDeviceVoicePrintResultModel implements ProtoMessage {
    @Override // unnamed.IdlDecodable
    public void decode(int i, Object value) {
    }
}
