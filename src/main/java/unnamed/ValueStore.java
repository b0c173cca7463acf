package unnamed;

/**
 * get is nullable, so callers must handle an absent context.
 */
public interface ValueStore {
    @Nullable3
    ConnectContext get();

    void setValue(@NonNull2 ConnectContext context);

    void setTag(@NonNull2 String fragmentTag);

    void clear();
}
