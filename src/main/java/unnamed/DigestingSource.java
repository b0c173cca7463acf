/*
 * Wraps an okio Source and feeds every byte read through it into either a MessageDigest or a keyed
 * Mac, so a stream's hash is computed as it is consumed. Exactly one of digest and mac is
 * non-null, chosen by the constructor. hash() finalizes the computation and resets it, so a second
 * call covers only bytes read after the first.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okio.Buffer;
import okio.ByteString;
import okio.ForwardingSource;
import okio.Segment;
import okio.Source;

public final class DigestingSource extends ForwardingSource {
    public final MessageDigest digest;

    public final Mac mac;

    public DigestingSource(Source source,
                           String algorithm) {
        super(source);
        try {
            digest = MessageDigest.getInstance(algorithm);
            mac = null;
        } catch (NoSuchAlgorithmException e) {
            // An unsupported algorithm is turned into an unchecked error.
            throw new AssertionError();
        }
    }

    public DigestingSource(Source source,
                           ByteString key,
                           String algorithm) {
        super(source);
        try {
            mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.toByteArray(), algorithm));
            digest = null;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError();
        } catch (InvalidKeyException e) {
            // An unusable key surfaces as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    public static DigestingSource md5(Source source) {
        return new DigestingSource(source, "MD5");
    }

    public static DigestingSource sha1(Source source) {
        return new DigestingSource(source, "SHA-1");
    }

    public static DigestingSource sha256(Source source) {
        return new DigestingSource(source, "SHA-256");
    }

    public static DigestingSource hmacSha1(Source source, ByteString key) {
        return new DigestingSource(source, key, "HmacSHA1");
    }

    public static DigestingSource hmacSha256(Source source, ByteString key) {
        return new DigestingSource(source, key, "HmacSHA256");
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // At end of stream (-1), nothing is hashed.
        if (bytesRead != -1L) {
            long offset = sink.size();
            long start = offset - bytesRead;

            // walk back from the tail to the segment holding the first new byte
            Segment s = sink.head;
            // The buffer's segments form a ring, so head.prev is the tail. The walk goes backward,
            // subtracting each segment's readable length, until offset falls at or before the
            // first new byte. Example: with 10 bytes before a 30-byte read, start is 10; a 25-byte
            // tail brings offset to 15, and a 15-byte segment brings it to 0.
            while (offset > start) {
                s = s.prev;
                offset -= (long) (s.limit - s.pos);
            }

            // feed every newly read byte to the hash
            while (offset < sink.size()) {
                // In the first segment, this skips the bytes that were there before the read (10
                // in the example). For later segments, start equals offset, so hashing starts at
                // s.pos.
                int pos = (int) (s.pos + start - offset);
                if (digest != null) {
                    digest.update(s.data, pos, s.limit - pos);
                } else {
                    mac.update(s.data, pos, s.limit - pos);
                }
                // Moves offset to the end of this segment before stepping to the next.
                start = s.limit - s.pos + offset;
                offset = start;
                s = s.next;
            }
        }

        return bytesRead;
    }

    public final ByteString hash() {
        return ByteString.of(digest != null ? digest.digest() : mac.doFinal());
    }
}
