/*
 * Stand-in for the IM SDK's sync IDL model SyncInfoModelList (Alibaba's wukong SDK, not served):
 * the sync positions as a flat list, the form the native sync engine stores; toContextModel and
 * toInfoModel turn it to and from the per-topic SyncContextModel. Called members only (part
 * network).
 */
package com.alibaba.wukong.idl.sync.models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncInfoModelList {
    public List<SyncInfoModel> syncInfoList;

    /** Null for a null list; a position with a unit goes under its topic's unit topics. */
    public static SyncContextModel toContextModel(SyncInfoModelList list) {
        if (list == null || list.syncInfoList == null) {
            return null;
        }
        SyncContextModel context = new SyncContextModel();
        context.topics = new HashMap<>();
        context.unitTopics = new HashMap<>();
        for (SyncInfoModel info : list.syncInfoList) {
            if (info == null || info.topic == null) {
                continue;
            }
            SyncTopicModel topic = new SyncTopicModel();
            topic.unit = info.unit;
            topic.seq = info.seq;
            topic.pts = info.pts;
            topic.highPts = info.highPts;
            topic.timestamp = info.timestamp;
            topic.tag = info.tag;
            if (TextUtils.isEmpty(info.unit)) {
                context.topics.put(info.topic, topic);
            } else {
                SyncChannelListModel channels = context.unitTopics.get(info.topic);
                if (channels == null) {
                    channels = new SyncChannelListModel();
                    channels.channels = new ArrayList<>();
                    context.unitTopics.put(info.topic, channels);
                }
                channels.channels.add(topic);
            }
        }
        return context;
    }

    public static SyncInfoModelList toInfoModel(SyncContextModel context) {
        SyncInfoModelList list = new SyncInfoModelList();
        list.syncInfoList = new ArrayList<>();
        if (context == null) {
            return list;
        }
        if (context.topics != null) {
            for (Map.Entry<String, SyncTopicModel> entry : context.topics.entrySet()) {
                list.syncInfoList.add(SyncTopicModel.toInfoModel(entry.getValue(), entry.getKey()));
            }
        }
        if (context.unitTopics != null) {
            for (Map.Entry<String, SyncChannelListModel> entry : context.unitTopics.entrySet()) {
                if (entry.getValue() != null && entry.getValue().channels != null) {
                    for (SyncTopicModel channel : entry.getValue().channels) {
                        list.syncInfoList.add(SyncTopicModel.toInfoModel(channel, entry.getKey()));
                    }
                }
            }
        }
        return list;
    }
}
