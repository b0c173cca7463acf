package unnamed

import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.statistics.Statistics

/** Hands the conference SDK's trace results to the app's statistics (the "STATISTICS" artifact) as success/failure rates. */
object StatisticsSink : Analytics.Sink {
    override fun onSpanEnd(module: String?, name: String?, success: Boolean, error: String?) {
        val statistics = Doraemon.getArtifact("STATISTICS") as? Statistics ?: return
        if (success) {
            statistics.commitRateSuccess(module, name)
        } else {
            statistics.commitRateFail(module, name, error.orEmpty(), error.orEmpty())
        }
    }
}
