/*
 * Identifies image files by their leading bytes rather than their names. getImageExtension reads
 * the first twelve bytes through readFileHeader, then tries the JPEG, WebP, GIF, BMP and PNG
 * signature checks in that order and returns the first matching extension, or null. bytesToHex
 * separately renders bytes as uppercase hex.
 */
package unnamed;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileTypeUtils {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        // Null or empty input yields null, not an empty string.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking makes negative bytes unsigned, so (byte) 0xF5 becomes 245 and prints as F5
            // instead of a sign-extended value.
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            // Pads single-digit values so that each byte takes two characters, e.g. 10 becomes
            // "0A".
            if (hv.length() < 2) {
                builder.append(0);
            }
            builder.append(hv);
        }
        return builder.toString();
    }

    public static byte[] readFileHeader(String filePath) {
        FileInputStream is = null;
        // The buffer starts zero-filled. After an empty path, an open failure or a short file,
        // some or all of it stays zero, and zeros match none of the signature checks.
        byte[] b = new byte[HEADER_LENGTH];
        try {
            if (!TextUtils.isEmpty(filePath)) {
                is = new FileInputStream(filePath);
                // A single read call may fill fewer than twelve bytes; the rest stay zero.
                is.read(b, 0, HEADER_LENGTH);
            }
        }
        catch (FileNotFoundException e) {
            LwpLogger.logErrorThrowable("FileUtils getFileHeader FileNotFoundException", e);
        }
        catch (Exception e) {
            LwpLogger.logErrorThrowable("FileUtils getFileHeader Exception", e);
        }
        finally {
            try {
                if (is != null) {
                    is.close();
                }
            }
            catch (IOException e) {
            }
        }
        // The buffer is returned even after a logged failure, so callers never receive null.
        return b;
    }

    public final static int HEADER_LENGTH = 12;

    public static boolean isJpeg(byte[] data) {
        return data != null && data.length >= 4 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8;
    }

    public static boolean isWebp(byte[] data) {
        return data != null && data.length >= 12
                && data[0] == (byte) 'R' && data[1] == (byte) 'I' && data[2] == (byte) 'F'
                && data[8] == (byte) 'W' && data[9] == (byte) 'E' && data[10] == (byte) 'B'
                && data[11] == (byte) 'P';
    }

    public static boolean isGif(byte[] data) {
        return data != null && data.length >= 6 && data[0] == (byte) 'G' && data[1] == (byte) 'I'
                && data[2] == (byte) 'F' && data[3] == (byte) '8'
                && (data[4] == (byte) '7' || data[4] == (byte) '9') && data[5] == (byte) 'a';
    }

    public static boolean isBmp(byte[] data) {
        return data != null && data.length >= 2 && data[0] == (byte) 'B' && data[1] == (byte) 'M';
    }

    public static boolean isPng(byte[] data) {
        return data != null && data.length >= 10 && data[0] == (byte) 0x89 &&
                data[1] == (byte) 0x50 && data[2] == (byte) 0x4E && data[3] == (byte) 0x47 &&
                data[4] == (byte) 0x0D && data[5] == (byte) 0x0A && data[6] == (byte) 0x1A && data[7] == (byte) 0x0A;
    }

    /**
     * Checks run in a fixed order and the first match wins. A header starting FF D8 returns "jpg"
     * before any later check runs.
     */
    public static String getImageExtension(String fullFileName) {
        if (fullFileName == null) {
            return null;
        }

        byte[] headerBytes = readFileHeader(fullFileName);
        if (isJpeg(headerBytes)) {
            return "jpg";
        }

        if (isWebp(headerBytes)) {
            return "webp";
        }

        if (isGif(headerBytes)) {
            return "gif";
        }

        if (isBmp(headerBytes)) {
            return "bmp";
        }

        if (isPng(headerBytes)) {
            return "png";
        }

        return null;
    }

}
