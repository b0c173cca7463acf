/*
 * Exports a minutes task to a local file in two stages: the gateway is asked for an export URL,
 * and that URL is then downloaded into targetFile. Downloads run on a single background thread
 * shared by all instances, so they run one at a time. Progress updates, the result and every error
 * are delivered on the main thread through runOnMain.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalRequestModel
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalResponseModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

internal class MinutesExportFileLoader(
    private val gateway: MinutesDetailGateway
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    fun requestExport(
        taskUuid: String,
        contentType: ExportContentType,
        fileType: String,
        targetFile: File,
        includeSpeaker: Boolean = true,
        includeTimestamp: Boolean = true,
        targetLang: String? = null,
        supportBilingual: Boolean = false,
        onProgress: (Int) -> Unit = { _ -> },
        callback: ResultCallback<File>
    ) {
        // Fails fast with error code "-3" without calling the gateway.
        if (taskUuid.isBlank()) {
            runOnMain { callback.onError(ServiceError(ERROR_CODE_EMPTY_UUID, "taskUuid is empty")) }
            return
        }

        val requestModel = MinutesExportLocalRequestModel().apply {
            this.taskUuid = taskUuid
            this.speaker = includeSpeaker
            this.timestamp = includeTimestamp
            this.exportFileType = fileType
            this.targetLang = targetLang
            this.supportBilingual = supportBilingual
            this.exportContentType = contentType.value
        }
        gateway.exportLocal(requestModel, object : ResultCallback<MinutesExportLocalResponseModel> {
            override fun onSuccess(data: MinutesExportLocalResponseModel) {
                // A null URL is treated the same as a blank one and reported with code "-2".
                val exportUrl = data.exportUrl.orEmpty()
                if (exportUrl.isBlank()) {
                    runOnMain { callback.onError(ServiceError(ERROR_CODE_FAILED, "export url is empty")) }
                    return
                }
                downloadInBackground(exportUrl, targetFile, onProgress, callback)
            }

            override fun onError(error: ServiceError) {
                // Gateway errors are passed to the caller unchanged, only moved to the main
                // thread.
                runOnMain { callback.onError(error) }
            }
        })
    }

    private fun downloadInBackground(
        url: String,
        targetFile: File,
        onProgress: (Int) -> Unit,
        callback: ResultCallback<File>
    ) {
        executor.execute {
            // Any exception thrown by downloadFile, including failed checks, is caught here; the
            // partial file is deleted, and the exception message, for example "http 404", becomes
            // the error message.
            runCatching {
                downloadFile(url, targetFile, onProgress)
            }.onSuccess {
                runOnMain { callback.onSuccess(targetFile) }
            }.onFailure { throwable ->
                targetFile.delete()
                runOnMain {
                    callback.onError(ServiceError(ERROR_CODE_FAILED, throwable.message ?: "download failed"))
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun downloadFile(url: String, targetFile: File, onProgress: (Int) -> Unit) {
        val connection = URL(url).openConnection() as HttpURLConnection
        TrustedCertificates.trust(connection)
        connection.connectTimeout = CONNECT_TIMEOUT_MS
        connection.readTimeout = CONNECT_TIMEOUT_MS
        connection.requestMethod = "GET"
        try {
            val responseCode = connection.responseCode
            // Throws IllegalStateException for a status outside 200..299, so error bodies are
            // never written to the file.
            check(responseCode in HTTP_SUCCESS_RANGE) { "http $responseCode" }
            targetFile.parentFile?.mkdirs()
            // This is -1 when the server sends no length, and in that case the loop below reports
            // no progress.
            val totalBytes = connection.contentLengthLong
            connection.inputStream.use { input ->
                FileOutputStream(targetFile).use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var readBytes = 0L
                    var lastProgress = -1
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) {
                            break
                        }
                        output.write(buffer, 0, count)
                        readBytes += count

                        if (totalBytes > 0L) {
                            // Percentages are truncated integers: with totalBytes 20000 and 8 KiB
                            // reads, the sequence is 40, 81 and then 100. coerceIn caps the value
                            // at 100 if the server sends more bytes than it declared.
                            val progress = (readBytes * 100L / totalBytes).toInt().coerceIn(0, 100)
                            // Each percentage is posted only once, which limits main-thread posts
                            // to at most 101 per download.
                            if (progress != lastProgress) {
                                lastProgress = progress
                                runOnMain { onProgress(progress) }
                            }
                        }
                    }
                }
            }
            // A successful response with an empty body is still treated as a failure.
            check(targetFile.length() > 0L) { "export file is empty" }
        } finally {
            connection.disconnect()
        }
    }

    private fun runOnMain(block: () -> Unit) {
        // On the main thread the block runs immediately; from any other thread it is queued on the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    private companion object {
        /**
         * Shared through the companion object, so every instance of this loader queues onto this
         * one thread.
         */
        private val executor = Executors.newSingleThreadExecutor()
        private const val ERROR_CODE_FAILED = "-2"
        private const val ERROR_CODE_EMPTY_UUID = "-3"
        private const val CONNECT_TIMEOUT_MS = 30_000
        private const val BUFFER_SIZE = 8 * 1024
        private val HTTP_SUCCESS_RANGE = 200..299
    }
}
