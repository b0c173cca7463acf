/*
 * Stand-in for the IM SDK's sync IDL model SyncChannelListModel (Alibaba's wukong SDK, not
 * served): the sync positions of one topic's units (channels). Called members only.
 */
package com.alibaba.wukong.idl.sync.models;

import java.util.List;

public class SyncChannelListModel {
    public List<SyncTopicModel> channels;
}
