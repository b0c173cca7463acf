package unnamed;

/** The feature of the conference's in-meeting messages: MoziConfSession hands it out through getFeature. */
public interface MessageService extends BaseService2 {
}
