/*
 * Applies AES counter mode to a byte stream that can start at any byte position. The constructor
 * turns a 64-bit nonce and the position into the first counter block. processBytes keeps unused
 * keystream bytes between calls, so bytes must be passed in stream order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class AesCtrCipher {
    public final Cipher cipher;
    public final int blockSize;
    public final byte[] zeroBlock;
    /**
     * Holds the output of the last flushed block; its final keystreamOffset bytes are keystream
     * not yet used.
     */
    public final byte[] keystream;

    /**
     * Counts the unused keystream bytes at the end of keystream; zero means the cipher itself sits
     * on a block boundary.
     */
    public int keystreamOffset;

    public AesCtrCipher(int mode, byte[] keyVector, @Nullable String iv, long newPosition) {
        this(mode, keyVector, hashString(iv), newPosition);
    }

    /**
     * Starts from 0, xors each char in, then multiplies by 2^40 + 435 (the shifted sum), wrapping
     * modulo 2^64. Null and the empty string both give 0.
     */
    public static long hashString(@Nullable String s) {
        long result = 0;
        if (s == null) {
            return result;
        }
        for (int i = 0; i < s.length(); i++) {
            result ^= s.charAt(i);
            result += (result << 1) + (result << 4) + (result << 5) + (result << 7) + (result << 8) + (result << 40);
        }
        return result;
    }

    public AesCtrCipher(int mode, byte[] secretKey, long nonce, long position) {
        try {
            cipher = Cipher.getInstance("AES/CTR/NoPadding");
            blockSize = cipher.getBlockSize();
            zeroBlock = new byte[blockSize];
            keystream = new byte[blockSize];

            // With AES's 16-byte block, position 37 gives block 2 and offset 5.
            long blockNr = position / blockSize;
            int blockOffset = (int) (position % blockSize);

            // The key algorithm is the part of the transformation before the first slash.
            cipher.init(mode, new SecretKeySpec(secretKey, androidx.media3.common.util.Util.split(cipher.getAlgorithm(), "/")[0]), new IvParameterSpec(buildIv(nonce, blockNr)));
            // Runs offset throwaway bytes through the cipher so the next real byte meets keystream
            // byte number offset of that block.
            if (blockOffset != 0) {
                byte[] temp = new byte[blockOffset];
                processBytes(temp, 0, blockOffset, temp, 0);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
            | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
    }

    public final byte[] buildIv(long nonce, long id) {
        // Big-endian: the nonce fills bytes 0-7 and the block number fills bytes 8-15.
        return ByteBuffer.allocate(16).putLong(nonce).putLong(id).array();
    }

    public final int updateCipher(byte[] inputs, int inputOffset, int length, byte[] outputs, int outputOffset) {
        try {
            return cipher.update(inputs, inputOffset, length, outputs, outputOffset);
        } catch (ShortBufferException e) {
            throw new RuntimeException(e);
        }
    }

    public void processBytes(byte[] inData, int inOffset, int length, byte[] outData, int outOffset) {
        do {
            int remaining = keystreamOffset;
            // With no leftover keystream, the whole rest of the input goes to the cipher in one
            // call.
            if (remaining <= 0) {
                int written = updateCipher(inData, inOffset, length, outData, outOffset);
                if (length != written) {
                    // The cipher kept back a partial block: flush it with zeros and xor from the keystream.
                    int pending = length - written;
                    int i = 0;
                    androidx.media3.common.util.Assertions.checkState(pending < blockSize);
                    int offset = outOffset + written;
                    // Feeding blockSize - pending zeros completes the held-back block. keystream
                    // then begins with the pending output bytes and ends with raw keystream for
                    // later calls. For example, with 20 bytes in and 16 written, 4 are pending, 12
                    // zeros are fed, and the next call reads keystream[4].
                    int flushLength = keystreamOffset = blockSize - pending;
                    androidx.media3.common.util.Assertions.checkState(updateCipher(zeroBlock, 0, flushLength, keystream, 0) == blockSize);
                    while (i < pending) {
                        outData[offset] = keystream[i];
                        i++;
                        offset++;
                    }
                }
                return;
            }
            // Uses the oldest unused keystream byte, at index blockSize - remaining.
            outData[outOffset] = (byte) (inData[inOffset] ^ keystream[blockSize - remaining]);
            outOffset++;
            inOffset++;
            remaining--;
            keystreamOffset = remaining;
        } while (--length != 0);
    }

    public void processInPlace(byte[] data, int offset, int length) {
        processBytes(data, offset, length, data, offset);
    }

}
