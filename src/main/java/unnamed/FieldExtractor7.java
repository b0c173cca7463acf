/*
 * Raw Function that casts its argument to RawResult and returns its yCurve field; the int
 * constructor ignores its argument.
 */
package unnamed;

import java.util.function.Function;

public final class FieldExtractor7 implements Function {
    public FieldExtractor7() {}

    @Override
    public final Object apply(Object object) {
        RawResult res = (RawResult) object;
        return res.yCurve;
    }

    public FieldExtractor7(int i) {}
}
