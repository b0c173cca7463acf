/*
 * Helpers for descriptors that carry a class context. findContext unwraps WrappedDescriptor layers
 * until it reaches a ContextAwareDescriptor, and the two lookup helpers use that context to fetch
 * dispatchers from a module. When no context is found, the lookups return null or an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DescriptorUtilsKt {
    /**
     * Recurses through any depth of WrappedDescriptor; a descriptor of neither type, or a chain
     * that ends in one, yields null.
     */
    @Nullable
    public static final ClassDescriptor<?> findContext(@NotNull Dispatcher2 descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        if (descriptor instanceof ContextAwareDescriptor) {
            return ((ContextAwareDescriptor) descriptor).context;
        }
        if (descriptor instanceof WrappedDescriptor) {
            return findContext(((WrappedDescriptor) descriptor).original);
        }
        return null;
    }

    @ExperimentalApi
    public static void onDescriptorRemoved(Dispatcher2 descriptor) {
    }

    /**
     * Returns null when there is no context or vwa.d returns null; otherwise returns the
     * dispatcher of the ValueSource it got.
     */
    @ExperimentalApi
    @Nullable
    public static final Dispatcher2 resolveDescriptor(@NotNull vwa module, @NotNull Dispatcher2 descriptor) {
        Intrinsics.checkNotNullParameter(module, "<this>");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ClassDescriptor<?> context = findContext(descriptor);
        if (context == null) {
            return null;
        }
        ValueSource<?> b = vwa.d(module, context, null, 2, null);
        if (b == null) {
            return null;
        }
        return b.getDispatcher();
    }

    /**
     * Casts module to MappedModule, so any other vwa throws ClassCastException. Returns the
     * dispatchers of every ValueSource mapped for the context, in the map's iteration order, or an
     * empty list when there is no context or no entry.
     */
    @ExperimentalApi
    @NotNull
    public static final List<Dispatcher2> listDescriptors(@NotNull vwa module, @NotNull Dispatcher2 descriptor) {
        Intrinsics.checkNotNullParameter(module, "<this>");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ClassDescriptor<?> context = findContext(descriptor);
        if (context == null) {
            return EmptyList.INSTANCE;
        }
        Map map = ((MappedModule) module).classMap.get(context);
        Collection values = map == null ? null : map.values();
        if (values == null) {
            values = EmptyList.INSTANCE;
        }
        Iterable iterable = values;
        ArrayList<Dispatcher2> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((ValueSource) it.next()).getDispatcher());
        }
        return arrayList;
    }

    /**
     * Builds a ContextAwareDescriptor, the type from which findContext reads the context directly.
     */
    @NotNull
    public static final Dispatcher2 wrapDescriptor(@NotNull Dispatcher2 descriptor, @NotNull ClassDescriptor<?> context) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        return new ContextAwareDescriptor(descriptor, context);
    }
}
