package unnamed;

/** The remote track of a render resource set (part rtc; RenderResources.getRemoteTrack). No caller uses one yet. */
public interface RemoteTrack {
}
