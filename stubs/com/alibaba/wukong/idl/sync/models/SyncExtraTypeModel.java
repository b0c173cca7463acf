/*
 * Stand-in for the IM SDK's sync IDL model SyncExtraTypeModel (Alibaba's wukong SDK, not served):
 * a sync push's extra type (0 normal, 1 too long, 2 too long with an offline replay). Called
 * members only.
 */
package com.alibaba.wukong.idl.sync.models;

public class SyncExtraTypeModel {
    public Integer type;
}
