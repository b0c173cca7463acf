package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigFlagsTest {
    @Test
    public void switchesStartOffAndCanBeSet() {
        ConfigFlags flags = new ConfigFlags();
        assertFalse(flags.isEnabled(ConfigFlags.Keys.HOOK_FD_CHECK));
        assertFalse(flags.isEnabled(null));
        flags.setEnabled(ConfigFlags.Key.ENABLE_MULTI_RPC_CHANNEL, true);
        assertTrue(flags.isEnabled(ConfigFlags.Keys.ENABLE_MULTI_RPC_CHANNEL));
        flags.setEnabled(ConfigFlags.Keys.ENABLE_MULTI_RPC_CHANNEL, false);
        assertFalse(flags.isEnabled(ConfigFlags.Keys.ENABLE_MULTI_RPC_CHANNEL));
        assertTrue(flags.incomingCallEnabled);
        assertEquals(12, flags.maxChannels);
    }

    @Test
    public void confTypeReadsWireValueOrNameAndFallsBack() {
        assertEquals(ConfType.VideoTalk, ConfType.fromValue("p2p"));
        assertEquals(ConfType.VideoTalk, ConfType.fromValue("VideoTalk"));
        assertEquals(ConfType.VideoConf, ConfType.fromValue("unknown"));
        assertEquals(ConfType.VideoConf, ConfType.fromValue(null));
    }
}
