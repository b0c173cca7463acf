package unnamed;

/**
 * The candidates of a SourceController whose stream was chosen (part rtc): that one stream.
 */
public class ObservableItemsImpl extends BaseStreamProvider<StreamItem> {
    public ObservableItemsImpl(StreamItem selection) {
        addStream(selection);
    }
}
