/*
 * Converts between MediaId and MediaIdExtDO field by field, and both directions return null for
 * null input. fromMediaIdExt resolves the media type from the DO's type string by constant name.
 * It fixes the version, defaults the auth type and copies only the optional fields that are
 * non-null. toMediaIdExt copies the values back but leaves out a zero timestamp or nonce. In both
 * directions the DO's options field carries the MediaId timestamp and its size field carries the
 * nonce.
 */
package unnamed;

import com.selrovel.protocol.media.MediaIdExtDO;

/**
 * MediaId型と拡張型の相互変換を行うヘルパークラス
 * Media ID とメディア ID の拡張型間の変換を行うヘルパークラス
 * 用于在 MediaId 和 MediaId 扩展类型之间进行转换的辅助类
 */
public class MediaIdConverter {

    /**
     * 将 MediaIdExtDO 转换为 MediaId
     *
     * @param miedo MediaIdExtDO
     * @return MediaId
     */
    public static MediaId fromMediaIdExt(MediaIdExtDO miedo) {
        if (miedo == null) {
            return null;
        }

        // Used only when the DO has no type; otherwise it is replaced below.
        MediaId mediaId = new MediaId(MediaType.FILE_UNKNOWN);

        if (miedo.type != null) {
            MediaType mediaType = null;
            // Each constant name is compared, ignoring case, after everything up to its first
            // underscore is dropped, so a constant FILE_UNKNOWN matches type "unknown"; a name
            // with no underscore is compared whole. The last matching constant wins, and when
            // nothing matches a null MediaType reaches the constructor.
            for (MediaType mt : MediaType.values()) {
                String s = mt.name();
                s = s.substring(s.indexOf("_") + 1);
                if (s.equalsIgnoreCase(miedo.type)) {
                    mediaType = mt;
                }
            }
            mediaId = new MediaId(mediaType);
            mediaId.extType = miedo.type;
        }

        // The version is always set to 2 here, whatever the DO held.
        mediaId.setVersion(2);
        if (miedo.authType != null) {
            mediaId.setAuthType(miedo.authType);
        } else {
            // A missing authType defaults to 1.
            mediaId.setAuthType(1);
        }

        if (miedo.width != null) {
            mediaId.setWidth(miedo.width);
        }

        if (miedo.height != null) {
            mediaId.setHeight(miedo.height);
        }

        if (miedo.idc != null) {
            mediaId.setIdc(miedo.idc);
        }

        if (miedo.openId != null) {
            mediaId.setOpenId(miedo.openId);
        }

        // Copied without a null check, unlike the neighbouring fields.
        mediaId.setRandomFactor(miedo.randFactor);

        if (miedo.expiredAt != null) {
            mediaId.setExpiryTime(miedo.expiredAt);
        }

        if (miedo.bizType != null) {
            mediaId.setBizType(miedo.bizType);
        }

        if (miedo.options != null) {
            mediaId.setTimestamp(miedo.options);
        }

        if (miedo.size != null) {
            mediaId.setNonce(miedo.size);
        }
        return mediaId;
    }

    /**
     * 将 MediaId 转换为 MediaIdExtDO
     *
     * @param mediaId MediaId
     * @return MediaIdExtDO
     */
    public static MediaIdExtDO toMediaIdExt(MediaId mediaId) {
        if (mediaId == null) {
            return null;
        }

        MediaIdExtDO mediaIdExtDO = new MediaIdExtDO();
        mediaIdExtDO.type = mediaId.getEffectiveExtType();
        mediaIdExtDO.authType = mediaId.getAuthType();
        mediaIdExtDO.idc = mediaId.getIdc();
        mediaIdExtDO.width = mediaId.getWidth();
        mediaIdExtDO.height = mediaId.getHeight();
        mediaIdExtDO.randFactor = mediaId.getRandomFactor();
        mediaIdExtDO.openId = mediaId.getOpenId();
        mediaIdExtDO.expiredAt = mediaId.getExpiryTime();
        mediaIdExtDO.bizType = mediaId.getBizType();

        // Zero is treated as "not set": the DO field keeps its default instead of receiving 0.
        if (mediaId.getTimestamp() != 0) {
            mediaIdExtDO.options = mediaId.getTimestamp();
        }

        if (mediaId.getNonce() != 0) {
            mediaIdExtDO.size = mediaId.getNonce();
        }

        return mediaIdExtDO;
    }
}
