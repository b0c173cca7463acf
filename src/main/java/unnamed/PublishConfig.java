package unnamed;

import java.util.List;

/**
 * The Mozi client's options, as MoziClient, McsClient.ClientOptions and the camera
 * capture read them: which optional components run, the camera's choice and preset size, and the
 * per-stream tracker. The defaults are the client's plain behaviour.
 */
public class PublishConfig {
    /** Whether the client uses one peer connection for all its streams. */
    public boolean onePc;
    /** Whether the optional components are added. */
    public boolean enableOptionalFeature;
    /** The conference info to follow; the conference info component is added only when given. */
    public List<String> conferenceInfoIds;
    /** Whether turning the microphone on needs the record-audio permission first. */
    public boolean requireAudioPermission;
    /** Whether each remote stream gets a tracker, and the tracker's connection type. */
    public boolean trackerEnabled;
    public String trackerType;
    /** The camera effect (beauty) mode the capture session is made with. */
    public ConnectionMode effectConfig;
    /** Front camera when true. */
    public boolean cameraFacing = true;
    /** The capture size asked for, or null for the publish size. */
    public Resolution presetResolution;
    public boolean whiteBalance;
    /** The camera to open, -1 for the one cameraFacing picks. */
    public int cameraIndex = -1;
    public boolean cameraIndexFixed;
    public boolean enhanceEnabled;

    public PublishConfig() {
    }
}
