/*
 * A Function that converts a RawResult into a result list through ResponseConverter.
 */
package unnamed;

import java.util.function.Function;

public final class ResultListMapper implements Function {
    public ResultListMapper() {}

    @Override
    public final Object apply(Object obj) {
        return ResponseConverter.toResultList((RawResult) obj);
    }

    /**
     * The int argument is ignored.
     */
    public ResultListMapper(int i) {}
}
