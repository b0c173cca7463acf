/*
 * Collects the sizes, limits, request paths, header names and mode codes used for uploads, plus
 * two enums that map each upload mode and each auth policy to a fixed int code.
 */
package unnamed;

/**
 * CHUNK_SIZE is 512 × 1000 = 512000 bytes in decimal thousands, while MAX_FRAGMENT_SIZE is 2 ×
 * 1024 × 1024 = 2097152, so four full chunks fit in one fragment with 49152 bytes left.
 */
public class UploadConstants {
    /**
     * 分片大小：512KB
     */
    public static final int CHUNK_SIZE = 512 * 1000;

    /**
     * 最大分片大小：2MB
     */
    public static final int MAX_FRAGMENT_SIZE = 2 * 1024 * 1024;

    /**
     * 图片预占路径
     */
    public static final String PRE_UPLOAD_PATH = "/up/pre";
    /**
     * CI图片上传路径
     */
    public static final String CI_PATH = "/up/ci";
    /**
     * 分片上传路径
     */
    public static final String FRAG_PATH = "/up/frag";
    /**
     * 异步上传路径
     */
    public static final String ABT_PATH = "/up/abt";
    /**
     * 没有图片id
     */
    public static final String NO_UPLOAD_ID = "-1";
    /**
     * 预占id和上传id的key
     */
    public static final String UP_ID_KEY = "upId";
    /**
     * 图片地址
     */
    public static final String URI_HEADER = "up-uri";
    /**
     * 上传文件类型
     */
    public static final String MEDIA_HEADER = "up-media";
    /**
     * Auth类型文件上传类型
     */
    public static final String AUTH_MEDIA_HEADER = "up-auth-media";
    /**
     * 跟mcspace结合的预占路径
     */
    public static final String PRE_FILE_UPLOAD_PATH = "/r/FileUpload/pre";
    /**
     * 跟mcspace结合的上传路径
     */
    public static final String CI_FILE_UPLOAD_PATH = "/r/FileUpload/ci";
    /**
     * 跟mcspace结合的分片上传路径
     */
    public static final String FRAG_FILE_UPLOAD_PATH = "/r/FileUpload/frag";
    /**
     * 地址ip的key
     */
    public static final String UIP_KEY = "uip";

    // 新版返回头
    /**
     * 请求 header
     */
    public static final String REQ_HEADER = "up-req";

    /**
     * 返回 header -- 协议版本
     */
    public static final String VERSION_HEADER = "up-ver";
    /**
     * 返回 header -- up-uri 有效期
     */
    public static final String EXPIRED_TIME_HEADER = "up-expired-time";
    /**
     * 返回 header -- up-uri 标示哪个cspace空间
     */
    public static final String CID_HEADER = "up-cid";
    /**
     * 返回 header -- up-uri 文件的md5
     */
    public static final String MD5_HEADER = "up-md5";
    /**
     * 返回 header -- up-uri 文件的大小
     */
    public static final String LENGTH_HEADER = "up-len";
    /**
     * 返回 header -- up-uri 图片宽度
     */
    public static final String WIDTH_HEADER = "up-width";
    /**
     * 返回 header -- up-uri 图片高度
     */
    public static final String HEIGHT_HEADER = "up-height";
    /**
     * 需要的返回 header
     */
    public static final String RESP_HEADER = "up-resp";

    /**
     * 返回 header -- net-type 网络类型
     */
    public static final String NET_TYPE_HEADER = "net-type";

    public static final int MAX_RETRY_COUNT = 3;

    /**
     * 最大上传并发量
     */
    public static final int MAX_PARALLEL_UPLOADS = 2;

    /**
     * Each int code comes from the constructor argument, so it stays the same if the constants are
     * reordered, unlike ordinal().
     */
    public static enum UploadMode {
        DEFAULT(0),
        // 发送到cspace上，预占路径得用mcspace的
        CSPACE(1),
        // 发送到cspace的私有文件上传，auth认证
        AUTH(2);
        /**
         * The initializer 0 is always replaced in the constructor.
         */
        public int value = 0;

        private UploadMode(int value) {
            this.value = value;
        }

        /**
         * Scans values() in order; an unknown code such as 5 returns null, so callers must check
         * the result before using it.
         */
        public static UploadMode fromValue(int value) {
            for (UploadMode anEnumValue : UploadMode.values()) {
                if (anEnumValue.value == value) {
                    return anEnumValue;
                }
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes 0 to 4 map one-to-one; unlike UploadMode there is no reverse lookup, so turning an int
     * back into a policy means scanning values().
     */
    public static enum AuthPolicy {
        NO_AUTH(0),                     // 不启用auth
        STRICT_AUTH(1),                 // 严格鉴权
        ONLY_LOGIN_AUTH(2),             // 仅检查登录
        ONLY_INTERNAL_AUTH(3),          // 仅调用内网接口
        TEMP_AUTH(4);                   // 临时鉴权
        public int value = 0;

        private AuthPolicy(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
