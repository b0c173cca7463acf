/*
 * Empty final class whose three constructors store nothing.
 */
package unnamed;

public final class OptionsHolder {
    public OptionsHolder() {}

    public OptionsHolder(OptionsBuilder builder) {}

    public OptionsHolder(int i) {}
}
