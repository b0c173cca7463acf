/*
 * Carries no fields; decode ignores every field number and value, so decoding leaves the object
 * unchanged.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import unnamed.ProtoMessage;

public final class SubmitMinutesFeedbackResponseModel implements ProtoMessage {

    @Override
    public void decode(int i, Object o) {

    }
}
