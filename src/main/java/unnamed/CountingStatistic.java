/*
 * Keeps a running sum and count of reported values on top of BaseMetric, exposing both in toMap
 * and zeroing them in fill. Every method is synchronized on the instance, so adds and reads do not
 * interleave.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

public class CountingStatistic extends BaseMetric {
    
    public double sum;//aggregated value, i.e. sum of values
    public int count;
    
    
    @Override
    public synchronized JSONObject toMap() {
        JSONObject result = super.toMap();
        
        // The count goes under "count" and the sum under "value", next to the base fields.
        result.put("count", Integer.valueOf(count));
        result.put("value", Double.valueOf(sum));
        return result;
    }
    
    /**
     * 增加当前上报数据
     */
    public synchronized void addValue(double value, Long commitTime) {
        sum += value;
        count++;

        super.markCommit(commitTime);
    } // end addValue()
    
    /**
     * 重置数据
     */
    @Override
    public synchronized void fill(Object... params) {

        super.fill(params);
        
        sum = 0.0d;
        count = 0;
    } 
}
