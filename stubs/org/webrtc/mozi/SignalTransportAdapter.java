package org.webrtc.mozi;

import io.socket.client.Ack;

/**
 * Stand-in for the native engine's side of the signalling transport: AckWrapper is
 * the ack the engine's signalling client hands to SignalTransport.send. It hands the server's
 * answer (error text, payload) to the client's callback.
 */
public class SignalTransportAdapter {
    private SignalTransportAdapter() {
    }

    public static class AckWrapper implements Ack {
        private final Ack target;

        public AckWrapper(Ack target) {
            this.target = target;
        }

        /** Called by the transport each time the message is emitted; the native engine's send count is not kept. */
        public void addAck() {
        }

        @Override
        public void call(Object... args) {
            target.call(args);
        }
    }
}
