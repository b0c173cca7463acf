/*
 * Holds the string names of SyncMode2 values twice: as a list filled in a static block and as the
 * switch in nameOf. The two must be edited together to stay consistent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SyncTypes {
    /**
     * Public and mutable, so any code can change it directly; getSyncNames hands out copies
     * instead.
     */
    public static final List<String> SYNC_NAMES = new ArrayList<>();
    static {
        SYNC_NAMES.add("sync");
        SYNC_NAMES.add("synca");
        SYNC_NAMES.add("syncb");
        SYNC_NAMES.add("unitFo");
    }

    /**
     * 返回所有SyncMode的名称列表
     * @return 包含所有SyncMode名称的列表副本
     */
    public static @NonNull List<String> getSyncNames() {
        return new ArrayList<>(SYNC_NAMES); // 返回拷贝以避免修改
    }

    /**
     * 根据SyncMode获取其名称，如果不存在则返回null
     * @param syncMode 同步模式枚举
     * @return 同步模式的字符串名称，若无匹配项则返回null
     */
    public static @Nullable String nameOf(SyncMode2 syncMode) {
        // A null syncMode throws NullPointerException at the switch. Constants outside the four
        // cases reach default and yield null.
        switch (syncMode) {
            case SYNC: return "sync";
            case SYNC_A: return "synca";
            case SYNC_B: return "syncb";
            case SYNC_UNIT_FO: return "unitFo";
            default: return null;
        }
    }
}
