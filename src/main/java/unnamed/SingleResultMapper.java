/*
 * A Function that converts a RawResult into a single result through ResponseConverter.
 */
package unnamed;

import java.util.function.Function;

public final class SingleResultMapper implements Function {
    public SingleResultMapper() {}

    @Override
    public final Object apply(Object obj) {
        return ResponseConverter.toSingleResult((RawResult) obj);
    }

    /**
     * The int argument is ignored.
     */
    public SingleResultMapper(int i) {}
}
