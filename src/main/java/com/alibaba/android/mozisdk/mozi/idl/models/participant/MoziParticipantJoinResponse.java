/*
 * Holds a join reply: a base response, the joined participant and a subscription snapshot. All
 * three are marked optional, so any of them stays null if its tag never arrives. decode fills
 * fields by tag, and a repeated tag overwrites the earlier value.
 */
package com.alibaba.android.mozisdk.mozi.idl.models.participant;

import com.alibaba.android.mozisdk.mozi.idl.models.base.MoziBaseResponse;
import com.alibaba.android.mozisdk.mozi.idl.models.message.MoziMessageSubscriptionModel;

import unnamed.OptionalField;
import unnamed.ProtoMessage;
import unnamed.ProtoField;

public final class MoziParticipantJoinResponse implements ProtoMessage {
    @OptionalField
    @ProtoField(1)
    public MoziBaseResponse response;
    @OptionalField
    @ProtoField(2)
    public MoziParticipantModel participant;
    @OptionalField
    @ProtoField(3)
    public MoziMessageSubscriptionModel subscriptionSnapshot;

    @Override
    public void decode(int tag, Object value) {
        // Each case number must match the ProtoField number above. A value of the wrong type for
        // its tag throws ClassCastException.
        switch (tag) {
            case 1:
                this.response = (MoziBaseResponse) value;
                return;
            case 2:
                this.participant = (MoziParticipantModel) value;
                return;
            case 3:
                this.subscriptionSnapshot = (MoziMessageSubscriptionModel) value;
                return;
            default:
                return;
        }
    }
}
