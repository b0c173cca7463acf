/*
 * Holds one user's login session and exposes it through DeviceInfo2. getName returns userId,
 * getType accessToken, getDescription channel, isEnabled flag, and getId always the fixed
 * channelName. reset and copyFrom always handle the identity fields. They change channel, extras
 * and flag only when ChannelTypeUtils.isGlobal() is true; otherwise those three keep their values.
 */
package unnamed;

import com.alibaba.doraemon.ChannelTypeUtils;

import java.util.HashMap;
import java.util.Map;

public class UserSession implements DeviceInfo2 {

    public long timestamp;
    public String accessToken;
    public String userId;
    public OnlineState status;
    public String uid;
    public String nick;
    public boolean loggedIn;
    public String channel;
    public Map<String, String> extras;
    public long expireTime;
    public final String channelName;
    public boolean flag;

    /**
     * extras starts as an empty map, but a global-mode reset sets it to null, so getExtras callers
     * must handle both.
     */
    public UserSession() {
        channelName = "dingding";
        status = OnlineState.OFFLINE;
        loggedIn = false;
        extras = new HashMap<>();
        flag = false;
    }

    @Override
    public OnlineState getStatus() {
        return status;
    }

    public void reset() {
        timestamp = 0L;
        accessToken = null;
        userId = null;
        status = OnlineState.OFFLINE;
        uid = null;
        nick = null;
        loggedIn = false;
        expireTime = 0L;
        if (ChannelTypeUtils.isGlobal()) {
            channel = null;
            extras = null;
            flag = false;
        }
    }

    @Override
    public String getId() {
        return channelName;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String getDescription() {
        return channel;
    }

    @Override
    public boolean isEnabled() {
        return flag;
    }

    @Override
    public String getName() {
        return userId;
    }

    @Override
    public String getType() {
        return accessToken;
    }

    @Override
    public Map<String, String> getExtras() {
        return extras;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /**
     * A null source is ignored. Fields are copied by reference, so in global mode both sessions
     * share one extras map and a change made through either is seen by the other.
     */
    public void copyFrom(UserSession info) {
        if (info == null) {
            return;
        }
        this.timestamp = info.timestamp;
        this.accessToken = info.accessToken;
        this.userId = info.userId;
        this.status = info.status;
        this.uid = info.uid;
        this.nick = info.nick;
        this.loggedIn = info.loggedIn;
        this.expireTime = info.expireTime;
        if (ChannelTypeUtils.isGlobal()) {
            this.channel = info.channel;
            this.extras = info.extras;
            this.flag = info.flag;
        }

    }

}
