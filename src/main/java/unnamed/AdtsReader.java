/*
 * Finds frames that begin with byte 86 followed by a byte whose top three bits are set, gathers
 * each frame across parse calls into one shared array, and reads its bit fields to emit the audio
 * payload as a sample. parse runs a four-state machine over the header and payload. A whole frame
 * goes to parseAudioMuxElement, which parses a stream configuration when the frame carries one,
 * publishes a Format when it changes, and passes the payload to outputSample. bindTrack must run
 * before parse, and writeSampleMetadata must set a start time before a sample is output; each
 * sample then advances that time by one frame duration.
 */
package unnamed;

import com.google.common.base.Preconditions;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.extractor.AacUtil;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.common.util.UnstableApi;

import androidx.media3.common.ParserException;

import java.util.Collections;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;
import androidx.annotation.Nullable;

/** Parses an LATM audio stream and outputs its audio samples. */
@UnstableApi
public final class AdtsReader implements MediaExtractorSink {
  /**
   * States of parse, kept in state between calls: look for the sync byte, check the next byte,
   * read the low length byte, then copy the payload.
   */
  public static final int STATE_FIND_SYNC = 0;
  public static final int STATE_READ_HEADER = 1;
  public static final int STATE_READ_LENGTH = 2;
  public static final int STATE_READ_PAYLOAD = 3;

  public static final int SYNC_BYTE = 86;
  /**
   * A second header byte must have all three of these top bits set; its low five bits are the high
   * bits of the frame length.
   */
  public static final int SYNC_MASK_VALUE = 224;
  public static final int BUFFER_SIZE = 1024;

  @Nullable public final String language;
  public final int roleFlags;
  public final String codecString;
  /**
   * adtsBuffer and sampleBitBuffer wrap the same byte array, so bytes copied in through one are
   * read through the other; ensureBufferCapacity keeps them on one array after it grows.
   */
  public final ParsableByteArray adtsBuffer;
  public final ParsableBitArray sampleBitBuffer;

  public int state;
  /**
   * Second header byte, kept for its low five length bits.
   */
  public int lastSyncByte;
  /**
   * frameLength and bytesRead survive between parse calls, so a frame split across chunks is
   * completed in order.
   */
  public int frameLength;
  public int bytesRead;
  public long firstTimestampUs;
  public long sampleDurationUs;
  public int frameLengthType;
  public String formatId;
  public TrackOutput trackOutput;
  @Nullable public String codecs;
  public androidx.media3.common.Format format;
  public int channelCount;
  public int sampleRate;
  /**
   * Set once a frame carrying its own configuration is parsed; until then, frames that reuse the
   * previous configuration are dropped.
   */
  public boolean seenFirstFrame;
  public boolean otherDataPresent;
  public long otherDataLenBits;
  /**
   * audioMuxVersionA and numSubframes come from the last parsed configuration and are rechecked
   * for every frame, including frames that reuse it.
   */
  public int audioMuxVersionA;
  public int numSubframes;

  public AdtsReader(@Nullable String language, int roleFlags, String codecString) {
    this.language = language;
    this.roleFlags = roleFlags;
    this.codecString = codecString;
    adtsBuffer = new ParsableByteArray(BUFFER_SIZE);
    sampleBitBuffer = new ParsableBitArray(adtsBuffer.getData());
    // Unset-time marker; outputSample fails its state check until writeSampleMetadata replaces it.
    firstTimestampUs = -9223372036854775807L;
  }

