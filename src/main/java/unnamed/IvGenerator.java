/*
 * Builds an initialization vector the size of the cipher's block by XOR-mixing random bytes with
 * the characters of a seed string.
 */
package unnamed;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class IvGenerator {
    /**
     * 生成iv向量
     *
     * @param cipher Cipher
     * @param data   生成iv的内容
     * @return 返回iv向量
     */
    public static byte[] deriveIv(Cipher cipher, String data) {
        SecureRandom secureRandom = new SecureRandom();
        int blockSize = cipher.getBlockSize();
        // A null or empty seed is replaced by the text of a random double, so the modulo below
        // never divides by zero.
        if (TextUtils.isEmpty(data)) {
            data = String.valueOf(secureRandom.nextDouble());
        }
        byte[] iv = new byte[blockSize];
        // 生成blockSize*8的随机数
        secureRandom.nextBytes(iv);
        // 循环生成
        for (int i = 0; i < iv.length; i++) {
            // Each byte is XORed with the low 7 bits of a seed character, and the seed repeats;
            // with a 16-byte block and seed "ab", even indexes use 'a' and odd ones use 'b'.
            iv[i] ^= (byte) (data.codePointAt(i % data.length()) & 0x7f);
        }
        return iv;
    }
}
