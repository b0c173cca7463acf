/*
 * A broadcast producer whose coroutine is created in the constructor but started only when a
 * subscription is opened. The producing block runs with this object as its receiver and
 * completion, and sends into the wrapped broadcast channel.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BroadcastChannel;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.annotation.NonNull;

public final class ProducerChannel<E> extends ProducerBase<E> {

    @Override
    @NonNull
    public ReceiveChannel<E> openSubscription() {
        // The subscription is opened before start, so elements sent as soon as the producer runs
        // reach this subscriber. A broadcast channel delivers only elements sent after
        // subscribing.
        ReceiveChannel subscriber = this.channel.openSubscription();
        this.start();
        return subscriber;
    }

    @Override
    public void onStart() {
        // Starts, in a cancellable way, the coroutine created in the constructor.
        kotlinx.coroutines.intrinsics.CancellableKt.startCoroutineCancellable(this.producer, this);
    }

    @NonNull
    public final Continuation<Unit> producer;

    public ProducerChannel(@NonNull CoroutineContext context, @NonNull BroadcastChannel<E> channel, @NonNull Function2<? super ProducerScope<? super E>, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(context, channel, false);
        // Created here but first run from onStart, with this object as both receiver and
        // completion.
        this.producer = CoroutineIntrinsicsBase.createCoroutine(block, this, this);
    }
}
