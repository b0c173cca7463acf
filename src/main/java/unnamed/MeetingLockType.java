/*
 * Lists meeting lock and toggle kinds. Every constant passes 0 to a constructor that discards it,
 * so the constants carry no data beyond their name and ordinal. allValues lists all 17 constants
 * in declaration order, the same order values() gives.
 */
package unnamed;

public enum MeetingLockType {
    LockConf(0),    //是否锁会议
    WaitingRoom(0), //是否打开了等候室
    InnerConf(0),
    InnerMemberTag(0),  //是否显示成员标签
    WaterMark(0), //是否打开了水印
    LockScreenShare(0), //是否锁屏幕共享
    LockAnnotation(0), //是否锁标注
    LockMic(0),  //是否锁麦
    LockCamera(0), //是否锁相机
    LockChat(0),//是否锁聊天
    LockNick(0), //是否锁nick
    LockCloudRecord(0),//是否锁云录制
    EnableCloudRecord(0),//是否开启了云录制
    LockViewProfile(0),//是否锁查看资料
    LockScreenSecurity(0), //开启录屏安全限制
    LockModifyMuteOnJoin(0),// 入会后与会者不能自行解除全员静音
    SharingQueue(0);// 共享队列开关

    MeetingLockType() {
    }

    MeetingLockType(int value) {
    }

    /**
     * Builds a fresh array on each call, so a caller may change its copy without affecting other
     * callers.
     */
    public static final MeetingLockType[] allValues() {
        return new MeetingLockType[]{
                LockConf,
                WaitingRoom,
                InnerConf,
                InnerMemberTag,
                WaterMark,
                LockScreenShare,
                LockAnnotation,
                LockMic,
                LockCamera,
                LockChat,
                LockNick,
                LockCloudRecord,
                EnableCloudRecord,
                LockViewProfile,
                LockScreenSecurity,
                LockModifyMuteOnJoin,
                SharingQueue
        };
    }
}
