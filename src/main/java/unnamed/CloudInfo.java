package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * The recorder models. hexCode is the model's devServId in hexadecimal (A1 1383 = 0x567, A1 Lite
 * 1384, A1 Pro 1415, as A1RpcServer's DEV_SERV_ID_* say); the 4G models' ids are chosen; the
 * others have none. Only the three A1 models take the Bluetooth file transfer (available).
 */
public enum CloudInfo {
    A1("567", true),
    A1_LITE("568", true),
    A1_PRO("587", true),
    // The 4G models' ids are this build's choice (no file names them): 0x5b0 and 0x5b1.
    A1_4G_V1("5b0", false),
    A1_4G_V2("5b1", false),
    CLEER(null, false),
    OTHER(null, false),
    ALL(null, false);

    public static final Companion Companion = new Companion();

    @Nullable
    public final String hexCode;
    /** The same value under the name A1RpcServer reads. */
    @Nullable
    public final String devServIdHex;
    public final boolean available;

    CloudInfo(@Nullable String hexCode, boolean available) {
        this.hexCode = hexCode;
        this.devServIdHex = hexCode;
        this.available = available;
    }

    public final boolean getAvailable() {
        return available;
    }

    public final boolean isAvailable() {
        return available;
    }

    /** The recorders that reach the cloud over their own 4G link rather than through the phone. */
    public final boolean is4G() {
        return this == A1_4G_V1 || this == A1_4G_V2;
    }

    public static final class Companion {
        /** The model whose devServId is given (decimal or hex string, or a number); OTHER if none matches. */
        public final CloudInfo of(@Nullable Object devServId) {
            if (devServId == null) {
                return OTHER;
            }
            Integer id = devServId instanceof Number ? Integer.valueOf(((Number) devServId).intValue()) : null;
            for (CloudInfo info : values()) {
                if (info.hexCode == null) {
                    continue;
                }
                int code = Integer.parseInt(info.hexCode, 16);
                if (id != null ? id.intValue() == code
                        : devServId.toString().equalsIgnoreCase(info.hexCode) || devServId.toString().equals(String.valueOf(code))) {
                    return info;
                }
            }
            return OTHER;
        }
    }
}
