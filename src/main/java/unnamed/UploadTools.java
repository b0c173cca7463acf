/*
 * Converts between upload server replies, local task models and request headers, and maps file
 * paths to FileType values. parseUploadResult builds an UploadTaskModel from a result string and a
 * JSON body. toUploadInfo turns that model or a CommitResponse into an UploadResult2, and
 * buildUploadHeaders turns that into header entries. The class also encodes payloads to
 * MessagePack and decodes bytes with the codec MapperFactory returns for "p". Every method is
 * static and keeps no state.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTools {
    public static UploadResult2 toUploadInfo(com.selrovel.protocol.upload.model.CommitResponse fileInfo) {
        // Null in, null out. A missing dlpStatus becomes 0.
        if (fileInfo == null) {
            return null;
        }
        UploadResult2 uploadResult3 = new UploadResult2();
        uploadResult3.mediaId = fileInfo.mediaId;
        uploadResult3.authMediaId = fileInfo.authMediaId;
        Integer num = fileInfo.dlpStatus;
        uploadResult3.dlpStatus = num == null ? 0 : num.intValue();
        return uploadResult3;
    }

    public static UploadResult2 toUploadInfo(UploadTaskModel itemInfo) {
        if (itemInfo == null) {
            return null;
        }
        UploadResult2 uploadResult3 = new UploadResult2();
        // mediaId takes the first non-null of the model's media id, hd and uri. If all three are
        // null, it keeps UploadResult2's default.
        if (itemInfo.getMediaId() != null) {
            uploadResult3.mediaId = itemInfo.getMediaId();
        } else if (itemInfo.getHd() != null) {
            uploadResult3.mediaId = itemInfo.getHd();
        } else if (itemInfo.getUri() != null) {
            uploadResult3.mediaId = itemInfo.getUri();
        }
        uploadResult3.dlpStatus = itemInfo.getDlpStatus();
        // authMediaId is copied only when non-null, unlike the CommitResponse overload, which
        // copies it as is.
        if (itemInfo.getAuthMediaId() != null) {
            uploadResult3.authMediaId = itemInfo.getAuthMediaId();
        }
        return uploadResult3;
    }

    public static <T> T parseIdlModel(byte[] bytes, Class<T> cls) {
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
        int lastIndexOf = path.lastIndexOf(".");
        // Takes the text after the last dot, lower-cased with the default locale: "a/B.JPG" gives
        // "jpg". A path with no dot, or ending in one, gives null. The dot may belong to a
        // directory, so "dir.v2/file" gives "v2/file".
        if (lastIndexOf != -1 && lastIndexOf != path.length() - 1) {
            return path.substring(lastIndexOf + 1).toLowerCase(Locale.getDefault());
        }
        return null;
    }

    public static Map<String, String> buildUploadHeaders(UploadResult2 uploadResult3) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Null input gives an empty, modifiable map.
        if (uploadResult3 == null) {
            return hashMap;
        }
        // up-uri and up-media both carry the media id. A null id is stored as a null value, which
        // HashMap allows.
        hashMap.put("up-uri", uploadResult3.getMediaId());
        hashMap.put("up-media", uploadResult3.getMediaId());
        hashMap.put("up-auth-media", uploadResult3.getAuthMediaId());
        return hashMap;
    }

    public static UploadTaskModel parseUploadResult(String result, byte[] bytes) {
        String[] split;
        UploadTaskModel itemInfo;
        // Expects "label&number[&size]" with at least two parts. For example, "a&1&20" gives label
        // "a", part index 1 and size 20. A non-numeric second or third part throws
        // NumberFormatException out of this method.
        if (result != null && (split = result.split("&")).length > 1) {
            itemInfo = new UploadTaskModel();
            itemInfo.taskId = split[0];
            itemInfo.partIndex = Integer.parseInt(split[1]);
            if (split.length > 2) {
                itemInfo.partCount = Integer.parseInt(split[2]);
            }
        } else {
            itemInfo = null;
        }
        // The body is read only when the result string produced a model.
        if (itemInfo != null && bytes != null && bytes.length > 0) {
            try {
                // The bytes are decoded with the platform default charset. Invalid JSON keeps the
                // fields set before the failure, since the exception is swallowed.
                JSONObject jSONObject = new JSONObject(new String(bytes));
                // isNull is true for a missing key and for an explicit JSON null, so either leaves
                // the field untouched.
                if (!jSONObject.isNull("uri")) {
                    itemInfo.setUri(jSONObject.getString("uri"));
                }
                if (!jSONObject.isNull("hd")) {
                    itemInfo.setHd(jSONObject.getString("hd"));
                }
                if (!jSONObject.isNull("mediaId")) {
                    itemInfo.setMediaId(jSONObject.getString("mediaId"));
                }
                if (!jSONObject.isNull("authMediaId")) {
                    itemInfo.setAuthMediaId(jSONObject.getString("authMediaId"));
                }
                if (!jSONObject.isNull("dlpStatus")) {
                    itemInfo.setDlpStatus(jSONObject.optInt("dlpStatus"));
                }
            } catch (JSONException ignored) {
            }
        }
        return itemInfo;
    }

    public static boolean isSupportedFileType(FileType mediaType) {
        if (mediaType == null) {
            return false;
        }
        // Only the listed image, audio and video types count. Any other FileType, NORMAL_TXT
        // included, gives false.
        return mediaType == FileType.IMAGE_JPG || mediaType == FileType.IMAGE_GIF || mediaType == FileType.IMAGE_PNG || mediaType == FileType.IMAGE_BMP || mediaType == FileType.AUDIO_AMR || mediaType == FileType.AUDIO_MP3 || mediaType == FileType.VIDEO_MP4 || mediaType == FileType.IMAGE_WEBP || mediaType == FileType.AUDIO_OPUS || mediaType == FileType.AUDIO_OGG || mediaType == FileType.AUDIO_WAV || mediaType == FileType.VIDEO_AVI || mediaType == FileType.VIDEO_RMVB || mediaType == FileType.VIDEO_RM || mediaType == FileType.VIDEO_MPG || mediaType == FileType.VIDEO_WMV || mediaType == FileType.VIDEO_MKV || mediaType == FileType.VIDEO_VOB;
    }

    public static byte[] toMsgPackBytes(ProtoMessage payload) {
        MessagePackEncoder messagePackEncoder = new MessagePackEncoder();
        try {
            messagePackEncoder.writeObject(payload);
        } catch (Throwable t) {
            LwpLogger.logErrorThrowable("to msgPack bytes exception", t);
        }
        return messagePackEncoder.buffer.toByteArray();
    }

    public static String encodeFileName(String path) {
        // Null-safe wrapper around FileTypeUtils.getImageExtension.
        if (path == null) {
            return null;
        }
        return FileTypeUtils.getImageExtension(path);
    }

    public static FileType getFileType(String path) {
        try {
            String fileExtension = getFileExtension(path);
            // Falls back to FileTypeUtils when the path has no usable extension.
            if (TextUtils.isEmpty(fileExtension)) {
                fileExtension = encodeFileName(path);
            }
            // Extensions longer than 10 characters skip matching and become NORMAL_TXT.
            if (fileExtension != null && fileExtension.length() <= 10) {
                // Matches case-insensitively in enum declaration order, so the first FileType with
                // that extension wins.
                for (FileType mediaType : FileType.values()) {
                    if (mediaType.extension.equalsIgnoreCase(fileExtension)) {
                        return mediaType;
                    }
                }
                // Example: "photo.JPEG" gives "jpeg", which maps to IMAGE_JPG here only if no
                // FileType extension matched it above.
                if ("jpeg".equalsIgnoreCase(fileExtension)) {
                    return FileType.IMAGE_JPG;
                }
            }
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("UploadTools getFileType Exception", e);
        }
        // Reached when nothing matched or an exception was logged.
        return FileType.NORMAL_TXT;
    }
}
