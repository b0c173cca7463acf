package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StreamPermissionInfoTest {

    private static StreamPermissionInfo info(String key, int state, long version) {
        StreamPermissionInfo info = new StreamPermissionInfo();
        info.permissionKey = key;
        info.state = state;
        info.version = version;
        return info;
    }

    @Test
    public void isSameComparesEveryField() {
        assertTrue(StreamPermissionInfo.isSame(null, null));
        assertFalse(StreamPermissionInfo.isSame(info("mic", 1, 0), null));
        assertTrue(StreamPermissionInfo.isSame(info("mic", 1, 2), info("mic", 1, 2)));
        assertFalse(StreamPermissionInfo.isSame(info("mic", 1, 2), info("mic", 0, 2)));
        assertFalse(StreamPermissionInfo.isSame(info("mic", 1, 2), info("mic", 1, 3)));
        assertFalse(StreamPermissionInfo.isSame(info("mic", 1, 2), info("cam", 1, 2)));
    }
}
