package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.mozi.session.p2p.MediaCastOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfSource;
import unnamed.ConferenceCreator;
import unnamed.ConfType;

/**
 * What the host app asks the conference engine to create: the conference type, business type
 * (the server's scene), title, preset, callees and the extra string parameters the server reads
 * (bizType, bizOrder, deviceId, recordType, scene ...).
 */
public class CreateConfRequest {
    public final ConfType confType;
    public String bizType;
    public String title;
    public ConfPreset preset;
    public String topic;
    public String userId;
    public String confId;
    public String conversationId;
    public String lastRoomId;
    public String callerNick;
    public String nick;
    public String originalNick;
    public String orgName;
    public String orgId;
    public String groupId;
    public String mode;
    public String lockStatus;
    public String meetingNo;
    public boolean overuse;
    public Map<String, String> bookAttributes;
    public Map<String, String> attachments;
    public boolean independent;
    /** Join the conference as soon as it is created. */
    public boolean joinAfterCreate;
    /** The audio comes from the app as PCM, not from the microphone. */
    public boolean externalAudio;
    public boolean prepareAudio;
    public boolean callMembers;
    public boolean needCallMembers;
    public ConfSource source = ConfSource.Mcs;
    /** A peer-to-peer call that casts the screen instead of the camera; null for none. */
    public MediaCastOptions mediaCastOptions;
    /** Creates the conference instead of the conference service (MoziConfSessionFactory.createSpecialSession). */
    public ConferenceCreator creator;
    public final List<String> calleeIds = new ArrayList<>();
    public final List<String> invitees = new ArrayList<>();
    public final Map<String, String> extInfo = new HashMap<>();
    public final Map<String, String> licenseInfo = new HashMap<>();

    public CreateConfRequest(ConfType confType) {
        this.confType = confType;
    }

    /** Adds one extra parameter for the server. */
    public CreateConfRequest putExtra(String key, String value) {
        extInfo.put(key, value);
        return this;
    }

    public ConfType getConfType() {
        return confType;
    }

    public String getBizType() {
        return bizType;
    }

    public String getSceneCode() {
        return bizType;
    }

    public String getTitle() {
        return title;
    }

    public ConfPreset getPreset() {
        return preset;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserId() {
        return userId;
    }

    public String getConfId() {
        return confId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getLastRoomId() {
        return lastRoomId;
    }

    public String getCallerNick() {
        return callerNick;
    }

    public String getNick() {
        return nick;
    }

    public String getOriginalNick() {
        return originalNick;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public String getMode() {
        return mode;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public boolean isIndependent() {
        return independent;
    }

    public boolean isCallMembers() {
        return callMembers;
    }

    public boolean getNeedCallMembers() {
        return needCallMembers;
    }

    public MediaCastOptions getMediaCastOptions() {
        return mediaCastOptions;
    }

    public ConfSource getSource() {
        return source;
    }

    public List<String> getCalleeIds() {
        return calleeIds;
    }

    public List<String> getInvitees() {
        return invitees;
    }

    public Map<String, String> getExtInfo() {
        return extInfo;
    }

    public Map<String, String> getLicenseInfo() {
        return licenseInfo;
    }

    public ConferenceCreator getCreator() {
        return creator;
    }
}
