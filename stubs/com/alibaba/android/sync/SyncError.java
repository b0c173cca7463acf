/*
 * Stand-in for the sync SDK's SyncError (com.alibaba.android.sync, not served): the numeric code
 * and reason of a failed sync, as SyncLoadReporter reports them.
 */
package com.alibaba.android.sync;

public class SyncError {
    public int code;
    public String reason;
    public SyncErrDomain domain;

    /** A client-side error with its code and reason (what the stand-in manager answers). */
    public static SyncError client(SyncErrClientCode code, String reason) {
        SyncError error = new SyncError();
        error.domain = SyncErrDomain.CLIENT;
        error.code = code.getValue();
        error.reason = reason;
        return error;
    }

    @Override
    public String toString() {
        return "SyncError{" + domain + ", " + code + ", " + reason + "}";
    }
}
