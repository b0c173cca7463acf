package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTools {
    /**
     * Returns null for null input. A null third value becomes dlpStatus 0.
     */
    public static UploadResult3 toUploadInfo(com.selrovel.protocol.file.q fileInfo) {
        if (fileInfo == null) {
            return null;
        }
        UploadResult3 uploadResult3 = new UploadResult3();
        uploadResult3.media = fileInfo.a;
        uploadResult3.authMedia = fileInfo.b;
        Integer num = fileInfo.c;
        uploadResult3.dlpStatus = num == null ? 0 : num.intValue();
        return uploadResult3;
    }

    public static UploadResult3 toUploadInfo(ItemInfo itemInfo) {
        if (itemInfo == null) {
            return null;
        }
        UploadResult3 uploadResult3 = new UploadResult3();
        // media is taken from the first non-null of token, path and url. When all three are null,
        // media is left unset.
        if (itemInfo.getToken() != null) {
            uploadResult3.media = itemInfo.getToken();
        } else if (itemInfo.getPath() != null) {
            uploadResult3.media = itemInfo.getPath();
        } else if (itemInfo.getUrl() != null) {
            uploadResult3.media = itemInfo.getUrl();
        }
        // The version is always copied, whether or not media was found.
        uploadResult3.dlpStatus = itemInfo.getVersion();
        if (itemInfo.getTopic() != null) {
            uploadResult3.authMedia = itemInfo.getTopic();
        }
        return uploadResult3;
    }

    public static <T> T parseIdlModel(byte[] bytes, Class<T> cls) {
        // Any decode failure is logged and gives null instead of throwing.
        JsonCodec codec = MapperFactory.get("p");
        try {
            return (T) codec.deserialize(bytes, cls);
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("parse idl model exception", e);
            return null;
        }
    }

    public static String getFileExtension(String path) {
        if (path == null) {
            return null;
        }
        // Text after the last dot, lower-cased with the default locale. "Photo.JPG" gives "jpg".
        // "file" and "file." give null.
        int lastIndexOf = path.lastIndexOf(".");
        if (lastIndexOf != -1 && lastIndexOf != path.length() - 1) {
            return path.substring(lastIndexOf + 1).toLowerCase(Locale.getDefault());
        }
        return null;
    }

    public static Map<String, String> buildUploadHeaders(UploadResult3 uploadResult3) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Never returns null. Null input gives an empty map.
        if (uploadResult3 == null) {
            return hashMap;
        }
        // Both up-uri and up-media carry the same media value.
        hashMap.put("up-uri", uploadResult3.getMedia());
        hashMap.put("up-media", uploadResult3.getMedia());
        hashMap.put("up-auth-media", uploadResult3.getAuthMedia());
        return hashMap;
    }

    public static ItemInfo parseUploadResult(String result, byte[] bytes) {
        String[] split;
        ItemInfo itemInfo;
        // Expects "label&number[&size]" with at least two parts. For example, "a&1&20" gives label
        // "a" and size 20. A non-numeric second or third part throws NumberFormatException out of
        // this method.
        if (result != null && (split = result.split("&")).length > 1) {
            itemInfo = new ItemInfo();
            itemInfo.label = split[0];
            Integer.parseInt(split[1]);
            if (split.length > 2) {
                itemInfo.size = Integer.parseInt(split[2]);
            }
        } else {
            itemInfo = null;
        }
        // The JSON body is read only when the result string produced an item. Malformed JSON is
        // ignored, and fields set before the error are kept.
        if (itemInfo != null && bytes != null && bytes.length > 0) {
            try {
                JSONObject jSONObject = new JSONObject(new String(bytes));
                // isNull is also true for an absent key, so only keys present with a non-null
                // value overwrite a field.
                if (!jSONObject.isNull("uri")) {
                    itemInfo.setUrl(jSONObject.getString("uri"));
                }
                if (!jSONObject.isNull("hd")) {
                    itemInfo.setPath(jSONObject.getString("hd"));
                }
                if (!jSONObject.isNull("mediaId")) {
                    itemInfo.setToken(jSONObject.getString("mediaId"));
                }
                if (!jSONObject.isNull("authMediaId")) {
                    itemInfo.setTopic(jSONObject.getString("authMediaId"));
                }
                if (!jSONObject.isNull("dlpStatus")) {
                    // optInt gives 0 when dlpStatus is not numeric.
                    itemInfo.setVersion(jSONObject.optInt("dlpStatus"));
                }
            } catch (JSONException ignored) {
            }
        }
        return itemInfo;
    }

    public static boolean isSupportedMediaType(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        return mediaType == MediaType.IMAGE_JPG || mediaType == MediaType.IMAGE_GIF || mediaType == MediaType.IMAGE_PNG || mediaType == MediaType.IMAGE_BMP || mediaType == MediaType.AUDIO_AMR || mediaType == MediaType.AUDIO_MP3 || mediaType == MediaType.VIDEO_MP4 || mediaType == MediaType.IMAGE_WEBP || mediaType == MediaType.AUDIO_OPUS || mediaType == MediaType.AUDIO_OGG || mediaType == MediaType.AUDIO_WAV || mediaType == MediaType.VIDEO_AVI || mediaType == MediaType.VIDEO_RMVB || mediaType == MediaType.VIDEO_RM || mediaType == MediaType.VIDEO_MPG || mediaType == MediaType.VIDEO_WMV || mediaType == MediaType.VIDEO_MKV || mediaType == MediaType.VIDEO_VOB;
    }

    public static byte[] toMsgPackBytes(Payload payload) {
        MessagePackEncoder messagePackEncoder = new MessagePackEncoder();
        try {
            messagePackEncoder.writeObject(payload);
        } catch (Throwable t) {
            LwpLogger.logErrorThrowable("to msgPack bytes exception", t);
        }
        // If encoding throws, the bytes written before the failure are still returned.
        return messagePackEncoder.buffer.toByteArray();
    }

    public static String encodeFileName(String path) {
        if (path == null) {
            return null;
        }
        // Returns FileTypeUtils' guess for the path, or null for a null path.
        return FileTypeUtils.guessExtension(path);
    }

    public static MediaType getMediaType(String path) {
        try {
            String fileExtension = getFileExtension(path);
            // No usable extension in the name, so a guess is tried instead.
            if (TextUtils.isEmpty(fileExtension)) {
                fileExtension = encodeFileName(path);
            }
            // Extensions longer than 10 characters skip the lookup and end in NORMAL_TXT. The
            // first enum constant whose extension matches wins.
            if (fileExtension != null && fileExtension.length() <= 10) {
                for (MediaType mediaType : MediaType.values()) {
                    if (mediaType.extension.equalsIgnoreCase(fileExtension)) {
                        return mediaType;
                    }
                }
                // "jpeg" is accepted as an alias only after no enum extension matched.
                if ("jpeg".equalsIgnoreCase(fileExtension)) {
                    return MediaType.IMAGE_JPG;
                }
            }
        } catch (Exception e) {
            // Any exception also ends in NORMAL_TXT, so the method never returns null.
            LwpLogger.logErrorThrowable("UploadTools getMediaType Exception", e);
        }
        return MediaType.NORMAL_TXT;
    }
}
