/*
 * Resolves an audio export URL for a task and downloads it into a file on a background thread,
 * reporting progress and the result on the main thread. load asks the gateway for a download URL
 * and uses the caller's fallback URL when the export URL is blank. It then queues the transfer on
 * one shared single-thread executor. The returned Task handle has a volatile cancel flag that each
 * stage checks before delivering a callback. It also holds the live connection so that cancelling
 * can cut off a blocked read.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.obtaren.qwnote.paas.detail.rpc.model.QueryDownloadUrlRequest
import com.obtaren.qwnote.paas.detail.rpc.model.QueryDownloadUrlResponse
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class MinutesAudioExportLoader(
    private val gateway: MinutesDetailGateway,
) {
    /**
     * The handle given to callers. cancel sets the flag and then disconnects any open connection
     * on a separate thread, so a read blocked in downloadToFile fails and the transfer stops.
     */
    private class Task : AudioDownloadTask {
        @Volatile
        var cancelled: Boolean = false

        @Volatile
        var connection: HttpURLConnection? = null

        override fun cancel() {
            cancelled = true
            val current = connection ?: return
            Thread { runCatching { current.disconnect() } }.start()
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun load(
        taskUuid: String,
        fallbackUrl: String,
        targetFile: File,
        onProgress: (Int) -> Unit,
        callback: ResultCallback<File>,
    ): AudioDownloadTask {
        val task = Task()
        // A blank uuid fails without calling the gateway. If load runs on the main thread, the
        // error is delivered before load returns, so the task cannot suppress it.
        if (taskUuid.isBlank()) {
            runOnMainThread {
                if (!task.cancelled) {
                    callback.onError(ServiceError(ERROR_CODE_EMPTY_UUID, "taskUuid is empty"))
                }
            }
            return task
        }

        val request = QueryDownloadUrlRequest().apply {
            uuid = taskUuid
            needSubTitle = false
        }
        gateway.queryDownloadUrl(
            request,
            object : ResultCallback<QueryDownloadUrlResponse> {
                override fun onSuccess(data: QueryDownloadUrlResponse) {
                    if (task.cancelled) return
                    // A null or blank exportUrl falls back to fallbackUrl. If both are blank, the
                    // load fails with ERROR_CODE_REQUEST_FAILED.
                    val downloadUrl = data.exportUrl
                        ?.takeUnless { it.isBlank() }
                        ?: fallbackUrl
                    if (downloadUrl.isBlank()) {
                        runOnMainThread {
                            if (!task.cancelled) {
                                callback.onError(ServiceError(ERROR_CODE_REQUEST_FAILED, "audio download url is empty"))
                            }
                        }
                        return
                    }
                    enqueueDownload(task, downloadUrl, targetFile, onProgress, callback)
                }

                override fun onError(error: ServiceError) {
                    runOnMainThread {
                        if (!task.cancelled) {
                            callback.onError(error)
                        }
                    }
                }
            },
        )
        return task
    }

    private fun enqueueDownload(
        task: Task,
        url: String,
        targetFile: File,
        onProgress: (Int) -> Unit,
        callback: ResultCallback<File>,
    ) {
        // Downloads share one thread, so a second load's transfer waits until the first one ends.
        EXECUTOR.execute {
            if (task.cancelled) {
                targetFile.delete()
                return@execute
            }
            // Any exception becomes the error message and the partial file is removed. This
            // includes an HTTP error, an empty body, the in-loop cancellation check and a read
            // broken by disconnect.
            val error = runCatching {
                downloadToFile(task, url, targetFile, onProgress)
            }.exceptionOrNull()?.let {
                targetFile.delete()
                it.message ?: "download failed"
            }
            // Checked again because cancel may arrive during the transfer. A cancelled download
            // deletes the file and reports nothing.
            if (task.cancelled) {
                targetFile.delete()
                return@execute
            }
            runOnMainThread {
                if (task.cancelled) return@runOnMainThread
                if (error == null) {
                    callback.onSuccess(targetFile)
                } else {
                    callback.onError(ServiceError(ERROR_CODE_REQUEST_FAILED, error))
                }
            }
        }
    }

    /**
     * Runs inline when already on the main thread, so delivery there is synchronous. Otherwise the
     * block is posted to the main looper.
     */
    private fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    @Throws(IOException::class)
    private fun downloadToFile(
        task: Task,
        url: String,
        targetFile: File,
        onProgress: (Int) -> Unit,
    ) {
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = TIMEOUT_MS
            readTimeout = TIMEOUT_MS
            requestMethod = "GET"
        }
        TrustedCertificates.trust(connection)
        // Published so that cancel can disconnect it. It is cleared in finally so that a later
        // cancel does not touch a finished connection.
        task.connection = connection
        try {
            val code = connection.responseCode
            // For example, a 404 response throws "http 404", which load reports as
            // ERROR_CODE_REQUEST_FAILED.
            if (code !in SUCCESS_RANGE) {
                throw IllegalStateException("http $code")
            }
            targetFile.parentFile?.mkdirs()
            // contentLength is -1 when the server sends no length. In that case total is not
            // positive and no progress is reported.
            val total = connection.contentLength.toLong()
            var downloaded = 0L
            var lastProgress = -1
            connection.inputStream.use { input ->
                targetFile.outputStream().use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        check(!task.cancelled) { "download cancelled" }
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        if (total > 0) {
                            // Example: total 50000 and downloaded 8192 gives 819200 / 50000 = 16.
                            // Only changed percentages are posted, so there are at most 101 posts.
                            val progress = ((downloaded * 100 / total).toInt()).coerceIn(0, 100)
                            if (progress != lastProgress) {
                                lastProgress = progress
                                runOnMainThread {
                                    if (!task.cancelled) {
                                        onProgress(progress)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A successful response with an empty body is still treated as a failure.
            if (targetFile.length() <= 0L) {
                error("audio file is empty")
            }
        } finally {
            task.connection = null
            connection.disconnect()
        }
    }

    private companion object {
        const val BUFFER_SIZE = 8 * 1024
        const val TIMEOUT_MS = 30_000
        const val ERROR_CODE_EMPTY_UUID = "-3"
        const val ERROR_CODE_REQUEST_FAILED = "-2"
        /**
         * One worker thread shared by every loader instance, so downloads run one at a time in
         * submission order.
         */
        val EXECUTOR = Executors.newSingleThreadExecutor()
        val SUCCESS_RANGE = 200..299
    }
}
