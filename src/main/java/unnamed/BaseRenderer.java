/*
 * Implements a media3 renderer that also serves as its own capabilities object, keeping lifecycle
 * bookkeeping and no media work. init records the index, enable stores the configuration, moves to
 * enabled and installs the stream through replaceStream, start and stop switch between enabled and
 * started, and disable clears the stream and the final flag. No samples are read. The readiness,
 * ended and read-to-end queries answer true, and the capability, clock and track-type queries
 * return fixed values. Subclasses can override only the non-final methods.
 */
package unnamed;

import com.google.common.base.Preconditions;

import androidx.media3.exoplayer.MediaClock;
import androidx.media3.exoplayer.RendererConfiguration;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.common.util.Clock;

import java.io.IOException;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Keeps only the lifecycle state: 0 is disabled, 1 is enabled and 2 is started, as the checks
 * enforce. The stream reports ended only after setCurrentStreamFinal() is called.
 */
@Keep
public abstract class BaseRenderer implements Renderer, RendererCapabilities {

    /**
     * Set by init and read back through getIndex.
     */
    public int index;

    public int state;

    @Nullable
    public SampleStream stream;
    /**
     * Set only by setCurrentStreamFinal and cleared by resetPosition and disable. While it is set,
     * replaceStream and therefore enable throw.
     */
    public boolean streamEnded;

    /**
     * Null until the first enable. disable leaves it in place, so getConfiguration keeps returning
     * the last one.
     */
    public RendererConfiguration configuration;

    @Override
    public final void init(int index, PlayerId mediaMetricsSessionId, Clock headHandler) {
        this.index = index;
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs, MediaSource.MediaPeriodId mediaPeriodId) throws ExoPlaybackException {
        // checkState throws IllegalStateException unless the renderer is disabled. The position,
        // joining and offset arguments are not used.
        Preconditions.checkState(state == 0);
        this.configuration = configuration;
        state = 1;
        replaceStream(formats, stream, startPositionUs, offsetUs, mediaPeriodId);
    }

    @Override
    public final void replaceStream(Format[] formats, SampleStream stream, long startPositionUs, long offsetUs, MediaSource.MediaPeriodId mediaPeriodId) throws ExoPlaybackException {
        // Stays blocked after setCurrentStreamFinal until resetPosition or disable clears the
        // flag. Formats, times and the period id are not stored.
        Preconditions.checkState(!streamEnded);
        this.stream = stream;
    }

    @Override
    public final void resetPosition(long positionUs) throws ExoPlaybackException {
        // Clearing the flag lets replaceStream run again. The position itself is not kept.
        streamEnded = false;
    }

    @Override
    public final void start() throws ExoPlaybackException {
        // Valid only from enabled, and disable also demands enabled, so a started renderer must be
        // stopped before it is disabled.
        Preconditions.checkState(state == 1);
        state = 2;
    }

    @Override
    public final void stop() {
        Preconditions.checkState(state == 2);
        state = 1;
    }

    @Override
    public final void disable() {
        Preconditions.checkState(state == 1);
        state = 0;
        // After this, only index and configuration differ from a newly constructed renderer.
        stream = null;
        streamEnded = false;
    }

    @Override
    public final void reset() {
        // Only asserts the disabled state and releases nothing.
        Preconditions.checkState(state == 0);
    }

    public void onEnabled(boolean joining) throws ExoPlaybackException {
    }

    public void onPositionReset(long positionUs, boolean joining, boolean resetting) throws ExoPlaybackException {
    }

    public void onStopped() {
    }

    public void onDisabled() {
    }

    public void onReset() {
    }
    @Override
    public final RendererCapabilities getCapabilities() {
        // Both interfaces are this one object, so they share the same fields.
        return this;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public final void maybeThrowStreamError() throws IOException {
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        // Reports the setCurrentStreamFinal flag, not whether the stream has run out.
        return streamEnded;
    }

    @Override
    public void setListener(RendererCapabilities.Listener wakeupListener) {
    }

    @Override
    public final int getTrackType() {
        return -2;
    }

    public void onSkipSource(long offsetUs) throws ExoPlaybackException {

    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return true;
    }

    @Override
    public final void setCurrentStreamFinal() {
        streamEnded = true;
    }

    public void onStarted() throws ExoPlaybackException {
    }

    /**
     * Returns the index of the renderer.
     *
     * @return The index of the renderer.
     */
    public final int getIndex() {
        return index;
    }

    /**
     * Returns the configuration set when the renderer was most recently enabled.
     *
     * @return The configuration.
     */
    @Nullable
    public final RendererConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException {
        return 0;
    }

    @Override
    public long getReadingPositionUs() {
        // Long.MIN_VALUE is media3's end-of-source time, which matches hasReadStreamToEnd
        // returning true.
        return Long.MIN_VALUE;
    }

    @Nullable
    @Override
    public MediaClock getMediaClock() {
        return null;
    }

    @Override
    public int supportsFormat(Format format) throws ExoPlaybackException {
        // Every format gets the same capabilities, built from all-zero support fields.
        return RendererCapabilities.create(0, 0, 0, 0);
    }

    @Override
    @Nullable
    public final SampleStream getStream() {
        return stream;
    }


    @Override
    public void handleMessage(int messageType, @Nullable Object message) throws ExoPlaybackException {
    }

}
