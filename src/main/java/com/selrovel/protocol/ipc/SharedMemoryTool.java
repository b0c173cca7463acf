/*
 * Moves large byte payloads between processes through anonymous shared memory. writeToSharedMemory
 * copies the bytes into a region (MemoryFile up to API 26, SharedMemory above) and returns a
 * duplicated ParcelFileDescriptor for it. readBytes takes that Parcelable on the other side,
 * drains the descriptor into a byte array and closes it. Failures on either side surface only as
 * the two unchecked exception types declared here.
 */
package com.selrovel.protocol.ipc;

import android.os.Build;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.SharedMemory;

import com.alibaba.doraemon.utils.ReflectUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.UUID;

/**
 * 用来读写IPC大数据
 */
public class SharedMemoryTool {

    /**
     * Invoked by reflection on both MemoryFile and SharedMemory to reach the region's underlying
     * FileDescriptor.
     */
    public static final String FILE_DESCRIPTOR_METHOD_NAME = "getFileDescriptor";

    public static byte[] readBytes(Parcelable data) {
        ParcelFileDescriptor pfd = null;
        FileInputStream fis = null;
        ByteArrayOutputStream dataOut = null;
        try {
            // A Parcelable that is not a ParcelFileDescriptor fails this cast and is rethrown as
            // BigDataDecodeException.
            pfd = (ParcelFileDescriptor) data;
            fis = new FileInputStream(pfd.getFileDescriptor());
            FileChannel channel = fis.getChannel();

            ByteBuffer buffer = ByteBuffer.allocate(1024 * 10);

            dataOut = new ByteArrayOutputStream();
            while (true) {
                // Reads continue until the channel reports -1. For example, 25,000 bytes may
                // arrive as 10,240 + 10,240 + 4,520 bytes before the -1.
                int len = channel.read(buffer);
                if (len != -1) {
                    dataOut.write(buffer.array(), 0, len);
                    // Resetting the position makes the next read fill from index 0, which matches
                    // the offset 0 used in the write above.
                    buffer.clear();
                } else {
                    return dataOut.toByteArray();
                }
            }
        } catch (Exception e) {
            throw new BigDataDecodeException(e);
        } finally {
            // Runs after the return inside the loop too. Close failures are swallowed so they
            // never replace the returned bytes or the decode exception.
            if (dataOut != null) {
                try {
                    dataOut.close();
                } catch (IOException e) { }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) { }
            }
            // The incoming descriptor is closed here, so a given Parcelable can be read only once.
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException e) { }
            }
        }
    }

    public static Parcelable writeToSharedMemory(byte[] payload) {
        try {
            String uuid = UUID.randomUUID().toString();
            // Selects MemoryFile for API level 26 (O) and below, and SharedMemory for newer
            // levels.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                MemoryFile memoryFile = new MemoryFile(uuid, payload.length);
                try {
                    memoryFile.writeBytes(payload, 0, 0, payload.length);
                    // dup creates an independent descriptor, so closing memoryFile in the finally
                    // block leaves the returned one open.
                    return ParcelFileDescriptor.dup((FileDescriptor) ReflectUtils.invokeMethod(memoryFile, FILE_DESCRIPTOR_METHOD_NAME, null));
                } finally {
                    memoryFile.close();
                }
            } else {
                SharedMemory sharedMemory = SharedMemory.create(uuid, payload.length);
                try {
                    ByteBuffer byteBuffer = sharedMemory.mapReadWrite();
                    try {
                        byteBuffer.put(payload, 0, payload.length);
                    } finally {
                        // The mapping is released before the descriptor is duplicated. The bytes
                        // remain in the region.
                        SharedMemory.unmap(byteBuffer);
                    }
                    return ParcelFileDescriptor.dup((FileDescriptor) ReflectUtils.invokeMethod(sharedMemory, FILE_DESCRIPTOR_METHOD_NAME, null));
                } finally {
                    sharedMemory.close();
                }
            }

        } catch (Throwable t) {
            // Catching Throwable also wraps Errors, and a null payload's NullPointerException,
            // into BigDataEncodeException.
            throw new BigDataEncodeException(t);
        }
    }

    public static class BigDataEncodeException extends RuntimeException {
        public BigDataEncodeException(Throwable cause) {
            super("Big data encode error", cause);
        }
    }

    public static class BigDataDecodeException extends RuntimeException {
        public BigDataDecodeException(Throwable cause) {
            super("Big data decode error", cause);
        }
    }
}
