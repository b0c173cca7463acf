package com.alibaba.idst.nui;

/** Stand-in for the NUI speech SDK's keyword-spotting result (the app spots no keywords; the stand-in never makes one). */
public class KwsResult {
    public String kws;
}
