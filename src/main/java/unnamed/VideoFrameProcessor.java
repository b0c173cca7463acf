package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

import java.util.List;
import java.util.concurrent.Executor;
import androidx.annotation.Nullable;

/**
 * Processes video frames.
 */
@UnstableApi
public interface VideoFrameProcessor extends AutoCloseable {

    /**
     * A factory for creating a {@link VideoFrameProcessor}.
     */
    interface Factory {
        /**
         * Creates a new {@link VideoFrameProcessor} instance.
         *
         * @param factoryConfig    A {@link FactoryConfig} instance for required parameters.
         * @param listenerExecutor An {@link Executor} passed to the processor.
         * @param listener         A {@link Listener}.
         */
        VideoFrameProcessor create(
                FactoryConfig factoryConfig,
                Executor listenerExecutor,
                Listener listener
        );
    }

    /**
     * A listener for the video frame processing events.
     */
    interface Listener {

        /**
         * Called with an output frame.
         *
         * @param outputFrame     The resulting output frame.
         * @param outputFrameInfo Information about the output frame, if present.
         */
        void onOutputFrameAvailable(OutputFrame outputFrame, @Nullable FrameInfo outputFrameInfo);

        /**
         * Called when an exception occurs during video frame processing.
         */
        void onError(VideoFrameProcessingException exception);

        /**
         * Called when processing has ended.
         */
        void onEnded();
    }

    /**
     * Queues the given input frames.
     */
    boolean queueInputFrames(List<InputFrame> inputFrame);

    /**
     * Informs the {@code VideoFrameProcessor} that no further input frames follow.
     */
    void signalEndOfInput();

    /**
     * Releases all resources.
     */
    @Override
    void close();
}
