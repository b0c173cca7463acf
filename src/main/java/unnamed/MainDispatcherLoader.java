/*
 * Resolves the main coroutine dispatcher once, when the class is initialized, and stores it in the
 * static mainDispatcher. loadMainDispatcher discovers each ItemSource2 implementation with
 * ServiceLoader and keeps the one with the highest getPriority. It passes that one, together with
 * the full list, to MainDispatchers.createDispatcher. When no provider exists or any step throws,
 * it hands off to MainDispatchers.throwMissingDispatcher.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

/* compiled from: MainDispatchers.kt */
@SourceDebugExtension({"SMAP\nMainDispatchers.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MainDispatchers.kt\nkotlinx/coroutines/internal/MainDispatcherLoader\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,134:1\n1963#2,14:135\n*S KotlinDebug\n*F\n+ 1 MainDispatchers.kt\nkotlinx/coroutines/internal/MainDispatcherLoader\n*L\n38#1:135,14\n*E\n"})
public final class MainDispatcherLoader {
    public static final boolean fastServiceEnabled = false;

    @NotNull
    public static final MainDispatcherLoader INSTANCE = new MainDispatcherLoader(0);

    @ImmutableMarker
    @NotNull
    public static final DispatcherInstance mainDispatcher;

    static {
        SystemProps.systemProp("kotlinx.coroutines.fast.service.loader", true);
        mainDispatcher = INSTANCE.loadMainDispatcher();
    }

    public MainDispatcherLoader() {
    }

    public final DispatcherInstance loadMainDispatcher() {
        Object objE;
        try {
            // The loader uses ItemSource2's own class loader; providers are collected into a list
            // so it can be scanned for the maximum and then passed on whole.
            List list = SequenceOperations.toList(Sequences.asSequence(ServiceLoader.load(ItemSource2.class, ItemSource2.class.getClassLoader()).iterator()));
            Iterator it = list.iterator();
            // pick the factory with the highest priority
            if (!it.hasNext()) {
                objE = null;
            } else {
                Object next2 = it.next();
                if (it.hasNext()) {
                    int priority = ((ItemSource2) next2).getPriority();
                    do {
                        Object next3 = it.next();
                        int priority2 = ((ItemSource2) next3).getPriority();
                        // The strict comparison keeps the earliest provider on ties: priorities 1,
                        // 3, 3 select the first provider with 3.
                        if (priority < priority2) {
                            next2 = next3;
                            priority = priority2;
                        }
                    } while (it.hasNext());
                }
                objE = next2;
            }
            ItemSource2 itemSource2 = (ItemSource2) objE;
            if (itemSource2 == null) {
                MainDispatchers.throwMissingDispatcher(null, null, 3, null);
                // If the call returns instead of throwing, throw null raises a
                // NullPointerException, which the catch below also handles.
                throw null;
            }
            return MainDispatchers.createDispatcher(itemSource2, list);
        } catch (Throwable th) {
            MainDispatchers.throwMissingDispatcher(th, null, 2, null);
            throw null;
        }
    }

    public MainDispatcherLoader(int i) {
    }
}
