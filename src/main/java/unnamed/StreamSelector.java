package unnamed;

import java.util.List;

/**
 * Picks the stream to render from a member's streams: SourceController's resolver;
 * SourceSelector and SourceSelectorImpl implement it. Null when none fits.
 */
public interface StreamSelector {
    StreamItem select(List<StreamItem> streams);
}
