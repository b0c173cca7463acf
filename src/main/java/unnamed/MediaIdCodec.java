package unnamed;

/**
 * Turns what an upload reports back into the URL a profile stores. The file
 * transfer (FileTransfer) already reports the uploaded file's URL, which is kept as it is.
 */
public final class MediaIdCodec {
    private MediaIdCodec() {
    }

    /** The URL of an uploaded file; size and the private flag only choose among renditions. */
    public static String toUrl(String mediaId, String size, boolean isPrivate) {
        return mediaId;
    }

    /** An upload's id that toUrl turns into a URL, rather than a URL already (a voice's avatar may be either). */
    public static boolean isMediaId(String value) {
        return value != null && android.net.Uri.parse(value).getScheme() == null;
    }

    /** An uploaded file's id in the form it is reported in (ConferenceLogUploader's log upload); ids are kept as they are. */
    public static String normalize(String mediaId) throws com.selrovel.protocol.media.MediaIdEncodingException {
        return mediaId;
    }

    /** The IM layer's name for toUrl; callers handle an id that cannot be converted. */
    public static String toDownloadUrl(String mediaId, String size, boolean isPrivate) throws com.selrovel.protocol.media.MediaIdEncodingException {
        return toUrl(mediaId, size, isPrivate);
    }
}
