package unnamed;

/** A value (an enum constant) that is written as its integer code, not its name. */
public interface IntCoded {
    int getCode();
}
