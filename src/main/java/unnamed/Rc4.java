/*
 * Symmetric RC4 stream cipher over byte arrays. createState runs key scheduling to build a
 * 256-entry permutation, and crypt XORs each byte with keystream drawn from that state, advancing
 * the state as it goes. encrypt uses KEY with a fresh state on each call, so encrypting its output
 * again restores the input.
 */
package unnamed;

/**
 * RC4算法
 */
public class Rc4 {
    public final static String KEY = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx" +
            "92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1AP" +
            "tybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7" +
            "Hjbmwi6YNK";

    /**
     * 创建解密状态
     *
     * @param strKey 密钥
     * @return 返回创建的state，出错则返回null
     */
    public static Rc4State createState(String strKey) {
        if (strKey == null) {
            return null;
        }
        Rc4State state = new Rc4State();

        int index1 = 0;
        int index2 = 0;
        int[] sBox = state.sbox;

        // Starts from the identity permutation 0 to 255 before any key mixing.
        for (int i = 0; i < 256; ++i) {
            sBox[i] = i;
        }
        state.pointer = 0;
        state.offset = 0;

        try {
            // Each of the 256 steps adds the next key char into index2, cycling through the key,
            // and swaps sBox[i] with sBox[index2]. A char above 255 is still reduced by % 256. An
            // empty key makes charAt(0) throw, so the catch returns null.
            for (int i = 0; i < 256; i++) {
                char char1 = strKey.charAt(index1);
                index2 = (char1 + sBox[i] + index2) % 256;
                int tmp = sBox[i];
                sBox[i] = sBox[index2];
                sBox[index2] = tmp;

                index1++;
                index1 = index1 % strKey.length();
            }
        } catch (Exception e) {
            return null;
        }
        return state;
    }

    /**
     * Rc4算法，不区分加解密
     *
     * @param msg 待加解密的数据
     * @return 返回处理完成的数据，出错则返回null
     */
    public static byte[] encrypt(byte[] msg) {
        if (msg == null) {
            return null;
        }
        Rc4State state = createState(KEY);
        if (state == null) {
            return null;
        }
        return crypt(msg, state);
    }

    /**
     * @param msg   待解密的数据
     * @param state 解密状态
     *
     * @return 解密后的数据，出错则返回null
     */
    public static byte[] crypt(byte[] msg, Rc4State state) {
        if (msg == null || state == null) {
            return null;
        }

        // Resumes from the state's counters, so successive crypt calls on one state continue a
        // single keystream instead of restarting it.
        int pointer = state.pointer;
        int offset = state.offset;

        int len = msg.length;
        int[] sBox = state.sbox;

        for (int i = 0; i < len; i++) {
            // Example: with a fresh state, the first byte uses pointer 1 and offset sBox[1], swaps
            // those two entries, and XORs msg[0] with sBox at the sum of the two swapped values
            // mod 256.
            pointer = (pointer + 1) % 256;
            int box = sBox[pointer];
            offset = (offset + box) % 256;

            sBox[pointer] = sBox[offset];
            sBox[offset] = box;

            int k = (sBox[pointer] + box) % 256;
            // The array is overwritten in place and the same array is returned, so the caller's
            // input no longer holds the original bytes.
            msg[i] = (byte) (sBox[k] ^ msg[i]);
        }
        // Stores the counters back; sBox was already permuted in place.
        state.pointer = pointer;
        state.offset = offset;
        return msg;
    }

    /**
     * Keystream state made of the permutation and two indexes. Sharing one instance between two
     * messages makes them draw from one continuing keystream.
     */
    public static class Rc4State {
        public int[] sbox = new int[256];
        public int pointer;
        public int offset;
    }
}
