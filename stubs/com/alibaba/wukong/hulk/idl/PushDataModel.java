/*
 * Stand-in for the IM SDK's hulk push IDL model (Alibaba's wukong SDK, not served): one topic's
 * data in a hulk push, with its encoding ("p" or empty: the sync push encoding). Called members
 * only.
 */
package com.alibaba.wukong.hulk.idl;

public class PushDataModel {
    public String topic;
    public String dt;
    public byte[] data;
}
