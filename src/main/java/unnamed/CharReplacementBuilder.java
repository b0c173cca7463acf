/*
 * Builds a table of replacement strings indexed by character and wraps it in a Guava CharEscaper.
 * put records each replacement in a map and tracks the highest character seen. buildArray sizes an
 * array to that character and fills only the mapped slots. build passes that array to
 * CharReplacer, which leaves strings untouched until it meets a mapped character.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.escape.CharEscaper;
import com.google.common.escape.Escaper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckForNull;

@ClassMarker
@GwtCompatible
public final class CharReplacementBuilder {
  public final Map<Character, String> replacements = new HashMap<>();
  /**
   * Starts at -1 so that an empty builder yields a zero-length table; if only 'a' (97) is put, the
   * table length is 98.
   */
  public int maxChar = -1;

  /** Sets the replacement string for the given character. */
  @CanIgnoreReturnValue
  public CharReplacementBuilder put(char c, String str) {
    // Putting the same character again overwrites the earlier string. A null replacement throws
    // NullPointerException before the map or maxChar changes.
    replacements.put(c, Objects.requireNonNull(str));
    if (c > maxChar) {
      maxChar = c;
    }
    return this;
  }

  @CanIgnoreReturnValue
  public CharReplacementBuilder putAll(char[] cs, String replacement) {
    // Checked before the loop so that a null replacement fails even when cs is empty.
    Objects.requireNonNull(replacement);
    for (char c : cs) {
      put(c, replacement);
    }
    return this;
  }

  public char[][] buildArray() {
    // Slots with no replacement stay null, and CharReplacer reads null as "leave this character
    // alone".
    char[][] array = new char[maxChar + 1][];
    for (Map.Entry<Character, String> entry : replacements.entrySet()) {
      array[entry.getKey()] = entry.getValue().toCharArray();
    }
    return array;
  }

  public Escaper build() {
    return new CharReplacer(buildArray());
  }

  public static class CharReplacer extends CharEscaper {
    public final char[][] replacementTable;
    public final int tableSize;

    public CharReplacer(char[][] replacementTable) {
      super();
      this.replacementTable = replacementTable;
      this.tableSize = replacementTable.length;
    }

    // Returns s unchanged unless some character has a replacement.
    @Override
    public String escape(String s) {
      // Scanning stops at the first character with a replacement, and escapeSlow takes over from that
      // index.
      int slen = s.length();
      for (int index = 0; index < slen; index++) {
        char c = s.charAt(index);
        // Any character at or past the table length has no replacement.
        if (c < replacementTable.length && replacementTable[c] != null) {
          return escapeSlow(s, index);
        }
      }
      return s;
    }

    @CheckForNull
    @Override
    public char[] escape(char c) {
      // With a table of length 98, '{' (123) falls past the end and gets null.
      if (c < tableSize) {
        return replacementTable[c];
      }
      return null;
    }
  }
}
