/*
 * Implements ResourceIdSource by returning static fields: the primary, quaternary and quinary ids
 * come from ResourceIds3.ResourceIds, and the secondary and tertiary ids from
 * ResourceIds3.ResourceIds2.
 */
package unnamed;

public class ResourceIdProvider implements ResourceIdSource {

    @Override
    public int getPrimaryId() {
        return ResourceIds3.ResourceIds.primaryId;
    }

    @Override
    public int getSecondaryId() {
        return ResourceIds3.ResourceIds2.secondaryId;
    }

    @Override
    public int getTertiaryId() {
        return ResourceIds3.ResourceIds2.tertiaryId;
    }

    @Override
    public int getQuaternaryId() {
        return ResourceIds3.ResourceIds.quaternaryId;
    }

    @Override
    public int getQuinaryId() {
        return ResourceIds3.ResourceIds.quinaryId;
    }
}
