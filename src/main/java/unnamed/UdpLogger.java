/*
 * Sends short JSON diagnostic records over UDP. sendLog filters and deduplicates a message, builds
 * the JSON content and schedules an UdpSendTask on logQueue; the task resolves the host, frames
 * the bytes with buildLwpPacket and sends one datagram. All state is static and shared, including
 * the cached address and the last message with its send time. setLogQueue has to be called first,
 * since sendLog drops everything while logQueue is null.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends log messages over UDP.
 */
public class UdpLogger {

    public static TaskScheduler2 logQueue;
    public static String uidKey = "uid";
    public static String versionKey = "version";
    public static String codeKey = "code";
    public static final String LENGTH_FORMAT = "len:%s\n\n";
    public static InetAddress logAddress;
    public static final byte[] LWP_HEADER = "LWP /lwpsdk\n".getBytes();
    public static final byte[] ZIP_HEADER = "zip:true\n".getBytes();

    public static byte[] encodePacket(byte[] buf) throws Exception {
        return buildLwpPacket(buf);
    }

    public static byte[] buildLwpPacket(byte[] buf) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(LWP_HEADER);
        // Bodies over 50 bytes are gzipped and marked with the zip line, and the length line gives
        // the size actually sent. Example: a 30-byte body gives the LWP line, len:30, a blank
        // line, then the body itself.
        if (buf.length > 50) {
            byte[] gz = StreamUtils.gzip(buf);
            baos.write(ZIP_HEADER);
            buf = gz;
        }
        baos.write(String.format(LENGTH_FORMAT, buf.length).getBytes());
        baos.write(buf);
        return baos.toByteArray();
    }

    public static String logHost = "udplog.service.example";
    public static int logPort = 5000;
    public static long lastSendTime = 0;
    public static String lastMessage = null;
    public static boolean disabled = false;

    public static InetAddress getAddress() {
        // A failed lookup leaves the cache null, so the next call tries to resolve the host again.
        if (logAddress == null) {
            try {
                logAddress = InetAddress.getByName(logHost);
            } catch (Throwable e) {
                LwpLogger.logErrorThrowable("[UDP] InetAddress.getByName error", e);
            }
        }
        return logAddress;
    }

    public static void setLogQueue(TaskScheduler2 queue) {
        // While disabled the queue is not stored, so enabling later still leaves sendLog without a
        // queue until this is called again.
        if (disabled) {
            return;
        }
        logQueue = queue;
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static void setDisabled(boolean disabled) {
        UdpLogger.disabled = disabled;
    }

    public static void sendLog(String code, URI uri, String msg) {
        if (disabled) {
            return;
        }

        com.selrovel.protocol.android.lwp.Transmission connection = LwpManager.getInstance().getLwpConnection();
        // Skips sending when a connection exists and is not encrypted; with no connection at all
        // it goes on.
        if (connection != null && !connection.isEncrypted()) {
            return;
        }

        if (logQueue == null) {
            return;
        }

        if (msg == null) {
            return;
        }

        String uid = AppConfigUtils.getLocationUrl();
        if (StringUtils2.isEmpty(uid)) {
            return;
        }

        // Drops a message equal to the previous one when it comes within two minutes (120000 ms of
        // elapsed real time) of the last send; a different message goes through and starts a new
        // window.
        if (lastSendTime > 0
                && SystemClock.elapsedRealtime() - lastSendTime < 2 * 60 * 1000
                && msg.equals(lastMessage)) {
            LwpLogger.logInfoFormat("[UDP] cancel send %s %s", code, msg);
            return;
        }

        // Recorded before the task runs, so a send that later fails still counts for
        // deduplication.
        lastMessage = msg;
        lastSendTime = SystemClock.elapsedRealtime();

        Map<String, Object> content = new HashMap<>();
        content.put(codeKey, code);
        content.put(uidKey, uid);
        content.put("message", msg);

        content.put(versionKey, Constants4.SDK_VERSION);
        content.put("vhost", Constants4.SESSION_KEY);
        content.put("ua", Constants4.PLATFORM_NAME);
        if (uri != null) {
            content.put("uri", uri.toString());
        }
        ConnectionState.NetworkInfo2 detail =
                AppConfigUtils.getActiveNetworkDetail(null, true, true);
        content.put("net", detail.type.typeName);
        String str = new JSONObject(content).toString();
        UdpSendTask task = new UdpSendTask(str.getBytes());
        logQueue.scheduleNow(task);
    }

    public static void sendThrowable(String code, URI uri, Throwable e) {
        if (disabled) {
            return;
        }
        sendLog(code, uri, StringUtils2.getStackTraceString(e));
    }

    public static class UdpSendTask extends TaskScheduler2.Task {
        public byte[] buffer;

        public UdpSendTask(byte[] buffer) {
            super("udp log");
            this.buffer = buffer;
        }

        @Override
        public void run() {
            InetAddress address = getAddress();
            if (address == null) {
                return;
            }

            // Tags this thread's socket traffic for Android network statistics before the socket
            // is created.
            TrafficStats.setThreadStatsTag(0xa0000001);

            DatagramSocket socket = null;
            try {
                byte[] writeBuf = UdpLogger.encodePacket(buffer);
                // A new socket for each packet, closed in finally whether or not the send throws;
                // errors are only logged.
                socket = new DatagramSocket();
                socket.setSoTimeout(1000);
                DatagramPacket packet = new DatagramPacket(writeBuf, writeBuf.length, address, logPort);
                socket.send(packet);

            } catch (Exception e) {
                LwpLogger.logErrorThrowable("[UDP] send error", e);
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
        }
    }
}
