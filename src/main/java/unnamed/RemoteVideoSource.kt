package unnamed

import android.graphics.Bitmap
import android.graphics.YuvImage

/**
 * P2P 会话的远程视频源，仅支持获取远程流的 YUV 图像。
 */
@LoadTiming(LoadTiming.Phase.WHEN_USE)
class RemoteVideoSource : BaseService(), BitmapRequester {

    /**
     * Bitmap and preview requests always fail with "not supported"; only YUV images are served.
     */
    override fun requestBitmap(callback: ResultCallback16<Bitmap>?) {
        CallbackUtils3.fail(callback, ErrorFactory.create(0, "not supported"))
    }

    override fun requestBitmapPreview(callback: ResultCallback16<Bitmap>?) {
        CallbackUtils3.fail(callback, ErrorFactory.create(0, "not supported"))
    }

    override fun requestYuvImage(s: String?, callback: ResultCallback16<YuvImage>?) {
        // The cast throws if the holder is not a P2pSession. Without a remote stream the callback
        // fails with "no stream".
        val p2pSession = holder as P2pSession
        if (p2pSession.remoteStreamInfo == null) {
            CallbackUtils3.fail(callback, ErrorFactory.create(0, "no stream"))
            return
        }
        RemoteYuvRequester().requestYuv(p2pSession.remoteStreamInfo, callback)
    }

}
