package unnamed;

/** The host's avatar service, looked up by MoziConfSession's join; none is registered here. */
public interface AvatarService {
}
