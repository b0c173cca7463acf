package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models;

import org.jetbrains.annotations.Nullable;
import unnamed.ProtoMessage;

/**
 * Empty reply of updateFileGroup: UpdateFileGroupCallback reads nothing from it.
 */
public final class UpdateFileGroupResultModel implements ProtoMessage {
    @Override
    public void decode(int tag, @Nullable Object value) {
    }
}
