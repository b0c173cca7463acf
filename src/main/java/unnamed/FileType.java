/*
 * Lists file kinds, each pairing a numeric code with a lowercase extension string. The codes run
 * from 0 to 31 in declaration order, so each code equals the constant's ordinal.
 */
package unnamed;

public enum FileType {
    IMAGE_JPG(0, "jpg"),
    IMAGE_GIF(1, "gif"),
    IMAGE_PNG(2, "png"),
    IMAGE_BMP(3, "bmp"),
    AUDIO_AMR(4, "amr"),
    AUDIO_MP3(5, "mp3"),
    VIDEO_MP4(6, "mp4"),
    AUDIO_WAV(7, "wav"),
    NORMAL_FILE(8, "file"),
    OFFICE_DOC(9, "doc"),
    OFFICE_DOCX(10, "docx"),
    OFFICE_XLS(11, "xls"),
    OFFICE_XLSX(12, "xlsx"),
    OFFICE_PPT(13, "ppt"),
    OFFICE_PPTX(14, "pptx"),
    NORMAL_ZIP(15, "zip"),
    NORMAL_PDF(16, "pdf"),
    NORMAL_RAR(17, "rar"),
    NORMAL_PSD(18, "psd"),
    NORMAL_AI(19, "ai"),
    NORMAL_TXT(20, "txt"),
    VIDEO_AVI(21, "avi"),
    VIDEO_RMVB(22, "rmvb"),
    VIDEO_RM(23, "rm"),
    VIDEO_MPG(24, "mpg"),
    VIDEO_WMV(25, "wmv"),
    VIDEO_MKV(26, "mkv"),
    VIDEO_VOB(27, "vob"),
    NORMAL_TFSPRIVATE(28, "tfsprivate"),
    IMAGE_WEBP(29, "webp"),
    AUDIO_OPUS(30, "opus"),
    AUDIO_OGG(31, "ogg");

    /**
     * Extension text with no leading dot, for example docx for OFFICE_DOCX.
     */
    public String extension;
    public int code;

    private FileType(int code, String extension) {
        this.code = code;
        this.extension = extension;
    }

    public int getCode() { return this.code; }
    public String getExtension() { return this.extension; }
}
