/*
 * Mutable model of a media identifier: a MediaType plus dimensions, ids, a timestamp, random bytes
 * and extra fields such as extType, bizType, nonce and expiry time. withType makes a copy with a
 * different type code and picks the copy method by version. Version 2 uses copyWithExtType, which
 * copies the wider field set and derives extType from the type's name. Any other version uses
 * copyForType, which copies a smaller set. getEffectiveExtType uses the same name-derived suffix
 * when no extType is stored.
 */
package unnamed;

import com.selrovel.protocol.media.MediaIdEncodingException;

import java.util.Arrays;

/**
 * 媒体ID数据模型
 *
 */
public class MediaId {
    public MediaType type;
    @Deprecated
    public boolean burn = false;
    public long openId;
    public int height;
    public int width;
    public long timestamp;
    /**
     * Copies and getRandomFactor share this same array reference, so changing its contents affects
     * every MediaId holding it.
     */
    public byte[] randomFactor;
    public int idc;
    public long sequence;
    public int version;
    public String extType;
    public int authType;
    @Deprecated
    public int sourceType;
    public long nonce;
    public String bizType;
    public long expiryTime;


    public MediaId(MediaType type) {
        this.type = type;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIdc(int idc) {
        this.idc = idc;
    }

    public void setOpenId(long openId) {
        this.openId = openId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRandomFactor(byte[] randomFactor) {
        this.randomFactor = randomFactor;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setNonce(long nonce) {
        this.nonce = nonce;
    }

    public void setType(MediaType type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 创建新的MediaId
     *
     * @param type 媒体类型的值
     * @return 新的MediaId，type类型为参数指定
     */
    public MediaId withType(final int type) {
        // Valid codes are 0 through MAX_CODE inclusive; -1 or MAX_CODE + 1 returns null before any
        // copy is made.
        if (type < 0 || type > MediaType.MAX_CODE) {
            return null;
        }
        // Only version 2 keeps the wider field set. Every other version goes through copyForType.
        if (version == 2) {
            return copyWithExtType(type);
        } else {
            return copyForType(type);
        }
    }

    /**
     * Copies burn, sequence, width, height, randomFactor, idc and authType. openId, timestamp,
     * version, extType, bizType, nonce, expiryTime and sourceType keep defaults, so the copy has
     * version 0.
     */
    public MediaId copyForType(final int type) {
        if (type < 0 || type > MediaType.MAX_CODE) {
            return null;
        }
        MediaId mediaId;
        try {
            mediaId = new MediaId(MediaType.fromCode(type));
            mediaId.burn = this.burn;
            mediaId.sequence = this.sequence;
            mediaId.width = this.width;
            mediaId.height = this.height;
            mediaId.randomFactor = this.randomFactor;
            mediaId.idc = this.idc;
            mediaId.authType = this.authType;
        } catch (final Throwable t) {
            mediaId = null;
        }
        return mediaId;
    }

    /**
     * Has no range check of its own and copies neither sequence nor burn. version, openId,
     * timestamp, nonce, bizType and expiryTime are carried over.
     */
    public MediaId copyWithExtType(final int extType) {
        MediaId mediaId;
        try {
            MediaType mediaType = MediaType.fromCode(extType);
            // The lowercased type name is cut after its first underscore: a name "A_B_C" gives
            // "b_c". A name with no underscore, or one at index 0, gives null and the method
            // returns null.
            String extTypeName = mediaType.name().toLowerCase();
            int offset = extTypeName.indexOf("_");
            if (offset > 0) {
                extTypeName = extTypeName.substring(offset + 1);
            } else {
                extTypeName = null;
            }

            if (extTypeName == null) {
                return null;
            }

            mediaId = new MediaId(mediaType);
            mediaId.width = this.width;
            mediaId.height = this.height;
            mediaId.randomFactor = this.randomFactor;
            mediaId.openId = this.openId;
            mediaId.version = this.version;
            mediaId.authType = this.authType;
            mediaId.extType = extTypeName;
            mediaId.idc = this.idc;
            mediaId.expiryTime = this.expiryTime;
            mediaId.bizType = this.bizType;
            mediaId.timestamp = this.timestamp;
            mediaId.nonce = this.nonce;
        } catch (final MediaIdEncodingException e) {
            mediaId = null;
        }
        return mediaId;
    }

    /**
     * 获取媒体来源
     *
     * @return 媒体来源
     */
    public int getSourceType() {
        return sourceType;
    }

    /**
     * 获取授权方式
     *
     * @return 授权方式
     */
    public int getAuthType() {
        return authType;
    }

    /**
     * @return 业务类别
     */
    public String getBizType() {
        return bizType;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    /**
     * @return 获取扩展类别
     */
    public String getExtType() {
        return this.extType;
    }

    /**
     * A stored non-empty extType wins. Otherwise the suffix after the first underscore of the
     * lowercased type name is returned, or null when there is none.
     */
    public String getEffectiveExtType() {
        if (extType != null && extType.length() > 0) {
            return extType;
        }
        String extTypeName = type.name().toLowerCase();
        int offset = extTypeName.indexOf("_");
        if (offset > 0) {
            extTypeName = extTypeName.substring(offset + 1);
        } else {
            extTypeName = null;
        }
        return extTypeName;
    }

    /**
     * @return 高
     */
    public int getHeight() {
        return height;
    }

    public int getIdc() {
        return idc;
    }

    public long getOpenId() {
        return openId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @return 随机数因子
     */
    public byte[] getRandomFactor() {
        return randomFactor;
    }

    /**
     * 获取序列号
     *
     * @return 序列号
     */
    public long getSequence() {
        return sequence;
    }

    public long getNonce() {
        return nonce;
    }

    /**
     * @return 媒体类型
     */
    public MediaType getType() {
        return type;
    }

    /**
     * @return 版本
     */
    public int getVersion() {
        return version;
    }

    /**
     * @return 媒体宽度
     */
    public int getWidth() {
        return width;
    }

    /**
     * 获取burn标记
     *
     * @return burn标记
     * @deprecated 此方法已被废弃
     */
    @Deprecated
    public boolean getBurn() {
        return burn;
    }
    /**
     * Leaves out timestamp, nonce, expiryTime and sourceType. randomFactor prints its bytes, or
     * "null" when unset.
     */
    @Override
    public String toString() {
        return "MediaId{" +
                "type=" + type +
                ", sequence=" + sequence +
                ", burn=" + burn +
                ", height=" + height +
                ", width=" + width +
                ", idc=" + idc +
                ", extType='" + extType + '\'' +
                ", authType=" + authType +
                ", randomFactor=" + Arrays.toString(randomFactor) +
                ", version=" + version +
                ", openId=" + openId +
                ", bizType=" + bizType +
                '}';
    }


    public void setSourceType(final int sourceType) {
        this.sourceType = sourceType;
    }

    public void setAuthType(final int authType) {
        this.authType = authType;
    }

    public void setBizType(final String bizType) {
        this.bizType = bizType;
    }

    /**
     * @deprecated 此方法已被废弃
     */
    @Deprecated
    public void setBurn(final boolean burn) {
        this.burn = burn;
    }

    public void setExpiryTime(final long expiryTime) {
        this.expiryTime = expiryTime;
    }

    /**
     * Stored as given; an empty string makes getEffectiveExtType fall back to the type name.
     */
    public void setExtType(final String extType) {
        this.extType = extType;
    }
}
