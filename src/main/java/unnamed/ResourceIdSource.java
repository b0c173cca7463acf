package unnamed;

/** Five resource ids of one style (ResourceIdProvider). */
public interface ResourceIdSource {
    int getPrimaryId();

    int getSecondaryId();

    int getTertiaryId();

    int getQuaternaryId();

    int getQuinaryId();
}
