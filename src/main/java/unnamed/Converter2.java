package unnamed;

/**
 * Converts a value of one type into a value of another type.
 */
public interface Converter2<ArgType, ResType> {

    /**
     * Handling of a null t or a null result is left to implementations.
     */
    ResType apply(ArgType t);
}
