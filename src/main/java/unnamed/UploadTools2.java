/*
 * Helpers for uploads. They build request headers from an UploadResult2 and fill an UploadResult2
 * from a task model or commit response. They also parse task info and a JSON response into an
 * UploadTaskModel, and map file paths to a FileType. Bodies are encoded to MessagePack or decoded
 * with a codec. Null input to the converters and path helpers yields null, an empty map, false or
 * a default type rather than an exception.
 */
package unnamed;

import android.text.TextUtils;

import com.selrovel.protocol.upload.model.CommitResponse;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTools2 {
    public static Map<String, String> toUploadHeaders(UploadResult2 model) {
        Map<String, String> headers = new HashMap<String, String>();
        if (model == null) {
            return headers;
        }
        // up-uri and up-media both carry the media id; a null id is stored as a null value, which
        // HashMap allows.
        headers.put("up-uri", model.getMediaId());
        headers.put("up-media", model.getMediaId());
        headers.put("up-auth-media", model.getAuthMediaId());
        return headers;
    }

    public static UploadResult2 toUploadModel(UploadTaskModel model) {
        if (model == null) {
            return null;
        }
        UploadResult2 result2 = new UploadResult2();
        // The media id falls back from mediaId to hd to uri; if all three are null, the result
        // keeps its default mediaId.
        if (model.getMediaId() != null) {
            result2.mediaId = model.getMediaId();
        } else if (model.getHd() != null) {
            result2.mediaId = model.getHd();
        } else if (model.getUri() != null) {
            result2.mediaId = model.getUri();
        }
        result2.dlpStatus = model.getDlpStatus();
        if (model.getAuthMediaId() != null) {
            result2.authMediaId = model.getAuthMediaId();
        }
        return result2;
    }

    public static UploadResult2 fromCommitResponse(CommitResponse response) {
        if (response == null) {
            return null;
        }
        UploadResult2 result2 = new UploadResult2();
        result2.mediaId = response.mediaId;
        result2.authMediaId = response.authMediaId;
        // A null dlpStatus becomes 0.
        result2.dlpStatus = response.dlpStatus == null ? 0 : response.dlpStatus;
        return result2;
    }

    public static String getFileExtension(String filePath) {
        if (filePath == null) {
            return null;
        }
        int endPos = filePath.lastIndexOf(".");
        // No dot, or a dot as the last character, gives null. Example: "/a/b.JPG" gives "jpg",
        // "/a/b." gives null, and "/a.d/b" gives "d/b" because the last dot lies in a directory
        // name.
        if (endPos == -1 || endPos == filePath.length() - 1) {
            return null;
        }
        return filePath.substring(endPos + 1).toLowerCase(Locale.getDefault());
    }

    public static String getFileNameHash(String filePath) {
        if (filePath == null) {
            return null;
        }
        // Returns FileTypeUtils.getImageExtension for the path; getMediaType uses it when the path
        // has no usable extension.
        return FileTypeUtils.getImageExtension(filePath);
    }

    public static FileType getMediaType(String filePath) {
        try {
            String suffix = getFileExtension(filePath);
            // Falls back to the helper only when no extension was found.
            if (TextUtils.isEmpty(suffix)) {
                suffix = getFileNameHash(filePath);
            }
            // A suffix longer than 10 characters is never matched and ends as NORMAL_TXT.
            if (suffix != null && suffix.length() <= 10) {
                for (FileType type : FileType.values()) {
                    // The first FileType whose extension matches case-insensitively wins; if none
                    // matches, "jpeg" is still mapped to IMAGE_JPG.
                    if (type.extension.equalsIgnoreCase(suffix)) {
                        return type;
                    }
                }
                if ("jpeg".equalsIgnoreCase(suffix)) {
                    return FileType.IMAGE_JPG;
                }
            }
        } catch (Exception ex) {
            // Any exception during matching is logged, and the default NORMAL_TXT is returned.
            LwpLogger.logErrorThrowable("UploadTools getMediaType Exception", ex);
        }
        return FileType.NORMAL_TXT;
    }

    public static boolean isSupportedMediaType(FileType type) {
        if (type == null) {
            return false;
        }
        // Only the listed image, audio and video types are supported; NORMAL_TXT and any unlisted
        // constant give false.
        return type == FileType.IMAGE_JPG
                || type == FileType.IMAGE_GIF
                || type == FileType.IMAGE_PNG
                || type == FileType.IMAGE_BMP
                || type == FileType.AUDIO_AMR
                || type == FileType.AUDIO_MP3
                || type == FileType.VIDEO_MP4
                || type == FileType.IMAGE_WEBP
                || type == FileType.AUDIO_OPUS
                || type == FileType.AUDIO_OGG
                || type == FileType.AUDIO_WAV
                || type == FileType.VIDEO_AVI
                || type == FileType.VIDEO_RMVB
                || type == FileType.VIDEO_RM
                || type == FileType.VIDEO_MPG
                || type == FileType.VIDEO_WMV
                || type == FileType.VIDEO_MKV
                || type == FileType.VIDEO_VOB;
    }

    public static UploadTaskModel parseTaskInfo(String taskInfo, byte[] responseData) {
        String[] parts;
        UploadTaskModel uploadModel = null;
        // taskInfo has the form taskId&partIndex with an optional &partCount; with fewer than two
        // parts, null is returned. Example: "t9&3&10" gives taskId t9, partIndex 3 and partCount
        // 10. A non-numeric index throws NumberFormatException to the caller.
        if (taskInfo != null && (parts = taskInfo.split("&")).length > 1) {
            uploadModel = new UploadTaskModel();
            uploadModel.taskId = parts[0];
            uploadModel.partIndex = Integer.parseInt(parts[1]);
            if (parts.length > 2) {
                uploadModel.partCount = Integer.parseInt(parts[2]);
            }
        }
        // Malformed JSON leaves the model with only the fields taken from taskInfo.
        if (uploadModel != null && responseData != null && responseData.length > 0) {
            try {
                // Bytes are decoded with the platform default charset; each field is copied only
                // when present and not JSON null.
                JSONObject jsonObj = new JSONObject(new String(responseData));
                if (!jsonObj.isNull("uri")) {
                    uploadModel.setUri(jsonObj.getString("uri"));
                }
                if (!jsonObj.isNull("hd")) {
                    uploadModel.setHd(jsonObj.getString("hd"));
                }
                if (!jsonObj.isNull("mediaId")) {
                    uploadModel.setMediaId(jsonObj.getString("mediaId"));
                }
                if (!jsonObj.isNull("authMediaId")) {
                    uploadModel.setAuthMediaId(jsonObj.getString("authMediaId"));
                }
                if (!jsonObj.isNull("dlpStatus")) {
                    // optInt yields 0 when the value is not a number.
                    uploadModel.setDlpStatus(jsonObj.optInt("dlpStatus"));
                }
            } catch (JSONException e) {
                // ignore
            }
        }
        return uploadModel;
    }

    public static byte[] toMsgPackBytes(ProtoMessage object) {
        MessagePackEncoder encoder = new MessagePackEncoder();
        try {
            encoder.writeObject(object);
        } catch (Throwable e) {
            LwpLogger.logErrorThrowable("to msgPack bytes exception", e);
        }
        // Returns whatever was buffered even if encoding threw, which may be a partial or empty
        // array.
        return encoder.buffer.toByteArray();
    }

    public static <T> T parseIdlModel(byte[] bytes, Class<T> resultClass) {
        // Uses the codec registered under "p"; a failed decode is logged and yields null.
        JsonCodec codec = MapperFactory.get("p");
        try {
            return (T) codec.deserialize(bytes, resultClass);
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("parse idl model exception", e);
            return null;
        }
    }
}
