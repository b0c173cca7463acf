package unnamed

import android.content.Context
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.request.Request
import com.alibaba.doraemon.request.Response
import com.alibaba.doraemon.request.ResponseReceiver
import com.alibaba.doraemon.utils.ByteArrayPool
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class AlgorithmLibraryDownloader(var context: Context, var modelConfig: ModelManager.ModelConfig) {

    companion object {
        val TAG = "AlgorithmLibraryDownloader"
    }

    interface DownloadListener {
        fun onSuccess();
        fun onError(p: String)
    }

    @Throws(IOException::class)
    fun writeStreamToFile(inputStream: InputStream?, file: File?) {
        if (inputStream == null || file == null) {
            return
        }
        // Any existing file is replaced, not appended to.
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        if (!file.exists()) {
            return
        }

        val fos = FileOutputStream(file)
        var buf: ByteArray? = null
        try {
            // The buffer comes from a shared pool and goes back in finally, even when a read or
            // write throws.
            buf = ByteArrayPool.getBuf(1024 * 8)
            do {
                val read = inputStream.read(buf)
                if (read == -1) break
                fos.write(buf, 0, read)
            } while (true)
            fos.flush()
        } finally {
            if (buf != null) {
                ByteArrayPool.returnBuf(buf)
            }
            fos.close()
            inputStream.close()
        }
    }

    class DownloadResponseReceiver(
        val listener: DownloadListener,
        val downloader: AlgorithmLibraryDownloader
        ) : ResponseReceiver {

        override fun onProgressChange(request: Request, currentProgress: Long, totalProgress: Long) {

        }

        override fun onRequestStarted(request: Request) {

        }

        override fun onRequestFinsh(request: Request, response: Response?) {
            if (response == null) {
                listener.onError("response is null.")
                return
            }

            // Success needs both the success flag and a body; otherwise the response's error
            // description is passed on.
            if (response.isSuccess && response.getResponseBody() != null) {
                try {
                    // Target path is filesDir/conf_mnn/<type>/<name>.
                    val file = File(downloader.context.filesDir.absolutePath + "/conf_mnn/" + downloader.modelConfig.type + "/" + downloader.modelConfig.name)
                    if (file.exists()) {
                        file.delete()
                    }

                    downloader.writeStreamToFile(response.getResponseBody(), file)

                    // The hash is taken from the written file. On a mismatch the file is left on
                    // disk and only onError is reported.
                    val md5 = Md5Utils2.md5OfFile(file)
                    if (md5 != downloader.modelConfig.md5) {
                        listener.onError("checkout md5 error.")
                        return
                    }

                    listener.onSuccess()
                } catch (e: Exception) {
                    listener.onError("download response error, " + e.message + " .")
                    return
                }
            } else {
                listener.onError(response.getErrorDescription())
            }
        }
    }

    fun startDownload(listener: DownloadListener) {
        DebugLog2.log(TAG, "startDownload")
        // An empty URL fails straight away, before any request is made.
        if (modelConfig.url.isEmpty()) {
            listener.onError("mnnModelUrl is empty")
            return
        }

        val request = Doraemon.getArtifact("REQUEST") as Request
        request.setRequestUrl(modelConfig.url)
        request.setCacheable(true)
        request.markHugeDownload()
        request.setResponseReceiver(DownloadResponseReceiver(listener, this))
        request.start()
    }
}
