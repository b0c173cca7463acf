/*
 * Finds the box marked 'mpvd' inside a HEIC stream and hands its payload to a nested Mp4Extractor.
 * read drives a state machine: box headers are read one at a time and other boxes are passed over.
 * When the marked box appears, its offsets go into MotionPhotoMetadata on an image track. The
 * nested extractor then reads the payload through StartOffsetExtractorInput and
 * StartOffsetExtractorOutput, both built on metaPosition, so its positions are relative to the
 * payload start. If the input ends first, or the payload fails the MP4 sniff, an unseekable map is
 * emitted and reading stops.
 */
package unnamed;

import androidx.media3.common.Metadata;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.jpeg.StartOffsetExtractorOutput;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;
import java.util.Objects;
import androidx.annotation.Nullable;

/** Extracts samples from heic images. */
public final class HeicExtractor implements Extractor {

  /**
   * Only STATE_READ_SAMPLES and STATE_END return from read; the other states change state and let
   * the loop continue.
   */
  public static final int STATE_READ_HEADER = 0;
  public static final int STATE_SKIP_BOX = 1;
  public static final int STATE_READ_META = 2;
  public static final int STATE_READ_SAMPLES = 3;
  public static final int STATE_END = 4;

  /**
   * Sixteen bytes, so the 8-byte box header and an 8-byte extended size, stored at offset 8, fit
   * side by side.
   */
  public final ParsableByteArray scratch = new ParsableByteArray(16);

  public ExtractorOutput extractorOutput;
  /**
   * Cached offset view over extractorInput; readSamples rebuilds it when a different input object
   * arrives.
   */
  public StartOffsetExtractorInput reader;
  public MotionPhotoMetadata motionPhotoMetadata;
  /**
   * Absolute position of the first payload byte of the marked box, or -1 until that box is found
   * or after a seek to 0.
   */
  public long metaPosition = -1;
  public int state = STATE_READ_HEADER;

  public ExtractorInput extractorInput;

  /**
   * Created lazily in processMetaBox and dropped on release or on a seek to 0, so the next pass
   * builds a fresh one.
   */
  @Nullable public Mp4Extractor imageReader;

