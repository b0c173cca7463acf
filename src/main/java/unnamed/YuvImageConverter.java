package unnamed;

import android.graphics.ImageFormat;
import android.graphics.YuvImage;

import org.webrtc.mozi.VideoFrame;

/*
 * Methods to convert a {@link VideoFrame.I420Buffer} to a {@link YuvImage}.
 */
public class YuvImageConverter {
    /** Help function to copy a {@link VideoFrame.I420Buffer} into a nv21 format. */
    public static void copyToNv21(VideoFrame.I420Buffer buffer, byte[] yuvImageAsNv21) {
        // Null inputs and a target of the wrong length are ignored without an error, and the
        // target is left unchanged.
        if (buffer == null || yuvImageAsNv21 == null) {
            return;
        }
        final int yPlaneSize = buffer.getDataY().capacity();
        // NV21 is the full Y plane followed by one interleaved chroma area as large as U and V
        // together. For 4x4 pixels that is 16 + 4 + 4 = 24 bytes.
        final int nv21Size = yPlaneSize + buffer.getDataU().capacity() + buffer.getDataV().capacity();
        if (yuvImageAsNv21.length != nv21Size) {
            return;
        }
        buffer.getDataY().get(yuvImageAsNv21, 0, buffer.getDataY().capacity());
        boolean fromV = true;
        // NV21 puts V before U in each pair. With a 16-byte Y plane, bytes 16, 17, 18 and 19 take
        // V[0], U[0], V[1] and U[1], so halving the offset gives the sample index.
        for (int i = yPlaneSize; i < yuvImageAsNv21.length; i++) {
            if (fromV) {
                yuvImageAsNv21[i] = buffer.getDataV().get((i - yPlaneSize) / 2);
            } else {
                yuvImageAsNv21[i] = buffer.getDataU().get((i - yPlaneSize) / 2);
            }
            fromV = !fromV;
        }
    }

    /** Converts a {@link VideoFrame.I420Buffer} to a {@link YuvImage} in nv21 format. */
    public static YuvImage toNv21Image(VideoFrame.I420Buffer buffer) {
        if (buffer == null) {
            return null;
        }
        // Sized exactly as copyToNv21 expects, so its length check always passes here.
        final int i420ImageSize =
                buffer.getDataY().capacity() + buffer.getDataU().capacity() + buffer.getDataV().capacity();
        final byte[] bufferUs = new byte[i420ImageSize];
        YuvImageConverter.copyToNv21(buffer, bufferUs);
        return new YuvImage(bufferUs, ImageFormat.NV21, buffer.getWidth(), buffer.getHeight(),
                null);
    }

    /** Helper used to populate an NV12 byte[] array with data from an I420Buffer. */
    public static void copyToNv12(VideoFrame.I420Buffer buffer, byte[] nV12DataBuffer, byte[] uvBuffer) {
        if (buffer == null || nV12DataBuffer == null || uvBuffer == null) {
            return;
        }

        final int uvImageSize = buffer.getDataU().capacity() + buffer.getStrideY() / 2;
        final int nv12ImageSize = buffer.getDataY().capacity() + uvImageSize;

        // If either array has the wrong size, both are left untouched and the method returns
        // silently.
        if (uvBuffer.length != uvImageSize || nV12DataBuffer.length != nv12ImageSize) {
            return;
        }

        // Copy the U and V data into the same buffer to ensure they are contiuguous.
        buffer.getDataU().get(uvBuffer, 0, buffer.getDataU().capacity());
        buffer.getDataV().get(uvBuffer, buffer.getDataU().capacity(), buffer.getStrideY() / 2);

        // I420 → NV12
        final int width = buffer.getStrideY();
        buffer.getDataY().get(nV12DataBuffer, 0, buffer.getDataY().capacity());
        for (int i = buffer.getDataY().capacity(); i < nV12DataBuffer.length; i++) {
            int indexInU = i - buffer.getDataY().capacity();
            int row = indexInU / width;
            int col = indexInU % width;
            int uvIndex = row * width;
            if (col % 2 == 0) {
                uvIndex += col / 2;
                nV12DataBuffer[i] = uvBuffer[uvIndex+width/2];
            } else {
                uvIndex += col / 2;
                nV12DataBuffer[i] = uvBuffer[uvIndex];
            }

        }
    }

    /** Converts a {@link VideoFrame.I420Buffer} to a {@link YuvImage} in NV12 */
    public static YuvImage toNv12Image(VideoFrame.I420Buffer buffer) {
        if (buffer == null) {
            return null;
        }
        // Reserve a buffer for just shuffling uv data to ensure it's contiguous.
        final int uvImageSize = buffer.getDataU().capacity() + buffer.getStrideY() / 2;
        final byte[] uvBuffer = new byte[uvImageSize];
        final int nv12ImageSize = buffer.getDataY().capacity() + uvImageSize;
        final byte[] bufferNv12 = new byte[nv12ImageSize];
        YuvImageConverter.copyToNv12(buffer, bufferNv12, uvBuffer);
        int [] strides = {buffer.getStrideY(),buffer.getStrideU(),buffer.getStrideV()};
        return new YuvImage(bufferNv12, ImageFormat.NV21, buffer.getWidth(), buffer.getHeight(),
                strides);
    }

    /** Converts a {@link VideoFrame} to a {@link YuvImage} in NV12 or Nv21. */
    public static YuvImage toYuvImage(VideoFrame videoFrame) {
        if (videoFrame == null) {
            return null;
        }

        final VideoFrame.I420Buffer i420Buffer = videoFrame.getBuffer().toI420();
        if (i420Buffer == null) {
            return null;
        }

        // Buffers whose planes have exactly 4:2:0 sizes take the NV21 path. Any other layout goes
        // through the stride-based copy.
        final YuvImage yuvImage = isPlanarI420(i420Buffer) ? YuvImageConverter.toNv21Image(i420Buffer)
                : YuvImageConverter.toNv12Image(i420Buffer);
        // The image holds newly allocated byte arrays, so releasing the I420 buffer here does not
        // affect the result.
        i420Buffer.release();

        return yuvImage;
    }

    /** Returns whether the Y plane is four times the U plane and the U and V planes are equal in size. */
    public static boolean isPlanarI420(VideoFrame.I420Buffer i420Buffer) {
        // A null buffer gives false. Example: 640x480 gives a 307200-byte Y plane and 76800-byte U
        // and V planes.
        return i420Buffer != null
                && i420Buffer.getDataY().capacity() == (4 * i420Buffer.getDataU().capacity())
                && i420Buffer.getDataU().capacity() == i420Buffer.getDataV().capacity();
    }
}
