/*
 * Pooled holder of string fields, a size and an extras map: clean blanks the fields but keeps and
 * empties the map, and fill only makes sure the map exists.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ReusableParams implements Poolable {
    public String key;
    public int size;
    public String label;
    public String path;
    public String source;
    public Map<String, String> extras;

    @Override
    public void clean() {
        this.key = null;
        this.size = 0;
        this.label = null;
        this.path = null;
        this.source = null;
        if (this.extras != null) {
            this.extras.clear();
        }
    }

    @Override
    public void fill(Object... objArr) {
        if (this.extras == null) {
            this.extras = new HashMap();
        }
    }
}
