/*
 * Scans a byte slice for well-formed UTF-8 one encoded character at a time. After skipping leading
 * ASCII, each signed lead byte selects a 2-, 3- or 4-byte check, and continuation bytes must be at
 * most -65, the signed form of 0xBF.
 */
package unnamed;

public final class SafeUtf8Validator extends Utf8Validator {
    public SafeUtf8Validator() {
        super(0);
    }

    // Returns 0 for complete input, -1 for malformed input, or the state of a trailing incomplete sequence.
    @Override
    public final int validatePartial(int state, byte[] bytes, int index, int limit) {
        // Non-negative signed bytes are ASCII and need no further checks.
        for (; index < limit && bytes[index] >= 0; index++) {
        }
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            int next = index + 1;
            byte first = bytes[index];
            if (first < 0) {
                // Two-byte leads run from -62 (0xC2) up, which rejects the overlong leads 0xC0 and
                // 0xC1.
                if (first < -32) {
                    if (next >= limit) {
                        // A lone lead byte at the limit is itself returned as the state.
                        return first;
                    }
                    if (first >= -62) {
                        index += 2;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (first < -16) {
                    // Fewer than three bytes remain, so the partial sequence is handed to
                    // Utf8States.incompleteState.
                    if (next >= limit - 1) {
                        return Utf8States.incompleteState(bytes, next, limit);
                    }
                    int third = index + 2;
                    byte second = bytes[next];
                    if (second <= -65) {
                        // After 0xE0 the second byte must be at least 0xA0 to reject overlong
                        // forms; after 0xED it must be below 0xA0 to reject UTF-16 surrogates.
                        if (first == -32 && second < -96) {
                            return -1;
                        }
                        if (first == -19 && second >= -96) {
                            return -1;
                        }
                        index += 3;
                        if (bytes[third] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (next >= limit - 2) {
                    return Utf8States.incompleteState(bytes, next, limit);
                }
                int third = index + 2;
                int second = bytes[next];
                if (second <= -65) {
                    second += 112;
                    // The shift packs lead and second byte so the result is 0 only for code points
                    // U+10000 to U+10FFFF, rejecting overlong forms and leads above 0xF4.
                    if (second + (first << 28) >> 30 == 0) {
                        int fourth = index + 3;
                        if (bytes[third] <= -65) {
                            index += 4;
                            if (bytes[fourth] <= -65) {
                                continue;
                            }
                        }
                    }
                }
                return -1;
            }
            index = next;
        }
        return 0;
    }

    public SafeUtf8Validator(int ignored) {
        super(0);
    }
}
