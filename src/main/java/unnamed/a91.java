/*
 * Aggregates several input futures into one output value. The constructor makes a list of null
 * slots, one per input. P stores each reported value at its index as a ValueSlot, and S passes the
 * slots to combine and hands the result to B. Once Y has run, the slot list is dropped, so later P
 * and S calls do nothing.
 */
package unnamed;


import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@eu4(emulated = true)
public abstract class a91<InputT, OutputT> extends od<InputT, OutputT> {

    @CheckForNull
    @n06
    public List<ValueSlot<InputT>> values;

    public a91(com.google.common.collect.g0<? extends c46<? extends InputT>> futures, boolean allMustSucceed) {
        super(futures, allMustSucceed, true);
        // An empty input gets the immutable empty list; the add loop then runs zero times, so add
        // is never called on it.
        List<ValueSlot<InputT>> list = futures.isEmpty() ? Collections.<ValueSlot<InputT>>emptyList() : l46.u(futures.size());
        for (int i = 0; i < futures.size(); i++) {
            list.add(null);
        }
        values = list;
    }

    @Override
    public final void S() {
        List<ValueSlot<InputT>> localValues = values;
        if (localValues != null) {
            B(combine(localValues));
        }
    }

    @Override
    public void Y(od.a reason) {
        super.Y(reason);
        this.values = null;
    }

    @Override
    public final void P(int index, @ParametricNullness InputT returnValue) {
        List<ValueSlot<InputT>> localValues = values;
        if (localValues != null) {
            // Wrapping the value in ValueSlot keeps a stored null apart from an unfilled slot,
            // which stays null.
            localValues.set(index, new ValueSlot<>(returnValue));
        }
    }

    public abstract OutputT combine(List<ValueSlot<InputT>> localValues);

    public static final class ValueSlot<InputT> {
        @ParametricNullness
        public final InputT value;

        public ValueSlot(@ParametricNullness InputT value) {
            this.value = value;
        }
    }

    public static final class ListAggregateFuture<InputT> extends a91<InputT, List<InputT>> {
        public ListAggregateFuture(com.google.common.collect.g0<? extends c46<? extends InputT>> futures, boolean allMustSucceed) {
            super(futures, allMustSucceed);
            U();
        }

        @Override
        public List<InputT> combine(List<ValueSlot<InputT>> values) {
            List<InputT> result = l46.u(values.size());
            for (ValueSlot<InputT> element : values) {
                // An unfilled slot and a slot holding null both give null in the result, and the
                // list is returned unmodifiable.
                result.add(element != null ? element.value : null);
            }
            return Collections.unmodifiableList(result);
        }
    }
}
