package org.webrtc.mozi;

import java.util.concurrent.atomic.AtomicInteger;

import io.socket.client.Ack;

/**
 * Stand-in for the native engine's side of the signalling transport (part rtc): AckWrapper is
 * the ack the engine's signalling client hands to SignalTransport.send. It counts how often the
 * message went out (a resend after a reconnect counts again) and hands the server's answer
 * (error text, payload) to the client's callback.
 */
public class SignalTransportAdapter {
    private SignalTransportAdapter() {
    }

    public static class AckWrapper implements Ack {
        private final Ack target;
        private final AtomicInteger sends = new AtomicInteger();

        public AckWrapper(Ack target) {
            this.target = target;
        }

        /** Called by the transport each time the message is emitted. */
        public void addAck() {
            sends.incrementAndGet();
        }

        public int getSendCount() {
            return sends.get();
        }

        @Override
        public void call(Object... args) {
            target.call(args);
        }
    }
}
