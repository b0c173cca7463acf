/*
 * Reads the header packets of an Ogg stream into a media3 FlacStreamMetadata and counts samples in
 * its audio packets. readHeaders runs once per packet: the first packet builds headerReader and
 * the output format, and a type 3 packet adds a seek table and creates an OggSeekMap. The first
 * packet whose type byte is -1 returns false to end setup. reset(true) clears both fields, so the
 * next packet counts as the first again.
 */
package unnamed;

import com.google.common.base.Preconditions;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.common.util.ParsableByteArray;

import java.util.Arrays;
import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import androidx.annotation.Nullable;

/**
 * Reads the header packets and the per-packet sample counts of an Ogg audio stream.
 */
public final class OggAudioReader extends PacketStreamReader {

    public static final int HEADER_LENGTH = 4;
    public static final byte FRAME_PACKET_TYPE = -1;

    @Nullable public FlacStreamMetadata headerReader;
    @Nullable public OggSeekMap seekMap;

    public OggAudioReader() {}

    public OggAudioReader(int marker) {}

    @Override
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public boolean readHeaders(ParsableByteArray packet, long timeUs, PacketStreamReader.SetupData setupData) {
        byte[] packetData = packet.a_4;
        // The first packet is taken as the header: FlacStreamMetadata reads from offset 17, and the format
        // comes from bytes 9 up to packet.c.
        if (headerReader == null) {
            headerReader = new FlacStreamMetadata(packetData, 17);
            androidx.media3.common.Format mediaFormat =
                    headerReader.getFormat(Arrays.copyOfRange(packetData, 9, packet.c), null);
            androidx.media3.common.Format.Builder formatBuilder = mediaFormat.buildUpon();
            formatBuilder.setContainerMimeType(CodecsUtil.normalizeMimeType("audio/ogg"));
            setupData.format = formatBuilder.build();
            return true;
        }
        byte packetType = packetData[0];
        // Only the low seven bits are compared, so type bytes 3 and 0x83 both take this branch.
        if ((packetType & 0x7F) == 3) {
            FlacStreamMetadata.SeekTable setupHeaderData = androidx.media3.extractor.FlacMetadataReader.readSeekTableMetadataBlock(packet);
            // headerReader is replaced by a copy holding the seek table, and the seek map gets the
            // same table for startSeek.
            headerReader = headerReader.copyWithSeekTable(setupHeaderData);
            seekMap = new OggSeekMap(headerReader, setupHeaderData);
            return true;
        }
        // requireNonNull throws if format was never set, which keeps the EnsuresNonNullIf promise
        // made for a false return.
        if (packetType == FRAME_PACKET_TYPE) {
            @Nullable OggSeekMap seekMap = this.seekMap;
            if (seekMap != null) {
                seekMap.setGranulePosition(timeUs);
                setupData.seeker = seekMap;
            }
            // Indicate that the setup data is fully resolved.
            Objects.requireNonNull(setupData.format);
            return false;
        }
        return true;
    }

    @Override
    public long getSampleCount(ParsableByteArray packet) {
        // Returns -1 for a packet whose first byte is not -1; any other packet yields the count
        // from readSamplesPerPacket.
        return isAudioPacket(packet.a_4) ? readSamplesPerPacket(packet) : -1;
    }

    @Override
    public void reset(boolean resetFirstPacket) {
        super.reset(resetFirstPacket);
        if (resetFirstPacket) {
            headerReader = null;
            seekMap = null;
        }
    }

    public static boolean isAudioPacket(byte[] oggBuffer) {
        return oggBuffer[0] == -1;
    }

    public static boolean isOggHeader(ParsableByteArray buffer) {
        return buffer.b() >= 5
                && buffer.X() == 0x7f
                && buffer.Z() == 1179402563L;
    }

    public final int readSamplesPerPacket(ParsableByteArray buffer) {
        // The key is the upper four bits of byte 2; a byte of 0x6A, for example, gives key 6. For
        // keys 6 and 7 the buffer moves to offset 4 and g0 is called before FrameSync reads the
        // count, and m0(0) is called afterwards.
        int blockSizeKey = (buffer.a_4[2] & 255) >> 4;
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            buffer.o0(4);
            buffer.g0();
        }
        int numSamples = FrameSync.readBlockSizeSamples(buffer, blockSizeKey);
        buffer.m0(0);
        return numSamples;
    }

    public static final class OggSeekMap implements StreamSeeker {
        public FlacStreamMetadata header;
        public FlacStreamMetadata.SeekTable pageIndex;
        public long granulePosition;
        public long pendingPosition;

        public OggSeekMap(FlacStreamMetadata header, FlacStreamMetadata.SeekTable pageIndex) {
            this.header = header;
            this.pageIndex = pageIndex;
            granulePosition = -1;
            pendingPosition = -1;
        }

        public void setGranulePosition(long granulePosition) {
            this.granulePosition = granulePosition;
        }

        @Override
        public long read(ExtractorInput input) {
            // Returns a pending position once, encoded as -(pendingPosition + 2), then clears it.
            // With pendingPosition 1000 the call returns -1002, and the next call returns -1.
            if (pendingPosition >= 0) {
                long position = -(pendingPosition + 2);
                pendingPosition = -1;
                return position;
            }
            return -1L;
        }

        @Override
        public androidx.media3.extractor.SeekMap createSeekMap() {
            // setGranulePosition must first have been called with a value other than -1, or this
            // throws IllegalStateException.
            Preconditions.checkState(granulePosition != -1);
            return new ChunkIndexSeekMap(header, granulePosition);
        }

        @Override
        public void startSeek(long timeUs) {
            long[] timesUs = pageIndex.points;
            // Stores the pageIndex.points entry at the index IntKeys.binarySearchFloor picks for
            // timeUs; the next read call hands it back.
            pendingPosition = timesUs[IntKeys.binarySearchFloor(timesUs, timeUs, true, true)];
        }
    }
}
