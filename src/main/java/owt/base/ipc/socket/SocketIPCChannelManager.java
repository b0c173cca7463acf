/*
 * Creates IPC channels over local sockets in two forms. Shared channels multiplex many receivers
 * over one server socket and one client per manager: the name gets a payload number after "@@",
 * and receivers and senders use that number to find each other. Private channels get their own
 * socket named by a random UUID plus a numbered name, and a sender writes to it directly.
 * Registered receivers are kept by channel name so unregisterChannel and close can shut them.
 */
package owt.base.ipc.socket;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import owt.base.ipc.Callback;
import owt.base.ipc.CallbackUtils;
import owt.base.ipc.IPCChannelManager;
import owt.base.ipc.IPCClient;
import owt.base.ipc.IPCServer;
import owt.base.log.OwtLog;

public class SocketIPCChannelManager implements IPCChannelManager {
    public static final String TAG = "SocketIPCChannelManager";
    private ISharedSocketClient mSharedSocketClient;
    private SocketServer mSharedSocketServer;
    private AtomicInteger mPayload;
    private Map<String, IPCServer> mChannelReceivers;
    private AtomicInteger mId;

    private String combinePayload(String name, int payload) {
        return name + "@@" + payload;
    }

    private int splitPayload(String channel) {
        String[] parts = channel.split("@@");
        return parts != null && parts.length == 2 ? Integer.parseInt(parts[1]) : -1;
    }

    public SocketIPCChannelManager(String name, boolean isHost) {
        String hostAddress = name + "-host";
        String remoteAddress = name + "-remote";
        // The host listens on name-host and writes to name-remote, the other side the reverse, so
        // a host and a remote manager with the same name reach each other; the shared server
        // starts with a 4 MiB packet buffer.
        this.mSharedSocketServer = SocketServer.create(isHost ? hostAddress : remoteAddress, "IPC-Server", 4194304);
        this.mSharedSocketClient = new SyncSharedSocketClient(isHost ? remoteAddress : hostAddress);
        this.mPayload = new AtomicInteger();
        this.mId = new AtomicInteger();
        this.mChannelReceivers = new ConcurrentHashMap<>();
    }

    public void close() {
        for (IPCServer server : this.mChannelReceivers.values()) {
            server.close();
        }
        this.mChannelReceivers.clear();
        this.mSharedSocketClient.close();
        this.mSharedSocketServer.close();
    }

    public void connectChannel(String channel, Callback<IPCClient> callback) {
        int payload;
        try {
            payload = this.splitPayload(channel);
        } catch (Throwable e) {
            OwtLog.logThrowable("SocketIPCChannelManager", e);
            CallbackUtils.onFail(callback, 0, "invalid channel payload : " + e.getMessage());
            return;
        }

        if (payload == -1) {
            CallbackUtils.onSuccess(callback, new SocketPacketSender(channel));
        } else {
            CallbackUtils.onSuccess(callback, new SharedSocketPacketSender(payload, this.mSharedSocketClient));
        }

    }

    public String registerChannel(String name, IPCServer.PacketSink sink, int bufferSize, boolean shared) {
        IPCServer server;
        String channel;
        if (shared) {
            int payload = this.mPayload.incrementAndGet();
            channel = this.combinePayload(name, payload);
            server = new SharedSocketPacketReceiver(this.mSharedSocketServer, payload);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(name);
            builder.append(this.mId.incrementAndGet());
            String numberedName = builder.toString();
            channel = UUID.randomUUID().toString() + numberedName;
            server = SocketPacketReceiver.create(channel, "IPC-Server-" + numberedName, bufferSize);
        }

        // When no receiver was made the channel name is still returned, but nothing is recorded
        // for it.
        if (server != null) {
            server.setPacketSink(sink);
            this.mChannelReceivers.put(channel, server);
        }

        return channel;
    }

    public void unregisterChannel(String channel) {
        if (channel != null) {
            IPCServer server = this.mChannelReceivers.remove(channel);
            if (server != null) {
                server.close();
            }

        }
    }
}
