/*
 * Stand-in for the IM SDK's sync IDL model SyncDataModel (Alibaba's wukong SDK, not served): one
 * item of a sync push, on its stream. Called members only.
 */
package com.alibaba.wukong.idl.sync.models;

public class SyncDataModel {
    public String streamId;
    public Integer objectType;
    public byte[] data;
}
