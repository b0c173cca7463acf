/*
 * Reads raw bytes and little-endian ints from a RandomAccessFile. It keeps its own copy of the
 * offset and a length taken once at construction. Each read advances position by the number of
 * bytes requested. seekTo and skipBytes log failures through TraceUtils and return false, while
 * the read methods let IOException propagate. Only these methods update position, so moving the
 * file pointer any other way makes the two disagree.
 */
package unnamed;

import android.util.Log;

import com.alibaba.android.dingtalkbase.utils.TraceUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 随机访问读取器类，用于从文件中进行随机访问读取操作。
 */
public class RandomAccessReader {
    public final RandomAccessFile file; // 文件随机访问对象
    public long position = 0; // 当前读取位置
    /**
     * Snapshot of the file length: later growth or truncation is not seen, and it is 0 if length()
     * failed.
     */
    public long length;

    /**
     * 构造函数，初始化文件。
     * @param file 随机访问文件对象
     */
    public RandomAccessReader(RandomAccessFile file) {
        this.file = file;
        try {
            this.length = file.length();
        } catch (Exception e) {
            TraceUtils.trace(
                    "Holmes",
                    "",
                    "getLength, exception = " + e.getLocalizedMessage() + ", stack = " + Log.getStackTraceString(e)
            );
            this.length = 0;
        }
    }

    /**
     * 获取当前读取位置。
     * @return 当前位置
     */
    public long getPosition() {
        return position;
    }

    /**
     * 获取文件长度。
     * @return 文件长度
     */
    public long getLength() {
        return length;
    }

    /**
     * 读取指定长度的字节数组。
     * @param length 要读取的字节数
     * @return 包含读取数据的字节数组
     * @throws IOException 如果文件读取失败
     */
    public byte[] readBytes(int length) throws IOException {
        // A non-positive count returns null rather than an empty array; readFully throws
        // EOFException when fewer bytes remain, and position is then left unchanged.
        if (length <= 0) return null;
        byte[] bytes = new byte[length];
        file.readFully(bytes);
        // Position advances by the requested count once readFully has filled the array.
        position += length;
        return bytes;
    }

    /**
     * 读取一个小端序整数。
     * @return 读取到的整数值
     * @throws IOException 如果文件读取失败
     */
    public int readIntLittleEndian() throws IOException {
        byte[] bytes = new byte[4];
        file.readFully(bytes);
        // Bytes 01 00 00 00 decode to 1 in little-endian order, where big-endian would give
        // 16777216.
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN);
        int result = buffer.getInt();
        position += 4;
        return result;
    }

    /**
     * 跳转到指定位置。
     * @param position 目标位置
     */
    public boolean seekTo(long position) {
        // Seeking exactly to length (end of file) is allowed; negative offsets and offsets past
        // the cached length return false without touching the file.
        if (position < 0 || position > getLength()) return false;
        try {
            file.seek(position);
            this.position = position;
        } catch (IOException e) {
            TraceUtils.trace(
                    "Holmes",
                    "",
                    "seekTo, exception = " + e.getLocalizedMessage() + ", stack = " + Log.getStackTraceString(e)
            );
            return false;
        }
        return true;
    }

    /**
     * 跳过指定字节数。
     *
     * @param count 要跳过的字节数
     */
    public boolean skipBytes(int count) {
        // Negative counts are refused; zero is accepted and changes nothing.
        if (count < 0) return false;
        try {
            file.skipBytes(count);
            position += count;
        } catch (IOException e) {
            TraceUtils.trace(
                    "Holmes",
                    "",
                    "skipBytes, exception = " + e.getLocalizedMessage() + ", stack = " + Log.getStackTraceString(e)
            );
            return false;
        }
        return true;
    }
}
