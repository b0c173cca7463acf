package unnamed;

public interface Handle {
    /**
     * 与Handle关联的Key
     *
     * @return Handle关联的Key
     */
    @Nullable3
    String getKey();

    /**
     * 释放Handle。
     */
    void release();

    public final class Handles {

        /**
         * Does nothing. Passing a handle here does not release it.
         */
        public static void ignore(@NonNull2 Handle handle) {
            // no op
        }
    }
}
