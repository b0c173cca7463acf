/*
 * Reads Opus headers and packets and derives durations for decoder setup. buildCodecSpecificData
 * reads the pre-skip from an identification header and returns the header with two 8-byte
 * native-order longs: the pre-skip and a fixed 3840-sample span, both in nanoseconds. The packet
 * helpers decode a TOC byte into microseconds through getPacketSampleCount and convert that to 48
 * kHz samples. getPageSampleCount first steps over any leading header pages using
 * getPageHeaderSize.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import androidx.annotation.Keep;

@Keep
public class OpusPacketUtils
{
    public static final int MAX_PAGE_DURATION_MS = 63750;
    public static final int FRAME_SIZE = 3840;
    public static final int SAMPLE_RATE = 48000;
    public static final int PACKET_COUNT = 3;

    /**
     * Example: a pre-skip of 312 gives 312e9 / 48000 = 6,500,000 ns, and the frame entry is always
     * 80,000,000 ns. The input array itself is the first list entry.
     */
    public static List<byte[]> buildCodecSpecificData(byte[] identificationData)
    {
        long preSkipNanos = samplesToNanos(getPreSkip(identificationData));
        long frameSizeNanos = samplesToNanos(FRAME_SIZE);
        List<byte[]> packetList = new ArrayList<>(PACKET_COUNT);
        packetList.add(identificationData);
        packetList.add(toNativeBytes(preSkipNanos));
        packetList.add(toNativeBytes(frameSizeNanos));
        return packetList;
    }

    public static byte[] toNativeBytes(long value)
    {
        ByteBuffer buffer = ByteBuffer.allocate(8)
                .order(ByteOrder.nativeOrder());
        buffer.putLong(value);
        return buffer.array();
    }

    public static long samplesToNanos(long sampleCount)
    {
        // Multiplies before dividing so that small counts keep precision: 960 samples give
        // 20,000,000 ns.
        return (sampleCount * 1000000000L) / SAMPLE_RATE;
    }

    public static int getChannelCount(byte[] data)
    {
        return data[9] & 0xFF;
    }

    public static long getPacketSampleCount(byte toc, byte secondByte)
    {
        // Parse TOC byte for frame count
        int tocValue = toc & 0xFF;
        // The low two bits give the frame count: 0 means one frame, 1 or 2 mean two, and 3 takes
        // the count from the low six bits of the second byte.
        int frameCountCode = tocValue & 0x03;
        int frameCount;

        switch (frameCountCode) {
            case 0:
                frameCount = 1;
                break;
            case 1:
            case 2:
                frameCount = 2;
                break;
            case 3:
                frameCount = secondByte & 0x3F;
                break;
            default:
                frameCount = 1;
                break;
        }
        // The top five bits are the configuration, and the branches map it to a per-frame duration
        // in microseconds. Example: TOC 0xFC gives configuration 31, one frame and 2500 << 3 =
        // 20000 µs.
        int configuration = tocValue >> 3;
        int sampleCount;

        // Frame duration in microseconds based on configuration
        if (configuration >= 16) {
            sampleCount = 2500 << (configuration & 0x03);
        } else if (configuration >= 12) {
            sampleCount = 10000 << (configuration & 0x01);
        } else if ((configuration & 0x03) == 0x03) {
            sampleCount = 60000;
        } else {
            sampleCount = 10000 << (configuration & 0x03);
        }
        return (long) frameCount * sampleCount;
    }

    public static long getPacketSamples(byte[] packetData)
    {
        byte toc = packetData[0];
        byte secondByte = packetData.length > 1 ? packetData[1] : (byte) 0;
        return getPacketSampleCount(toc, secondByte);
    }

    public static int getPreSkip(byte[] data)
    {
        // Little-endian 16-bit value: data[10] = 0x38 and data[11] = 0x01 give 0x0138 = 312.
        int highByte = (data[11] & 0xFF) << 8;
        int lowByte = data[10] & 0xFF;
        return lowByte | highByte;
    }

    public static boolean isWithinTolerance(long nanosA, long nanosB)
    {
        long frameSizeNanos = samplesToNanos(FRAME_SIZE);
        // The threshold is 80,000,000 / 1000 = 80,000 ns; the check is one-sided, so any nanosA
        // not above nanosB passes.
        return (nanosA - nanosB) <= (frameSizeNanos / 1000); // Allow some tolerance
    }

    public static int getPageSampleCount(ByteBuffer buffer)
    {
        int headerSize = getPageHeaderSize(buffer);
        // The first packet starts after the 27-byte fixed part plus one byte per segment; one
        // segment and no header pages put it at offset 28.
        int segmentCountOffset = headerSize + 26;
        int segmentCount = buffer.get(segmentCountOffset) & 0xFF;

        int firstPacketOffset = segmentCountOffset + 1 + segmentCount;
        byte toc = buffer.get(firstPacketOffset);
        byte header = (buffer.limit() - firstPacketOffset > 1)
                ? buffer.get(firstPacketOffset + 1) : 0;

        long durationMicros = getPacketSampleCount(toc, header);
        // 20000 µs becomes 20000 * 48000 / 1,000,000 = 960 samples.
        return (int) (durationMicros * SAMPLE_RATE / 1_000_000L);
    }

    // Size of the two header pages that precede the audio when this is the first page of the stream.
    public static int getPageHeaderSize(ByteBuffer buffer)
    {
        // If the flag with value 2 in byte 5 is clear, no header pages come first and the size is
        // 0.
        boolean isBeginningOfStream = (buffer.get(5) & 2) != 0;
        if (!isBeginningOfStream) {
            return 0;
        }
        int firstSegmentCount = buffer.get(26);
        int secondPageSize = 28;
        int firstPageSize = 28;

        // Each page counts as 28 plus the lacing bytes after its segment count; the second page
        // starts where the first ends.
        for (int i = 0; i < firstSegmentCount; i++) {
            firstPageSize += buffer.get(i + 27) & 0xFF;
        }
        int secondSegmentCount = buffer.get(firstPageSize + 26);

        for (int j = 0; j < secondSegmentCount; j++) {
            secondPageSize += buffer.get(firstPageSize + 27 + j) & 0xFF;
        }
        return firstPageSize + secondPageSize;
    }

    public static int getFirstPacketSamples(ByteBuffer buffer)
    {
        byte toc = buffer.get(0);
        // Unlike getPageSampleCount, this reads the TOC at absolute index 0, so the buffer must
        // start at the packet; a one-byte buffer uses 0 as its second byte.
        byte secondByte = buffer.limit() > 1 ? buffer.get(1) : (byte) 0;
        long durationMicros = getPacketSampleCount(toc, secondByte);
        return (int) (durationMicros * SAMPLE_RATE / 1_000_000L);
    }
}
