package com.alibaba.idst.nui;

/** Stand-in for the NUI speech SDK's recognition result: the result JSON, the whole response, and whether it is the last. */
public class AsrResult {
    public String asrResult;
    public String allResponse;
    public boolean finish;

    public AsrResult(String asrResult, String allResponse, boolean finish) {
        this.asrResult = asrResult;
        this.allResponse = allResponse;
        this.finish = finish;
    }
}
