package unnamed;

/**
 * Only the contract is shown here. Each implementation decides how update changes getCount and
 * what reset restores.
 */
@KeepAnnotation
public interface Counter {
    long getCount();

    void reset();

    void update(long first, long second);
}
