/*
 * Declares a generic sending interface whose members E, K, S, i, l and y have no body in this
 * file, plus a deprecated offer. The nested class a supplies static bodies: closeWithDefaults
 * forwards to i, and offer is built on the result of E.
 */
package unnamed;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelicateCoroutinesApi;
import kotlinx.coroutines.internal.StackTraceRecoveryKt;
import kotlinx.coroutines.selects.SelectClause2;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SendChannelCopy<E> {

    @NotNull
    Object E(E element);

    @Nullable
    Object K(E element, @NotNull Continuation<? super Unit> continuation);

    boolean S();

    boolean i(@Nullable Throwable cause);

    void l(@NotNull Function1<? super Throwable, Unit> handler);

    @Deprecated(message = "Deprecated in the favour of 'trySend' method", replaceWith = @ReplaceWith(expression = "trySend(element).isSuccess", imports = {}), level = DeprecationLevel.ERROR)
    boolean offer(E element);

    @NotNull
    SelectClause2<E, SendChannelCopy<E>> y();

    final class a {
        /**
         * A non-null marker throws. When bit 0 of mask is set, the cause is replaced by null, so
         * mask 1 calls i(null) and mask 0 passes cause through.
         */
        public static boolean closeWithDefaults(SendChannelCopy channel, Throwable cause, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            } else
                if ((mask & 1) != 0) {
                    cause = null;
                }
            return channel.i(cause);
        }

        @DelicateCoroutinesApi
        public static void b() {
        }

        @Deprecated(message = "Deprecated in the favour of 'trySend' method", replaceWith = @ReplaceWith(expression = "trySend(element).isSuccess", imports = {}), level = DeprecationLevel.ERROR)
        public static <E> boolean offer(@NotNull SendChannelCopy<? super E> channel, E element) {
            try {
                Object result = channel.E(element);
                // A success result returns true; a failed result that carries a throwable has its
                // stack trace recovered and is thrown; any other result returns false.
                if (ChannelResults.isSuccess(result)) {
                    return true;
                }
                Throwable failure = ChannelResults.exceptionOrNull(result);
                if (failure != null) {
                    StackTraceRecoveryKt.recoverStackTrace(failure);
                    throw failure;
                }
                return false;
            } catch (Throwable thrown) {
                // Rethrows whatever was caught, checked or not, without wrapping it.
                throw sneakyThrow(thrown);
            }
        }

        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked, so the original throwable leaves unchanged; the declared
            // return type only lets callers write throw.
            throw (T) thrown;
        }
    }
}
