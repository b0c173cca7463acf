package com.selrovel.idl.service;

/**
 * Error of an RPC call: the server's (or the transport's) code and reason, as the callbacks get it.
 */
public class ResultError {
    public String code;
    public String reason;
    public String moreInfo;

    public ResultError() {
    }

    public ResultError(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "ResultError{code=" + code + ", reason=" + reason + '}';
    }
}
