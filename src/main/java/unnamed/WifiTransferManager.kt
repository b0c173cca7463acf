/*
 * Downloads recordings from a device over the device's own Wi-Fi hotspot and turns each into an
 * Ogg record for the listener. start asks the session for hotspot details, joins that network,
 * then runs one worker thread that fetches each fid over HTTP in order. After each download, a
 * native conversion is started, and the worker blocks on a latch until handleConvertResult
 * receives a matching result or the wait times out. The volatile cancelled flag, set by stop, is
 * checked at each stage, and cleanup both leaves the Wi-Fi network and asks the device to close
 * its hotspot.
 */
package unnamed

import android.content.Context
import android.net.Network
import android.net.Uri
import com.android.dingersdk.nativeInterface.DingerAudioTools
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * saveDir receives the raw .opus downloads, and listener receives per-file progress, finished
 * records and connection status codes.
 */
class WifiTransferManager(
    context: Context,
    private val session: DingerSession,
    private val saveDir: File,
    private val listener: WifiConnectCallback
) {

    private val apHelper = WifiConnector(context)

    /**
     * Written by stop and read from callback threads and the worker, hence volatile; it is never
     * reset, so after stop a later start on the same instance closes the hotspot at its first
     * check.
     */
    @Volatile
    private var cancelled = false
    private var workerThread: Thread? = null

    /**
     * Holds the single conversion the worker is blocked on, shared between the worker,
     * handleConvertResult and stop.
     */
    @Volatile
    private var pendingConv: PendingConversion? = null

    /**
     * The fids are processed strictly in list order on one worker thread, and results arrive
     * through the listener rather than a return value.
     */
    fun start(fids: List<Long>) {
        openAp(object : Callback5<WifiLinkData> {
            override fun onSuccess(link: WifiLinkData) {
                AppLog.logError(LOG_TAG, "[start] ap opened ssid=${link.ssid} url=${link.url}")
                // Only the device hotspot exists at this point, so only closeAp is needed and
                // there is no Wi-Fi link to drop.
                if (cancelled) {
                    closeAp()
                    return
                }
                apHelper.connectWithPassword(link.ssid, link.password) { ok, network ->
                    if (cancelled) {
                        cleanup()
                        return@connectWithPassword
                    }
                    if (!ok) {
                        AppLog.logError(LOG_TAG, "[start] join ap failed")
                        // Fall back to letting the user join the hotspot manually
                        if (listener.isCredentialValid(link.ssid, link.password)) {
                            apHelper.connect(link.ssid) { ok2, network2 ->
                                if (cancelled) {
                                    cleanup()
                                } else if (ok2) {
                                    listener.onConnected()
                                    startDownloadThread(fids, link, network2)
                                } else {
                                    cleanup()
                                    listener.onConnecting("2", "manual device hotspot connection timed out")
                                }
                            }
                        } else {
                            cleanup()
                            listener.onConnecting("2", "join device hotspot failed")
                        }
                        return@connectWithPassword
                    }
                    listener.onConnected()
                    startDownloadThread(fids, link, network)
                }
            }

            override fun onException(code: String, msg: String) {
                AppLog.logError(LOG_TAG, "[start] openAp failed: $code $msg")
                cleanup()
                listener.onConnecting(code, msg)
            }
        })
    }

    fun stop() {
        AppLog.logError(LOG_TAG, "[stop]")
        // The flag is set before the latch is released, so a woken worker sees cancelled and
        // suppresses its failure report.
        cancelled = true
        // Release a conversion that is still waiting for its result
        pendingConv?.latch?.countDown()
        cleanup()
    }

    private fun cleanup() {
        apHelper.disconnect()
        closeAp()
    }

    private fun closeAp() {
        session.closeAp(
            object : Callback5<JSONObject> {
                override fun onSuccess(t: JSONObject) {}
                override fun onException(code: String, msg: String) {
                    AppLog.logError(LOG_TAG, "[closeAp] failed: $code $msg")
                }
            }
        )
    }

    private fun openAp(callback: Callback5<WifiLinkData>) {
        // ssid, passwd and url must all be non-empty or the open fails with "2"; a missing ip
        // becomes an empty string and a missing port becomes 0.
        val reqFlags = DEFAULT_FLAGS
        session.requestInfo(reqFlags,
            object : Callback5<JSONObject> {
            override fun onSuccess(msgObj: JSONObject) {
                val body: JSONObject? = msgObj.optJSONObject("body")
                val ssid = body?.optString("ssid") ?: ""
                val passwd = body?.optString("passwd") ?: ""
                val url = body?.optString("url") ?: ""
                if (body != null && ssid.isNotEmpty() && passwd.isNotEmpty() && url.isNotEmpty()) {
                    val optStringIp = body.optString("ip")
                    val optIntPort = body.optInt("port")
                    callback.onSuccess(
                        WifiLinkData(
                            ssid,
                            passwd,
                            url,
                            optStringIp,
                            optIntPort
                        )
                    )
                } else {
                    callback.onException("2", "openAp missing ssid/passwd/url")
                }
            }

            override fun onException(code: String, msg: String) {
                callback.onException(code, msg)
            }
        })
    }

    private fun startDownloadThread(fids: List<Long>, link: WifiLinkData, network: Network?) {
        // Any IOException aborts the whole batch, not just that fid; only a full pass reports
        // onDisconnected.
        val thread = Thread {
            for (fid in fids) {
                if (cancelled) break
                // A 0 percent, 0 bytes/s report marks the start of each file before any network
                // work.
                listener.onProgress(fid, 0, 0L)
                try {
                    val record = downloadOneWithRetry(fid, link, network)
                    if (!cancelled) {
                        listener.onResult(record)
                    }
                } catch (e: IOException) {
                    AppLog.logError(LOG_TAG, "[downloadAll] fid=$fid failed: ${e.message}")
                    if (!cancelled) {
                        cleanup()
                        listener.onConnecting("5", "download failed: ${e.message}")
                    }
                    return@Thread
                }
            }
            if (!cancelled) {
                cleanup()
                listener.onDisconnected()
            }
        }.apply { name = LOG_TAG }
        thread.start()
        workerThread = thread
    }

    // Only 408 and 503 responses are retried
    @Throws(IOException::class)
    private fun downloadOneWithRetry(fid: Long, link: WifiLinkData, network: Network?): DingerSyncedFile {
        var lastError: HttpStatusException? = null
        for (attempt in 0 until MAX_ATTEMPTS) {
            try {
                return downloadOne(fid, link, network)
            } catch (e: HttpStatusException) {
                lastError = e
                AppLog.logError(LOG_TAG, "[downloadOneWithRetry] fid=$fid attempt=${attempt + 1}/$MAX_ATTEMPTS code=${e.statusCode}")
            }
        }
        throw (lastError ?: IOException("download failed"))
    }

    @Throws(IOException::class)
    private fun downloadOne(fid: Long, link: WifiLinkData, network: Network?): DingerSyncedFile {
        // Zero-padded to 14 digits (fid 42 gives "00000000000042"), then appended as the last path
        // segment of link.url.
        val fileName = "%014d".format(fid)
        val fileUrl = Uri.parse(link.url).buildUpon().appendPath(fileName).build().toString()

        AppLog.logError(LOG_TAG, "[downloadOne] fid=$fid url=$fileUrl")

        val url = URL(fileUrl)
        // With a Network, the request is bound to the joined hotspot even when another network is
        // the default route.
        val conn = (network?.openConnection(url) ?: url.openConnection()) as HttpURLConnection
        conn.connectTimeout = CONNECT_TIMEOUT_MS
        conn.readTimeout = READ_TIMEOUT_MS
        conn.requestMethod = "GET"
        try {
            conn.connect()

            val code = conn.responseCode
            if (code != HttpURLConnection.HTTP_OK) {
                if (code == HTTP_REQUEST_TIMEOUT || code == 503) {
                    throw HttpStatusException(code)
                }
                throw IOException("http $code")
            }

            // contentLength is -1 when the server sends no length, which disables per-chunk
            // progress and triggers the single 100 report after the loop.
            val contentLength = conn.contentLength.toLong()
            val destFile = File(saveDir, "$fileName.opus")
            val startNs = System.nanoTime()
            var downloaded = 0L
            var lastProgress = -1

            conn.inputStream.use { input ->
                FileOutputStream(destFile).use { output ->
                    val buf = ByteArray(BUFFER_SIZE)
                    var read: Int
                    while (true) {
                        if (cancelled) break
                        read = input.read(buf)
                        if (read < 0) break
                        output.write(buf, 0, read)
                        downloaded += read
                        if (contentLength > 0) {
                            // Example: 4096 of 10000 bytes gives 40; a report is only sent when
                            // this integer percent changes.
                            val progress = (downloaded * 100 / contentLength).toInt().coerceIn(0, 100)
                            if (progress != lastProgress) {
                                lastProgress = progress
                                listener.onProgress(fid, progress, bytesPerSecond(downloaded, startNs))
                            }
                        }
                    }
                }
            }

            if (!cancelled && contentLength <= 0) {
                listener.onProgress(fid, 100, bytesPerSecond(downloaded, startNs))
            }

            // Conversion runs inside the try, so the HTTP connection is only disconnected after
            // the conversion wait ends.
            return convertToOgg(fid, fileName)
        } finally {
            conn.disconnect()
        }
    }

    // Starts the native conversion and waits for handleConvertResult to deliver its outcome
    @Throws(IOException::class)
    private fun convertToOgg(fid: Long, path: String): DingerSyncedFile {
        // The pending entry is published before the native call so a result delivered immediately
        // still finds it.
        val pending = PendingConversion(fid)
        pendingConv = pending
        try {
            val ret = DingerAudioTools.OpusConvertToOgg(path)
            if (ret != 0) {
                throw IOException("convert start failed: $ret")
            }
            if (!pending.latch.await(CONVERT_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                throw IOException("convert timeout")
            }
            // record stays null when the latch was released by stop or by a result without
            // oggPath.
            return pending.record ?: throw IOException("convert failed")
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            throw IOException("convert interrupted", e)
        } finally {
            // The identity check clears only this call's entry.
            if (pendingConv === pending) {
                pendingConv = null
            }
        }
    }

    /**
     * Returns true only when the result was consumed by the waiting conversion. A null result
     * parses as "" and fails as invalid JSON; a fid mismatch returns false and leaves the latch
     * untouched.
     */
    fun handleConvertResult(result: String?): Boolean {
        val pending = pendingConv ?: return false
        val body = try {
            JSONObject(result ?: "").optJSONObject("body")
        } catch (e: JSONException) {
            AppLog.logError(LOG_TAG, "[handleConvertResult] invalid json: ${e.message}")
            return false
        } ?: return false
        if (body.optLong("fid") != pending.fid) {
            return false
        }

        val oggPath = body.optString("oggPath")
        // An empty oggPath still releases the latch, so the worker fails with "convert failed"
        // instead of waiting for the timeout.
        if (!oggPath.isNullOrEmpty()) {
            pending.record = DingerSyncedFile(
                pending.fid,
                oggPath,
                body.optLong("duration") * 1000L,
                body.optInt("isIncognitoMode", -1),
                SyncedFileType.MINUTES, -1, 0L, 0L, JsonValues.parseFlag(body.opt("isEncrypt"))
            )
        }
        pending.latch.countDown()
        return true
    }

    /**
     * Average rate since startNs: 500000 bytes after 0.5 s gives 1000000. A zero or negative
     * elapsed time yields 0.
     */
    private fun bytesPerSecond(downloaded: Long, startNs: Long): Long {
        val elapsedNs = System.nanoTime() - startNs
        if (elapsedNs <= 0) return 0L
        return (downloaded.toDouble() * NANOS_PER_SECOND / elapsedNs).toLong().coerceAtLeast(0L)
    }

    /**
     * The latch starts at 1 and is counted down once by handleConvertResult or stop; record is
     * written before that countDown so the worker reads it after await.
     */
    private data class PendingConversion(
        val fid: Long,
        val latch: CountDownLatch = CountDownLatch(1),
        @Volatile var record: DingerSyncedFile? = null,
    )

    /**
     * Marks the 408 and 503 responses that downloadOneWithRetry retries, as opposed to other HTTP
     * errors.
     */
    private class HttpStatusException(val statusCode: Int) : IOException("http $statusCode")

    companion object {
        private const val LOG_TAG = "WifiTransfer"
        private const val DEFAULT_FLAGS = 0
        private const val CONNECT_TIMEOUT_MS = 15_000
        private const val READ_TIMEOUT_MS = 30_000
        private const val BUFFER_SIZE = 8192
        private const val NANOS_PER_SECOND = 1_000_000_000L
        /**
         * Upper bound on the worker's wait for handleConvertResult per file.
         */
        private const val CONVERT_TIMEOUT_SECONDS = 30L
        /**
         * Total tries per file, including the first.
         */
        private const val MAX_ATTEMPTS = 3
        private const val HTTP_REQUEST_TIMEOUT = 408
    }
}
