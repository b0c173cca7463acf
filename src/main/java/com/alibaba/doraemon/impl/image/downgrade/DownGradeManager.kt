/*
 * Counts distinct reported strings and, once more than 100 are recorded, switches AVIF support off
 * through AvifUtil and DoraemonSwitch, then clears the record so counting starts over.
 */
package com.alibaba.doraemon.impl.image.downgrade

import android.os.SystemClock
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.DoraemonLog
import com.alibaba.doraemon.DoraemonSwitch
import com.alibaba.doraemon.impl.image.avif.AvifUtil
import com.alibaba.doraemon.statistics.Statistics
import java.util.concurrent.ConcurrentHashMap
import unnamed.StringUtils6

object DownGradeManager {
    private const val TAG = "DownGradeManager"
    /**
     * Keys are reported strings mapped to the elapsed realtime of their first report; only the
     * number of keys is read.
     */
    private val sConcurrentHashMap = ConcurrentHashMap<String, Long>()
    private const val DOWN_DEGRADE_SIZE_LIMIT = 100

    private fun checkGrade() {
        // The test is strictly greater, so the 101st distinct string triggers the downgrade, not
        // the 100th.
        if (sConcurrentHashMap.size > DOWN_DEGRADE_SIZE_LIMIT) {
            AvifUtil.setDownGrade()
            DoraemonSwitch.disableSupportAvif()
            DoraemonLog.outLogError(TAG, " DownGradeManager to disableSupportAvif ")
            sConcurrentHashMap.clear()
        }
    }

    fun reportDownGrade(s: String?) {
        if (s != null) {
            StringUtils6.process(s)
        }
        if (s != null) {
            // putIfAbsent keeps the first timestamp, so reporting the same string again never
            // grows the map.
            sConcurrentHashMap.putIfAbsent(s, SystemClock.elapsedRealtime())
            DoraemonLog.outLogError(TAG, "DownGradeManager DownGrade url :$s ")
            checkGrade()
        }
    }

    private fun statistics(){
        val statistics:Statistics = Doraemon.getArtifact("STATISTICS") as Statistics
        statistics.commitRateFail("Doraemon", "DownGrade", "avif_down_grade", "avif_down_grade")
    }
}
