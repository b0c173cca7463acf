package unnamed;

/**
 * Builds the options that an OptionsHolder holds.
 */
public class OptionsBuilder {
}
