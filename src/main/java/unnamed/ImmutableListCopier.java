package unnamed;

import java.util.Collection;
import com.google.common.base.Function;

public final class ImmutableListCopier implements Function {
    public ImmutableListCopier() {}

    @Override
    public final Object apply(Object collection) {
        // An input that is not a Collection throws ClassCastException.
        return com.google.common.collect.ImmutableList.copyOf((Collection) collection);
    }

    public ImmutableListCopier(int i) {}
}
