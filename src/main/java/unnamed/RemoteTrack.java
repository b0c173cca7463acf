package unnamed;

/** The remote track of a render resource set (RenderResources.getRemoteTrack). No caller uses one yet. */
public interface RemoteTrack {
}
