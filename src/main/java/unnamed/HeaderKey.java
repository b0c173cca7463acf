package unnamed;

/**
 * The typed key of a header (IpcConstants.CLIENT_DIED_FLAG); keys of the same name are equal.
 */
public final class HeaderKey<T> {
    public final String name;

    private HeaderKey(String name) {
        this.name = name;
    }

    public static <T> HeaderKey<T> of(String name) {
        return new HeaderKey<>(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HeaderKey && name.equals(((HeaderKey<?>) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
