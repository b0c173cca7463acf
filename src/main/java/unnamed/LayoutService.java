package unnamed;

/** The feature of the conference's video layout: MoziConfSession hands it out through getFeature. */
public interface LayoutService extends BaseService2 {
}
