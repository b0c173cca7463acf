// Stand-in for the analytics SDK's pooled statistic base (Alibaba AppMonitor, not served), which
// CountingStatistic and LoadMetric extend: a pooled record of one monitored point, filled with the
// point's key parts when taken from the pool, stamped when a value is committed, and dumped as a
// JSON object. Called members only.
package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

public abstract class BaseMetric implements Poolable {
    /** The monitored point's key parts, as fill was given them. */
    public Object[] keyParts = new Object[0];
    /** When a value was last committed (ms); 0 before the first. */
    public long commitTime;

    public synchronized JSONObject toMap() {
        JSONObject result = new JSONObject();
        result.put("key", Arrays.toString(keyParts));
        result.put("commitTime", commitTime);
        return result;
    }

    /** Stamps the commit with the given time, or now when none is given. */
    public void markCommit(Long commitTime) {
        this.commitTime = commitTime != null ? commitTime : System.currentTimeMillis();
    }

    @Override
    public synchronized void fill(Object... params) {
        keyParts = params == null ? new Object[0] : params.clone();
        commitTime = 0L;
    }

    @Override
    public synchronized void clean() {
        keyParts = new Object[0];
        commitTime = 0L;
    }
}