  @Override
  public void parse(ParsableByteArray data) throws ParserException {
    TrackOutput output = trackOutput;
    // Throws NullPointerException when bindTrack has not yet set trackOutput.
    output.getClass();
    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FIND_SYNC:
          if (data.readUnsignedByte() == SYNC_BYTE) {
            state = STATE_READ_HEADER;
          }
          break;
        case STATE_READ_HEADER:
          int secondByte = data.readUnsignedByte();
          if ((secondByte & SYNC_MASK_VALUE) == SYNC_MASK_VALUE) {
            lastSyncByte = secondByte;
            state = STATE_READ_LENGTH;
          } else if (secondByte == SYNC_BYTE) {
            // The byte may start a new sync word, so stay in this state.
          } else {
            // Any other byte restarts the search at the byte after it.
            state = STATE_FIND_SYNC;
          }
          break;
        case STATE_READ_LENGTH:
          // 13-bit length: the saved byte's low five bits above the third byte. Example: second
          // byte 225 and third byte 16 give (1 << 8) | 16 = 272 bytes.
          frameLength = ((lastSyncByte & ~SYNC_MASK_VALUE) << 8) | data.readUnsignedByte();
          if (frameLength > adtsBuffer.getData().length) {
            // The array starts at 1024 bytes and is only replaced when a frame needs more.
            ensureBufferCapacity(frameLength);
          }
          bytesRead = 0;
          state = STATE_READ_PAYLOAD;
          break;
        case STATE_READ_PAYLOAD:
          // Copies only what this chunk holds, up to the bytes the frame still needs; the rest
          // arrives in later parse calls.
          int bytesToRead = Math.min(data.bytesLeft(), frameLength - bytesRead);
          data.readBytes(sampleBitBuffer.data, bytesRead, bytesToRead);
          bytesRead += bytesToRead;
          if (bytesRead == frameLength) {
            // Bit parsing restarts at the frame's first byte, which sits at index 0 of the shared
            // array.
            sampleBitBuffer.setPosition(0);
            parseAudioMuxElement(sampleBitBuffer);
            state = STATE_FIND_SYNC;
          }
          break;
        default:
          throw new IllegalStateException();
      }
    }
  }

  @Override
  public void flush() {
    // Resets parse state, the start time and seenFirstFrame but keeps format, so a later identical
    // configuration is not sent to the track again.
    state = STATE_FIND_SYNC;
    firstTimestampUs = -9223372036854775807L;
    seenFirstFrame = false;
  }

  @Override
  public void bindTrack(ExtractorOutput extractorOutput, TrackIdGenerator.IdGenerator idGenerator) {
    idGenerator.generateNewId();
    idGenerator.ensureGenerated();
    // trackOutput and formatId must be set here before parse; formatId becomes the id of each
    // Format built in parseStreamMuxConfig.
    trackOutput = extractorOutput.track(idGenerator.currentId, 1);
    idGenerator.ensureGenerated();
    formatId = idGenerator.currentString;
  }

  @Override
  public void writeSampleMetadata(long timeUs, int sampleOffsetUs) {
    // Sets the time of the next sample; outputSample adds a frame duration after each sample, so
    // later samples get increasing times until this is called again.
    firstTimestampUs = timeUs;
  }

  @RequiresNonNull("output")
  public final void parseAudioMuxElement(ParsableBitArray bitBuffer) throws ParserException {
    // A clear first bit means the frame carries a new configuration to parse; a set bit reuses the
    // previous one, and such frames are skipped until a configuration has been seen.
    if (!bitBuffer.readBit()) {
      seenFirstFrame = true;
      parseStreamMuxConfig(bitBuffer);
    } else if (!seenFirstFrame) {
      return;
    }
    // Frames are accepted only while the last configuration has version A and subframe count both
    // zero; otherwise a ParserException is thrown.
    if (audioMuxVersionA != 0) {
      throw ParserException.createForMalformedContainer(null, null);
    }
    if (numSubframes != 0) {
      throw ParserException.createForMalformedContainer(null, null);
    }
    // The payload length comes first, then the payload, then optional trailing data whose length
    // the configuration recorded.
    int muxSlotLengthBytes = readPayloadLengthInfo(bitBuffer);
    outputSample(bitBuffer, muxSlotLengthBytes);
    if (otherDataPresent) {
      bitBuffer.skipBits((int) otherDataLenBits);
    }
  }

  public final int parseAudioSpecificConfig(ParsableBitArray bitBuffer) throws ParserException {
    // Measures consumed bits as the drop in bitsLeft. Example: 120 bits left before and 104 after
    // means 16 bits. The codec string, rate and channel count are kept in fields for the Format.
    int startPosition = bitBuffer.bitsLeft();
    AacUtil.Config configResult = AacUtil.parseAudioSpecificConfig(bitBuffer, true);
    codecs = configResult.codecs;
    sampleRate = configResult.sampleRateHz;
    channelCount = configResult.channelCount;
    return startPosition - bitBuffer.bitsLeft();
  }

  public final void readFrameLengthType(ParsableBitArray bitBuffer) {
    // Skips the field width tied to each type: 8 bits for 0, 9 for 1, 6 for 3 to 5, 1 for 6 and 7;
    // type 2 throws IllegalStateException. Only type 0 passes readPayloadLengthInfo later.
    frameLengthType = bitBuffer.readBits(3);
    switch (frameLengthType) {
      case 0:
        bitBuffer.skipBits(8);
        break;
      case 1:
        bitBuffer.skipBits(9);
        break;
      case 3:
      case 4:
      case 5:
        bitBuffer.skipBits(6);
        break;
      case 6:
      case 7:
        bitBuffer.skipBits(1);
        break;
      default:
        throw new IllegalStateException();
    }
  }

  public final int readPayloadLengthInfo(ParsableBitArray bitBuffer) throws ParserException {
    if (frameLengthType != 0) {
      throw ParserException.createForMalformedContainer(null, null);
    }
    int muxSlotLengthBytes = 0;
    int tmp;
    // Adds bytes until one is below 255. Example: 255, 255, 10 give 520 bytes; a first byte of 10
    // gives 10.
    do {
      tmp = bitBuffer.readBits(8);
      muxSlotLengthBytes += tmp;
    } while (tmp == 255);
    return muxSlotLengthBytes;
  }

  @RequiresNonNull("output")
  public final void outputSample(ParsableBitArray bitBuffer, int muxLengthBytes) {
    int bitPosition = bitBuffer.getPosition();
    // When the payload starts on a byte boundary, adtsBuffer is pointed at it in the shared array
    // with no copy; otherwise its bits are first copied into the array from index 0.
    if ((bitPosition & 7) == 0) {
      adtsBuffer.setPosition(bitPosition >> 3);
    } else {
      bitBuffer.readBits(adtsBuffer.getData(), 0, muxLengthBytes * 8);
      adtsBuffer.setPosition(0);
    }
    TrackOutput trackOutput = this.trackOutput;
    trackOutput.sampleData(adtsBuffer, muxLengthBytes);
    // Fails with IllegalStateException if writeSampleMetadata has not set a start time since
    // construction or the last flush.
    Preconditions.checkState(firstTimestampUs != -9223372036854775807L);
    trackOutput.sampleMetadata(firstTimestampUs, 1, muxLengthBytes, 0, null);
    // Example: at 48000 Hz sampleDurationUs is 21333, so the next sample is stamped 21333 µs later
    // unless writeSampleMetadata sets a new time.
    firstTimestampUs += sampleDurationUs;
  }

  @RequiresNonNull("output")
  public final void parseStreamMuxConfig(ParsableBitArray bitBuffer) throws ParserException {
    int audioMuxVersion = bitBuffer.readBits(1);
    // The version A bit is present only when the version bit is 1, and any nonzero value is
    // rejected.
    audioMuxVersionA = audioMuxVersion == 1 ? bitBuffer.readBits(1) : 0;
    if (audioMuxVersionA != 0) {
      throw ParserException.createForMalformedContainer(null, null);
    }
    if (audioMuxVersion == 1) {
      // Read only to move past it.
      readLatmValue(bitBuffer);
    }
    if (!bitBuffer.readBit()) {
      throw ParserException.createForMalformedContainer(null, null);
    }
    numSubframes = bitBuffer.readBits(6);
    int numProgram = bitBuffer.readBits(4);
    int numLayer = bitBuffer.readBits(3);
    // Only a single program and layer, both encoded as zero, are accepted.
    if (numProgram != 0 || numLayer != 0) {
      throw ParserException.createForMalformedContainer(null, null);
    }
    if (audioMuxVersion == 0) {
      // The configuration is parsed once to learn its bit length, then re-read from the same start
      // so exactly those bits are copied as initialization data, rounded up to whole bytes: 13
      // bits give (13 + 7) / 8 = 2 bytes.
      int startPosition = bitBuffer.getPosition();
      int bitsRead = parseAudioSpecificConfig(bitBuffer);
      bitBuffer.setPosition(startPosition);
      byte[] initData = new byte[(bitsRead + 7) / 8];
      bitBuffer.readBits(initData, 0, bitsRead);
      androidx.media3.common.Format.Builder format = new androidx.media3.common.Format.Builder();
      format.setId(formatId);
      format.setContainerMimeType(MimeTypes.normalizeMimeType(codecString));
      format.setSampleMimeType(MimeTypes.normalizeMimeType("audio/mp4a-latm"));
      format.setCodecs(codecs);
      format.setChannelCount(channelCount);
      format.setSampleRate(sampleRate);
      format.setInitializationData(Collections.singletonList(initData));
      format.setLanguage(language);
      format.setRoleFlags(roleFlags);
      androidx.media3.common.Format decodedFormat = format.build();
      // Only a changed Format is sent to the track and resets the sample duration, so repeated
      // identical configurations cause no new format call.
      if (!decodedFormat.equals(this.format)) {
        this.format = decodedFormat;
        // 1024 samples per frame, in microseconds.
        sampleDurationUs = 1024000000L / decodedFormat.sampleRate;
        trackOutput.format(decodedFormat);
      }
    } else {
      // Here the configuration's length is given up front, and bits beyond what the parser
      // consumed are skipped. Example: length 20 with 16 consumed skips 4 bits. This path sets no
      // Format or sample duration.
      long ascLen = readLatmValue(bitBuffer);
      int consumed = parseAudioSpecificConfig(bitBuffer);
      bitBuffer.skipBits((int) ascLen - consumed);
    }
    readFrameLengthType(bitBuffer);
    otherDataPresent = bitBuffer.readBit();
    otherDataLenBits = 0;
    if (otherDataPresent) {
      if (audioMuxVersion == 1) {
        otherDataLenBits = readLatmValue(bitBuffer);
      } else {
        // Each round reads a continuation bit and one byte, shifting earlier bytes up. Example:
        // bit 1 with byte 1, then bit 0 with byte 4, give (1 << 8) + 4 = 260 bits.
        boolean hasRead = false;
        do {
          hasRead = bitBuffer.readBit();
          otherDataLenBits = (otherDataLenBits << 8) + bitBuffer.readBits(8);
        } while (hasRead);
      }
    }
    // A set bit is followed by an 8-bit field that is skipped.
    if (bitBuffer.readBit()) {
      bitBuffer.skipBits(8);
    }
  }

  public static long readLatmValue(ParsableBitArray bitBuffer) {
    // Two bits give the byte count minus one. Example: 01 reads a 16-bit value; 11 reads 32 bits.
    int bytesForValue = bitBuffer.readBits(2);
    return bitBuffer.readBits((bytesForValue + 1) * 8);
  }

  public final void ensureBufferCapacity(int size) {
    // reset leaves adtsBuffer on an array of at least size bytes, and the bit view is re-pointed
    // at that array so both keep sharing it.
    adtsBuffer.reset(size);
    sampleBitBuffer.getClass();
    sampleBitBuffer.reset(adtsBuffer.getData(), adtsBuffer.getData().length);
  }
}
