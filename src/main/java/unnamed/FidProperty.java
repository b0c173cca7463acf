package unnamed;

/**
 * Property reference to FileItem.fid. get boxes the long.
 */
public final class FidProperty extends xj9 {

    public static final FidProperty INSTANCE = new FidProperty();

    public FidProperty() {
        super(FileItem.class, "fid", "getFid()J", 0);
    }

    @Override
    @gh8
    public Object get(@gh8 Object obj) {
        return Long.valueOf(((FileItem) obj).fid);
    }
}
