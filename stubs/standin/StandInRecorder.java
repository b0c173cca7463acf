// Stand-in for the hardware recorder (a device, not rebuilt): it answers the framed JSON commands
// the app writes to characteristic FE1C and sends its replies and pushes as FE1B notifications,
// with the framing of DingerAudioTools (8-byte header: magic, cmd, msgId, length; JSON body).
// It keeps a list of recordings (16-bit PCM WAV), answers the handshake (8 random, 307 connect,
// 9 auth: token = AESEncrypt(devSecret, random); after activation the secret is its activation
// info, as the backend hands it out), bind (3, 6, 7: activated in the locale it is sent, kept as its i18n setting), reset (4), status and settings (256),
// file list/sync/delete (272, 273, 274, 275: sync sends cmd 277 blocks, with the isEncrypt flag), the Wi-Fi access point
// (288/289: files served over HTTP on localhost as GET /<fid %014d>) and OTA (309, 310); a sync of fid 0
// sends the memos taken away from the phone (cmd 277 frames of type 2, each memo whole, then a last one).
package standin;

import android.util.Base64;

import com.android.dingersdk.nativeInterface.DingerAudioTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInRecorder {
    public static final String SERVICE_UUID = "0000FE3C-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_UUID = "0000FE1C-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY_UUID = "0000FE1B-0000-1000-8000-00805f9b34fb";
    private static final int BLOCK_SIZE = 4096;

    public final String sn;
    public final int devId;
    public final int devServId;
    public final String devSecret;
    public final Map<Long, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> settings = new LinkedHashMap<>();
    public String audioState = "idle";
    public long recordingFid;
    /** The recording is a memo (the memo key's), and when it started. */
    public boolean memo;
    private long memoStartedAt;
    public String firmwareVersion = "1.0.0";
    /** A model that stores its recordings encrypted (its blocks say isEncrypt 1; the audio stays plain WAV here). */
    public boolean encryptsFiles;
    /** Battery level in percent that the status reply reports. */
    public int battery = 80;
    /** Firmware received so far in an OTA (blocks of cmd 310 key 5). */
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    public boolean connected;
    public boolean activated;
    /** Files served over the access point's HTTP server. */
    public final List<Long> servedOverAp = new java.util.concurrent.CopyOnWriteArrayList<>();
    private String random;
    private long nextFid = 1;
    private final ByteArrayOutputStream inbox = new ByteArrayOutputStream();
    private Consumer<byte[]> notifier = b -> { };
    private ServerSocket apServer;

    public StandInRecorder(String sn, int devId, int devServId, String devSecret) {
        this.sn = sn;
        this.devId = devId;
        this.devServId = devServId;
        this.devSecret = devSecret;
        settings.put("i18n", "zh_CN");
    }

    /** What the recorder hands out for its activation (cmd 6): its serial number and id, in hex. */
    public String activationInfo() {
        StringBuilder hex = new StringBuilder();
        for (byte b : (sn + ":" + devId).getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * The secret the handshake checks: the one it was made with, or, once activated (cmd 7), the
     * activation info, which is what the backend hands the phone as the secret on bind.
     */
    public String secret() {
        return activated ? activationInfo() : devSecret;
    }

    /** Where the recorder's notifications (FE1B) go. */
    public void setNotifier(Consumer<byte[]> notifier) {
        this.notifier = notifier;
    }

    public Consumer<byte[]> notifier() {
        return notifier;
    }

    /**
     * The 20 bytes of manufacturer data it advertises: bytes 3-6 devId, 7-10 devServId (big
     * endian), 11-14 the last four characters of the serial number.
     */
    public byte[] manufacturerData() {
        byte[] data = new byte[20];
        putInt(data, 3, devId);
        putInt(data, 7, devServId);
        byte[] s = sn.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(s, Math.max(0, s.length - 4), data, 11, Math.min(4, s.length));
        return data;
    }

    /**
     * The raw advertising packet: flags, the 16-bit service UUID FE3C first, the manufacturer data
     * (company id 0x0A1C, then the 20 bytes above) and the name "Recorder-<sn>".
     */
    public byte[] advertisingData() {
        byte[] name = ("Recorder-" + sn).getBytes(StandardCharsets.US_ASCII);
        byte[] m = manufacturerData();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06, 3, 0x03, 0x3C, (byte) 0xFE}, 0, 7);
        out.write(m.length + 3);
        out.write(0xFF);
        out.write(0x1C);
        out.write(0x0A);
        out.write(m, 0, m.length);
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        return out.toByteArray();
    }

    /** Adds a recording of the given length (silence, 16 kHz mono 16-bit WAV); returns its fid. */
    public synchronized long addRecording(int durationSeconds) {
        int len = 16000 * 2 * durationSeconds;
        byte[] wav = new byte[44 + len];
        System.arraycopy(DingerAudioTools.wavHeader(len, 16000, 1, 16), 0, wav, 0, 44);
        long fid = nextFid++;
        files.put(fid, wav);
        return fid;
    }

    /** Memos taken with the memo key while no phone was connected: {seconds, taken at ms}. */
    public final List<long[]> offlineMemos = new ArrayList<>();

    public synchronized void recordOfflineMemo(int seconds) {
        offlineMemos.add(new long[]{seconds, System.currentTimeMillis()});
    }

    /** Sends each offline memo (silence WAV) as one type-2 file frame, then a frame with last set; the phone has them after. */
    private void sendOfflineMemos() throws JSONException {
        List<long[]> memos;
        synchronized (this) {
            memos = new ArrayList<>(offlineMemos);
            offlineMemos.clear();
        }
        for (int i = 0; i < memos.size(); i++) {
            int len = 16000 * 2 * (int) memos.get(i)[0];
            byte[] wav = new byte[44 + len];
            System.arraycopy(DingerAudioTools.wavHeader(len, 16000, 1, 16), 0, wav, 0, 44);
            send(DingerAudioTools.MAGIC_NOTIFY, DingerAudioTools.CMD_FILE_BLOCK, 0, new JSONObject()
                    .put("type", DingerAudioTools.FILE_TYPE_OFFLINE_MENO).put("index", i).put("duration", memos.get(i)[0])
                    .put("timestamp", memos.get(i)[1] / 1000L).put("data", Base64.encodeToString(wav, Base64.NO_WRAP)));
        }
        send(DingerAudioTools.MAGIC_NOTIFY, DingerAudioTools.CMD_FILE_BLOCK, 0,
                new JSONObject().put("type", DingerAudioTools.FILE_TYPE_OFFLINE_MENO).put("last", true));
    }

    /** Bytes the phone wrote to FE1C; may be a part of a frame. */
    public void onWrite(byte[] chunk) {
        List<Object[]> frames = new ArrayList<>();
        synchronized (this) {
            inbox.write(chunk, 0, chunk.length);
            byte[] buf = inbox.toByteArray();
            int off = 0;
            while (buf.length - off >= 8) {
                int len = ((buf[off + 4] & 0xFF) << 24) | ((buf[off + 5] & 0xFF) << 16) | ((buf[off + 6] & 0xFF) << 8) | (buf[off + 7] & 0xFF);
                if (buf.length - off - 8 < len) {
                    break;
                }
                int cmd = ((buf[off + 1] & 0xFF) << 8) | (buf[off + 2] & 0xFF);
                frames.add(new Object[]{cmd, buf[off + 3] & 0xFF, new String(buf, off + 8, len, StandardCharsets.UTF_8)});
                off += 8 + len;
            }
            inbox.reset();
            inbox.write(buf, off, buf.length - off);
        }
        for (Object[] f : frames) {
            handle((Integer) f[0], (Integer) f[1], (String) f[2]);
        }
    }

    private void handle(int cmd, int msgId, String json) {
        JSONObject req;
        JSONObject reply = new JSONObject();
        try {
            req = new JSONObject(json);
            switch (cmd) {
                case 8:
                    random = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                    reply.put("random", random);
                    break;
                case 307:
                case 9:
                    String token = req.optString(cmd == 307 ? "token" : "payload");
                    if (random != null && token.equals(DingerAudioTools.AESEncrypt(secret(), random))) {
                        connected = true;
                        reply.put("code", 200);
                    } else {
                        reply.put("code", 401).put("msg", "token mismatch");
                    }
                    break;
                case 3:
                    reply.put("sn", sn).put("version", firmwareVersion)
                            .put("bundles", new JSONArray().put(new JSONArray().put("zh_CN")).put(new JSONArray().put("en_US"))); // a bundle: [locale]
                    break;
                case 6:
                    reply.put("info", activationInfo())
                            .put("mac", "02:00:00:00:3C:01");
                    break;
                case 4:
                    // Reset (the end of an unbind): back to not activated, its files kept.
                    activated = false;
                    reply.put("code", 200);
                    break;
                case 7:
                    activated = true;
                    if (!req.optString("locale").isEmpty()) {
                        settings.put("i18n", req.getString("locale")); // activated in the phone's language
                    }
                    reply.put("code", 200);
                    break;
                case 256:
                    reply = recordOption(req);
                    break;
                case 272:
                    reply = fileList(req);
                    break;
                case 273:
                    reply.put("code", 200);
                    send(DingerAudioTools.MAGIC_RESP, cmd, msgId, reply);
                    if (req.optLong("fid") == 0L) {
                        sendOfflineMemos();
                    } else {
                        sendFile(req.optLong("fid"));
                    }
                    return;
                case 274:
                    reply.put("code", 200);
                    break;
                case 275:
                    synchronized (this) {
                        reply.put("code", files.remove(req.optLong("fid")) != null ? 200 : 404);
                    }
                    break;
                case 288:
                    reply = openAccessPoint();
                    break;
                case 289:
                    closeAccessPoint();
                    reply.put("code", 200);
                    break;
                case 309:
                    String target = req.optString("new_ver");
                    reply.put("upgrade", !target.isEmpty() && !target.equals(firmwareVersion))
                            .put("cur_ver", firmwareVersion).put("offset", firmware.size());
                    break;
                case 310:
                    if (req.optInt("key") == DingerAudioTools.OTA_KEY_BLOCK) {
                        otaBlock(req);
                        return;
                    }
                    reply.put("code", 200);
                    break;
                default:
                    reply.put("code", 404).put("msg", "unknown cmd " + cmd);
            }
        } catch (JSONException | IOException e) {
            reply = new JSONObject();
            try {
                reply.put("code", 500).put("msg", String.valueOf(e.getMessage()));
            } catch (JSONException ignored) {
            }
        }
        send(DingerAudioTools.MAGIC_RESP, cmd, msgId, reply);
    }

    /**
     * Takes one firmware block and notifies the progress (cmd 310 {status: updating, process}); on
     * the last one it installs the new version and notifies success.
     */
    private void otaBlock(JSONObject req) throws JSONException {
        long total = req.optLong("total");
        JSONObject status = new JSONObject();
        synchronized (this) {
            if (req.optLong("offset") != firmware.size()) {
                status.put("status", "failed").put("msg", "offset " + req.optLong("offset") + " expected " + firmware.size());
            } else {
                byte[] data = Base64.decode(req.optString("data"), Base64.NO_WRAP);
                firmware.write(data, 0, data.length);
                if (firmware.size() >= total) {
                    firmwareVersion = req.optString("new_version");
                    firmware.reset();
                    status.put("status", "success");
                } else {
                    status.put("status", "updating").put("process", (double) firmware.size() / total).put("speed", data.length);
                }
            }
        }
        send(DingerAudioTools.MAGIC_NOTIFY, 310, 0, status);
    }

    /**
     * While recording with upload_stream on, sends the recorded audio as cmd 279 packets {seq,
     * format, data} (20 ms of 16 kHz mono 16-bit PCM each, a rising ramp) every 20 ms.
     */
    private void streamAudio() {
        Thread t = new Thread(() -> {
            int seq = 0;
            while (streaming()) {
                byte[] pcm = new byte[640];
                for (int i = 0; i < pcm.length; i += 2) {
                    pcm[i] = (byte) (seq + i / 2);
                }
                try {
                    send(DingerAudioTools.MAGIC_NOTIFY, DingerAudioTools.CMD_STREAM_PACKET, 0, new JSONObject().put("seq", seq++)
                            .put("format", "pcm@16000@16000@320@1@16@256000").put("data", Base64.encodeToString(pcm, Base64.NO_WRAP)));
                    Thread.sleep(20);
                } catch (JSONException e) {
                    return;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }, "standin-recorder-stream");
        t.setDaemon(true);
        t.start();
    }

    /** The recorder's own record key: it starts recording and tells the phone (a 256 notice, action start). */
    public void pressRecord() throws JSONException {
        long fid;
        synchronized (this) {
            audioState = "recording";
            recordingFid = nextFid;
            fid = recordingFid;
        }
        send(DingerAudioTools.MAGIC_NOTIFY, 256, 0, new JSONObject().put("action", "start").put("fid", String.valueOf(fid)));
    }

    /**
     * The recorder's memo key: it starts recording a memo and tells the phone (a
     * cmd 279 notice {source: device, process: start}); its audio streams while upload_stream is on,
     * and a stop (256 stop) ends it with a notice {source: device, process: stop, fid, duration}.
     */
    public void pressMemo() throws JSONException {
        synchronized (this) {
            audioState = "recording";
            memo = true;
            memoStartedAt = System.currentTimeMillis();
            recordingFid = nextFid++;
        }
        send(DingerAudioTools.MAGIC_NOTIFY, DingerAudioTools.CMD_STREAM_PACKET, 0,
                new JSONObject().put("source", "device").put("process", "start"));
    }

    /** The recorder's note key: while recording, a 258 notice {fid, ts (seconds into the recording), type}. */
    public void pressNote(long secondsIn) throws JSONException {
        long fid;
        synchronized (this) {
            fid = recordingFid;
        }
        send(DingerAudioTools.MAGIC_NOTIFY, 258, 0, new JSONObject().put("fid", fid).put("ts", secondsIn).put("type", 0));
    }

    private synchronized boolean streaming() {
        return "recording".equals(audioState) && "1".equals(settings.get("upload_stream"));
    }

    private JSONObject recordOption(JSONObject req) throws JSONException {
        String action = req.optString("action", "get");
        JSONObject reply = new JSONObject().put("code", 200);
        JSONObject memoStop = null;
        synchronized (this) {
            if ("start".equals(action)) {
                audioState = "recording";
                recordingFid = nextFid;
                if ("1".equals(settings.get("upload_stream"))) {
                    streamAudio();
                }
            } else if ("stop".equals(action) && !"idle".equals(audioState) && memo) {
                audioState = "idle";
                memo = false;
                memoStop = new JSONObject().put("source", "device").put("process", "stop").put("fid", recordingFid)
                        .put("duration", Math.max(1L, (System.currentTimeMillis() - memoStartedAt) / 1000L));
            } else if ("stop".equals(action) && !"idle".equals(audioState)) {
                audioState = "idle";
                addRecording(2);
            } else if ("pause".equals(action)) {
                audioState = "paused";
            } else if ("resume".equals(action) && "paused".equals(audioState)) {
                audioState = "recording";
                if ("1".equals(settings.get("upload_stream"))) {
                    streamAudio();
                }
            } else if ("resume".equals(action)) {
                reply.put("code", 704).put("msg", "nothing paused to resume"); // AUDIO_RESUME_FAILED
            } else if ("set".equals(action)) {
                boolean wasStreaming = streaming();
                JSONArray params = req.optJSONArray("params");
                for (int i = 0; params != null && i < params.length(); i++) {
                    JSONObject p = params.getJSONObject(i);
                    settings.put(p.getString("key"), p.optString("val"));
                }
                if (!wasStreaming && streaming()) {
                    streamAudio(); // upload_stream turned on while recording (a memo)
                }
            } else if ("get".equals(action) && req.has("key")) {
                reply.put("val", settings.get(req.getString("key")));
            } else if ("get".equals(action) && req.has("params")) {
                JSONArray asked = req.getJSONArray("params");
                JSONArray values = new JSONArray();
                for (int i = 0; i < asked.length(); i++) {
                    String key = asked.getJSONObject(i).getString("key");
                    if (settings.containsKey(key)) {
                        values.put(new JSONObject().put("key", key).put("val", settings.get(key)));
                    }
                }
                reply.put("params", values);
            }
            reply.put("audio", new JSONObject().put("state", audioState).put("fid", recordingFid))
                    .put("version", firmwareVersion).put("battery_percent", battery);
            if ("start".equals(action) || "stop".equals(action)) {
                reply.put("fid", String.valueOf(recordingFid));
            }
        }
        if (memoStop != null) {
            send(DingerAudioTools.MAGIC_NOTIFY, DingerAudioTools.CMD_STREAM_PACKET, 0, memoStop);
        }
        return reply;
    }

    private synchronized JSONObject fileList(JSONObject req) throws JSONException {
        long from = req.optLong("s_fid", 0);
        long to = req.optLong("e_fid", Long.MAX_VALUE);
        if (to <= 0) {
            to = Long.MAX_VALUE;
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<Long, byte[]> e : files.entrySet()) {
            if (e.getKey() >= from && e.getKey() <= to) {
                list.put(new JSONObject().put("fid", e.getKey()).put("duration", (e.getValue().length - 44) / 32000)
                        .put("size", e.getValue().length).put("hasSynced", 0));
            }
        }
        return new JSONObject().put("fileList", list).put("haveMore", false);
    }

    private void sendFile(long fid) throws JSONException {
        byte[] data;
        synchronized (this) {
            data = files.get(fid);
        }
        if (data == null) {
            send(DingerAudioTools.MAGIC_NOTIFY, DingerAudioTools.CMD_FILE_BLOCK, 0,
                    new JSONObject().put("fid", fid).put("total", 0).put("data", ""));
            return;
        }
        for (int off = 0; off < data.length; off += BLOCK_SIZE) {
            int n = Math.min(BLOCK_SIZE, data.length - off);
            byte[] block = new byte[n];
            System.arraycopy(data, off, block, 0, n);
            send(DingerAudioTools.MAGIC_NOTIFY, DingerAudioTools.CMD_FILE_BLOCK, 0, new JSONObject().put("fid", fid)
                    .put("offset", off).put("total", data.length).put("duration", (data.length - 44) / 32000)
                    .put("isEncrypt", encryptsFiles ? 1 : 0).put("data", Base64.encodeToString(block, Base64.NO_WRAP)));
        }
    }

    private void send(int magic, int cmd, int msgId, JSONObject body) {
        notifier.accept(DingerAudioTools.frame(magic, cmd, msgId, body.toString()));
    }

    /** Opens the "access point": an HTTP server on localhost serving GET /<fid %014d>. */
    private synchronized JSONObject openAccessPoint() throws IOException, JSONException {
        if (apServer == null) {
            apServer = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
            ServerSocket server = apServer;
            Thread t = new Thread(() -> serve(server), "standin-recorder-ap");
            t.setDaemon(true);
            t.start();
        }
        int port = apServer.getLocalPort();
        return new JSONObject().put("ssid", "Recorder-" + sn).put("passwd", "standin" + devId)
                .put("url", "http://127.0.0.1:" + port).put("ip", "127.0.0.1").put("port", port);
    }

    public synchronized boolean accessPointOpen() {
        return apServer != null;
    }

    public synchronized void closeAccessPoint() {
        if (apServer != null) {
            try {
                apServer.close();
            } catch (IOException ignored) {
            }
            apServer = null;
        }
    }

    private void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                InputStream in = s.getInputStream();
                // The request line, then headers up to the blank line.
                StringBuilder head = new StringBuilder();
                int c;
                while ((c = in.read()) != -1) {
                    head.append((char) c);
                    if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
                        break;
                    }
                }
                String line = head.toString().split("\r\n", 2)[0];
                String[] parts = line.trim().split(" ");
                byte[] body = null;
                if (parts.length >= 2 && "GET".equals(parts[0])) {
                    try {
                        long fid = Long.parseLong(parts[1].substring(parts[1].lastIndexOf('/') + 1));
                        synchronized (this) {
                            body = files.get(fid);
                        }
                        if (body != null) {
                            servedOverAp.add(fid);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
                OutputStream out = s.getOutputStream();
                String status = body == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        : "HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n";
                out.write(status.getBytes(StandardCharsets.US_ASCII));
                if (body != null) {
                    out.write(body);
                }
                out.flush();
            } catch (IOException e) {
                if (server.isClosed()) {
                    return;
                }
            }
        }
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
