/*
 * Parses a JSON publish configuration with McsConfig2.parse and merges a second one into it. The
 * camera's maxBitrate shows up as width, its codec and profile as the header texts, and its first
 * parameters entry as the resolution and framerate returned by toTimeRange. Parsing returns null
 * both for text that is not JSON and for an empty string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class McsConfig2Test {
    /**
     * Has no screencast entry and no clientConfig, which the first test expects to parse as null.
     */
    private static final String LOCAL = "{\"publishConfig\":{"
            + "\"audio\":{\"format\":{\"codec\":\"opus\"},\"maxBitrate\":500},"
            + "\"camera\":{\"format\":{\"codec\":\"h264\",\"profile\":\"baseline\"},"
            + "\"parameters\":[{\"resolution\":{\"width\":640,\"height\":360},\"framerate\":15}],"
            + "\"maxBitrate\":500,\"hardwareAccelerated\":true}}}";

    @Test
    public void publishConfigReadsEachTypeAndMissingTypesStayNull() {
        McsConfig2 config = McsConfig2.parse(LOCAL);
        PublishConfigWrapper publish = config.publishConfig;
        assertEquals(500, publish.camera.width);
        assertTrue(publish.camera.enabled);
        assertEquals("h264", publish.camera.header.primaryText);
        assertEquals("baseline", publish.camera.header.secondaryText);
        Resolution size = publish.camera.toTimeRange();
        assertEquals(640, size.width);
        assertEquals(360, size.height);
        assertEquals(15, size.fps);
        assertNull(publish.screenCast);
        assertNull(config.clientConfig);
        assertNull(McsConfig2.parse("not json"));
        assertNull(McsConfig2.parse(""));
    }

    @Test
    public void pushedConfigMergesIntoLocalKeepingWhatItLeavesUnset() {
        McsConfig2 local = McsConfig2.parse(LOCAL);
        MergeableInfo camera = local.publishConfig.camera;
        local.merge(McsConfig2.parse("{\"publishConfig\":{\"camera\":{\"maxBitrate\":800},"
                + "\"screencast\":{\"maxBitrate\":1500}}}"));
        // Merging updates the existing camera object in place rather than replacing it.
        assertSame(camera, local.publishConfig.camera);
        assertEquals(800, camera.width);
        // The pushed camera has no parameters, so the local resolution width of 640 survives.
        assertEquals(640, camera.toTimeRange().width);
        assertEquals("h264", camera.header.primaryText);
        // enabled is always copied, so an unset hardwareAccelerated turns it off
        assertEquals(false, camera.enabled);
        assertEquals(1500, local.publishConfig.screenCast.width);
        // Audio is absent from the pushed text, so its local maxBitrate of 500 is kept.
        assertEquals(500, local.publishConfig.audio.width);
    }
}
