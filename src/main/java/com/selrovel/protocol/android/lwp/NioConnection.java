/*
 * Contract for a connection driven by NioSelector, which uses its channel and buffers and calls
 * process() once the connection is dequeued.
 */
package com.selrovel.protocol.android.lwp;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public interface NioConnection extends Connection, Connection.ConnectionListener {

    SocketChannel getChannel();

    ByteBuffer getWriteBuffer();

    ByteBuffer getReadBuffer();

    void process() throws IOException;

}
