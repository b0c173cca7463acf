/*
 * Decodes ICY stream metadata, text made of key='value'; pairs, into one IcyInfo entry. decode
 * first turns the buffer into text, trying UTF-8 and then ISO-8859-1, then scans the pairs. It
 * keeps the stream title and stream URL, matching keys without regard to case, and always keeps
 * the raw bytes.
 */
package unnamed;

import com.google.common.base.Ascii;
import androidx.media3.extractor.metadata.icy.IcyInfo;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.common.util.UnstableApi;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.annotation.Nullable;

@UnstableApi
public final class IcyMetadataParser extends SimpleMetadataDecoder {
   public static final String STREAM_TITLE_KEY = "streamtitle";
   public static final String STREAM_URL_KEY = "streamurl";
   /**
    * Flag 32 is Pattern.DOTALL, so values may span line breaks; the lazy groups end each pair at
    * the first "';".
    */
   public static final Pattern METADATA_PATTERN = Pattern.compile("(.+?)='(.*?)';", 32);
   public final CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();
   public final CharsetDecoder latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();

   @Override
   public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
      String decoded = this.decodeText(buffer);
      // decodeText leaves the buffer rewound, so limit() bytes are copied from position 0.
      byte[] rawBytes = new byte[buffer.limit()];
      buffer.get(rawBytes);
      String streamTitle = null;
      if (decoded == null) {
         // Text that neither charset accepts still yields an IcyInfo with the raw bytes but no
         // title or URL.
         return new Metadata(new Metadata.Entry[]{new IcyInfo(rawBytes, null, null)});
      } else {
         Matcher matcher = METADATA_PATTERN.matcher(decoded);
         String streamUrl = null;

         // Each search resumes where the last match ended, e.g. StreamTitle='A';StreamUrl='B';
         // yields title A and URL B; if a key repeats, the last value wins.
         for (int cursor = 0; matcher.find(cursor); cursor = matcher.end()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if (key != null) {
               String lowerKey = Ascii.toLowerCase(key);
               if (!lowerKey.equals("streamurl")) {
                  if (lowerKey.equals("streamtitle")) {
                     streamTitle = value;
                  }
               } else {
                  streamUrl = value;
               }
            }
         }

         return new Metadata(new Metadata.Entry[]{new IcyInfo(rawBytes, streamTitle, streamUrl)});
      }
   }

   @Nullable
   public final String decodeText(ByteBuffer buffer) {
      // Both decoders are stateful fields of this instance, so after every attempt, success or
      // failure, the decoder is reset and the buffer rewound for the next reader.
      try {
         return this.utf8Decoder.decode(buffer).toString();
      } catch (CharacterCodingException e) {
         // not valid UTF-8, fall back to ISO-8859-1 below
      } finally {
         this.utf8Decoder.reset();
         ((Buffer) buffer).rewind();
      }

      try {
         return this.latin1Decoder.decode(buffer).toString();
      } catch (CharacterCodingException e) {
         return null;
      } finally {
         this.latin1Decoder.reset();
         ((Buffer) buffer).rewind();
      }
   }
}
