package unnamed;

/**
 * A value (an enum constant) that is written as its integer code, not its name. Implementers give
 * the code as getCode or (MoziState) as getValue; each answers through the other.
 */
public interface IntCoded {
    default int getCode() {
        return getValue();
    }

    default int getValue() {
        return getCode();
    }
}
