/*
 * Adapts ResultMappings.map to java.util.function.Function; an input that is not a MappingSource
 * fails the cast.
 */
package unnamed;

import java.util.function.Function;

public final class ResultMapper implements Function {
    public ResultMapper() {
    }

    @Override
    public final Object apply(Object input) {
        return ResultMappings.map((MappingSource) input);
    }

    public ResultMapper(int marker) {
    }
}
