package org.webrtc.mozi;

/**
 * Stand-in for the native engine's session description parser: reads the statistics
 * index (session id, ICE ufrag, first audio and video SSRCs) out of an SDP text.
 */
public class SessionDescriptionParser {
    public SdpStatsIndex parseSessionDescription(String type, String description) {
        String sessionId = "";
        String iceUfrag = "";
        long audioSsrc = 0L;
        long videoSsrc = 0L;
        String media = "";
        if (description != null) {
            for (String line : description.split("\r?\n")) {
                if (line.startsWith("o=")) {
                    String[] fields = line.substring(2).split(" ");
                    if (fields.length > 1) {
                        sessionId = fields[1];
                    }
                } else if (line.startsWith("m=")) {
                    media = line.substring(2).split(" ")[0];
                } else if (line.startsWith("a=ice-ufrag:") && iceUfrag.isEmpty()) {
                    iceUfrag = line.substring("a=ice-ufrag:".length()).trim();
                } else if (line.startsWith("a=ssrc:")) {
                    long ssrc = parseSsrc(line);
                    if ("audio".equals(media) && audioSsrc == 0L) {
                        audioSsrc = ssrc;
                    } else if ("video".equals(media) && videoSsrc == 0L) {
                        videoSsrc = ssrc;
                    }
                }
            }
        }
        return new SdpStatsIndex(sessionId, iceUfrag, audioSsrc, videoSsrc);
    }

    private static long parseSsrc(String line) {
        String value = line.substring("a=ssrc:".length());
        int end = value.indexOf(' ');
        try {
            return Long.parseLong(end < 0 ? value : value.substring(0, end));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
