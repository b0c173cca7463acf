/*
 * Untyped Function that casts each input to SourceValue and maps it with ValueMappers.fromSource.
 */
package unnamed;

import java.util.function.Function;

public final class FunctionAdapter implements Function {

    public FunctionAdapter() {
    }

    @Override
    public final Object apply(Object obj) {
        return ValueMappers.fromSource((SourceValue) obj);
    }

    public FunctionAdapter(int i) {
    }
}
