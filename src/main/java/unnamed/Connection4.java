package unnamed;

import com.google.android.gms.fido.common.Transport;

import java.net.Socket;

import javax.annotation.Nullable;

/**
 * getSession may return null; the other accessors carry no such marking.
 */
public interface Connection4 {

    ConnectionProtocol protocol();

    Socket getSocket();

    @Nullable
    ConnectionSession getSession();

    Transport getTransport();
}
