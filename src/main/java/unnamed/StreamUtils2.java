/*
 * Reads whole or length-limited input streams into byte arrays or a string through a 4096-element
 * buffer, and closes streams while discarding close errors. Only readString closes the input
 * stream it is given; readAll and readLimited leave it open for the caller.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 工具类：关于流的读取
 *
 */
public class StreamUtils2 {
    public static final int BUFFER_SIZE = 4096;

    /**
     * 读取所有的输入流
     */
    public static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        // Loops until read returns -1; closing a ByteArrayOutputStream has no effect, so
        // toByteArray still returns the data afterwards.
        while (-1 < (n = in.read(buffer))) {
            out.write(buffer, 0, n);
        }
        out.flush();
        closeQuietly(out);
        return out.toByteArray();
    }

    /**
     * 读取有限制的数据
     */
    public static byte[] readLimited(InputStream in, int count) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];

        int n;
        long total = 0;
        // Each read asks for at most 2048 bytes and never more than is still allowed, so the
        // result holds at most count bytes, e.g. count 5000 reads up to 2048, 2048 and 904; a
        // count of 0 or less returns an empty array without reading.
        while (total < count && -1 < (n = in.read(buffer, 0, Math.min(BUFFER_SIZE / 2, (int) (count - total))))) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        closeQuietly(out);
        return out.toByteArray();
    }

    /**
     * 读取字符串
     */
    public static String readString(InputStream in, String charset) throws IOException {
        if (in == null) {
            return "";
        }

        Reader reader = null;
        Writer writer = new StringWriter();
        char[] buffer = new char[BUFFER_SIZE];
        try {
            // An unknown charset name makes the InputStreamReader constructor throw, and the
            // finally block still closes in because reader is still null.
            reader = new BufferedReader(new InputStreamReader(in, charset));
            int n;
            // Stops when read returns -1 at end of input.
            while (0 < (n = reader.read(buffer))) {
                writer.write(buffer, 0, n);
            }
            return writer.toString();
        } finally {
            closeQuietly(in);
            if (reader != null) {
                reader.close();
            }
            writer.close();
        }
    }

    /**
     * 关闭InputStream
     */
    public static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 关闭OutputStream
     */
    public static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
    }

}
