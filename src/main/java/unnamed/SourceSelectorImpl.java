package unnamed;

import java.util.List;

/**
 * The selector of a SourceController whose stream was chosen: it keeps to that stream
 * while the candidates hold it, else it picks none.
 */
public class SourceSelectorImpl implements StreamSelector {
    public final StreamItem selection;

    public SourceSelectorImpl(StreamItem selection) {
        this.selection = selection;
    }

    @Override
    public StreamItem select(List<StreamItem> streams) {
        return streams != null && streams.contains(selection) ? selection : null;
    }
}
