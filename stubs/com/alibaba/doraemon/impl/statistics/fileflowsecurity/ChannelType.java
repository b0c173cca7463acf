/*
 * Stand-in for the Doraemon SDK's file-flow security ChannelType (not served): the channel a file
 * left the app through, as MiscUtils2.recordChannelUpload names it.
 */
package com.alibaba.doraemon.impl.statistics.fileflowsecurity;

public enum ChannelType {
    WukongUpload("wukong_upload");

    private final String value;

    ChannelType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
