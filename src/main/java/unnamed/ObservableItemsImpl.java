package unnamed;

/**
 * The candidates of a SourceController whose stream was chosen: that one stream.
 */
public class ObservableItemsImpl extends BaseStreamProvider<StreamItem> {
    public ObservableItemsImpl(StreamItem selection) {
        addStream(selection);
    }
}
