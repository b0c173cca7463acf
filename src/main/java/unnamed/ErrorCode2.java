/*
 * Maps numeric status codes from device communication to enum constants, each carrying a Chinese
 * message. A static block fills CODE_MAP from values() when the class initializes, so fromCode is
 * a single sparse-array lookup that falls back to UNKNOWN. messageOf builds on fromCode to give
 * text for any integer, known or not. allValues hands out the constants as a fresh array.
 */
package unnamed;

import android.util.SparseArray;

/**
 * 设备通信错误码，可按数值查找。
 */
public enum ErrorCode2 {

    /**
     * Codes are grouped by hundreds: 1xx and 2xx report completion or acceptance; 4xx cover
     * request, binding, checksum, authentication and file-block problems; 5xx cover numbered
     * parameter checks, missing parameters and internal errors; 6xx cover JSON, memory and
     * named-parameter problems; 7xx cover audio, voiceprint, file, OTA, device key and WiFi
     * failures.
     */
    CMD_DONE_ALREADY(100, "命令已执行完成"),
    SUCCESS(200, "执行成功"),
    NO_VALID_FID(201, "没有可用的FID"),
    ACCEPTED(202, "已接受"),
    BAD_REQUEST(400, "请求格式错误或参数缺失"),
    UNAUTHED(401, "未授权"),
    DEVICE_NOT_BIND(402, "未绑定"),
    CRC_CHECK_FAILED(403, "CRC校验失败"),
    NOT_FOUND(404, "请求的资源不存在"),
    DID_CHECK_FAILED(405, "DID校验失败"),
    FID_CHECK_FAILED(406, "FID校验失败"),
    AUTH_FAILED(407, "鉴权失败"),
    UNSUPPORT_CMD(408, "命令不支持"),
    STATE_BUSY(409, "状态busy"),
    CMD_BUSY(410, "命令busy"),
    FILE_BLK_SIZE_ERROR(411, "文件块大小异常"),
    FILE_BLK_RESV_ERROR(412, "文件块保留字段异常"),
    FILE_LOCAL_PATH_ERROR(413, "本地文件路径异常"),
    FID_ERROR(414, "文件fid错误"),
    FILE_SIZE_EXCEED_LIMIT(415, "文件大小超出"),
    TYPE_ERROR(416, "类型错误"),
    FILE_MD5_CHECK_FAILED(417, "MD5校验失败"),
    PARAM1_CHECK_FAILED(501, "参数1校验失败"),
    PARAM2_CHECK_FAILED(502, "参数2校验失败"),
    PARAM3_CHECK_FAILED(503, "参数3校验失败"),
    PARAM4_CHECK_FAILED(504, "参数4校验失败"),
    PARAM5_CHECK_FAILED(505, "参数5校验失败"),
    PARAM6_CHECK_FAILED(506, "参数6校验失败"),
    PARAM7_CHECK_FAILED(507, "参数7校验失败"),
    PARAM8_CHECK_FAILED(508, "参数8校验失败"),
    PARAM9_CHECK_FAILED(509, "参数9校验失败"),
    NO_PARAM1(521, "参数1缺失"),
    NO_PARAM2(522, "参数2缺失"),
    NO_PARAM3(523, "参数3缺失"),
    NO_PARAM4(524, "参数4缺失"),
    NO_PARAM5(525, "参数5缺失"),
    NO_PARAM6(526, "参数6缺失"),
    NO_PARAM7(527, "参数7缺失"),
    NO_PARAM8(528, "参数8缺失"),
    NO_PARAM9(529, "参数9缺失"),
    INTERNAL_ERROR1(541, "内部错误1"),
    INTERNAL_ERROR2(542, "内部错误2"),
    INTERNAL_ERROR3(543, "内部错误3"),
    INTERNAL_ERROR4(544, "内部错误4"),
    INTERNAL_ERROR5(545, "内部错误5"),
    INTERNAL_ERROR6(546, "内部错误6"),
    INTERNAL_ERROR7(547, "内部错误7"),
    INTERNAL_ERROR8(548, "内部错误8"),
    INTERNAL_ERROR9(549, "内部错误9"),
    JSON_PARSE_FAILED(600, "JSON解析失败"),
    JSON_CREATE_FAILED(601, "JSON对象创建失败"),
    JSON_PRINT_FAILED(602, "JSON序列化失败"),
    JSON_FIELD_TYPE_ERROR(603, "JSON字段类型错误"),
    MEMORY_ALLOC_FAILED(610, "内存分配失败"),
    BUFFER_TOO_SMALL(611, "缓冲区太小"),
    NO_PARAM_DID(620, "缺少did参数"),
    NO_PARAM_FID(621, "缺少fid参数"),
    NO_PARAM_FNAME(622, "缺少fname参数"),
    NO_PARAM_OFFSET(623, "缺少offset参数"),
    NO_PARAM_PROGRESS(624, "缺少progress参数"),
    NO_PARAM_SIZE(625, "缺少size参数"),
    NO_PARAM_KEY(626, "缺少key参数"),
    NO_PARAM_VAL(627, "缺少val参数"),
    NO_PARAM_ACTION(628, "缺少action参数"),
    NO_PARAM_TYPE(629, "缺少type参数"),
    NO_PARAM_TOKEN(630, "缺少token参数"),
    NO_PARAM_S_FID(631, "缺少s_fid参数"),
    NO_PARAM_E_FID(632, "缺少e_fid参数"),
    NO_PARAM_VERIFY_CODE(633, "缺少verify_code参数"),
    NO_PARAM_ATTRS(634, "缺少attrs参数"),
    NO_PARAM_VERSION(635, "缺少version参数"),
    INVALID_DID(650, "did参数无效"),
    INVALID_FID(651, "fid参数无效"),
    INVALID_FNAME(652, "fname参数无效"),
    INVALID_OFFSET(653, "offset参数无效"),
    INVALID_SIZE(654, "size参数无效"),
    INVALID_KEY(655, "key参数无效"),
    INVALID_VAL(656, "val参数无效"),
    INVALID_ACTION(657, "action参数无效"),
    INVALID_TYPE(658, "type参数无效"),
    INVALID_TOKEN(659, "token参数无效"),
    INVALID_TOKEN_LENGTH(660, "token长度无效"),
    INVALID_TOKEN_HASH(661, "token哈希校验失败"),
    INVALID_RECENTLY(662, "recently参数无效"),
    INVALID_VERIFY_CODE(663, "verify_code参数无效"),
    INVALID_ATTRS(664, "attrs参数无效"),
    INVALID_VERSION(665, "version参数无效"),
    INVALID_PARAMS_ARRAY(666, "params数组无效"),
    INVALID_PARAMS_ITEM(667, "params数组元素无效"),
    INVALID_PARAMS_KEY_VAL(668, "params中key/val无效"),
    UNSUPPORTED_PARAMS_KEY(669, "params中key不支持"),
    INVALID_BODY_LENGTH(670, "body长度无效"),
    INVALID_CORP_ID(671, "corpId参数无效"),
    AUDIO_INVALID_ACTION(700, "音频操作action无效"),
    AUDIO_START_FAILED(701, "音频启动失败"),
    AUDIO_STOP_FAILED(702, "音频停止失败"),
    AUDIO_PAUSE_FAILED(703, "音频暂停失败"),
    AUDIO_RESUME_FAILED(704, "音频恢复失败"),
    AUDIO_RECORD_STOP_FAILED(705, "音频录制停止失败"),
    AUDIO_RECORD_PAUSE_FAILED(706, "音频录制暂停失败"),
    VOICEPRINT_INVALID_ACTION(710, "声纹操作action无效"),
    VOICEPRINT_START_FAILED(711, "声纹启动失败"),
    VOICEPRINT_STOP_FAILED(712, "声纹停止失败"),
    FILE_NOT_EXIST(720, "文件不存在"),
    FILE_OPEN_FAILED(721, "文件打开失败"),
    FILE_READ_FAILED(722, "文件读取失败"),
    FILE_WRITE_FAILED(723, "文件写入失败"),
    FILE_DELETE_FAILED(724, "文件删除失败"),
    FILE_SYNC_FAILED(725, "文件同步失败"),
    FILE_HEADER_INVALID(726, "文件头无效"),
    FILE_BLOCK_INVALID(727, "文件块无效"),
    STORAGE_FULL(728, "存储空间已满"),
    OTA_NO_UPDATE_NEEDED(740, "无需更新"),
    OTA_VERSION_INVALID(741, "OTA版本无效"),
    OTA_DOWNLOAD_FAILED(742, "OTA下载失败"),
    OTA_VERIFY_FAILED(743, "OTA校验失败"),
    OTA_INSTALL_FAILED(744, "OTA安装失败"),
    OTA_MUST_QUERY_VERSION(745, "必须先查询版本"),
    DEVICE_NOT_INITIALIZED(760, "设备未初始化"),
    DEVICE_SECRET_ERROR(761, "设备密钥错误"),
    AES_ENCRYPT_FAILED(762, "AES加密失败"),
    AES_DECRYPT_FAILED(763, "AES解密失败"),
    WIFI_AP_OPEN_FAILED(780, "AP热点打开失败"),
    WIFI_AP_CLOSE_FAILED(781, "AP热点关闭失败"),
    WIFI_CONNECT_FAILED(782, "WiFi连接失败"),
    HTTP_SERVER_START_FAILED(783, "HTTP服务器启动失败"),
    HTTP_SERVER_STOP_FAILED(784, "HTTP服务器停止失败"),
    WIFI_SERVICE_NOT_INIT(785, "WiFi服务未初始化"),
    WIFI_MODULE_NOT_ENABLED(786, "WiFi模块未启用"),
    CLEER_CMD_DEFAULT_ERR(1001, "Acme指令设置失败"),
    /**
     * UNKNOWN is the fallback for fromCode. Its own code 999999 is also registered in CODE_MAP, so
     * fromCode(999999) returns it directly, and messageOf then treats that value like any other
     * unknown number.
     */
    UNKNOWN(999999, "未知错误");

