package org.webrtc.mozi;

/**
 * Stand-in for the media engine's codec monitor hook: the engine reports its encoder
 * and decoder events (type, "hw"/"sw" format, cause) to the one monitor the SDK installs; the SDK
 * also reports fallbacks through it.
 */
public final class CodecMonitorHelper {
    public interface CodecMonitor {
        void encoderEvent(String type, String format, String cause);

        void decoderEvent(String type, String format, String cause);
    }

    private static volatile CodecMonitor monitor;

    private CodecMonitorHelper() {
    }

    public static void set(CodecMonitor codecMonitor) {
        monitor = codecMonitor;
    }

    public static void encoderEvent(String type, String format, String cause) {
        CodecMonitor m = monitor;
        if (m != null) {
            m.encoderEvent(type, format, cause);
        }
    }

    public static void decoderEvent(String type, String format, String cause) {
        CodecMonitor m = monitor;
        if (m != null) {
            m.decoderEvent(type, format, cause);
        }
    }
}
