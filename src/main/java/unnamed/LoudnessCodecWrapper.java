package unnamed;

import com.google.common.base.Preconditions;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Wrapper around {@code LoudnessCodecController} that keeps track of the registered
 * {@link MediaCodec}s and forwards loudness updates to a {@link LoudnessUpdateListener}.
 */
@Keep
@androidx.annotation.RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
public final class LoudnessCodecWrapper {

    @Nullable
    public LoudnessCodecController loudnessController;
    /**
     * Holds the codecs accepted by the current controller, or every codec added while no
     * controller exists.
     */
    public final HashSet<MediaCodec> codecs = new HashSet<>();
    public final LoudnessUpdateListener listener;

    /**
     * Creates a wrapper using the default {@link LoudnessUpdateListener}.
     */
    public LoudnessCodecWrapper() {
        this(LoudnessUpdateListener.DEFAULT);
    }

    /**
     * Creates a wrapper that forwards loudness updates to the given listener.
     */
    public LoudnessCodecWrapper(LoudnessUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a {@link MediaCodec}; it is only tracked if the current controller, if any, accepts it.
     */
    public void addCodec(MediaCodec codec) {
        if (loudnessController == null || loudnessController.addMediaCodec(codec)) {
            // Adding a codec that is already tracked fails this state check.
            Preconditions.checkState(codecs.add(codec));
        }
    }

    /**
     * Forgets all codecs and closes the current {@link LoudnessCodecController}.
     */
    public void release() {
        codecs.clear();
        if (loudnessController != null) {
            loudnessController.close();
        }
    }

    public void removeCodec(MediaCodec codec) {
        // The controller is told only about codecs that were tracked, so removing an unknown codec
        // does nothing.
        if (codecs.remove(codec) && loudnessController != null) {
            loudnessController.removeMediaCodec(codec);
        }
    }

    /**
     * (Re-)creates the loudness controller for the given audio session, closing any previous one,
     * and registers the tracked codecs with it.
     *
     * @param sessionId the audio session id
     */
    public void createController(int sessionId) {
        // The old controller is closed first. The tracked codecs are then registered again with
        // the new one below.
        if (loudnessController != null) {
            loudnessController.close();
            loudnessController = null;
        }
        loudnessController = LoudnessCodecController.create(
                sessionId,
                com.google.common.util.concurrent.MoreExecutors.directExecutor(),
                new LoudnessCodecController.OnLoudnessCodecUpdateListener() {
                    @Override
                    public Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
                        // The codec argument is ignored, so every codec gets the same listener
                        // result.
                        return listener.onUpdate(bundle);
                    }
                });
        // Drop the codecs the new controller does not accept
        Iterator<MediaCodec> iterator = codecs.iterator();
        // Iterator.remove lets rejected codecs be dropped during the loop without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            if (!loudnessController.addMediaCodec(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Receives loudness parameter updates for the registered codecs.
     */
    public interface LoudnessUpdateListener {

        /**
         * Pass-through listener that returns the given bundle unchanged.
         */
        LoudnessUpdateListener DEFAULT =
                inputBundle -> inputBundle;

        /**
         * @param inputBundle the parameters reported by the controller
         * @return the parameters to apply
         */
        Bundle onUpdate(Bundle inputBundle);
    }
}
