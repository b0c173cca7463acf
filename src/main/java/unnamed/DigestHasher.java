/*
 * Feeds bytes into a MessageDigest and turns it into a ByteArrayHashResult once; after hash(),
 * both update and hash fail the not-finished state check.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Arrays;

public final class DigestHasher extends BaseHasher {
    public final MessageDigest digest;
    public final int digestLength;
    public boolean finished;

    public DigestHasher(MessageDigest digest, int digestLength, DigestHasherMarker marker) {
        this.digest = digest;
        this.digestLength = digestLength;
    }

    @Override
    public final void update(byte[] bytes, int offset, int length) {
        ensureNotFinished();
        this.digest.update(bytes, offset, length);
    }

    public final void ensureNotFinished() {
        Preconditions5.checkState(!this.finished,
            "Cannot re-use a Hasher after calling hash() on it");
    }

    @Override
    public final HashResult hash() {
        ensureNotFinished();
        this.finished = true;
        if (this.digestLength == this.digest.getDigestLength()) {
            byte[] bytes = this.digest.digest();
            int base = HashResult.BASE;
            return new ByteArrayHashResult(bytes);
        }
        // A shorter configured length keeps the leading bytes: a 32-byte digest with digestLength
        // 16 yields its first 16 bytes.
        byte[] bytes = Arrays.copyOf(this.digest.digest(), this.digestLength);
        int base = HashResult.BASE;
        return new ByteArrayHashResult(bytes);
    }
}
