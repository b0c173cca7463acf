/*
 * A CallerLocation that always reports the fixed names "<unknown class>" and "<unknown method>".
 */
package unnamed;

public final class UnknownFrame extends CallerLocation {

    @Override
    public final String getClassName() {
        return "<unknown class>";
    }

    @Override
    public final String getMethodName() {
        return "<unknown method>";
    }
}