  /**
   * A value of 0 means no header is pending; otherwise it is 8, or 16 once an extended size has
   * been read.
   */
  public int headerSize;
  public int boxType;
  public long boxSize;

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    return cz4.a(input, true);
  }

  @Override
  public void init(ExtractorOutput output) {
    this.extractorOutput = output;
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    // Skipping a box and processing the meta box both loop straight back, so one call can cross
    // several boxes before it returns.
    while (true) {
      switch (state) {
        case STATE_READ_HEADER:
          if (!readFileTypeHeader(input)) {
            outputUnseekableMap();
            return -1;
          }
          break;
        case STATE_SKIP_BOX:
          skipBox(input);
          break;
        case STATE_READ_META:
          processMetaBox(input);
          break;
        case STATE_READ_SAMPLES:
          return readSamples(input, seekPosition);
        case STATE_END:
          return -1;
        default:
          throw new IllegalStateException();
      }
    }
  }


  @Override
  public void seek(long position, long timeUs) {
    // A seek to 0 restarts box parsing from the header; any other seek is passed on only while
    // samples are being read and is ignored in every other state.
    if (position == 0) {
      state = STATE_READ_HEADER;
      headerSize = 0;
      metaPosition = -1;
      if (imageReader != null) {
        imageReader = null;
      }
    } else if (state == STATE_READ_SAMPLES) {
      imageReader.seek(position, timeUs);
    }
  }

  @Override
  public void release() {
    if (imageReader != null) {
      imageReader = null;
    }
  }

  // Internals.

  public final void outputUnseekableMap() {
    // Tracks are ended before the seek map is set, and STATE_END makes every later read return at
    // once.
    extractorOutput.endTracks();
    extractorOutput.seekMap(new SeekMap.Unseekable(/* durationUs= */ -9223372036854775807L));
    state = STATE_END;
  }

  public final void addImageTrack(MotionPhotoMetadata motionPhotoMetadata) {
    // The MotionPhotoMetadata rides on the format so downstream code gets the box and payload
    // offsets.
    TrackOutput imageTrackOutput = extractorOutput.track(1024, 4);
    androidx.media3.common.Format.Builder formatBuilder = new androidx.media3.common.Format.Builder();
    formatBuilder.setContainerMimeType(sa7.x("image/heic"));
    formatBuilder.setMetadata(new Metadata(new Metadata.Entry[]{motionPhotoMetadata}));
    imageTrackOutput.format(formatBuilder.build());
  }

  // box parsing

  public final boolean readFileTypeHeader(ExtractorInput input) throws IOException {
    // The header is read only when none is pending, so re-entry with a stored header goes straight
    // to the size checks.
    if (headerSize == 0) {
      // Read box header.
      if (!input.h(scratch.a_4, 0, 8, true)) {
        // Reached the end of the input.
        return false;
      }
      headerSize = 8;
      scratch.m0(0);
      boxSize = scratch.Z();
      boxType = scratch.E();
    }

    // A 32-bit size of 1 means the real size follows as 64 bits; it is read into bytes 8 to 15 of
    // scratch and adds 8 to the header length.
    if (boxSize == 1) {
      // Read the extended size.
      input.readFully(scratch.a_4, 8, 8);
      headerSize += 8;
      boxSize = scratch.e0();
    }

    // 'mpvd' box.
    if (boxType == 1836086884) {
      // The header has just been read, so the position is the first payload byte. For a 500-byte
      // box whose 8-byte header starts at offset 100, metaPosition is 108, metaPosition -
      // headerSize gives the box start 100, and boxSize - headerSize gives a payload of 492 bytes.
      metaPosition = input.getPosition();
      int varHeaderSize=headerSize;
      motionPhotoMetadata = new MotionPhotoMetadata(
          0, metaPosition - varHeaderSize, /* durationUs= */ -9223372036854775807L, metaPosition,
          boxSize - varHeaderSize);
      addImageTrack(motionPhotoMetadata);
      state = STATE_READ_META;
    } else {
      state = STATE_SKIP_BOX;
    }
    return true;
  }

  public final void skipBox(ExtractorInput input) throws IOException {
    // The bytes left in the box after its header; clearing headerSize makes the next pass read a
    // new header.
    int atomDataSize = (int) (boxSize - headerSize);
    input.o(atomDataSize);
    headerSize = 0;
    state = STATE_READ_HEADER;
  }

  public final int readSamples(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    // Reusing the wrapper matters only while the same input object is passed; a different one gets
    // a new wrapper anchored at metaPosition.
    if (reader == null || input != extractorInput) {
      this.extractorInput = input;
      reader = new StartOffsetExtractorInput(input, metaPosition);
    }

    int result = imageReader.read(reader, seekPosition);
    // A seek request from the nested extractor is relative to the start of the box.
    if (result == 1) {
      // Converts the nested request back to an absolute position: a request for 40 with
      // metaPosition 108 becomes 148.
      seekPosition.position += metaPosition;
    }
    return result;
  }

  public final void processMetaBox(ExtractorInput input) throws IOException {
    if (imageReader == null) {
      imageReader = new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 8);
    }
    // The wrapper is rebuilt on every call so sniffing starts from the payload of the box just
    // found.
    reader = new StartOffsetExtractorInput(input, metaPosition);
    // Output positions are shifted by metaPosition as well, so the nested seek map points into the
    // whole file.
    if (imageReader.sniff(reader)) {
      imageReader.init(
          new StartOffsetExtractorOutput(metaPosition, Objects.requireNonNull(extractorOutput)));
      state = STATE_READ_SAMPLES;
    } else {
      outputUnseekableMap();
    }
  }
}
