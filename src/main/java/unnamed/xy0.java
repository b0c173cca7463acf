/*
 * Extends w1<Unit> and implements vy0 by forwarding most vy0 calls straight to the wrapped
 * instance d, which is passed in as channel. The cancellation methods are the exception. cancel,
 * d(Throwable) and e(CancellationException) build a JobCancellationException where needed and
 * route it through q0. q0 converts the exception with yq5.C1, cancels d with it and then calls o0
 * on this object. g returns this wrapper, while O1 returns the wrapped instance.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.JobCancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nChannelCoroutine.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ChannelCoroutine.kt\nkotlinx/coroutines/channels/ChannelCoroutine\n+ 2 JobSupport.kt\nkotlinx/coroutines/JobSupport\n*L\n1#1,41:1\n706#2,2:42\n706#2,2:44\n706#2,2:46\n*S KotlinDebug\n*F\n+ 1 ChannelCoroutine.kt\nkotlinx/coroutines/channels/ChannelCoroutine\n*L\n21#1:42,2\n26#1:44,2\n32#1:46,2\n*E\n")
public class xy0<E> extends w1<Unit> implements vy0<E> {

    /**
     * The wrapped instance; each forwarding method below calls it directly, with no checks or
     * state of its own.
     */
    @NotNull
    public final vy0<E> d;

    /**
     * context, initParentJob and active go to the w1 constructor; channel is stored in d.
     */
    public xy0(@NotNull s22 context, @NotNull vy0<E> channel, boolean initParentJob, boolean active) {
        super(context, initParentJob, active);
        this.d = channel;
    }

    @Override
    @Nullable
    public Object C(@NotNull a12<? super E> continuation) {
        return this.d.C(continuation);
    }

    @Override
    @NotNull
    public Object E(E element) {
        return this.d.E(element);
    }

    @Override
    @NotNull
    public cua<E> F() {
        return this.d.F();
    }

    @Override
    @NotNull
    public cua<oz0<E>> H() {
        return this.d.H();
    }

    @Override
    @NotNull
    public cua<E> I() {
        return this.d.I();
    }

    @Override
    @Nullable
    public Object K(E element, @NotNull a12<? super Unit> continuation) {
        return this.d.K(element, continuation);
    }

    @Override
    @NotNull
    public Object L() {
        return this.d.L();
    }

    @NotNull
    public final vy0<E> O1() {
        return this.d;
    }

    @Override
    public boolean S() {
        return this.d.S();
    }

    /**
     * Does not check any prior state; it always cancels through q0 with a new
     * JobCancellationException built from u0() and this object.
     */
    @Override
    @ur2(level = xr2.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public void cancel() {
        q0(new JobCancellationException(u0(), null, this));
    }

    /**
     * Returns early once isCancelled() is true, so repeat calls do not reach q0 again. A null
     * cause is replaced with a new JobCancellationException.
     */
    @Override
    public final void e(@Nullable CancellationException cause) {
        if (isCancelled()) {
            return;
        }
        if (cause == null) {
            cause = new JobCancellationException(u0(), null, this);
        }
        q0(cause);
    }

    /**
     * Ignores the passed cause, cancels through q0 with a new JobCancellationException, and always
     * returns true.
     */
    @Override
    @ur2(level = xr2.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public final boolean d(Throwable cause) {
        q0(new JobCancellationException(u0(), null, this));
        return true;
    }

    /**
     * Returns this wrapper rather than d, so callers that use the result still pass through the
     * cancellation overrides here.
     */
    @NotNull
    public final vy0<E> g() {
        return this;
    }

    /**
     * Forwards to d.i unchanged and does not call q0, unlike the cancellation methods above.
     */
    @Override
    public boolean i(@Nullable Throwable cause) {
        return this.d.i(cause);
    }

    @Override
    public boolean isEmpty() {
        return this.d.isEmpty();
    }

    @Override
    @NotNull
    public hz0<E> iterator() {
        return this.d.iterator();
    }

    @Override
    public void l(@NotNull Function1<? super Throwable, Unit> handler) {
        this.d.l(handler);
    }

    @Override
    @Nullable
    public Object o(@NotNull a12<? super oz0<? extends E>> continuation) {
        return this.d.o(continuation);
    }

    @Override
    @ur2(level = xr2.ERROR, message = "Deprecated in the favour of 'trySend' method", replaceWith = @fda(expression = "trySend(element).isSuccess", imports = {}))
    public boolean offer(E element) {
        return this.d.offer(element);
    }

    @Override
    public boolean p() {
        return this.d.p();
    }

    @Override
    @Nullable
    @ur2(level = xr2.ERROR, message = "Deprecated in the favour of 'tryReceive'. Please note that the provided replacement does not rethrow channel's close cause as 'poll' did, for the precise replacement please refer to the 'poll' documentation", replaceWith = @fda(expression = "tryReceive().getOrNull()", imports = {}))
    public E poll() {
        return this.d.poll();
    }

    /**
     * The exception returned by yq5.C1 is used twice: it is passed to d.e first, and the same
     * object is then passed to o0.
     */
    @Override
    public void q0(@NotNull Throwable cause) {
        CancellationException exception = yq5.C1(this, cause, null, 1, null);
        this.d.e(exception);
        o0(exception);
    }

    @Override
    @Nullable
    @ur2(level = xr2.ERROR, message = "Deprecated in favor of 'receiveCatching'. Please note that the provided replacement does not rethrow channel's close cause as 'receiveOrNull' did, for the detailed replacement please refer to the 'receiveOrNull' documentation", replaceWith = @fda(expression = "receiveCatching().getOrNull()", imports = {}))
    @wj6
    public Object s(@NotNull a12<? super E> continuation) {
        return this.d.s(continuation);
    }

    @Override
    @NotNull
    public eua<E, SendChannelCopy<E>> y() {
        return this.d.y();
    }
}
