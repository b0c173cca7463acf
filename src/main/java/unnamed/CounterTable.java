/*
 * Record type that BaseRecord maps onto the "ap_counter" table through its annotation.
 */
package unnamed;

import com.alibaba.analytics.core.db.annotation.TableName;

@TableName("ap_counter")
public class CounterTable extends BaseRecord {
}
