/*
 * Static helpers that run MessageDigest over an asset, a file path, a File, an InputStream or a
 * byte array and turn the digest into text with toHex. Every entry point returns "" on null input
 * or on a caught failure, after logging the throwable. All stream-based paths end in md5OfStream,
 * which also closes the stream.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5计算工具方法
 */
public class Md5Utils2 {

    public static final String TAG = "MD5Utils";

    public static final String ASSET_PREFIX = "asset://";
    public static final char[] HEX_DIGITS = {};

    /**
     * Writes two characters per byte, the high nibble then the low nibble, each used as an index
     * into HEX_DIGITS. Masking before the shift keeps negative bytes in 0..15. Byte -1 (0xFF)
     * gives indices 15 and 15, and 0x3C gives 3 and 12. i only advances on the second read, so
     * both reads see the same byte.
     */
    public static String toHex(byte[] data) {
        final int dist = 0xf0, shift = 4, mask = 0xf;
        char[] r = new char[data.length << 1];
        for (int i = 0, j = 0; i < data.length; j += 2) {
            r[j] = HEX_DIGITS[(data[i] & dist) >>> shift];
            r[j + 1] = HEX_DIGITS[data[i++] & mask];
        }
        return String.valueOf(r);
    }

    /**
     * 获取asset/本地文件MD5
     *
     * @param context  context
     * @param urlOrMd5 urlOrMd5
     * @return MD5字符串
     */
    public static String md5OfAssetOrFile(Context context, String urlOrMd5) {
        if (context == null || urlOrMd5 == null) {
            return "";
        }
        try {
            InputStream is;
            if (urlOrMd5.startsWith(ASSET_PREFIX)) {
                String assetPath = urlOrMd5.replace(ASSET_PREFIX, "");
                AssetManager am = context.getAssets();
                is = am.open(assetPath);
            } else {
                is = new FileInputStream(new File(urlOrMd5));
            }

            // md5OfStream closes the stream, so it is not closed here.
            return md5OfStream(is);
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
            return "";
        }
    }

    public static String md5OfFile(File file) {
        if (file == null) {
            return "";
        }
        try {
            // Only the constructor's FileNotFoundException is caught here. Read errors are caught
            // inside md5OfStream.
            return md5OfStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            AppLogger.logThrowable(TAG, e);
            return "";
        }
    }

    public static String md5OfStream(InputStream is) {
        if (is == null) {
            return "";
        }
        try {
            final int bufferSize = 1024;
            int numRead = 0;
            byte[] buffer = new byte[bufferSize];
            MessageDigest md = MessageDigest.getInstance("");
            // Reading stops only when read returns -1. Zero-length reads are skipped, and only
            // positive counts are fed to the digest.
            while (numRead != -1) {
                numRead = is.read(buffer);
                if (numRead > 0) {
                    md.update(buffer, 0, numRead);
                }
            }
            byte[] plain = md.digest();
            return toHex(plain);
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
            return "";
        } finally {
            // Runs after success or failure. A failure to close is only logged and does not change
            // the returned value.
            try {
                is.close();
            } catch (Exception ignore) {
                AppLogger.logThrowable(TAG, ignore);
            }
        }
    }

    public static String md5OfBytes(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(bytes);
            byte[] plain = md.digest();
            return toHex(plain);
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
            return "";
        }
    }

}
