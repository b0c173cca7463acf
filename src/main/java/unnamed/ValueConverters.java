package unnamed;

/** The text converters' contract (IdentityStringConverter). */
public final class ValueConverters {
    private ValueConverters() {
    }

    /** Turns a text value into another text value. */
    public interface Converter {
        String convert(String value);
    }
}
