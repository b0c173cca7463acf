/*
 * Reports counts of lost and total trace and holmes log entries, together with a day duration, to
 * the statistics service under module "holmes" and point "log_lost_point". The companion's init
 * registers the dimension and measure layout when the companion is first used, so every
 * commitLostPoint call runs after that registration attempt. Each report carries the current log
 * selector switch and a fixed version "2" as dimensions.
 */
package unnamed

import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.DoraemonSwitch
import com.alibaba.doraemon.statistics.Statistics
import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet

class HolmesStatistics {

    companion object {

        const val MODULE = "holmes"
        const val MONITOR_POINT = "log_lost_point"

        const val LOG_SELECTOR_DIMENSION = "log_selector"
        const val TRACE_LOST_COUNT = "trace_lost_count"
        const val HOLMES_LOST_COUNT = "holmes_lost_count"
        const val TRACE_TOTAL_COUNT = "trace_total_count"
        const val HOLMES_TOTAL_COUNT = "holmes_total_count"
        const val DAY_DURATION = "day_duration"
        const val VERSION = "version"

        /**
         * Each int count is sent as a double measure, so a traceLostCount of 3 goes out as 3.0. An
         * Exception from commit is printed rather than thrown, so callers never see a failed
         * report.
         */
        fun commitLostPoint(traceLostCount: Int, holmesLostCount: Int, traceTotalCount: Int, holmesTotalCount: Int, dayDuration: Int) {
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics

            val dimensionValueSet = DimensionValueSet.create().apply {
                setValue(LOG_SELECTOR_DIMENSION, DoraemonSwitch.getLogSelector())
                setValue(VERSION, "2")
            }

            val measureValueSet = MeasureValueSet.create().apply {
                setValue(TRACE_LOST_COUNT, traceLostCount.toDouble())
                setValue(HOLMES_LOST_COUNT, holmesLostCount.toDouble())
                setValue(TRACE_TOTAL_COUNT, traceTotalCount.toDouble())
                setValue(HOLMES_TOTAL_COUNT, holmesTotalCount.toDouble())
                setValue(DAY_DURATION, dayDuration.toDouble())
            }

            try {
                statistics.commit(MODULE, MONITOR_POINT, dimensionValueSet, measureValueSet)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }

        /**
         * The measure and dimension names here must match the keys set in commitLostPoint. Any
         * Throwable is swallowed, so a failed registration gives no sign and later commits go
         * ahead anyway.
         */
        private fun registerMeasures () {
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            try {
                val measureSet = MeasureSet.create().apply {
                    addMeasure(TRACE_LOST_COUNT)
                    addMeasure(HOLMES_LOST_COUNT)
                    addMeasure(TRACE_TOTAL_COUNT)
                    addMeasure(HOLMES_TOTAL_COUNT)
                    addMeasure(DAY_DURATION)
                }
                val dimensionSet = DimensionSet.create().apply {
                    addDimension(LOG_SELECTOR_DIMENSION)
                    addDimension(VERSION)
                }
                statistics.register(MODULE, MONITOR_POINT, dimensionSet, measureSet)
            } catch (ignore: Throwable) {

            }
        }

        /**
         * Runs once, when the companion object is initialized on first access, before any call to
         * commitLostPoint can run.
         */
        init {
            registerMeasures()
        }
    }
}
