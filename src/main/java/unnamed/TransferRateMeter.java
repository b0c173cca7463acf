package unnamed;

import com.google.common.base.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import androidx.annotation.VisibleForTesting;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.BandwidthEstimator;
import androidx.media3.exoplayer.upstream.experimental.BandwidthStatistic;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import android.os.Handler;

import java.util.Objects;
import androidx.annotation.Keep;

@Keep
public class TransferRateMeter implements BandwidthEstimator {

    /**
     * Builder for a {@link TransferRateMeter}
     */
    public static class TransferRateMeterBuilder {

        public BandwidthStatistic estimator = new SlidingWeightedAverageBandwidthStatistic();
        public Clock clock = Clock.DEFAULT;
        public long minBytes;
        public int minSamples;

        /**
         * Sets the {@link BandwidthStatistic} to use for bitrate estimation.
         *
         * @param estimator The {@link BandwidthStatistic} to use for bitrate estimation.
         * @return This builder.
         * @throws NullPointerException If {@code estimator} is null.
         */
        @CanIgnoreReturnValue
        public TransferRateMeterBuilder setEstimator(BandwidthStatistic estimator) {
            this.estimator = Objects.requireNonNull(estimator);
            return this;
        }

        /**
         * Sets the {@link Clock} to use.
         *
         * @param clock The {@link Clock} to use.
         * @return This builder.
         */
        @CanIgnoreReturnValue
        public
        @VisibleForTesting
        TransferRateMeterBuilder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        /**
         * Sets the minimum number of bytes for which transfers need to be observed before an estimate is
         * updated.
         *
         * @param minBytes The minimum number of bytes for which transfers need to be observed before an
         * estimate is updated.
         * @return This builder.
         */
        @CanIgnoreReturnValue
        public TransferRateMeterBuilder setMinBytes(long minBytes) {
            // Only non-negative values pass. Zero means any positive byte total qualifies.
            Preconditions.checkArgument(minBytes >= 0);
            this.minBytes = minBytes;
            return this;
        }

        /**
         * Sets the minimum number of samples that need to be collected before an estimate is updated.
         *
         * @param minSamples The minimum number of samples that need to be collected before an estimate is
         * updated.
         * @return This builder.
         */
        @CanIgnoreReturnValue
        public TransferRateMeterBuilder setMinSamples(int minSamples) {
            // Only non-negative values pass. The estimate needs strictly more samples than this.
            Preconditions.checkArgument(minSamples >= 0);
            this.minSamples = minSamples;
            return this;
        }

        /**
         * Creates a {@link TransferRateMeter} instance.
         *
         * @return A new {@link TransferRateMeter}.
         */
        public TransferRateMeter build() {
            return new TransferRateMeter(this);
        }
    }

    public final BandwidthStatistic estimator;
    public final Clock clock;
    public final long minBytes;
    public final int minSamples;
    public final BandwidthMeter.EventListener.EventDispatcher eventDispatcher;

    public int openCount;
    public long transferStartMs;
    public long bytesSinceStart;

    public int sampleCount;
    public long bitrateEstimate;
    public long totalBytes;
    public long lastReportedBitrate;

    public TransferRateMeter(TransferRateMeterBuilder builder) {
        this.estimator = builder.estimator;
        this.minSamples = builder.minSamples;
        this.minBytes = builder.minBytes;
        this.clock = builder.clock;
        this.eventDispatcher = new BandwidthMeter.EventListener.EventDispatcher();

        // Long.MIN_VALUE marks "no estimate yet", and notifyBitrate never dispatches that value.
        this.bitrateEstimate = Long.MIN_VALUE;
        this.lastReportedBitrate = Long.MIN_VALUE;
    }

    @Override
    public long getBandwidthEstimate() {
        return bitrateEstimate;
    }

    @Override
    public void addEventListener(Handler eventHandler, BandwidthMeter.EventListener eventListener) {
        eventDispatcher.addListener(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(BandwidthMeter.EventListener eventListener) {
        eventDispatcher.removeListener(eventListener);
    }

    @Override
    public void onTransferInitializing(androidx.media3.datasource.DataSource source) {

    }

    @Override
    public void onTransferStart(androidx.media3.datasource.DataSource source) {
        // Overlapping transfers share one window, so only the first open transfer starts the
        // clock.
        if (openCount == 0) {
            transferStartMs = clock.elapsedRealtime();
        }
        openCount++;
    }

    @Override
    public void onBytesTransferred(androidx.media3.datasource.DataSource source, int bytes) {
        bytesSinceStart += bytes;
        totalBytes += bytes;
    }

    @Override
    public void onTransferEnd(androidx.media3.datasource.DataSource source) {
        // Every end must match an earlier start, otherwise openCount would go negative.
        Preconditions.checkState(openCount > 0);
        long nowMs = clock.elapsedRealtime();
        // The window is cast to int. If it is zero, the bytes carry over into the next window.
        int sampleElapsedTimeMs = (int) (nowMs - transferStartMs);
        if (sampleElapsedTimeMs > 0) {
            // Elapsed time is scaled by 1000, so a 250 ms window is passed as 250000.
            estimator.addSample(bytesSinceStart, sampleElapsedTimeMs * 1000L);
            sampleCount++;
            // Both thresholds are strict. With minSamples 2, the third sample is the first that
            // can publish.
            if (sampleCount > minSamples && totalBytes > minBytes) {
                bitrateEstimate = estimator.getBandwidthEstimate();
            }

            long bitsPerSecond = bitrateEstimate;
            notifyBitrate(sampleElapsedTimeMs, bytesSinceStart, bitsPerSecond);

            // Restarts the window here even while other transfers are still open, so their bytes
            // count toward the next sample.
            transferStartMs = nowMs;
            bytesSinceStart = 0;
        }
        // Decremented even when no sample was taken.
        openCount--;
    }

    @Override
    public void onNetworkTypeChange(long bitrate) {
        long nowMs = clock.elapsedRealtime();
        // When nothing is open there is no running window, so the report carries zero elapsed
        // time.
        int sampleElapsedTimeMs = openCount > 0 ? (int) (nowMs - transferStartMs) : 0;
        notifyBitrate(sampleElapsedTimeMs, bytesSinceStart, bitrate);
        estimator.reset();
        bitrateEstimate = Long.MIN_VALUE;
        // Open transfers are measured from the reset, and earlier samples and byte totals no
        // longer count.
        transferStartMs = nowMs;
        bytesSinceStart = 0;
        sampleCount = 0;
        totalBytes = 0;
    }

    private void notifyBitrate(int sampleElapsedTimeMs, long bytesSinceStart, long bitsPerSecond) {
        // Skip unset estimates and repeated reports that carry no new data.
        if (bitsPerSecond == Long.MIN_VALUE || sampleElapsedTimeMs == 0
                && bytesSinceStart == 0 && bitsPerSecond == lastReportedBitrate) {
            return;
        }
        // Updated only when a report is actually dispatched.
        lastReportedBitrate = bitsPerSecond;
        eventDispatcher.bandwidthSample(sampleElapsedTimeMs, bytesSinceStart, bitsPerSecond);
    }
}
