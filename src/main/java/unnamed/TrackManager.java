package unnamed;

/**
 * The publish tracks of a Mozi client by type (CallSession.getTrackManager): the
 * client's components that are PublishTracks, looked up by their source type.
 */
public class TrackManager {
    public final ComponentManager components;

    public TrackManager(ComponentManager components) {
        this.components = components;
    }

    /** The component publishing the type, null when there is none. */
    public PublishTrack getTrack(String type) {
        if (components == null || type == null) {
            return null;
        }
        for (BaseComponent component : components.getComponents()) {
            if (component instanceof PublishTrack && type.equals(((PublishTrack) component).getSourceType())) {
                return (PublishTrack) component;
            }
        }
        return null;
    }
}
