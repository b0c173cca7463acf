/*
 * Maps the integer sub-status codes of a call to enum constants and back. Each constant stores its
 * code, getCode returns it through IntCoded, and fromCode does the reverse lookup with a switch.
 * The codes run 0 through 24, then 27 and 1024, so 25, 26 and every other value have no constant.
 */
package unnamed;

public enum CallSubStatus implements IntCoded {
  /**
   * 未定义
   */
  UNDEFINED(0),

  /**
   * 拒绝
   */
  REJECT(1),

  /**
   * 操作超时
   */
  USER_OPERATION_TIMEOUT(2),

  /**
   * 忙碌，占线
   */
  BUSY(3),

  /**
   * 无权限
   */
  NO_PERMISSION(4),

  /**
   * 邀请超时
   */
  INVITE_USER_TIMEOUT(5),

  /**
   * 挂断离开
   */
  LEAVE_HANGUP(6),

  /**
   * 心跳超时
   */
  LEAVE_HEARTBEAT(7),

  /**
   * 未开通
   */
  NOT_ACTIVED(8),

  /**
   * 版本不支持
   */
  VERSION_NOT_SUPPORTED(9),

  /**
   * 非灰度名单用户
   */
  NOT_GREY_USERS(10),

  /**
   * MCS忙碌
   */
  BUSY_MCS(11),

  /**
   * RTC忙碌
   */
  BUSY_RTC(12),

  /**
   * VOIP忙碌
   */
  BUSY_VOIP(13),

  /**
   * PSTN忙碌
   */
  BUSY_PSTN(14),

  /**
   * 直播忙碌
   */
  BUSY_LIVE(15),

  /**
   * 黑名单
   */
  BLACK_LIST(16),

  /**
   * 超级用户
   */
  SUPER_USER(17),

  /**
   * 外部用户
   */
  OUTER_USER(18),

  /**
   * 无关系
   */
  NO_RELATION(19),

  /**
   * 无响应
   */
  NO_RESPONSE(20),

  /**
   * 振铃
   */
  RINGING(21),

  /**
   * PSTN振铃
   */
  PSTN_RINGING(22),

  /**
   * 电话呼叫
   */
  PSTN_CALLING(23),

  /**
   * 操作系统不支持
   */
  OS_NOT_SUPPORT(24),

  /**
   * 按命令离开房间
   */
  LEAVE_ROOM_BY_COMMAND(27),

  /**
   * 用户子状态最大值
   */
  MAX_USER_SUB_STATUS(1024);

  /**
   * Numeric value of the constant. fromCode's switch repeats the same pairs, so a new constant
   * also needs a case there, or fromCode returns null for it.
   */
  public int code;

  CallSubStatus(int code) {
    this.code = code;
  }

  /**
   * Builds a fresh array on each call, in declaration order, so a caller may modify the result
   * without affecting other callers; a new constant must be added here by hand.
   */
  public static CallSubStatus[] all(){
    return new CallSubStatus[]{
        UNDEFINED, REJECT, USER_OPERATION_TIMEOUT, BUSY, NO_PERMISSION,
        INVITE_USER_TIMEOUT, LEAVE_HANGUP, LEAVE_HEARTBEAT, NOT_ACTIVED,
        VERSION_NOT_SUPPORTED, NOT_GREY_USERS, BUSY_MCS, BUSY_RTC, BUSY_VOIP,
        BUSY_PSTN, BUSY_LIVE, BLACK_LIST, SUPER_USER, OUTER_USER,
        NO_RELATION, NO_RESPONSE, RINGING, PSTN_RINGING, PSTN_CALLING,
        OS_NOT_SUPPORT, LEAVE_ROOM_BY_COMMAND, MAX_USER_SUB_STATUS
    };
  }

  public static CallSubStatus fromCode(int code) {
    switch (code) {
      case 0:
        return UNDEFINED;
      case 1:
        return REJECT;
      case 2:
        return USER_OPERATION_TIMEOUT;
      case 3:
        return BUSY;
      case 4:
        return NO_PERMISSION;
      case 5:
        return INVITE_USER_TIMEOUT;
      case 6:
        return LEAVE_HANGUP;
      case 7:
        return LEAVE_HEARTBEAT;
      case 8:
        return NOT_ACTIVED;
      case 9:
        return VERSION_NOT_SUPPORTED;
      case 10:
        return NOT_GREY_USERS;
      case 11:
        return BUSY_MCS;
      case 12:
        return BUSY_RTC;
      case 13:
        return BUSY_VOIP;
      case 14:
        return BUSY_PSTN;
      case 15:
        return BUSY_LIVE;
      case 16:
        return BLACK_LIST;
      case 17:
        return SUPER_USER;
      case 18:
        return OUTER_USER;
      case 19:
        return NO_RELATION;
      case 20:
        return NO_RESPONSE;
      case 21:
        return RINGING;
      case 22:
        return PSTN_RINGING;
      case 23:
        return PSTN_CALLING;
      case 24:
        return OS_NOT_SUPPORT;
      case 27:
        return LEAVE_ROOM_BY_COMMAND;
      case 1024:
        return MAX_USER_SUB_STATUS;
      // Unknown codes, for example 25, 26, -1 or 1023, fall through to null, so callers must
      // null-check the result.
      default:
        return null;
    }
  }

  /**
   * Satisfies IntCoded by exposing the same value as the public code field.
   */
  @Override
  public int getCode() {
    return code;
  }
}
