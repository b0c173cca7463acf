package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

import java.util.HashMap;
import java.util.Map;

import unnamed.ConfSource;
import unnamed.ConfType;

/**
 * What the host app asks the conference engine to join: the conference id, the join token and
 * app id when it has them (or the conference info from an invitation), who joins, the preset, and
 * the attributes sent with the join.
 */
public class JoinConfRequest {
    public final String confId;
    public ConfType confType = ConfType.VideoConf;
    public String sceneCode;
    public ConfPreset preset;
    public MoziConfInfoModel confInfo;
    public String token;
    public String appId;
    public String loginId;
    public String nickname;
    public String originalNick;
    public String orgName;
    public String options;
    public String extra;
    public ConfSource source = ConfSource.Mcs;
    public boolean independent;
    public boolean multiClientJoin;
    public boolean pushToAssistant;
    public boolean prepareAudio;
    /** The audio comes from the app as PCM, not from the microphone. */
    public boolean externalAudio;
    public boolean recordEnabled;
    public boolean translateEnabled;
    public final Map<String, String> attributes = new HashMap<>();

    public JoinConfRequest(String confId) {
        this.confId = confId;
    }

    public String getConfId() {
        return confId;
    }

    public ConfType getConfType() {
        return confType;
    }

    public ConfPreset getPreset() {
        return preset;
    }

    public MoziConfInfoModel getConfInfo() {
        return confInfo;
    }

    public String getToken() {
        return token;
    }

    public String getAppId() {
        return appId;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNick() {
        return nickname;
    }

    public String getOriginalNick() {
        return originalNick;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOptions() {
        return options;
    }

    public String getExtra() {
        return extra;
    }

    public ConfSource getSource() {
        return source;
    }

    public boolean isIndependent() {
        return independent;
    }

    public boolean isMultiClientJoin() {
        return multiClientJoin;
    }

    public boolean isPushToAssistant() {
        return pushToAssistant;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
