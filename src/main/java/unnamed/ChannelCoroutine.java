/*
 * Runs an actor-style coroutine tied to a channel: it attaches to the parent Job found in its
 * context, reports failures to the context's exception handler, and cancels the channel as soon as
 * the coroutine begins cancelling.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ActorScope;
import kotlinx.coroutines.channels.Channel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChannelCoroutine<E> extends kotlinx.coroutines.channels.ChannelCoroutine<E> implements ActorScope<E> {
    public ChannelCoroutine(@NotNull CoroutineContext parentContext, @NotNull Channel<E> channel, boolean active) {
        super(parentContext, channel, false, active);
        // Attaches this coroutine to the Job in parentContext so that cancelling the parent
        // reaches it; the lookup yields null when the context holds no Job.
        initParentJob(parentContext.get(Job.Key));
    }

    /**
     * Always returns true after handing the exception to handleCoroutineException together with the context.
     */
    @Override
    public boolean handleJobException(@NotNull Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }

    @Override
    public void onCancelling(@Nullable Throwable cause) {
        Channel<E> channel = get_channel();
        CancellationException cancel;
        // A null cause cancels the channel with no exception, and a CancellationException is
        // passed on unchanged. Any other cause is wrapped with the runtime class's simple name,
        // for example "ChannelCoroutine was cancelled", and keeps the original as its cause.
        if (cause == null) {
            cancel = null;
        } else if (cause instanceof CancellationException) {
            cancel = (CancellationException) cause;
        } else {
            cancel = ExceptionsKt.CancellationException(getClass().getSimpleName().concat(" was cancelled"), cause);
        }
        channel.cancel(cancel);
    }
}
