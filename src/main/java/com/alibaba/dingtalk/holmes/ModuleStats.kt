/*
 * Turns a JSON report of per-module record counts and string byte totals into ModuleStats via
 * fastjson, with snake_case keys mapped by JSONField; fromJson logs and returns null on any parse
 * exception.
 */
package com.alibaba.dingtalk.holmes

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import unnamed.ReceiptLog

/**
 * 模块统计信息
 *
 * 解析 JSON，包含每个模块的记录条数和字符串占用。
 */
data class ModuleStats(
    val modules: List<ModuleInfo>,
    @JSONField(name = "total_record_count") val totalRecordCount: Long,
    @JSONField(name = "total_string_bytes") val totalStringBytes: Long
) {
    /**
     * Each entry carries raw counts plus percentage fields read as given from the JSON; nothing
     * here recomputes them or checks them against the totals.
     */
    data class ModuleInfo(
        val module: String,
        @JSONField(name = "record_count") val recordCount: Long,
        @JSONField(name = "record_count_pct") val recordCountPct: Double,
        @JSONField(name = "string_bytes") val stringBytes: Long,
        @JSONField(name = "string_bytes_pct") val stringBytesPct: Double
    )

    companion object {
        fun fromJson(json: String): ModuleStats? {
            return try {
                JSON.parseObject(json, ModuleStats::class.java)
            } catch (e: Exception) {
                ReceiptLog.logger.error("ModuleStats fromJson error: ${e.message}", e)
                null
            }
        }
    }
}
