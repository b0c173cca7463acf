package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.conf.ConfPreset;

import unnamed.ConfSource;
import unnamed.ConfType;

/**
 * A conference session made before there is a conference on the server: its type, this side's
 * nickname, and the options and extra text handed on from a join.
 */
public class NewBlankConfRequest {
    public final ConfType confType;
    public String nickname;
    public String userId;
    public String confId;
    public String options;
    public String extra;
    public ConfPreset preset;
    public ConfSource source = ConfSource.Mcs;

    public NewBlankConfRequest(ConfType confType) {
        this.confType = confType;
    }

    public NewBlankConfRequest(ConfType confType, String nickname) {
        this.confType = confType;
        this.nickname = nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public ConfType getConfType() {
        return confType;
    }

    public String getUserId() {
        return userId;
    }

    public String getConfId() {
        return confId;
    }

    public ConfPreset getPreset() {
        return preset;
    }

    public ConfSource getSource() {
        return source;
    }
}