    /**
     * Keyed by code. Every code in this enum is distinct, so no constant overwrites another; if a
     * duplicate code were added, SparseArray.put would keep only the later-declared constant for
     * that key.
     */
    public static final SparseArray<ErrorCode2> CODE_MAP = new SparseArray<ErrorCode2>();
    /**
     * code is the key under which the constant sits in CODE_MAP; message is the text messageOf
     * returns for a registered code.
     */
    public final int code;
    public final String message;

    static {
        // Registration runs here rather than in the constructor because enum constants are built
        // before the enum's other static fields are initialized, so CODE_MAP would still be null
        // inside the constructor.
        ErrorCode2[] allCodes = values();
        for (ErrorCode2 eachCode : allCodes) {
            CODE_MAP.put(eachCode.code, eachCode);
        }
    }

    /**
     * Stores the code and message as given; both fields are final, so each constant's pair is
     * fixed for the life of the class.
     */
    private ErrorCode2(int val, String msg) {
        this.code = val;
        this.message = msg;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Looks val up in CODE_MAP and returns UNKNOWN instead of null when nothing is stored for it,
     * so callers never receive null; for example fromCode(403) gives CRC_CHECK_FAILED and
     * fromCode(300) gives UNKNOWN.
     */
    public static ErrorCode2 fromCode(int val) {
        ErrorCode2 errorCode = CODE_MAP.get(val);
        return errorCode != null ? errorCode : UNKNOWN;
    }

    /**
     * Known codes return their stored message, so messageOf(404) gives NOT_FOUND's text. Any value
     * that resolves to UNKNOWN, including 999999 itself, instead gets a string assembled by
     * StringConcatUtil.concat from the prefix, the number and a closing parenthesis, so the caller
     * still sees which number went unrecognized.
     */
    public static String messageOf(int val) {
        ErrorCode2 errorCode = fromCode(val);
        return errorCode == UNKNOWN ? StringConcatUtil.concat("未知错误(", val, ")") : errorCode.getMessage();
    }

    /**
     * Builds a new array on every call, listing the constants in declaration order, so a caller
     * may change the returned array without affecting the enum or other callers; a constant added
     * to the enum has to be added here as well to appear in this list.
     */
    public static ErrorCode2[] allValues() {
        return new ErrorCode2[] {
            CMD_DONE_ALREADY, SUCCESS, NO_VALID_FID, ACCEPTED,
            BAD_REQUEST, UNAUTHED, DEVICE_NOT_BIND, CRC_CHECK_FAILED, NOT_FOUND,
            DID_CHECK_FAILED, FID_CHECK_FAILED, AUTH_FAILED, UNSUPPORT_CMD, STATE_BUSY,
            CMD_BUSY, FILE_BLK_SIZE_ERROR, FILE_BLK_RESV_ERROR, FILE_LOCAL_PATH_ERROR,
            FID_ERROR, FILE_SIZE_EXCEED_LIMIT, TYPE_ERROR, FILE_MD5_CHECK_FAILED,
            PARAM1_CHECK_FAILED, PARAM2_CHECK_FAILED, PARAM3_CHECK_FAILED, PARAM4_CHECK_FAILED,
            PARAM5_CHECK_FAILED, PARAM6_CHECK_FAILED, PARAM7_CHECK_FAILED, PARAM8_CHECK_FAILED,
            PARAM9_CHECK_FAILED, NO_PARAM1, NO_PARAM2, NO_PARAM3, NO_PARAM4, NO_PARAM5,
            NO_PARAM6, NO_PARAM7, NO_PARAM8, NO_PARAM9, INTERNAL_ERROR1, INTERNAL_ERROR2,
            INTERNAL_ERROR3, INTERNAL_ERROR4, INTERNAL_ERROR5, INTERNAL_ERROR6,
            INTERNAL_ERROR7, INTERNAL_ERROR8, INTERNAL_ERROR9, JSON_PARSE_FAILED,
            JSON_CREATE_FAILED, JSON_PRINT_FAILED, JSON_FIELD_TYPE_ERROR, MEMORY_ALLOC_FAILED, BUFFER_TOO_SMALL,
            NO_PARAM_DID, NO_PARAM_FID, NO_PARAM_FNAME, NO_PARAM_OFFSET, NO_PARAM_PROGRESS, NO_PARAM_SIZE,
            NO_PARAM_KEY, NO_PARAM_VAL, NO_PARAM_ACTION, NO_PARAM_TYPE, NO_PARAM_TOKEN, NO_PARAM_S_FID,
            NO_PARAM_E_FID, NO_PARAM_VERIFY_CODE, NO_PARAM_ATTRS, NO_PARAM_VERSION,
            INVALID_DID, INVALID_FID, INVALID_FNAME, INVALID_OFFSET, INVALID_SIZE, INVALID_KEY, INVALID_VAL,
            INVALID_ACTION, INVALID_TYPE, INVALID_TOKEN, INVALID_TOKEN_LENGTH, INVALID_TOKEN_HASH,
            INVALID_RECENTLY, INVALID_VERIFY_CODE, INVALID_ATTRS, INVALID_VERSION,
            INVALID_PARAMS_ARRAY, INVALID_PARAMS_ITEM, INVALID_PARAMS_KEY_VAL, UNSUPPORTED_PARAMS_KEY,
            INVALID_BODY_LENGTH, INVALID_CORP_ID, AUDIO_INVALID_ACTION, AUDIO_START_FAILED,
            AUDIO_STOP_FAILED, AUDIO_PAUSE_FAILED, AUDIO_RESUME_FAILED, AUDIO_RECORD_STOP_FAILED,
            AUDIO_RECORD_PAUSE_FAILED, VOICEPRINT_INVALID_ACTION, VOICEPRINT_START_FAILED, VOICEPRINT_STOP_FAILED,
            FILE_NOT_EXIST, FILE_OPEN_FAILED, FILE_READ_FAILED, FILE_WRITE_FAILED, FILE_DELETE_FAILED, FILE_SYNC_FAILED,
            FILE_HEADER_INVALID, FILE_BLOCK_INVALID, STORAGE_FULL,
            OTA_NO_UPDATE_NEEDED, OTA_VERSION_INVALID, OTA_DOWNLOAD_FAILED, OTA_VERIFY_FAILED, OTA_INSTALL_FAILED,
            OTA_MUST_QUERY_VERSION, DEVICE_NOT_INITIALIZED,
            DEVICE_SECRET_ERROR, AES_ENCRYPT_FAILED, AES_DECRYPT_FAILED,
            WIFI_AP_OPEN_FAILED, WIFI_AP_CLOSE_FAILED, WIFI_CONNECT_FAILED,
            HTTP_SERVER_START_FAILED, HTTP_SERVER_STOP_FAILED, WIFI_SERVICE_NOT_INIT,
            WIFI_MODULE_NOT_ENABLED,
            CLEER_CMD_DEFAULT_ERR,
            UNKNOWN
        };
    }
}
