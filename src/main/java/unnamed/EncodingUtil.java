/*
 * Wraps the second byte as an UnsignedByte and passes it to the given function, returning the
 * function's result.
 */
package unnamed;

public final class EncodingUtil {
    public static Object encodeAndApply(byte first, byte second, SingleArgFunction action) {
        UnsignedByte.of(first);
        return action.invoke(new UnsignedByte(second));
    }

}
