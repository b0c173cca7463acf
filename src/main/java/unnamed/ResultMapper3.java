/*
 * Adapts a ResponseConverter to a raw Function: apply ignores its argument and returns the
 * converter's convert() result.
 */
package unnamed;

import java.util.function.Function;

public final class ResultMapper3 implements Function {

    public final ResponseConverter delegate;

    public ResultMapper3(ResponseConverter responseConverter) {
        this.delegate = responseConverter;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return this.delegate.convert();
    }
}
