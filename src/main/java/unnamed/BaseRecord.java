package unnamed;

import com.alibaba.analytics.core.db.Entity;

/**
 * Base of the analytics database's own record tables (CounterTable).
 */
public class BaseRecord extends Entity {
}
