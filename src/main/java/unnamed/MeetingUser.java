package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Who a conference member is: the user and participant ids, the device and protocol, the names
 * shown (with their pinyin and per-language forms) and the avatar. The conference's user model
 * converts to and from it (ModelConvertor).
 */
public class MeetingUser {
    public String uid;
    public String userId;
    public String uidDomain;
    public String participantId;
    public String sessionId;
    public String deviceId;
    public String deviceType;
    public String protocol;
    public String platform;
    public String nick;
    public String nickname;
    public String nickPinyin;
    public String originalNick;
    public String originalNickPinyin;
    public String displayName;
    public String memberName;
    public String memberGroup;
    public String label;
    public String title;
    public String avatarMediaId;
    public String extraId;
    public final Map<String, String> multilingualNicks = new HashMap<>();
    /** A member whose media is on, this device's own copy, a PSTN call the server placed to the user. */
    public boolean mediaOn;
    public boolean local;
    public boolean callMe;

    public MeetingUser() {
    }

    public MeetingUser(String userId) {
        this.userId = userId;
        this.uid = userId;
    }

    /** A user that can be addressed: it has a user id or a participant id. */
    public boolean isValid() {
        return !StringUtils.isEmpty(uid) || !StringUtils.isEmpty(userId) || !StringUtils.isEmpty(participantId);
    }

    /** The conference's phone leg joins over SIP. */
    public boolean isPstn() {
        return "sip".equalsIgnoreCase(protocol);
    }

    public boolean isMediaOn() {
        return mediaOn;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isCallMe() {
        return callMe;
    }
}
