// Stand-in for the recorder vendor's native library libDingerAudioTools (JNI, not served anywhere).
// It does the framing the Java side reads (SessionPacketParser): an 8-byte header - magic (1 byte),
// command (2, big-endian), message id (1), body length (4, big-endian) - then a UTF-8 JSON body.
// Commands go out through RecvMsgCallback.OnSendData; bytes from the device are pushed in with
// PushBleRecvData and come back as MsgCallback(cmd, magic, {"magic","cmd","msgId","body"}).
// File blocks (cmd 277: {fid, offset, total, data(base64), duration, isEncrypt}) are assembled into a
// file under recordAudioPath and reported as {"type":1,"body":{fid, percent, oggPath, duration, isEncrypt}}.
// Audio is plain 16-bit PCM WAV (the stand-in recorder's format): no Opus, no decryption.
package com.android.dingersdk.nativeInterface;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DingerAudioTools {
    public static final int MAGIC_REQ = 19;
    public static final int MAGIC_NOTIFY = 20;
    public static final int MAGIC_RESP = 49;
    public static final int FILE_TYPE_RECORD = 1;
    public static final int FILE_TYPE_OFFLINE_MENO = 2;
    public static final int CMD_FILE_SYNC = 273;
    public static final int CMD_FILE_BLOCK = 277;
    public static final int CMD_SYS_CONTROL = 310;
    public static final int CMD_STREAM_PACKET = 279;
    public static final int STREAM_TYPE_AUDIO = 1;
    public static final int OTA_KEY_BLOCK = 5;
    private static final int OTA_BLOCK = 2048;

    private static final CopyOnWriteArrayList<RecvMsgCallback> callbacks = new CopyOnWriteArrayList<>();
    private static final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private static final Map<Long, ByteArrayOutputStream> files = new HashMap<>();
    private static int nextMsgId = 0;
    private static String recordAudioPath = "";
    /** The audio streamed during a recorder memo (between its start and stop notices). */
    private static ByteArrayOutputStream memoAudio;
    private static RandomAccessFile openFile;
    private static long openDataEnd;
    private static int openBlockAlign = 1;

    private DingerAudioTools() {
    }

    public enum ExportErrorCode {
        SUCCESS(0), FAILED(-1), CANCELLED(-2);
        private final int value;

        ExportErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum MergeErrorCode {
        SUCCESS(0), FAILED(-1), CANCELLED(-2);
        private final int value;

        MergeErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AudioClipErrorCode { SUCCESS, FAILED, CANCELLED }

    public enum SmartClipCallbackType { PROCESS, FINISH }

    public interface ProgressCallback {
        void onProgress(int progress, String message);
    }

    public interface SmartClipCallback {
        void onCallback(SmartClipCallbackType type, AudioClipErrorCode code, int progress, String message,
                long[] ranges, long offsetMs, long durationMs, String outputPath);
    }

    public interface AudioClipCallback {
        void onCallback(AudioClipErrorCode code, String outputPath, long durationMs, long offsetMs);
    }

    public static synchronized int InitConfig(String json) {
        try {
            recordAudioPath = new JSONObject(json).optString("recordAudioPath", "");
            return 0;
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * This stub always returns the same fixed string, not the version that the native library
     * itself reports.
     */
    public static String GetSdkVer() {
        return "standin-1.0";
    }

    public static void setChatStreamAsrEnabled(boolean enabled) {
    }

    public static void setChatStreamPcmCallbackEnabled(boolean enabled) {
    }

    public static void RegistMsgCallback(RecvMsgCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void UnRegistMsgCallback(RecvMsgCallback callback) {
        callbacks.remove(callback);
    }

    public static void notifyEvent(int event, int value) {
        synchronized (DingerAudioTools.class) {
            pending.reset();
        }
        for (RecvMsgCallback cb : callbacks) {
            cb.EventCallback(event, String.valueOf(value));
        }
    }

    /** Frames one command; returns its message id, or -1 when the body is not JSON. */
    public static int SendCmdToDevice(int cmd, String json) {
        int msgId;
        byte[] frame;
        synchronized (DingerAudioTools.class) {
            try {
                new JSONObject(json);
            } catch (JSONException e) {
                return -1;
            }
            nextMsgId = (nextMsgId + 1) & 0xFF;
            msgId = nextMsgId;
            frame = frame(MAGIC_REQ, cmd, msgId, json);
        }
        for (RecvMsgCallback cb : callbacks) {
            cb.OnSendData(frame.length, frame, 0);
        }
        return msgId;
    }

    public static int SendFileSyncCmd(String fid, int offset, int index, int count) {
        try {
            return SendCmdToDevice(CMD_FILE_SYNC, new JSONObject().put("fid", Long.parseLong(fid))
                    .put("offset", offset).put("index", index).put("count", count).toString());
        } catch (JSONException | NumberFormatException e) {
            return -1;
        }
    }

    public static byte[] frame(int magic, int cmd, int msgId, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[8 + body.length];
        out[0] = (byte) magic;
        out[1] = (byte) (cmd >> 8);
        out[2] = (byte) cmd;
        out[3] = (byte) msgId;
        out[4] = (byte) (body.length >>> 24);
        out[5] = (byte) (body.length >>> 16);
        out[6] = (byte) (body.length >>> 8);
        out[7] = (byte) body.length;
        System.arraycopy(body, 0, out, 8, body.length);
        return out;
    }

    /** Takes bytes from the device; each complete frame goes to the registered callbacks. */
    public static void PushBleRecvData(byte[] data, int len) {
        java.util.List<Object[]> frames = new java.util.ArrayList<>();
        synchronized (DingerAudioTools.class) {
            pending.write(data, 0, len);
            byte[] buf = pending.toByteArray();
            int off = 0;
            while (buf.length - off >= 8) {
                int bodyLen = ((buf[off + 4] & 0xFF) << 24) | ((buf[off + 5] & 0xFF) << 16)
                        | ((buf[off + 6] & 0xFF) << 8) | (buf[off + 7] & 0xFF);
                if (bodyLen < 0 || buf.length - off - 8 < bodyLen) {
                    break;
                }
                int magic = buf[off] & 0xFF;
                int cmd = ((buf[off + 1] & 0xFF) << 8) | (buf[off + 2] & 0xFF);
                int msgId = buf[off + 3] & 0xFF;
                String body = new String(buf, off + 8, bodyLen, StandardCharsets.UTF_8);
                frames.add(new Object[]{magic, cmd, msgId, body});
                off += 8 + bodyLen;
            }
            pending.reset();
            pending.write(buf, off, buf.length - off);
        }
        for (Object[] f : frames) {
            deliver((Integer) f[0], (Integer) f[1], (Integer) f[2], (String) f[3]);
        }
    }

    private static void deliver(int magic, int cmd, int msgId, String body) {
        String json;
        try {
            JSONObject b = new JSONObject(body);
            if (cmd == CMD_FILE_BLOCK && b.optInt("type") == FILE_TYPE_OFFLINE_MENO) {
                json = offlineMemo(b);
                if (json == null) {
                    return;
                }
            } else if (cmd == CMD_FILE_BLOCK) {
                json = assembleBlock(b);
                if (json == null) {
                    return;
                }
            } else if (cmd == CMD_STREAM_PACKET && b.has("process")) {
                // A recorder memo's start/stop notice, passed on; the memo's
                // streamed audio is kept from the start and, at the stop, saved as the memo's file
                // under recordAudioPath, its path given as oggPath.
                json = new JSONObject().put("magic", magic).put("cmd", cmd).put("msgId", msgId).put("body", memoNotice(b)).toString();
            } else if (cmd == CMD_STREAM_PACKET) {
                // A realtime audio packet: its data goes out on the stream channel, with the
                // packet's sequence number and format as the message.
                byte[] audio = Base64.decode(b.optString("data"), Base64.NO_WRAP);
                synchronized (DingerAudioTools.class) {
                    if (memoAudio != null) {
                        memoAudio.write(audio, 0, audio.length);
                    }
                }
                String info = new JSONObject().put("seq", b.optInt("seq")).put("format", b.optString("format")).toString();
                for (RecvMsgCallback cb : callbacks) {
                    cb.StreamDataCallback(audio, STREAM_TYPE_AUDIO, info);
                }
                json = new JSONObject().put("magic", magic).put("cmd", cmd).put("msgId", msgId).put("body", new JSONObject().put("seq", b.optInt("seq"))).toString();
            } else {
                json = new JSONObject().put("magic", magic).put("cmd", cmd).put("msgId", msgId).put("body", b).toString();
            }
        } catch (JSONException | IOException e) {
            for (RecvMsgCallback cb : callbacks) {
                cb.LogCallback("bad frame cmd=" + cmd + ": " + e.getMessage());
            }
            return;
        }
        for (RecvMsgCallback cb : callbacks) {
            cb.MsgCallback(cmd, magic, json);
        }
    }

    private static synchronized JSONObject memoNotice(JSONObject b) throws JSONException, IOException {
        if ("start".equals(b.optString("process"))) {
            memoAudio = new ByteArrayOutputStream();
        } else if ("stop".equals(b.optString("process"))) {
            byte[] pcm = memoAudio == null ? new byte[0] : memoAudio.toByteArray();
            memoAudio = null;
            File dir = new File(recordAudioPath.isEmpty() ? System.getProperty("java.io.tmpdir") : recordAudioPath);
            dir.mkdirs();
            File out = new File(dir, String.format("memo_%014d.ogg", b.optLong("fid")));
            try (FileOutputStream fos = new FileOutputStream(out)) {
                fos.write(wavHeader(pcm.length, 16000, 1, 16));
                fos.write(pcm);
            }
            b.put("oggPath", out.getAbsolutePath());
        }
        return b;
    }

    /**
     * An offline memo from the recorder is saved under recordAudioPath; after the
     * last one, the saved memos go out as one file message of type 2 (body.oggPathList).
     */
    private static synchronized String offlineMemo(JSONObject block) throws JSONException, IOException {
        if (!block.optBoolean("last")) {
            File dir = new File(recordAudioPath.isEmpty() ? System.getProperty("java.io.tmpdir") : recordAudioPath);
            dir.mkdirs();
            File out = new File(dir, String.format("offline_memo_%d_%d.ogg", block.optLong("timestamp"), block.optInt("index")));
            try (FileOutputStream fos = new FileOutputStream(out)) {
                fos.write(Base64.decode(block.optString("data"), Base64.NO_WRAP));
            }
            offlineMemos.put(new JSONObject().put("oggPath", out.getAbsolutePath()).put("duration", block.optLong("duration"))
                    .put("index", block.optInt("index")).put("timestamp", block.optLong("timestamp")).put("len", out.length()));
            return null;
        }
        JSONObject body = new JSONObject().put("oggPathList", offlineMemos);
        offlineMemos = new JSONArray();
        return new JSONObject().put("type", FILE_TYPE_OFFLINE_MENO).put("cmd", CMD_FILE_BLOCK).put("body", body).toString();
    }

    private static JSONArray offlineMemos = new JSONArray();

    private static String assembleBlock(JSONObject block) throws JSONException, IOException {
        long fid = block.optLong("fid");
        long total = block.optLong("total");
        ByteArrayOutputStream file;
        synchronized (files) {
            file = files.get(fid);
            if (file == null || block.optLong("offset") == 0) {
                file = new ByteArrayOutputStream();
                files.put(fid, file);
            }
        }
        file.write(Base64.decode(block.optString("data"), Base64.NO_WRAP));
        JSONObject body = new JSONObject().put("fid", fid)
                .put("percent", total <= 0 ? 100 : (int) (file.size() * 100 / total));
        if (total <= 0 || file.size() >= total) {
            synchronized (files) {
                files.remove(fid);
            }
            File dir = new File(recordAudioPath.isEmpty() ? System.getProperty("java.io.tmpdir") : recordAudioPath);
            dir.mkdirs();
            File out = new File(dir, String.format("%014d.ogg", fid));
            try (FileOutputStream fos = new FileOutputStream(out)) {
                file.writeTo(fos);
            }
            body.put("oggPath", out.getAbsolutePath()).put("duration", block.optLong("duration"))
                    .put("isEncrypt", block.optInt("isEncrypt", 0));
        }
        return new JSONObject().put("type", block.optInt("type", FILE_TYPE_RECORD)).put("cmd", CMD_FILE_BLOCK)
                .put("body", body).toString();
    }

    /** AES/ECB/PKCS5 with the MD5 of the secret as key, base64 out. */
    public static String AESEncrypt(String secret, String plain) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    private static volatile boolean otaStopped;

    /**
     * Sends the firmware at filePath to the device from offset, in blocks of cmd 310 (key 5:
     * {offset, total, data(base64), new_version}) on a thread of its own; the device reports
     * progress and the result as cmd 310 notifications {status: updating|success|failed, process}.
     * -1 when the file can't be read.
     */
    public static int StartOta(String json) {
        final byte[] firmware;
        final int from;
        final String version;
        try {
            JSONObject req = new JSONObject(json);
            firmware = java.nio.file.Files.readAllBytes(new File(req.getString("filePath")).toPath());
            from = Math.max(0, Math.min(req.optInt("offset"), firmware.length));
            version = req.optString("new_version");
        } catch (JSONException | IOException e) {
            return -1;
        }
        otaStopped = false;
        new Thread(() -> {
            for (int off = from; off < firmware.length && !otaStopped; off += OTA_BLOCK) {
                int len = Math.min(OTA_BLOCK, firmware.length - off);
                try {
                    SendCmdToDevice(CMD_SYS_CONTROL, new JSONObject().put("key", OTA_KEY_BLOCK).put("offset", off)
                            .put("total", firmware.length).put("new_version", version)
                            .put("data", Base64.encodeToString(firmware, off, len, Base64.NO_WRAP)).toString());
                    Thread.sleep(5);
                } catch (JSONException e) {
                    return;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }, "standin-ota").start();
        return 0;
    }

    public static int StopOta() {
        otaStopped = true;
        return 0;
    }

    /**
     * Converts a file fetched over the recorder's access point (named by its fid, "<fid %014d>",
     * saved as .opus beside the record folder under the synced-files root): the stand-in's audio
     * needs no transcoding, so it is copied to .ogg, and the result is reported later, as the
     * library does, on the file channel: MsgCallback(277) {"type":1,"body":{fid, oggPath,
     * duration, isEncrypt}}. -1 when no such file exists.
     */
    public static int OpusConvertToOgg(String path) {
        File source = new File(path);
        if (!source.isFile() && !recordAudioPath.isEmpty()) {
            File root = new File(recordAudioPath).getParentFile();
            File[] dirs = root == null ? null : root.listFiles(File::isDirectory);
            for (int i = 0; dirs != null && i < dirs.length && !source.isFile(); i++) {
                source = new File(dirs[i], source.getName().endsWith(".opus") ? source.getName() : source.getName() + ".opus");
            }
        }
        if (!source.isFile()) {
            return -1;
        }
        String name = source.getName().replaceFirst("\\.opus$", "");
        File out = new File(source.getParentFile(), name + ".ogg");
        final File from = source;
        new Thread(() -> {
            String json;
            try {
                java.nio.file.Files.copy(from.toPath(), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                long dataLen = Math.max(0, out.length() - 44);
                JSONObject body = new JSONObject().put("fid", Long.parseLong(name)).put("oggPath", out.getAbsolutePath())
                        .put("duration", dataLen / 32000).put("isEncrypt", 0);
                json = new JSONObject().put("type", FILE_TYPE_RECORD).put("cmd", CMD_FILE_BLOCK).put("body", body).toString();
            } catch (IOException | JSONException | NumberFormatException e) {
                json = "{\"type\":" + FILE_TYPE_RECORD + ",\"body\":{\"oggPath\":\"\"}}";
            }
            for (RecvMsgCallback cb : callbacks) {
                cb.MsgCallback(CMD_FILE_BLOCK, MAGIC_NOTIFY, json);
            }
        }, "standin-opus-convert").start();
        return 0;
    }

    // ---- audio files: 16-bit PCM WAV ----

    public static synchronized boolean openAudioFile(String path, String secret, AudioFileAttr attr) {
        AudioFileClose();
        try {
            // This stub never reads the secret, so only an unencrypted file with a 44-byte
            // RIFF/WAVE header opens. Any other file gives false.
            RandomAccessFile f = new RandomAccessFile(path, "r");
            byte[] h = new byte[44];
            if (f.read(h) != 44 || h[0] != 'R' || h[8] != 'W') {
                f.close();
                return false;
            }
            attr.channels = le16(h, 22);
            attr.inputSampleRate = le32(h, 24);
            attr.depthBit = le16(h, 34);
            long dataLen = le32(h, 40) & 0xFFFFFFFFL;
            int bytesPerMs = Math.max(1, attr.inputSampleRate * attr.channels * attr.depthBit / 8 / 1000);
            attr.duration = (int) (dataLen / bytesPerMs);
            openFile = f;
            openDataEnd = 44 + dataLen;
            openBlockAlign = Math.max(1, le16(h, 32));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static synchronized int readAudioFrames(AudioFrameBuffer buffer) {
        if (openFile == null) {
            return -1;
        }
        try {
            long left = openDataEnd - openFile.getFilePointer();
            int n = left <= 0 ? 0 : openFile.read(buffer.buffer, 0, (int) Math.min(buffer.bufferSize, left));
            buffer.dataLen = Math.max(n, 0);
            return buffer.dataLen;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Moves the read position of the open file to this fraction (0..1) of its audio, on a whole frame. */
    public static synchronized boolean seekToPosition(float progress) {
        if (openFile == null) {
            return false;
        }
        try {
            long dataLen = openDataEnd - 44;
            long target = (long) (dataLen * Math.max(0f, Math.min(1f, progress)));
            openFile.seek(44 + target - target % openBlockAlign);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static synchronized void AudioFileClose() {
        if (openFile != null) {
            try {
                openFile.close();
            } catch (IOException ignored) {
            }
            openFile = null;
        }
    }

    /**
     * This stub ignores the type argument, so every export is written as a 16-bit PCM WAV file
     * whatever format is asked for.
     */
    public static int ExportAudioWithProgress(AudioFileParam param, String type, String[] outputPath, ProgressCallback cb) {
        return concat(new AudioFileParam[]{param}, 0, Long.MAX_VALUE, outputPath, cb) ? ExportErrorCode.SUCCESS.getValue()
                : ExportErrorCode.FAILED.getValue();
    }

    public static int MergeFilesWithProgress(AudioFileParam[] params, String[] outputPath, ProgressCallback cb) {
        return concat(params, 0, Long.MAX_VALUE, outputPath, cb) ? MergeErrorCode.SUCCESS.getValue()
                : MergeErrorCode.FAILED.getValue();
    }

    public static void AudioClipWithProgress(AudioClipParam clip, AudioClipCallback cb) {
        String[] out = new String[1];
        boolean ok = concat(new AudioFileParam[]{clip.file}, clip.startMs, clip.endMs, out, null);
        cb.onCallback(ok ? AudioClipErrorCode.SUCCESS : AudioClipErrorCode.FAILED, out[0], clip.endMs - clip.startMs, clip.startMs);
    }

    /** No silence detection in the stand-in: a smart clip is the plain clip with no blank ranges. */
    public static void SmartClipWithProgress(AudioClipParam clip, SmartClipCallback cb) {
        String[] out = new String[1];
        boolean ok = concat(new AudioFileParam[]{clip.file}, clip.startMs, clip.endMs, out, null);
        cb.onCallback(SmartClipCallbackType.FINISH, ok ? AudioClipErrorCode.SUCCESS : AudioClipErrorCode.FAILED, 100,
                "", new long[0], clip.startMs, clip.endMs - clip.startMs, out[0]);
    }

    /** Exports run to their end inside the call here, so none is running to cancel: false. */
    public static boolean CancelExportAudio() {
        return false;
    }

    /** Merges run to their end inside the call here, so none is running to cancel: false. */
    public static boolean CancelMergeFiles() {
        return false;
    }

    /**
     * This stub leaves the body empty: SmartClipWithProgress finishes inside its own call, so no
     * clip is still running when this is called.
     */
    public static void CancelSmartClip() {
    }

    private static boolean concat(AudioFileParam[] inputs, long startMs, long endMs, String[] outputPath, ProgressCallback cb) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        AudioFileAttr attr = new AudioFileAttr();
        for (int i = 0; i < inputs.length; i++) {
            // This stub never reads secretMd5 or isEncrypted, so each input has to be a plain WAV
            // file already or the whole call returns false.
            try (RandomAccessFile f = new RandomAccessFile(inputs[i].audioFilePath, "r")) {
                byte[] h = new byte[44];
                if (f.read(h) != 44 || h[0] != 'R') {
                    return false;
                }
                attr.channels = le16(h, 22);
                attr.inputSampleRate = le32(h, 24);
                attr.depthBit = le16(h, 34);
                int frame = Math.max(1, attr.channels * attr.depthBit / 8);
                long bytesPerMs = (long) attr.inputSampleRate * frame / 1000;
                long len = le32(h, 40) & 0xFFFFFFFFL;
                long from = Math.min(len, startMs * bytesPerMs / frame * frame);
                long to = endMs == Long.MAX_VALUE ? len : Math.min(len, endMs * bytesPerMs / frame * frame);
                byte[] data = new byte[(int) Math.max(0, to - from)];
                f.seek(44 + from);
                f.readFully(data);
                pcm.write(data);
            } catch (IOException e) {
                return false;
            }
            if (cb != null) {
                cb.onProgress((i + 1) * 100 / inputs.length, "");
            }
        }
        try {
            File out = File.createTempFile("dinger", ".wav", new File(inputs[0].audioFilePath).getParentFile());
            try (FileOutputStream fos = new FileOutputStream(out)) {
                fos.write(wavHeader(pcm.size(), attr.inputSampleRate, attr.channels, attr.depthBit));
                pcm.writeTo(fos);
            }
            outputPath[0] = out.getAbsolutePath();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static byte[] wavHeader(int dataLen, int rate, int channels, int bits) {
        byte[] h = new byte[44];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, h, 0, 4);
        put32(h, 4, 36 + dataLen);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, h, 8, 8);
        put32(h, 16, 16);
        h[20] = 1;
        h[22] = (byte) channels;
        put32(h, 24, rate);
        put32(h, 28, rate * channels * bits / 8);
        h[32] = (byte) (channels * bits / 8);
        h[34] = (byte) bits;
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, h, 36, 4);
        put32(h, 40, dataLen);
        return h;
    }

    private static void put32(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }

    private static int le16(byte[] b, int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8);
    }

    private static int le32(byte[] b, int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8) | ((b[off + 2] & 0xFF) << 16) | ((b[off + 3] & 0xFF) << 24);
    }
}
