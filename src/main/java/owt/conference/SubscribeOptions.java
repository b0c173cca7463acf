package owt.conference;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import owt.base.AudioCodecParameters;
import owt.base.CheckCondition;
import owt.base.VideoCodecParameters;

/**
 * What a subscription of a remote stream asks the conference server for: its audio
 * (codecs) and video (codecs, size, frame rate, bitrate, key frame interval); a null side is not
 * subscribed. The video may be muted on subscribing; an interpretation subscription asks for the
 * simultaneous interpretation audio, which is then not a selective track.
 */
public class SubscribeOptions {
    public static class AudioOptions {
        public final List<AudioCodecParameters> codecs = new ArrayList<>();
    }

    public static class VideoOptions {
        public final List<VideoCodecParameters> codecs = new ArrayList<>();
        public int width;
        public int height;
        public int frameRate;
        public int bitrate;
        /** The key frame interval asked for, in seconds (0: the server's). */
        public double ratio;
        /** A screen share subscribed for sharpness: software decoding is not forced off. */
        public boolean screenShareOptimized;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getBitrate() {
            return bitrate;
        }

        public double getRatio() {
            return ratio;
        }

        public boolean isScreenShareOptimized() {
            return screenShareOptimized;
        }

        /** The subscribe request's video "parameters": only the constraints that are set. */
        public JSONObject toParameters(boolean preferHw, boolean enableSubVideoProfile) {
            JSONObject parameters = new JSONObject();
            try {
                if (width != 0 && height != 0) {
                    parameters.put("resolution", new JSONObject().put("width", width).put("height", height));
                }
                if (frameRate != 0) {
                    parameters.put("framerate", frameRate);
                }
                if (bitrate != 0) {
                    parameters.put("bitrate", bitrate);
                }
                if (ratio != 0) {
                    parameters.put("keyFrameInterval", ratio);
                }
                parameters.put("preferHw", preferHw);
                if (enableSubVideoProfile) {
                    parameters.put("subVideoProfile", true);
                }
            } catch (JSONException e) {
                CheckCondition.DCHECK(e);
            }
            return parameters;
        }
    }

    public AudioOptions audioOptions = new AudioOptions();
    public VideoOptions videoOptions = new VideoOptions();
    public boolean muteVideo;
    public boolean simultaneousInterpretation;
}
