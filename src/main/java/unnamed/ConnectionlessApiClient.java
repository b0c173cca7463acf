/*
 * A GoogleApiClient that holds no connection at all: every overridden method throws
 * UnsupportedOperationException with the same message, covering connecting, disconnecting,
 * listener registration, state queries and dump. Each override is final, so a subclass cannot
 * bring any of these calls back. Code given this client can only use the members it does not
 * override.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;
import androidx.annotation.NonNull;

public class ConnectionlessApiClient extends GoogleApiClient {

    /**
     * Message for every exception thrown here; the constructor sets it to one fixed sentence, so
     * all instances carry the same text.
     */
    public final String unsupportedMessage;

    public ConnectionlessApiClient(String message) {
        unsupportedMessage =
                "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    @Override
    public final void reconnect() {
        // Reconnecting, like connect and disconnect below, fails at once instead of doing nothing,
        // so lifecycle code written for a connected client shows the mismatch at its first call.
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void registerConnectionCallbacks(@NonNull GoogleApiClient.ConnectionCallbacks listener) {
        // Listener registration is refused as well, so this client never stores or invokes a
        // callback.
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void registerConnectionFailedListener(@NonNull GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void stopAutoManage(@NonNull FragmentActivity activity) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void unregisterConnectionCallbacks(@NonNull GoogleApiClient.ConnectionCallbacks listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void unregisterConnectionFailedListener(@NonNull GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final ConnectionResult blockingConnect() {
        // Both blocking connect variants throw before any wait, so no thread ever blocks on this
        // client, whatever timeout is passed.
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final ConnectionResult blockingConnect(long time, @NonNull TimeUnit units) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final PendingResult<Status> clearDefaultAccountAndReconnect() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void connect() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void disconnect() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Even dump throws, so diagnostic code that dumps each client must catch the exception for
        // this one.
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @NonNull
    @Override
    public final ConnectionResult getConnectionResult(@NonNull Api<?> api) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean hasConnectedApi(@NonNull Api<?> api) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean isConnected() {
        // State queries throw rather than answering false, so callers cannot use isConnected or
        // isConnecting to probe whether this client is usable.
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean isConnecting() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean isConnectionCallbacksRegistered(@NonNull GoogleApiClient.ConnectionCallbacks listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean isConnectionFailedListenerRegistered(@NonNull GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }
}
