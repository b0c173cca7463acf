package unnamed;

public interface TypeProvider extends Member2 {
    /**
     * Declared non-null: implementations must always return a class.
     */
    @NonNull2
    Class<?> getType();
}
