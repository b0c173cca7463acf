package unnamed;

import java.util.List;

/**
 * A conference feature (getFeature) that gives a member's render sources: the P2P call's
 * LocalStreamController, registered by P2pServiceManager (its LocalStreamService).
 */
public interface SourceControllerProvider extends BaseService2 {
    List<SourceController> getSourceControllers(ConfMember member);
}
