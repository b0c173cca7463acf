/*
 * Static byte-stream helpers: copy one stream into another, read a whole stream into memory, and
 * gzip or gunzip byte arrays entirely in memory. closeQuietly ignores null and swallows close
 * failures, for use in cleanup code. copy, toByteArray and writeBytes leave the streams they are
 * given open, so the caller still owns them.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class StreamUtils {

    /**
     * Used only by copy; gzip and gunzip use their own 8192-byte buffers.
     */
    public static final int BUFFER_SIZE = 4 * 1024;

    /**
     * Close no exception.
     */
    public static void closeQuietly(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Close no exception.
     */
    public static void closeQuietly(OutputStream output) {
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static long copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long len = 0;
        int i = 0;
        // Loops until read reports end of stream with -1, writing each chunk before the next read.
        // For example, 10000 bytes arrive as 4096, 4096 and 1808, and 10000 is returned. len is a
        // long so totals past the int range do not overflow.
        while (-1 != (i = input.read(buffer))) {
            output.write(buffer, 0, i);
            len += i;
        }
        return len;
    }

    /**
     * 将InputStream转换为byte数组
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The whole stream is held in memory, and input is not closed here.
        copy(input, output);
        return output.toByteArray();
    }

    /**
     * Gunzip the given binary data.
     */
    public static byte[] gunzip(byte[] content) throws IOException {
        // Data that is not gzip can throw IOException from this constructor, which reads the
        // header before the try begins.
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(content));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[8192];
            int p = 0;
            while ((p = in.read(buf)) != -1) {
                bos.write(buf, 0, p);
            }
        } finally {
            in.close();
        }
        return bos.toByteArray();
    }

    /**
     * Write the given bytes to the given stream
     */
    public static void writeBytes(byte[] bytes, OutputStream stream) throws IOException {
        stream.write(bytes);
    }

    /**
     * Gzip the given binary data.
     */
    public static byte[] gzip(byte[] content) throws IOException {
        InputStream in = new ByteArrayInputStream(content);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzipOut = new GZIPOutputStream(out);
        try {
            byte[] buf = new byte[8192];
            int p = 0;
            while ((p = in.read(buf)) != -1) {
                gzipOut.write(buf, 0, p);
            }
            // finish writes the gzip trailer, so out holds a complete stream before it is read
            // below.
            gzipOut.finish();
        } finally {
            gzipOut.close();
        }
        return out.toByteArray();
    }
}
