/*
 * A monitor-point registration that is stored as a row of the stat_register_temp table, holding a
 * module, a monitor point, a detail flag and its dimension and measure definitions. The
 * definitions are kept twice: as JSON strings in the persisted columns and as parsed sets that the
 * getters rebuild lazily from the JSON when absent. Instances are pooled through fill and clean,
 * compared by module, monitor point and extra, and tagged with a per-instance cache key.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.analytics.core.db.Entity;
import com.alibaba.analytics.core.db.annotation.Column;
import com.alibaba.analytics.core.db.annotation.Ingore;
import com.alibaba.analytics.core.db.annotation.TableName;
import com.alibaba.fastjson.JSON;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.List;
import java.util.UUID;

@TableName("stat_register_temp")
public class StatRegisterTemp extends Entity implements Poolable {

    /**
     * Joins the UUID, module and monitor point in getCacheKey.
     */
    @Ingore
    public static final String SEPARATOR = "$";

    @Column("module")
    public String module;

    @Column("monitor_point")
    public String monitorPoint;

    @Column("is_commit_detail")
    public boolean commitDetail;

    /**
     * Stays null when the first constructor gets a null dimension set, so getDimensionSet then
     * returns null.
     */
    @Column("dimensions")
    public String dimensionsJson;

    @Column("measures")
    public String measuresJson;

    /**
     * In-memory form of dimensionsJson, rebuilt on demand by getDimensionSet when null.
     */
    @Ingore
    public DimensionSet dimensionSet;

    @Ingore
    public MeasureSet measureSet;

    /**
     * Set only through the optional third argument of fill, and part of equality and hashing.
     */
    @Ingore
    public String extra;

    @Ingore
    public String cacheKey;

    @Deprecated
    public StatRegisterTemp() {

    }

    /**
     * Serializes the given sets into the JSON columns so the row can be persisted right away; the
     * dimension JSON is only written when a dimension set is present.
     */
    public StatRegisterTemp(String module, String monitorPoint, MeasureSet mSet, DimensionSet dSet, boolean isCommitDetail) {
        this.module = module;
        this.monitorPoint = monitorPoint;
        this.dimensionSet = dSet;
        this.measureSet = mSet;
        this.extra = null;
        this.commitDetail = isCommitDetail;
        if (dSet != null) {
            this.dimensionsJson = JSON.toJSONString(dimensionSet);
        }
        this.measuresJson = JSON.toJSONString(measureSet);
    }

    @Deprecated
    public StatRegisterTemp(String module, String monitorPoint, String measures, String dimensions, boolean isCommitDetail) {
        this.module = module;
        this.monitorPoint = monitorPoint;
        this.dimensionSet = JSON.parseObject(dimensions, DimensionSet.class);
        this.measureSet = JSON.parseObject(measures, MeasureSet.class);
        this.extra = null;
        this.commitDetail = isCommitDetail;
        this.dimensionsJson = dimensions;
        this.measuresJson = measures;
    }


    /**
     * A null set is skipped, so with both sets null any values pass; once the dimension check
     * fails the measure check is not run.
     */
    public boolean validate(DimensionValueSet dimensionValueSet, MeasureValueSet measureValueSet) {
        boolean isValid = true;

        if (dimensionSet != null) {
            isValid = dimensionSet.valid(dimensionValueSet);
        }

        if (measureSet != null) {
            isValid = isValid && measureSet.valid(measureValueSet);
        }
        return isValid;
    }

    @Override
    public void fill(Object... args) {
        module = (String) args[0];
        monitorPoint = (String) args[1];
        if (args.length > 2) {
            extra = (String) args[2];
        }
    }

    @Override
    public void clean() {
        module = null;
        monitorPoint = null;
        extra = null;
        commitDetail = false;
        dimensionSet = null;
        measureSet = null;
        cacheKey = null;
    }

    public DimensionSet getDimensionSet() {
        // Parses only once; an empty or null JSON string leaves the result null.
        if (null == dimensionSet && !TextUtils.isEmpty(dimensionsJson)) {
            dimensionSet = JSON.parseObject(dimensionsJson, DimensionSet.class);
        }
        return dimensionSet;
    }

    @Deprecated
    public final Measure findMeasure(String monitorPoint, List<Measure> measureList) {
        if (measureList != null) {
            for (Measure item : measureList) {
                if (TextUtils.equals(monitorPoint, item.name)) {
                    return item;
                }
            }
        }
        return null;
    }

    public MeasureSet getMeasureSet() {
        if (null == measureSet && !TextUtils.isEmpty(measuresJson)) {
            measureSet = JSON.parseObject(measuresJson, MeasureSet.class);
        }
        return measureSet;
    }
    
    public String getModule() {
    	return module;
    }
    
    public String getMonitorPoint() {
    	return monitorPoint;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        StatRegisterTemp other = (StatRegisterTemp) o;

        if (extra == null) {
            if (other.extra != null) return false;
        } else if (!extra.equals(other.extra)) {
            return false;
        }
        if (module == null) {
            if (other.module != null) return false;
        } else if (!module.equals(other.module)) {
            return false;
        }
        if (monitorPoint == null) {
            if (other.monitorPoint != null) return false;
        } else if (!monitorPoint.equals(other.monitorPoint)) {
            return false;
        }

        return true;
    }


    /**
     * Built once under the lock, e.g. "<uuid>$mod$point"; the random UUID makes keys differ even
     * between equal instances.
     */
    public synchronized String getCacheKey() {
        if (cacheKey == null) {
            cacheKey = UUID.randomUUID().toString() + SEPARATOR + this.module + SEPARATOR + this.monitorPoint;
        }
        return cacheKey;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((extra == null) ? 0 : extra.hashCode());
        result = prime * result + ((module == null) ? 0 : module.hashCode());
        result = prime * result + ((monitorPoint == null) ? 0 : monitorPoint.hashCode());
        return result;
    }

    /**
     * The next getCacheKey call then creates a key with a fresh UUID.
     */
    public void resetCacheKey() {
        cacheKey = null;
    }


    /**
     * True when detail commit was requested at registration or the config store marks this module
     * and monitor point as detail.
     */
    public synchronized boolean shouldCommit() {
        if (commitDetail || MonitorConfigStore.getInstance().isDetail(module, monitorPoint)) {
            return true;
        }
        return false;
    }
}
