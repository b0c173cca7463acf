package unnamed;

import java.util.function.Function;

public final class ResultMapper6 implements Function {
    public ResultMapper6() {}

    @Override
    public final Object apply(Object object) {
        // Casts the input to RawResult and delegates to ResultConverter.convert; other types throw
        // ClassCastException.
        RawResult res = (RawResult) object;
        return ResultConverter.convert(res);
    }

    public ResultMapper6(int i) {}
}
