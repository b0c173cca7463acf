/*
 * Enumerates Wi-Fi error cases, each pairing a numeric code with a human-readable reason string.
 * Codes run from 12000 to 12011 and rise by one in declaration order. The getters return the two
 * fields as set by the constructor, and toString renders both.
 */
package unnamed;

public enum WifiErrorEnum {
    ERROR_NOT_INVOKE_START_WIFI(12000, "未先调用startWifi接口"),
    ERROR_NOT_SUPPORT(12001,"当前系统不支持相关能力"),
    ERROR_PASSWORD_ERROR(12002,	 " Wi-Fi 密码错误"),
    ERROR_TIMEOUT(12003,"连接超时"),
    ERROR_DUPLICATE_CONNECT(12004,"重复连接 Wi-Fi"),
    ERROR_NOT_OPEN_WIFI(12005,	"未打开 Wi-Fi 开关"),
    ERROR_NOT_OPEN_GPS_LOCATION(12006, "未打开 GPS 定位开关"),
    ERROR_USER_REJECT_AUTHORIZATION(12007, "用户拒绝授权链接 Wi-Fi"),
    ERROR_INVALID_SSID(12008, "无效SSID"),
    ERROR_SYSTEM_REJECT_CONNECT(12009, "系统运营商配置拒绝连接 Wi-Fi"),
    ERROR_OTHER(12010, "系统其他错误"),
    ERROR_NOT_CONFIG_WIFI_IN_BACKGROUND(12011, "应用在后台无法配置 Wi-Fi");

    public int mErrorCode;
    public String mErrorReason;

    WifiErrorEnum(int errorCode, String reason) {
        mErrorCode = errorCode;
        mErrorReason = reason;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorReason() {
        return mErrorReason;
    }

    /**
     * For ERROR_TIMEOUT this gives WifiErrorEnum{mErrorCode=12003, mErrorReason='…'}, with the
     * reason wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "WifiErrorEnum{" +
                "mErrorCode=" + mErrorCode +
                ", mErrorReason='" + mErrorReason + '\'' +
                '}';
    }
}
