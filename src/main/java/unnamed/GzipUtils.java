/*
 * Compresses and decompresses whole byte arrays in memory in the gzip format, copying through a
 * 4096-byte buffer. Each method opens its streams inside try and closes every non-null one in
 * finally. Close errors are swallowed so they cannot replace the result or an earlier exception,
 * while read and format errors still propagate as IOException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩解压工具库
 */
public class GzipUtils
{
    /**
     * gzip压缩
     * @param content 待压缩内容
     */
    public static byte[] gzip(byte[] content) throws IOException
    {
        ByteArrayInputStream inputStream = null;
        ByteArrayOutputStream byteOut = null;
        GZIPOutputStream gzipOut = null;
        try {
            inputStream = new ByteArrayInputStream(content);
            byteOut = new ByteArrayOutputStream();
            gzipOut = new GZIPOutputStream(byteOut);
            byte[] buf = new byte[4096];
            int num;
            // An empty content array skips the loop but still yields a valid gzip stream holding
            // only a header and a trailer.
            while ((num = inputStream.read(buf)) != -1) {
                gzipOut.write(buf, 0, num);
            }
            gzipOut.flush();
            // finish writes the deflate tail and the gzip trailer into byteOut. The return value
            // below is taken before finally closes anything, so without this call the bytes would
            // be truncated.
            gzipOut.finish();
            return byteOut.toByteArray();
        }
        finally {
            // The close order is harmless because closing a ByteArrayOutputStream has no effect;
            // closing gzipOut also releases its native Deflater.
            if (inputStream != null)
                try {
                    inputStream.close();
                }
                catch (Exception E) {
                    //no code
                }
            if (byteOut != null)
                try {
                    byteOut.close();
                }
                catch (Exception E) {
                    //no code
                }
            if (gzipOut != null)
                try {
                    gzipOut.close();
                }
                catch (Exception E) {
                    //no code
                }
        }
    }

    /**
     * gzip解压
     * @param content 待解压内容
     */
    public static byte[] gunzip(byte[] content) throws IOException {
        ByteArrayOutputStream byteOut = null;
        GZIPInputStream gzipIn = null;
        ByteArrayInputStream inputStream = null;

        try {
             inputStream = new ByteArrayInputStream(content);
             // The constructor reads the gzip header immediately, so input that is not in gzip
             // format fails here with an IOException.
             gzipIn = new GZIPInputStream(inputStream);
            byte[] byteArray = new byte[4096];
            byteOut = new ByteArrayOutputStream();
            int num;
            // The loop runs until read reports the end of the decompressed data, and each chunk is
            // appended in order.
            while ((num = gzipIn.read(byteArray, 0, byteArray.length)) != -1) {
                byteOut.write(byteArray, 0, num);
            }
            byteOut.flush();
            return byteOut.toByteArray();
        }
        finally {
            if (byteOut != null) {
                try {
                    byteOut.close();
                }
                catch (Exception ignored) {
                }
            }
            if (gzipIn != null) {
                try {
                    gzipIn.close();
                } catch (Exception ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
