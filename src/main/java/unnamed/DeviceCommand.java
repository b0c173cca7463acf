/*
 * Lists the device commands as enum constants, each pairing a numeric protocol code with a
 * readable description. A static SparseArray keyed by code is filled once when the class
 * initializes. Through it, fromCode turns a received code into its constant, with UNKNOWN as the
 * fallback, and describeCode turns a code into display text.
 */
package unnamed;

import android.util.SparseArray;

public enum DeviceCommand {
    GET_WIFI_LIST(1, "获取WiFi列表"),
    CONNECT_WIFI(2, "连接WiFi"),
    GET_DEVICE_INFO(3, "获取设备信息"),
    RESET_DEVICE(4, "重置设备"),
    CONNECT_WIRE(5, "有线连接"),
    GET_ACTIVE_INFO(6, "获取激活信息"),
    ACTIVE_DEVICE(7, "激活设备"),
    GET_RANDOM(8, "获取随机数"),
    AUTH(9, "鉴权"),
    GET_WIFI_CONNECT_RESULT(10, "获取WiFi连接结果"),
    GET_ADV_RESULT(11, "获取广播结果"),
    UT_REPORT(12, "UT上报"),
    MACHINE_DATA(128, "机器数据"),
    AUDIO_RECORD_OPT(256, "音频录制操作"),
    AUDIO_VOICEPRINT_OPT(257, "声纹操作"),
    AUDIO_REMARK_SEND(258, "音频备注发送"),
    /**
     * Codes need not appear in numeric order here; lookups go through byCode, so where a constant
     * is placed has no effect on them.
     */
    SCHEDULE_RECORDING(282, "定时录音"),
    GET_AUDIO_SESSION(271, "获取音频会话"),
    GET_FILE_LIST(272, "获取文件列表"),
    FILE_SYNC(273, "文件同步"),
    FILE_SYNC_CANCEL(274, "取消文件同步"),
    FILE_DELETE(275, "删除文件"),
    FILE_HEADER_SEND(276, "发送文件头"),
    FILE_BLOCK_SEND(277, "发送文件块"),
    STREAM_HEADER_SEND(278, "发送流头"),
    STREAM_PACKET_SEND(279, "发送流数据包"),
    OPEN_AP(288, "打开AP热点"),
    CLOSE_AP(289, "关闭AP热点"),
    START_AP_WEBSVR(290, "启动AP Web服务"),
    GET_WEBSVR_INFO(291, "获取Web服务信息"),
    STOP_AP_WEBSVR(292, "停止AP Web服务"),
    GET_TRANS_INFO(304, "获取传输信息"),
    SYNC_TIME(305, "同步时间"),
    SYNC_DEV_STATUS(306, "同步设备状态"),
    CONNECT_DEVICE(307, "连接设备"),
    DISCONNECT_DEVICE(308, "断开设备"),
    QUERY_FW_VERSION(309, "查询固件版本"),
    SYS_CONTROL(310, "系统控制"),
    GRAY_SWITCH(311, "灰度开关"),
    VENDOR_SET(312, "厂商设置"),
    VENDOR_GET(313, "厂商获取"),
    SWITCH_MASTER(314, "主副耳切换"),
    BATTERY_CONTROL(315, "电池控制"),
    VENDOR_NOTIFY(316, "厂商事件通知"),
    DEVICE_DUMP(317, "设备信息Dump"),
    DEVICE_SETTING(318, "设备设置"),
    RAW_FILE_PULL(330, "通用文件拉取"),
    RAW_FILE_BLOCK(331, "通用文件块"),
    RAW_FILE_CANCEL(332, "取消通用文件拉取"),
    USB_GET_DEVICE_INFO(400, "USB获取设备信息"),
    USB_REQUEST_AUTH(401, "USB请求鉴权"),
    USB_SET_WORKING_MODE(402, "USB设置工作模式"),
    USB_GET_RANDOM(403, "USB获取随机数"),
    /**
     * UNKNOWN is registered in byCode under -1 like any other constant, so fromCode(-1) returns it
     * by lookup rather than by fallback.
     */
    UNKNOWN(-1, "未知指令");

    /**
     * Must stay declared before the static block, since static parts run in textual order and that
     * block fills this map.
     */
    public static final SparseArray<DeviceCommand> byCode = new SparseArray<>();
    public final int code;
    public final String description;

    static {
        for (DeviceCommand value : values()) {
            // A repeated code would overwrite the earlier entry, so each code must be unique for
            // fromCode to reach every constant.
            byCode.put(value.code, value);
        }
    }

    DeviceCommand(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public static DeviceCommand fromCode(int code) {
        DeviceCommand cmd = byCode.get(code);
        // Codes with no entry map to UNKNOWN, never to null: fromCode(999) returns UNKNOWN.
        return cmd != null ? cmd : UNKNOWN;
    }

    public static String describeCode(int code) {
        DeviceCommand cmd = fromCode(code);
        // Both unmapped codes and -1 take this branch, so the text keeps the raw number, for
        // example UNKNOWN's label followed by (999).
        if (cmd == UNKNOWN) {
            return StringConcatUtil.concat("未知指令(", code, ")");
        }
        return cmd.getDescription();
    }
}
