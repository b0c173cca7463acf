/*
 * Raw Function that casts its argument to ResultWrapper.Holder and passes it to
 * ResultWrapper.unwrap; any other type throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class ResultMapper4 implements Function {
    @Override
    public final Object apply(Object obj) {
        return ResultWrapper.unwrap((ResultWrapper.Holder) obj);
    }
}
