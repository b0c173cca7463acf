/*
 * Holds one message's acknowledgement data and works through an AckWaiter: it registers with the
 * waiter on construction, and submit and reportAck forward to it. The fields are plain values with
 * getters and setters. Without a waiter, submit and reportAck do nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public class SyncAck {
    public final AckWaiter manager;
    public boolean needAck;
    public String messageId;
    public HashMap<String, String> extras;
    public long minCreateTime;

    public long deadline;
    public int priority;
    public long sendTime;
    public int ackType;
    public String route;
    public int ackStatus;

    @Deprecated
    public SyncAck() {
        // Creates an instance with no waiter and no message id, so it is never registered.
        this(null, null);
    }

    public SyncAck(AckWaiter manager) {
        this(manager, null);
    }

    public SyncAck(AckWaiter manager, String messageId) {
        this.manager = manager;
        this.messageId = messageId;
        if (manager != null) {
            // Registration happens inside the constructor, so at that point only the waiter and
            // message id are set and every other field still holds its default.
            manager.register(this);
        }
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public long getMinCreateTime() {
        // Logs on every call.
        LiteRpcLogger.info("SyncAck", "getMinCreateTime:" + minCreateTime);
        return minCreateTime;
    }

    public long getDeadline() {
        return deadline;
    }

    public int getPriority() {
        return priority;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getAckType() {
        return ackType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getRoute() {
        return route;
    }

    public int getAckStatus() {
        return ackStatus;
    }

    public boolean isNeedAck() {
        return needAck;
    }

    public boolean isHulk() {
        if (extras != null) {
            String json = extras.get("hulk");
            // True only when extras exist and the hulk entry is exactly "1"; a missing entry gives
            // null, which TextUtils.equals treats as unequal to "1".
            boolean isHulk = TextUtils.equals(json, "1");
            return isHulk;
        } else {
            return false;
        }
    }

    public void reportAck(String routes) {
        if (manager != null) {
            manager.reportAck(this, routes);
        }
    }

    public void setNeedAck(boolean needAck) {
        this.needAck = needAck;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public void setMinCreateTime(long minCreateTime) {
        this.minCreateTime = minCreateTime;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setAckType(int ackType) {
        this.ackType = ackType;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setAckStatus(int ackStatus) {
        this.ackStatus = ackStatus;
    }

    public void submit() {
        if (manager != null) {
            manager.submit(this);
        }
    }

    @Override
    public String toString() {
        // Returns the message id alone, which is null when none was given.
        return messageId;
    }
}
