/*
 * Enumerates media kinds, each tied to a fixed integer code from 0 to 31, plus FILE_UNKNOWN with
 * -1. fromCode maps a code back to its constant. The name lookups match constant names
 * case-insensitively, and the image, audio and video variants first demand the matching uppercase
 * prefix. Each from-method throws MediaIdEncodingException when it cannot resolve its input,
 * rather than returning null.
 */
package unnamed;

import com.selrovel.protocol.media.MediaIdEncodingException;

public enum MediaType {
    IMAGE_JPG(0),
    IMAGE_GIF(1),
    IMAGE_PNG(2),
    IMAGE_BMP(3),
    AUDIO_AMR(4),
    AUDIO_MP3(5),
    VIDEO_MP4(6),
    AUDIO_WAV(7),
    NORMAL_FILE(8),
    OFFICE_DOC(9),
    OFFICE_DOCX(10),
    OFFICE_XLS(11),
    OFFICE_XLSX(12),
    OFFICE_PPT(13),
    OFFICE_PPTX(14),
    NORMAL_ZIP(15),
    NORMAL_PDF(16),
    NORMAL_RAR(17),
    NORMAL_PSD(18),
    NORMAL_AI(19),
    NORMAL_TXT(20),
    VIDEO_AVI(21),
    VIDEO_RMVB(22),
    VIDEO_RM(23),
    VIDEO_MPG(24),
    VIDEO_WMV(25),
    VIDEO_MKV(26),
    VIDEO_VOB(27),
    NORMAL_TFSPRIVATE(28),
    IMAGE_WEBP(29),
    AUDIO_OPUS(30),
    AUDIO_OGG(31),
    FILE_UNKNOWN(-1);

    /**
     * The code is the constructor argument and must stay equal to the case that maps it in
     * fromCode. The field is public and not final, so a write changes what getCode returns.
     */
    public int code;

    private MediaType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static MediaType fromCode(int code) throws MediaIdEncodingException {
        // Each case mirrors a constructor argument, so a new constant needs a matching case here.
        // For example, 29 returns IMAGE_WEBP, while 32 falls to the default and throws.
        switch (code) {
            case 0:
                return IMAGE_JPG;
            case 1:
                return IMAGE_GIF;
            case 2:
                return IMAGE_PNG;
            case 3:
                return IMAGE_BMP;
            case 4:
                return AUDIO_AMR;
            case 5:
                return AUDIO_MP3;
            case 6:
                return VIDEO_MP4;
            case 7:
                return AUDIO_WAV;
            case 8:
                return NORMAL_FILE;
            case 9:
                return OFFICE_DOC;
            case 10:
                return OFFICE_DOCX;
            case 11:
                return OFFICE_XLS;
            case 12:
                return OFFICE_XLSX;
            case 13:
                return OFFICE_PPT;
            case 14:
                return OFFICE_PPTX;
            case 15:
                return NORMAL_ZIP;
            case 16:
                return NORMAL_PDF;
            case 17:
                return NORMAL_RAR;
            case 18:
                return NORMAL_PSD;
            case 19:
                return NORMAL_AI;
            case 20:
                return NORMAL_TXT;
            case 21:
                return VIDEO_AVI;
            case 22:
                return VIDEO_RMVB;
            case 23:
                return VIDEO_RM;
            case 24:
                return VIDEO_MPG;
            case 25:
                return VIDEO_WMV;
            case 26:
                return VIDEO_MKV;
            case 27:
                return VIDEO_VOB;
            case 28:
                return NORMAL_TFSPRIVATE;
            case 29:
                return IMAGE_WEBP;
            case 30:
                return AUDIO_OPUS;
            case 31:
                return AUDIO_OGG;
            case -1:
                return FILE_UNKNOWN;
            default:
                throw new MediaIdEncodingException(MessageFormat2.format("Unsupported media type: ", code));
        }

    }

    public static MediaType fromName(String name) throws MediaIdEncodingException {
        // Null or empty input throws before the scan begins.
        if (name == null || name.isEmpty()) {
            throw new MediaIdEncodingException(StringConcat.concat("Unsupported media name: ", name));
        }

        // Scans all constants while ignoring case, so "image_webp" and "IMAGE_WEBP" both return
        // IMAGE_WEBP.
        for (MediaType media : values()) {
            if (media.name().equalsIgnoreCase(name)) {
                return media;
            }
        }
        throw new MediaIdEncodingException("Unsupported media name: ".concat(name));
    }

    public static MediaType fromImageName(String name) throws MediaIdEncodingException {
        if (name == null || name.isEmpty()) {
            throw new MediaIdEncodingException(StringConcat.concat("Unsupported media name: ", name));
        }
        // The prefix check is case-sensitive although the later match is not. "IMAGE_jpg" passes
        // and resolves to IMAGE_JPG, while "image_jpg" is rejected here.
        if (!name.startsWith("IMAGE_")) {
            throw new MediaIdEncodingException("Unsupported image media name: ".concat(name));
        }

        // Because the prefix already holds, only IMAGE_ constants can match.
        for (MediaType media : values()) {
            if (media.name().equalsIgnoreCase(name)) {
                return media;
            }
        }
        throw new MediaIdEncodingException("Unsupported media name: ".concat(name));
    }

    public static MediaType fromAudioName(String name) throws MediaIdEncodingException {
        if (name == null || name.isEmpty()) {
            throw new MediaIdEncodingException(StringConcat.concat("Unsupported media name: ", name));
        }
        // Applies the same case-sensitive prefix rule to audio names: "AUDIO_MP3" passes and
        // "audio_mp3" throws.
        if (!name.startsWith("AUDIO_")) {
            throw new MediaIdEncodingException("Unsupported image media name: ".concat(name));
        }

        for (MediaType media : values()) {
            if (media.name().equalsIgnoreCase(name)) {
                return media;
            }
        }
        throw new MediaIdEncodingException("Unsupported media name: ".concat(name));
    }

    public static MediaType fromVideoName(String name) throws MediaIdEncodingException {
        if (name == null || name.isEmpty()) {
            throw new MediaIdEncodingException(StringConcat.concat("Unsupported media name: ", name));
        }
        // Applies the same rule to video names, so only VIDEO_ constants can be returned.
        if (!name.startsWith("VIDEO_")) {
            throw new MediaIdEncodingException("Unsupported image media name: ".concat(name));
        }

        for (MediaType media : values()) {
            if (media.name().equalsIgnoreCase(name)) {
                return media;
            }
        }
        throw new MediaIdEncodingException("Unsupported media name: ".concat(name));
    }

    public static boolean isImageName(String name) throws MediaIdEncodingException {
        if (name == null || name.isEmpty()) {
            throw new MediaIdEncodingException(StringConcat.concat("Unsupported media name: ", name));
        }
        // toString is not overridden, so it returns the constant name. The comparison ignores case
        // and accepts only the JPG, PNG, BMP and WEBP names, so "IMAGE_GIF" returns false.
        if (IMAGE_JPG.toString().equalsIgnoreCase(name)) {
            return true;
        }

        if (IMAGE_PNG.toString().equalsIgnoreCase(name)) {
            return true;
        }

        if (IMAGE_BMP.toString().equalsIgnoreCase(name)) {
            return true;
        }

        if (IMAGE_WEBP.toString().equalsIgnoreCase(name)) {
            return true;
        }

        return false;
    }

    /**
     * Equals the highest code assigned above, which belongs to AUDIO_OGG.
     */
    public static int MAX_CODE = 31;

}
