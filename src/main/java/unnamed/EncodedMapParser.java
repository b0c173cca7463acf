/*
 * Decodes a compact string into a map from keys to public suffix types. The string is a trie: each
 * label is stored reversed and ends in a delimiter. parseSegment walks it recursively, keeps the
 * labels on the current path in a stack, and joins them into each key, innermost first. parse
 * restarts at the top level with a fresh stack until the input is used up, and buildOrThrow
 * rejects any key seen twice.
 */
package unnamed;


import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.ArrayDeque;
import java.util.Deque;
import androidx.annotation.VisibleForTesting;

@ElementTypesAreNonnullByDefault
public final class EncodedMapParser {
    public static final Joiner JOINER;

    @VisibleForTesting
    public static ImmutableMap<String, PublicSuffixType> parse(String encoded) {
        final ImmutableMap.Builder<String, PublicSuffixType> entries = new ImmutableMap.Builder<>();
        int index = 0;

        while(index < encoded.length()) {
            Deque<CharSequence> stack = new ArrayDeque<>();
            index += parseSegment(stack, encoded, index, entries);
        }

        return entries.buildOrThrow();
    }

    // Reads one reversed label up to its delimiter, records the joined path for value-bearing
    // delimiters and descends into child labels; returns the number of characters consumed.
    public static int parseSegment(Deque<CharSequence> path, CharSequence encodedSegment, int startIndex, ImmutableMap.Builder<String, PublicSuffixType> entries) {
        int length = encodedSegment.length();
        char delimiter = '\0';
        int index;

        for (index = startIndex; index < length; index++) {
            delimiter = encodedSegment.charAt(index);
            if (delimiter == '&' || delimiter == '?' || delimiter == '!' || delimiter == ':' || delimiter == ',') {
                break;
            }
        }

        path.push(reverse2(encodedSegment.subSequence(startIndex, index)));
        // Example: in "ba!dc?," the top label yields key "ab", then the child yields "cdab",
        // because the stack iterates from the label pushed last; both map to REGISTRY.
        if (delimiter == '!' || delimiter == '?' || delimiter == ':' || delimiter == ',') {
            String key = EncodedMapParser.JOINER.join(path.iterator());
            if (key.length() > 0) {
                entries.put(key, typeOf(delimiter));
            }
        }

        index++;

        // '?' and ',' end a leaf. Any other delimiter opens a child list, which is read until a
        // child is followed by '?' or ','; that character closes the list and is consumed here.
        if (delimiter != '?' && delimiter != ',') {
            while (index < length) {
                int offset = parseSegment(path, encodedSegment, index, entries);
                index += offset;

                if (encodedSegment.charAt(index) == '?' || encodedSegment.charAt(index) == ',') {
                    ++index;
                    break;
                }
            }
        }

        // Popping restores the stack for the caller's next sibling.
        path.pop();
        return index - startIndex;
    }

    /** The suffix type that a value delimiter stands for (guava's PublicSuffixType.fromCode is package-private). */
    public static PublicSuffixType typeOf(char code) {
        switch (code) {
            case ':':
            case ',':
                return PublicSuffixType.PRIVATE;
            case '!':
            case '?':
                return PublicSuffixType.REGISTRY;
            default:
                throw new IllegalArgumentException("No enum corresponding to given code: " + code);
        }
    }

    public static CharSequence reverse2(CharSequence chars) {
        return (new StringBuilder(chars)).reverse();
    }

    /**
     * Joins the chunks with no separator, so one encoding split over several strings parses as a
     * single string.
     */
    public static ImmutableMap<String, PublicSuffixType> parseChunks(CharSequence... encodedChunks) {
        String encodedMap = JOINER.join(encodedChunks);
        return parse(encodedMap);
    }

    static {
        JOINER = Joiner.on("");
    }
}
