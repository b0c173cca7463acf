package unnamed;

import java.nio.ByteBuffer;

public interface LwpSession extends com.selrovel.protocol.android.lwp.QuicConnection {
    byte[] getEncryptedKey();

    byte[] getKey();

    com.selrovel.protocol.android.lwp.Connection.ConnectionState getState();

    /** The session's protocol: 2 for the LWS link, 1 for the older one (which takes pushes as compact frames). */
    int getConnectionType();

    void onClose();

    void reset();

    @Override
    ApiRequest getChannel();

    @Override
    String getSessionId();

    void onFrame(ByteBuffer buffer, ApiRequest.Callback callback);

    void onPacket(byte[] data, int length);

    /**
     * The caller supplies the current time, so expiry uses the caller's clock.
     */
    boolean isExpired(long now);
}
