package unnamed;

/**
 * Kind of conference: a multi-party video conference or a one-to-one call. The server
 * sends it as a string in MoziConfInfoModel.confType; fromValue reads the wire value or the
 * constant's name and falls back to VideoConf.
 */
public enum ConfType {
    VideoConf("video_conf"),
    VideoTalk("p2p");

    private final String value;

    ConfType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static ConfType fromValue(String value) {
        if (value != null) {
            for (ConfType type : values()) {
                if (type.value.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
        }
        return VideoConf;
    }
}
