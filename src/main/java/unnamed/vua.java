package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface vua<E> {

    @NotNull
    Object E(E element);

    @Nullable
    Object K(E element, @NotNull a12<? super Unit> continuation);

    boolean S();

    boolean i(@Nullable Throwable cause);

    void l(@NotNull Function1<? super Throwable, Unit> handler);

    @ur2(message = "Deprecated in the favour of 'trySend' method", replaceWith = @fda(expression = "trySend(element).isSuccess", imports = {}), level = xr2.ERROR)
    boolean offer(E element);

    @NotNull
    eua<E, vua<E>> y();

    final class a {
        /**
         * Bit 1 of mask means cause was omitted and becomes null. A non-null marker is refused.
         */
        public static boolean a(vua channel, Throwable cause, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            } else
                if ((mask & 1) != 0) {
                    cause = null;
                }
            return channel.i(cause);
        }

        @nr2
        public static void b() {
        }

        @ur2(message = "Deprecated in the favour of 'trySend' method", replaceWith = @fda(expression = "trySend(element).isSuccess", imports = {}), level = xr2.ERROR)
        public static <E> boolean c(@NotNull vua<? super E> channel, E element) {
            try {
                Object result = channel.E(element);
                if (oz0.m(result)) {
                    return true;
                }
                Throwable failure = oz0.f(result);
                if (failure != null) {
                    gmb.o(failure);
                    throw failure;
                }
                return false;
            } catch (Throwable thrown) {
                // Rethrows checked and unchecked throwables alike, without wrapping.
                throw sneakyThrow(thrown);
            }
        }

        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
