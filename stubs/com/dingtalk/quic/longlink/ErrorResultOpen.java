/*
 * Stand-in for the QUIC long-link engine's error result (com.dingtalk.quic.longlink, a native
 * engine, not rebuilt): status, code and reason of a failed or closed link.
 */
package com.dingtalk.quic.longlink;

public class ErrorResultOpen {
    public int status;
    public int code;
    public String reason;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "ErrorResultOpen{status=" + status + ", code=" + code + ", reason=" + reason + "}";
    }
}
