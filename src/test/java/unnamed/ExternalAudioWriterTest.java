/*
 * Checks that ExternalAudioWriter cuts PCM into frames no larger than the ExternalAudioSource
 * buffer and passes every byte on in order. A dynamic proxy for IAudioDeviceCtl returns the
 * prepared source from createExternalAudioSource and null from every other method. The source's
 * sink records each frame's length and appends its bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.webrtc.mozi.audio.ExternalAudioSource;

import owt.base.api.IAudioDeviceCtl;

/** The PCM leg: PCM written to the engine's external source goes in frames no larger than its buffer, in order. */
public class ExternalAudioWriterTest {
    @Test
    public void pcmIsHandedOnInBufferSizedFrames() {
        List<Integer> frames = new ArrayList<>();
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // 16 kHz mono: a 10 ms buffer of 320 bytes.
        ExternalAudioSource source = new ExternalAudioSource(16000, 1, (pcm, rate, channels) -> {
            frames.add(pcm.length);
            sent.write(pcm, 0, pcm.length);
        });
        IAudioDeviceCtl device = (IAudioDeviceCtl) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IAudioDeviceCtl.class},
                (proxy, method, args) -> "createExternalAudioSource".equals(method.getName()) ? source : null);
        byte[] pcm = new byte[800];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) i;
        }

        ExternalAudioWriter writer = new ExternalAudioWriter(device, 16000, 1);
        writer.writeBytes(pcm);
        writer.writeBuffer(java.nio.ByteBuffer.wrap(pcm, 0, 400));

        // 800 bytes give 320, 320 and a 160 remainder; the next 400 bytes start a fresh frame and
        // give 320 and 80, so the remainder is not merged into the following write.
        assertEquals(java.util.Arrays.asList(320, 320, 160, 320, 80), frames);
        byte[] expected = new byte[1200];
        System.arraycopy(pcm, 0, expected, 0, 800);
        System.arraycopy(pcm, 0, expected, 800, 400);
        // Both writes arrive whole and in order: the 800 bytes, then the first 400 again.
        assertArrayEquals(expected, sent.toByteArray());
    }
}
