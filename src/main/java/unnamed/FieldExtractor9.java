/*
 * A Function that casts each argument to SourceItem and returns its value field.
 */
package unnamed;

import java.util.function.Function;

public final class FieldExtractor9 implements Function {
    public FieldExtractor9() {
    }

    @Override
    public final Object apply(Object item) {
        return ((SourceItem) item).value;
    }

    public FieldExtractor9(int ignored) {
    }
}
