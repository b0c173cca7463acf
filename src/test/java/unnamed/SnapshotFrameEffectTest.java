package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import owt.base.ActionCallback;
import owt.base.OwtError;

/**
 * The snapshot effect is one-shot: a frame without a texture fails the waiting snapshot, the effect
 * stops working, and the next frame reaches no callback; it runs before every filter.
 */
public class SnapshotFrameEffectTest {

    @Test
    public void aFrameWithoutTextureFailsTheSnapshotOnce() {
        FrameProcessor effect = new SnapshotFrameEffect();
        List<String> failures = new ArrayList<>();
        effect.setSnapshotCallback(new ActionCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                failures.add("success");
            }

            @Override
            public void onFailure(OwtError error) {
                failures.add(error.errorMessage);
            }
        });
        effect.setWorking(true);

        effect.initialize(new VideoRenderer.RenderConfig(), null, null);
        effect.initialize(new VideoRenderer.RenderConfig(), null, null);

        assertEquals(List.of("No texture"), failures);
        assertFalse(effect.isWorking());
        assertEquals(Integer.MIN_VALUE, effect.getOrder());
    }
}
