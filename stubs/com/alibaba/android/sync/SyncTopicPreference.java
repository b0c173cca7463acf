/*
 * Stand-in for the sync SDK's topic setting (com.alibaba.android.sync, not served): a topic the
 * manager serves and how it is delivered.
 */
package com.alibaba.android.sync;

public class SyncTopicPreference {
    public final String topic;
    public final SyncProtocolType type;

    public SyncTopicPreference(String topic, SyncProtocolType type) {
        this.topic = topic;
        this.type = type;
    }

    @Override
    public String toString() {
        return topic + ":" + type;
    }
}
