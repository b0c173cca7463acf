/*
 * Computes the playback length in milliseconds of an Ogg Opus file by scanning its pages in order.
 * readDuration reads each page header through a RandomAccessFile and keeps the last non-negative
 * granule position. From the first page payload that starts with the OpusHead signature it also
 * takes the pre-skip count. When no room is left for another header, it subtracts pre-skip from
 * the granule and converts the 48 kHz sample count with samplesToMillis. The byte helpers decode
 * little-endian header fields, and readDurationSafely maps an IOException to 0.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collection;
import java.util.Iterator;
import kotlin.io.CloseableKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;
import kotlin.text.Charsets;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;

@SourceDebugExtension("SMAP\nMockMinutesServerCache.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MockMinutesServerCache.kt\ncom/example/notes/paas/mock/MockAudioDurationReader\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,295:1\n1#2:296\n1726#3,3:297\n1726#3,3:300\n*S KotlinDebug\n*F\n+ 1 MockMinutesServerCache.kt\ncom/example/notes/paas/mock/MockAudioDurationReader\n*L\n266#1:297,3\n269#1:300,3\n*E\n")
public final class AudioDurationReader {
   /**
    * Used as the fixed size of an Ogg page header in bytes; readDuration writes the literal 27 for
    * its header buffer and minimum file length.
    */
   public static final int OPUS_HEAD_PREFIX_LENGTH = 27;
   /**
    * The granule position is an 8-byte little-endian field starting at this header offset.
    */
   public static final int GRANULE_POSITION_OFFSET = 6;
   /**
    * Header byte holding how many lacing values follow in the segment table.
    */
   public static final int SEGMENT_COUNT_INDEX = 26;
   /**
    * Page payloads shorter than this are never checked for the OpusHead signature.
    */
   public static final int MIN_HEADER_PACKET_SIZE = 12;
   /**
    * At most this many payload bytes are read when looking for OpusHead, enough to reach the
    * pre-skip field.
    */
   public static final int MAX_HEADER_PACKET_SIZE = 19;
   /**
    * Pre-skip is a 2-byte little-endian field at this offset inside the OpusHead packet.
    */
   public static final int PRE_SKIP_OFFSET = 10;
   public static final long OPUS_SAMPLE_RATE = 48000L;
   public static final long MILLIS_PER_SECOND = 1000L;
   public static final int BYTE_MASK = 255;
   @NonNull
   public static final AudioDurationReader INSTANCE;
   @NonNull
   public static final byte[] OGG_MAGIC;
   @NonNull
   public static final byte[] OPUS_HEAD;

   public AudioDurationReader() {
   }

   /**
    * Compares only the first OGG_MAGIC.length bytes, so trailing data is ignored; an array shorter
    * than the signature returns false instead of indexing past its end.
    */
   public final boolean matchesOggMagic(byte[] data) {
      if (data.length >= OGG_MAGIC.length) {
         Iterable indices = ArraysKt.getIndices(OGG_MAGIC);
         if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
               int index = ((IntIterator) iterator).nextInt();
               if (data[index] != OGG_MAGIC[index]) {
                  return false;
               }
            }
         }
         return true;
      }
      return false;
   }

   /**
    * Same prefix test against the eight UTF-8 bytes of OPUS_HEAD; readDuration always passes at
    * least 12 bytes, so the length check holds there.
    */
   public final boolean matchesOpusHead(byte[] data) {
      if (data.length >= OPUS_HEAD.length) {
         Iterable indices = ArraysKt.getIndices(OPUS_HEAD);
         if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
               int index = ((IntIterator) iterator).nextInt();
               if (data[index] != OPUS_HEAD[index]) {
                  return false;
               }
            }
         }
         return true;
      }
      return false;
   }

   /**
    * Only IOException is mapped to 0; other exceptions still propagate, and 0 is also returned for
    * non-files and unparsable streams.
    */
   public final long readDurationSafely(@NonNull File file) {
      try {
         return readDuration(file);
      } catch (IOException e) {
         return 0L;
      }
   }

   /**
    * Needs offset + 8 <= data.length. Masking each byte with 255 stops sign extension, so bytes
    * 0x10, 0x27 followed by six zeros give 10000, and eight 0xFF bytes give -1.
    */
   public final long readLongLE(byte[] data, int offset) {
      long result = 0L;

      for(int shift = 0; shift < 8; ++shift) {
         result |= ((long)data[offset + shift] & 255L) << shift * 8;
      }

      return result;
   }

   public final long readDuration(File file) throws IOException {
      long result = 0L;
      // Files smaller than one page header return 0 without being opened.
      if (file.isFile() && file.length() >= 27L) {
         RandomAccessFile input = new RandomAccessFile(file, "r");

         try {
            byte[] pageHeader = new byte[27];
            // -1 means that no page with a non-negative granule position has been seen yet.
            long lastGranulePosition = -1L;
            long preSkip = 0L;
            boolean parsedOpusHead = false;

            while(true) {
               // The duration is only taken once every page has been walked through.
               if (input.getFilePointer() + 27 > input.length()) {
                  // Example: last granule 96312 with pre-skip 312 leaves 96000 samples, which is
                  // 2000 ms; if no OpusHead was found, the result stays 0.
                  if (parsedOpusHead && lastGranulePosition > preSkip) {
                     result = INSTANCE.samplesToMillis(lastGranulePosition - preSkip);
                  }
                  break;
               }

               input.readFully(pageHeader);
               // A page without the signature ends the scan before the duration branch runs, so
               // the method returns 0.
               if (!INSTANCE.matchesOggMagic(pageHeader)) {
                  break;
               }

               long granulePosition = INSTANCE.readLongLE(pageHeader, 6);
               // A negative granule, such as all 0xFF bytes, is skipped so the earlier page's
               // value is kept.
               if (granulePosition >= 0L) {
                  lastGranulePosition = granulePosition;
               }

               // The mask keeps the count in 0..255 instead of a negative byte value.
               int segmentCount = pageHeader[26] & 255;
               byte[] segmentTable = new byte[segmentCount];
               input.readFully(segmentTable);
               int packetSize = 0;

               for(int index = 0; index < segmentCount; ++index) {
                  // Each lacing value is 0..255, so a payload is at most 255 * 255 = 65025 bytes.
                  packetSize += segmentTable[index] & 255;
               }

               long packetLength = packetSize;
               // A payload running past the end of the file stops the scan, and the result stays
               // 0.
               if (input.getFilePointer() + packetLength > input.length()) {
                  break;
               }

               if (!parsedOpusHead && packetSize >= 12) {
                  // The read is capped at 19 bytes; the seek below skips the rest so the pointer
                  // lands on the next page header.
                  int safeHeaderSize = Math.min(packetSize, 19);
                  byte[] headerPacket = new byte[safeHeaderSize];
                  input.readFully(headerPacket);
                  if (INSTANCE.matchesOpusHead(headerPacket)) {
                     preSkip = INSTANCE.readShortLE(headerPacket, 10);
                     parsedOpusHead = true;
                  }

                  // Example: a 30-byte payload with 19 bytes already read moves forward 11 more.
                  input.seek(input.getFilePointer() + packetLength - safeHeaderSize);
               } else {
                  input.seek(input.getFilePointer() + packetLength);
               }
            }
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               // Closes the file while rethrowing the original throwable; a failure from close is
               // attached to it as suppressed.
               CloseableKt.closeFinally(input, e);
            }
         }

         input.close();
         return result;
      } else {
         return 0L;
      }
   }

   /**
    * Reads two bytes as an unsigned little-endian value in 0..65535; 0x38, 0x01 gives 312.
    */
   public final int readShortLE(byte[] data, int offset) {
      return data[offset] & 255 | (data[offset + 1] & 255) << 8;
   }

   /**
    * Splits whole seconds from the remainder so samples * 1000 cannot overflow for large counts;
    * 72000 gives 1000 + 500 = 1500 ms, truncating toward zero.
    */
   public final long samplesToMillis(long samples) {
      return (samples / 48000L * 1000L + samples % 48000L * 1000L / 48000L);
   }

   public AudioDurationReader(int i) {
   }

   static {
      INSTANCE = new AudioDurationReader(0);
      // Four-byte signature compared against the start of every page header.
      OGG_MAGIC = new byte[]{(byte)79, (byte)103, (byte)103, (byte)83};
      byte[] opusHead = "OpusHead".getBytes(Charsets.UTF_8);
      OPUS_HEAD = opusHead;
   }
}
