/*
 * Helpers for creating a main dispatcher and for failing when none is available. createDispatcher
 * asks the given source to combine the list. On any failure it passes the throwable to
 * throwMissingDispatcher, which always throws: the given throwable if there is one, otherwise the
 * IllegalStateException from missingDispatcherError.
 */
package unnamed;


import java.util.List;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nMainDispatchers.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MainDispatchers.kt\nkotlinx/coroutines/internal/MainDispatchersKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,134:1\n1#2:135\n*E\n")
public final class MainDispatchersKt {

    @NotNull
    public static final String FAST_SERVICE_LOADER = "kotlinx.coroutines.fast.service.loader";
    public static final boolean FAST_SERVICE_LOADER_ENABLED = false;

    public static void initialize() {
    }

    @kotlinx.coroutines.InternalCoroutinesApi
    public static final boolean isMissingDispatcher(@NotNull DispatcherInstance dispatcherInstance) {
        // True only when the instance's underlying object is a MissingDispatcher.
        return dispatcherInstance.getUnderlying() instanceof MissingDispatcher;
    }

    @NotNull
    public static final Void missingDispatcherError() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    @kotlinx.coroutines.InternalCoroutinesApi
    @NotNull
    public static final DispatcherInstance createDispatcher(@NotNull ItemSource2 itemSource2, @NotNull List<? extends ItemSource2> list) {
        try {
            return itemSource2.combine(list);
        } catch (Throwable throwable) {
            throwMissingDispatcher(throwable, itemSource2.getLabel());
            // Never reached, since throwMissingDispatcher always throws; it only lets the catch
            // block end without returning normally, as the compiler requires.
            throw null;
        }
    }

    public static final MissingDispatcher throwMissingDispatcher(Throwable throwable, String str) {
        try {
            if (throwable != null) {
                // The rethrown throwable is caught just below and thrown again unchanged through
                // sneakyThrow, so checked exceptions pass out without being declared or wrapped.
                throw throwable;
            }

            missingDispatcherError();
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static MissingDispatcher throwMissingDispatcher$default(Throwable throwable, String str, int n, Object object) {
        // Bit 0 of n clears throwable and bit 1 clears str; for example n = 3 clears both, so the
        // call ends in the IllegalStateException from missingDispatcherError.
        if ((n & 1) != 0) {
            throwable = null;
        }

        if ((n & 2) != 0) {
            str = null;
        }

        throwMissingDispatcher(throwable, str);
        throw null;
    }

    // rethrows any Throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
