package unnamed;

/** The feature of the conference's video layout (part rtc): MoziConfSession hands it out through getFeature. */
public interface LayoutService extends BaseService2 {
}
