package unnamed;

/** The feature of the conference's extension apps: MoziConfSession hands it out through getFeature. */
public interface ExtensionService extends BaseService2 {
}
