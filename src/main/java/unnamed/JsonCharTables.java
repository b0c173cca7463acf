/*
 * Fills two lookup tables for JSON scanning. One maps escape letters to the characters they decode
 * to, and the other maps ASCII codes to token classes. Both arrays are static, so the setters of
 * every instance write the same shared tables. DEFAULT fills them once in the static initializer.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class JsonCharTables {

    // Indexed by an escape letter, holds the character it stands for.
    @NonNull@ImmutableMarker public static final char[] escapeTable = new char[117];

    // Indexed by an ASCII code, holds its character class.
    @NonNull@ImmutableMarker public static final byte[] charClasses = new byte[126];

    /**
     * Declared before the static block, and static initializers run in textual order, so DEFAULT
     * already exists when the block calls its init methods.
     */
    @NonNull public static final JsonCharTables DEFAULT = new JsonCharTables(0);

    static {
        DEFAULT.initEscapes();
        DEFAULT.initCharClasses();
    }

    public JsonCharTables() {
    }

    public JsonCharTables(int marker) {
    }

    public final void mapChar(char c, char r) {
        setEscape(c, r);
    }

    // Following are some convenience methods for setting chars in tables.
    public final void setEscape(int c, char result) {
        // Because of this guard, control characters mapped to 'u' store nothing and get no entry.
        if (result == 'u') return;
        // Stored in reverse of the argument order: mapChar('\n', 'n') sets escapeTable['n'] to
        // '\n'.
        escapeTable[result] = (char) c;
    }

    public final void setCharClass(char c, byte cc) {
        charClasses[c] = cc;
    }

    public final void setClassAt(int at, byte cc) {
        charClasses[at] = cc;
    }

    public final void initCharClasses() {
        // Initialize character classes.
        for(int i = 0; i < 33; i++) setCharClass((char)i, (byte) 127);
        // The loop set codes 0 through 32 to 127; space and these three whitespace controls are
        // now reset to 3.
        this.setCharClass('\t', (byte) 3);
        this.setCharClass('\n', (byte) 3);
        this.setCharClass('\r', (byte) 3);
        this.setCharClass(' ', (byte) 3);
        this.setCharClass(',', (byte) 4);
        this.setCharClass(':', (byte) 5);
        this.setCharClass('{', (byte) 6);
        this.setCharClass('}', (byte) 7);
        this.setCharClass('[', (byte) 8);
        this.setCharClass(']', (byte) 9);
        // Printable codes not listed here keep the array default of 0.
        this.setCharClass('"', (byte) 1);
        this.setCharClass('\\', (byte) 2);
    }

    public final void initEscapes() {
        // Initialize character escapes table.
        for(int i = 0; i < 32; i++) mapChar((char)i, 'u');
        this.mapChar('\b', 'b');
        this.mapChar('\t', 't');
        this.mapChar('\n', 'n');
        this.mapChar('\f', 'f');
        this.mapChar('\r', 'r');
        this.mapChar('\\', '\\');
        this.mapChar('/', '/');
        this.mapChar('"', '"');
    }

}
