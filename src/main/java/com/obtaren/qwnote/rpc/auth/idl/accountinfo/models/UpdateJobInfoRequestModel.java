/*
 * Job update request naming the account plus its industry, position and job description, all
 * strings that decode fills from tags 1 to 4.
 */
package com.obtaren.qwnote.rpc.auth.idl.accountinfo.models;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class UpdateJobInfoRequestModel implements ProtoMessage {
    @ProtoField(1)
    public String accountId;
    @ProtoField(2)
    public String industry;
    @ProtoField(3)
    public String position;
    @ProtoField(4)
    public String jobDescription;

    public UpdateJobInfoRequestModel() {
    }

    /**
     * Here industry travels as tag 2 alongside the job fields, the same tag number it has in the
     * industry-only request.
     */
    @Override
    public void decode(int tag, Object value) {
        switch(tag) {
            case 1:
                this.accountId = (String)value;
                return;
            case 2:
                this.industry = (String)value;
                return;
            case 3:
                this.position = (String)value;
                return;
            case 4:
                this.jobDescription = (String)value;
            default:
        }
    }
}
