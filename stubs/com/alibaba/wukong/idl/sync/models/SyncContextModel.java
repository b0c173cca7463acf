/*
 * Stand-in for the IM SDK's sync IDL model SyncContextModel (Alibaba's wukong SDK, not served):
 * the client's whole sync position sent at sign-in, per topic and per unit topic. Called members
 * only.
 */
package com.alibaba.wukong.idl.sync.models;

import java.util.HashMap;

public class SyncContextModel {
    public HashMap<String, SyncTopicModel> topics;
    public HashMap<String, SyncChannelListModel> unitTopics;
}
