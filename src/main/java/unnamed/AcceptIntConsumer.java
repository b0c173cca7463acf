/*
 * Adapts IntSummaryStatistics to ObjIntConsumer by feeding each int into the statistics object,
 * which matches the accumulator parameter of IntStream.collect; the shared INSTANCE holds no
 * state.
 */
package unnamed;

import java.util.IntSummaryStatistics;
import java.util.function.ObjIntConsumer;

public final class AcceptIntConsumer implements ObjIntConsumer<IntSummaryStatistics> {
    public static final AcceptIntConsumer INSTANCE = new AcceptIntConsumer();

    public AcceptIntConsumer() {
    }

    public static ObjIntConsumer<IntSummaryStatistics> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(IntSummaryStatistics it, int i) {
        it.accept(i);
    }
}
