/*
 * A fastjson JSONObject that can be pooled: clean hands every Poolable value back to the shared
 * ObjectPool and then empties the map, while fill does nothing.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;


/**
 * 可回收的map数据结构。
 */
public class CleanableMap extends JSONObject implements Poolable {
    private static final long serialVersionUID = 1465414806753619992L;

    @Override
    public void fill(Object... args) {
    }

    @Override
    public void clean() {
        for (Object obj : values()) {
            if (obj instanceof Poolable)
                ObjectPool.getInstance().release((Poolable) obj);
        }
        super.clear();
    }
}
