/*
 * Defines the contract for a connection transport. It connects to a URI, sends or writes byte
 * buffers, reports failures, and exposes its state, socket and session key. Registered
 * ConnectionListener instances are told about lifecycle and data events. It also supplies shared
 * exception instances and the numeric state codes.
 */
package com.selrovel.protocol.android.lwp;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;

public interface Connection {

    /**
     * Each constant is one instance created when the interface is initialised and reused for every
     * throw. Its stack trace therefore reflects that moment rather than the failure site, and the
     * same object can be compared by identity.
     */
    public ConnectTimeoutException CONNECT_TIMEOUT = new ConnectTimeoutException();
    public DieException DIE = new DieException();
    public StopException STOP = new StopException();
    public AuthTimeoutException AUTH_TIMEOUT = new AuthTimeoutException();
    public DisconnectException DISCONNECT = new DisconnectException();

    /**
     * code is separate from declaration order, so ordinal and code differ: CONNECTFAILED has
     * ordinal 0 and code -1, and CONNECTED has ordinal 3 and code 2.
     */
    public enum ConnectionState {
        CONNECTFAILED(-1),
        INIT(0),
        CONNECTING(1),
        CONNECTED(2),
        CLOSED(3),
        HANDSHAKE(4);

        public int code;

        private ConnectionState(int code) {
            this.code = code;
        }
    }

    /**
     * A transport (NioSelector, TcpNioConnection, TcpBioConnection) reports by these names:
     * onDisconnected when it starts connecting, onClosed(connection) once the socket is up,
     * onConnected when it can write, onError when it closed with an error.
     */
    public interface ConnectionListener {

        void onConnected(Connection connection);

        void onConnectFailed(Connection connection, Throwable t);

        void onDataReceived(Connection connection, ByteBuffer buffer);

        void onError(Connection connection, Throwable e);

        void onClosed(Connection connection);

        void onDisconnected(Connection connection);
    }

    /**
     * Open Connection to endpoint
     */
    public void connect(URI endpoint);

    public URI getUri();

    /**
     * close Connection
     */
    public void disconnect();

    /**
     * send data
     */
    public void send(ByteBuffer data, boolean isCombine);

    public void write(ByteBuffer buffer);

    /**
     * callback error message
     **/
    public void fail(Throwable e);

    public ConnectionState getState();

    public Socket getSocket();

    public String getSessionKey();

    public void addListener(Connection.ConnectionListener listener);

    public void removeListener(Connection.ConnectionListener listener);

    /**
     * Extends DieException, so a catch for DieException also catches this read-side variant with
     * its own message.
     */
    public static class ReadDieException extends Connection.DieException {
        public ReadDieException() {
            super("ReadDieException");
        }
    }

    public static class DisconnectException extends IOException {
        public DisconnectException() {
            super("DisconnectException");
        }
    }

    public static class DieException extends IOException {
        public DieException() {
            this("DieException");
        }

        /**
         * Lets subclasses such as ReadDieException supply their own message.
         */
        public DieException(String s) {
            super(s);
        }
    }

    public static class ConnectTimeoutException extends IOException {
        public ConnectTimeoutException() {
            super("ConnectTimeoutException");
        }
    }

    public static class AuthTimeoutException extends IOException {
        public AuthTimeoutException() {
            super("auth timeout");
        }
    }

    public static class StopException extends IOException {
        public StopException() {
            super("StopException");
        }
    }
}
