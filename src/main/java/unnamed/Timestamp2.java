/*
 * SeekMap extension that adds priority, offset, timeout and position adjustment.
 */
package unnamed;

public interface Timestamp2 extends androidx.media3.extractor.SeekMap {
    /**
     * Unseekable implementation with fixed answers: priority -2147483647, offset 0, timeout -1,
     * and 0 for every adjusted position.
     */
    class NullTimestamp extends androidx.media3.extractor.SeekMap.Unseekable implements Timestamp2 {

        public NullTimestamp() {
            super(-9223372036854775807L);
        }

        @Override
        public int getPriority() {
            return -2147483647;
        }

        @Override
        public long getOffset() {
            return 0;
        }

        @Override
        public long getTimeout() {
            return -1L;
        }

        @Override
        public long adjust(long position) {
            return 0;
        }
    }

    int getPriority();

    long getOffset();

    long getTimeout();

    long adjust(long serverSideJoinBufferingDurationUs);
}
