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

/**
 * Every override throws UnsupportedOperationException with one fixed message. It is for APIs that
 * never call these methods.
 */
public class ConnectionlessApiClient extends GoogleApiClient {

    /**
     * Shared by all overrides; always the fixed text set in the constructor.
     */
    public final String unsupportedMessage;

    public ConnectionlessApiClient(String message) {
        unsupportedMessage =
                "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    /**
     * Overrides are final, so subclasses cannot make any of these calls work.
     */
    @Override
    public final void A() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void B(@NonNull GoogleApiClient.b listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void C(@NonNull GoogleApiClient.c_2 listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void E(@NonNull FragmentActivity activity) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void F(@NonNull GoogleApiClient.b listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void G(@NonNull GoogleApiClient.c_2 listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final ConnectionResult d() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final ConnectionResult e(long time, @NonNull TimeUnit units) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final PendingResult<Status> f() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void g() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void i() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void j(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @NonNull
    @Override
    public final ConnectionResult p(@NonNull Api<?> api) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean t(@NonNull Api<?> api) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean u() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean v() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean w(@NonNull GoogleApiClient.b listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean x(@NonNull GoogleApiClient.c_2 listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }
}
