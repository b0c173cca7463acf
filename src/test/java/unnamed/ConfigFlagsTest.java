package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigFlagsTest {

    @Test
    public void confTypeReadsWireValueOrNameAndFallsBack() {
        assertEquals(ConfType.VideoTalk, ConfType.fromValue("p2p"));
        assertEquals(ConfType.VideoTalk, ConfType.fromValue("VideoTalk"));
        assertEquals(ConfType.VideoConf, ConfType.fromValue("unknown"));
        assertEquals(ConfType.VideoConf, ConfType.fromValue(null));
    }
}
