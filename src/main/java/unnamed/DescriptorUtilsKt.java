package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptorUtilsKt {
    @Nullable3
    public static final ClassDescriptor<?> findContext(@NonNull2 Dispatcher2 descriptor) {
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

    @ExperimentalApi
    @Nullable3
    public static final Dispatcher2 resolveDescriptor(@NonNull2 vwa module, @NonNull2 Dispatcher2 descriptor) {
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

    @ExperimentalApi
    @NonNull2
    public static final List<Dispatcher2> listDescriptors(@NonNull2 vwa module, @NonNull2 Dispatcher2 descriptor) {
        Intrinsics.checkNotNullParameter(module, "<this>");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ClassDescriptor<?> context = findContext(descriptor);
        if (context == null) {
            return EmptyList.INSTANCE;
        }
        // Throws ClassCastException if the module is not a MappedModule.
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

    @NonNull2
    public static final Dispatcher2 wrapDescriptor(@NonNull2 Dispatcher2 descriptor, @NonNull2 ClassDescriptor<?> context) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        return new ContextAwareDescriptor(descriptor, context);
    }
}
