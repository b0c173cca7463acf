package unnamed;

public final class IdentityStringConverter implements ValueConverters.Converter {
    public IdentityStringConverter() {
    }

    @Override
    public String convert(String value) {
        return value;
    }

    /**
     * The int is ignored; this acts like the no-argument constructor.
     */
    public IdentityStringConverter(int i) {
    }
}
