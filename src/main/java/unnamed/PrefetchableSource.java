package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Each position is served by both a primary and a secondary source, and neither getter may return
 * null.
 */
public interface PrefetchableSource<T> extends ElementSource<T> {
    /**
     * 返回给定位置的第一个数据源
     *
     * @param position 位置
     * @return a non-null
     */
    @NotNull
    ElementSource<T> getPrimarySource(int position);

    /**
     * 返回给定位置的第二个数据源
     *
     * @param position 位置
     * @return a non-null
     */
    @NotNull
    ElementSource<T> getSecondarySource(int position);
}
