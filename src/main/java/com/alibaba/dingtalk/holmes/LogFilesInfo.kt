/*
 * Turns a JSON report of log files into LogFilesInfo via fastjson, binding snake_case keys through
 * JSONField annotations; parse failures yield null rather than an exception.
 */
package com.alibaba.dingtalk.holmes

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import unnamed.ReceiptLog

/**
 * 日志文件信息
 *
 * 解析 JSON，包含每个文件的路径、大小和排除统计。
 */
data class LogFilesInfo(
    val files: List<FileInfo>,
    @JSONField(name = "total_size_bytes") val totalSizeBytes: Long,
    @JSONField(name = "excluded_count") val excludedCount: Int
) {
    data class FileInfo(
        val path: String,
        @JSONField(name = "size_bytes") val sizeBytes: Long
    )

    companion object {
        fun fromJson(json: String): LogFilesInfo? {
            return try {
                JSON.parseObject(json, LogFilesInfo::class.java)
            } catch (e: Exception) {
                // Any exception from parsing is caught and logged here, so callers must check the
                // result for null instead of catching.
                ReceiptLog.logger.error("LogFilesInfo fromJson error: ${e.message}", e)
                null
            }
        }
    }
}
