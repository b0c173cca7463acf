/*
 * Defines message objects for conference pushes. The base class holds session id, timestamp, trace
 * id and an int type code. Each nested subclass fixes its type code through the super constructor
 * and adds public fields for its own payload. RawMessage takes its code and an untyped payload
 * from the caller. setSessionId returns the message so calls can be chained.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatSubscriptionCheckResultAsyncModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSignalingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubTitleImMsgModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomMemberInfo;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;
import com.alibaba.android.mozisdk.mozi.idl.models.extension.MoziExtensionAppMessageModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziTimerPushModel;

import java.util.List;

public class MoziMessage {
    public String sessionId;
    public long timestampMillis;
    public String traceId;
    /**
     * Set only through the constructor; it tells readers which subclass and payload a message
     * carries.
     */
    public int type;

    /**
     * The subclasses below pass the same numbers as literals, so a changed constant does not
     * change them.
     */
    public static final int TYPE_CONF_STATUS = 1;
    public static final int TYPE_CONF_USERS = 2;
    public static final int TYPE_CONF_INFO = 3;
    public static final int TYPE_CONF_PROPERTY = 4;
    public static final int TYPE_NOTIFY = 5;
    public static final int TYPE_QUERY_ROOM = 6;
    public static final int TYPE_HEARTBEAT = 8;
    public static final int TYPE_SESSION = 9;
    public static final int TYPE_PERMISSION = 10;
    public static final int TYPE_WAITING_ROOM = 11;

    public static final int TYPE_CONF_EXTRA = 12;
    public static final int TYPE_CHANNEL = 13;
    public static final int TYPE_SUBTITLE = 61000;
    public static final int TYPE_ROOM_STATUS = 89000;
    public static final int TYPE_TIMER_PUSH = 101013;
    public static final int TYPE_SIGNALING_REQUEST = 1001;
    public static final int TYPE_SIGNALING_RESPONSE = 1002;

    /**
     * Type 5, TYPE_NOTIFY.
     */
    public static class NotifyMessage extends MoziMessage {
        public NotifyMessage() {
            super(5);
        }

        public String requestId;
        public NotifyInfo notifyData;
    }

    public static class SignalingRequestMessage extends MoziMessage {
        public String peerId;
        /**
         * A timestamp of its own, separate from the inherited timestampMillis.
         */
        public long timestamp;
        public SignalingRequestMessage() {
            // Type 1001, TYPE_SIGNALING_REQUEST; the ack below uses 1002, TYPE_SIGNALING_RESPONSE.
            super(1001);
        }
        public MoziSignalingModel signaling;
    }

    public static class TimerPushMessage extends MoziMessage {
        public String requestId;
        public MoziTimerPushModel timerPush;
        public TimerPushMessage() {
            // Type 101013, TYPE_TIMER_PUSH.
            super(101013);
        }
    }

    public static class SignalingAckMessage extends MoziMessage {
        public SignalingAckMessage() {
            super(1002);
        }
        public MoziSignalingModel signaling;
    }

    public static class AppMessage extends MoziMessage {
        public String requestId;
        public MoziExtensionAppMessageModel appMessage;
        public AppMessage() {
            // Type 640000, which has no named constant above.
            super(640000);
        }
    }

    public static class RawMessage extends MoziMessage {
        public Object payload;
        /**
         * moduleId becomes the type code unchecked, so it can match one of the typed subclasses'
         * codes.
         */
        public RawMessage(int moduleId, Object payload) {
            super(moduleId);
            this.payload = payload;
        }
    }

    public static class ConfPropertyMessage extends MoziMessage {
        public String requestId;
        public int propertyCode;
        public String propertyValue;
        public ConfPropertyMessage() {
            super(4);
        }
    }

    public static class RoomStatusMessage extends MoziMessage {
        public String requestId;
        public RoomStatusMessage() {
            // Type 89000, TYPE_ROOM_STATUS; roomVersion and roomStatus are boxed, so null means
            // not given.
            super(89000);
        }
        public Long roomVersion;
        public Integer roomStatus;
    }

    /**
     * Null until setSessionId is called, since the constructor sets only the type.
     */
    public String getSessionId() {
        return sessionId;
    }

    public static class ConfInfoMessage extends MoziMessage {
        public String requestId;
        public ConfInfoMessage() {
            // Type 3, TYPE_CONF_INFO.
            super(3);
        }
        public int flags;
        public String title;
        public int index;
        public int count;
        public MoziConfInfoModel confInfoDetail;
    }

    public static class PermissionMessage extends MoziMessage {
        public PermissionMessage() {
            // Type 10, TYPE_PERMISSION.
            super(10);
        }
        public String requestId;
        public List<MoziPermissionInfoModel> permissions;
    }

    public static class SubTitleMessage extends MoziMessage {
        public SubTitleMessage() {
            // Type 61000, TYPE_SUBTITLE.
            super(61000);
        }
        public String requestId;
        public MoziSubTitleImMsgModel subTitle;
    }

    public static class WaitingRoomMessage extends MoziMessage {
        public WaitingRoomMessage() {
            // Type 11, TYPE_WAITING_ROOM.
            super(11);
        }
        public String requestId;
        public String roomId;
        public List<MoziWaitingRoomMemberInfo> members;
        /** Why the waiting room changed, as the push gives it. */
        public String changeScene;
    }

    public static class SessionMessage extends MoziMessage {
        public String sessionToken;
        public long sessionTimestamp;
        public String requestId;
        public SessionMessage() {
            // Type 9, TYPE_SESSION.
            super(9);
        }
    }

    public static class QueryRoomInfoMessage extends MoziMessage {
        public QueryRoomInfoMessage() {
            // Type 6, TYPE_QUERY_ROOM.
            super(6);
        }
        public MoziQueryRoomInfoModel roomInfo;
        public int roomIndex;
    }

    public static class HeartbeatMessage extends MoziMessage {
        public HeartbeatMessage() {
            // Type 8, TYPE_HEARTBEAT.
            super(8);
        }
        public MoziHeartbeatSubscriptionCheckResultAsyncModel heartbeat;
        /** The push's channel id and time, as the push handler gives them. */
        public String cid;
        public long timestamp;
    }

    public static class ConfStatusMessage extends MoziMessage {
        public ConfStatusMessage() {
            // Type 1, TYPE_CONF_STATUS.
            super(1);
        }
        public String requestId;
        public boolean isRecording;
        public MoziConfInfoModel confInfo;
        /**
         * Stays Mcs unless the producer sets it.
         */
        public ConfSource source = ConfSource.Mcs;
        public int status;
    }

    public static class ConfUsersMessage extends MoziMessage {
        public ConfUsersMessage() {
            // Type 2, TYPE_CONF_USERS.
            super(2);
        }
        public String requestId;
        public String operatorId;
        public OperatorInfo operator;
        public List<MoziConfUserModel> users;
        /** Why the member list changed, as the push gives it (ConfSessionMembers reads it). */
        public String changeScene;
    }

    /**
     * Only the type is set here; sessionId and traceId stay null and timestampMillis stays 0 until
     * assigned.
     */
    public MoziMessage(int type) {
        this.type = type;
    }

    /**
     * Returns this, so a message can be built and tagged in one expression.
     */
    public MoziMessage setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}
