/*
 * Registers and reports one statistics point made of three file-descriptor count measures, split
 * by a single log-selector dimension. The companion's init block registers the point once, before
 * the companion is first used, so registration always precedes the first commit. Each
 * commitFdCount call then stores its three counts with the log selector current at that moment.
 */
package unnamed

import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.DoraemonSwitch
import com.alibaba.doraemon.statistics.Statistics
import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet

class HolmesFdCount {

    companion object{
        const val TAG = "holmes"
        const val FD_COUNT_POINT = "fd_count_point"
        const val LOG_SELECTOR = "log_selector"
        const val TRACE_FD_COUNT =  "trace_fd_count"
        const val HOLMES_FD_COUNT = "holmes_fd_count"
        const val TOTAL_FD_COUNT =  "total_fd_count"

        init {
            registerStatistics()
        }

        private fun registerStatistics() {
            // Errors thrown inside the try are ignored, so commitFdCount still runs later whether
            // or not registration succeeded.
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            try {
                val measureSet = MeasureSet.create().apply {
                    addMeasure(TRACE_FD_COUNT)
                    addMeasure(HOLMES_FD_COUNT)
                    addMeasure(TOTAL_FD_COUNT)
                }
                val dimensionSet = DimensionSet.create()
                dimensionSet.addDimension(LOG_SELECTOR)
                statistics.register(TAG, FD_COUNT_POINT, dimensionSet, measureSet)
            } catch (e: Throwable){
            }
        }

        /**
         * Each argument goes into the measure of the same name that was registered above.
         * Exceptions from commit itself are printed, not rethrown.
         */
        fun commitFdCount(
            traceFdCount: Double,
            holmesFdCount: Double,
            totalFdCount: Double
        ){
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
            val dimensionValueSet = DimensionValueSet.create()
            // The selector is read on every call, so a change of selector between calls puts those
            // commits under different dimension values.
            dimensionValueSet.setValue(LOG_SELECTOR, DoraemonSwitch.getLogSelector())
            val measureValueSet = MeasureValueSet.create().apply {
                setValue(TRACE_FD_COUNT, traceFdCount)
                setValue(HOLMES_FD_COUNT, holmesFdCount)
                setValue(TOTAL_FD_COUNT, totalFdCount)
            }
            try {
                statistics.commit(TAG, FD_COUNT_POINT, dimensionValueSet, measureValueSet)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
