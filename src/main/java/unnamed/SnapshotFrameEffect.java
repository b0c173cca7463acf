/*
 * Frame processor that delivers one snapshot. A callback set through setSnapshotCallback is
 * answered on the next initialize, either with a Bitmap read from the current texture or with a
 * failure, and is then cleared.
 */
package unnamed;

import android.graphics.Bitmap;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.SurfaceTextureHelper;
import org.webrtc.mozi.VideoFrame;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.OwtError;
import owt.base.log.OwtLog;
import androidx.annotation.NonNull;

public class SnapshotFrameEffect implements FrameProcessor {
    public static final String TAG = "RawSnapshotLocalVideoFrameEffect";
    public ActionCallback<Bitmap> snapshotCallback;
    public boolean working = false;

    @Override
    public void setSink(CameraCapturer cameraCapturer) {

    }

    @Override
    public void setSnapshotCallback(ActionCallback<Bitmap> snapshotCallback) {
        this.snapshotCallback = snapshotCallback;
    }

    @Override
    public void initialize(@NonNull VideoRenderer.RenderConfig config, EglBase eglBase, SurfaceTextureHelper.TextureInfo textureInfo) {
        // The working flag is cleared first, even when no snapshot is pending.
        setWorking(false);
        if(snapshotCallback == null) {
            return;
        }
        if(textureInfo == null) {
            ActionCallbackUtil.onFail(snapshotCallback, new OwtError("No texture"));
        } else {
            // Reads the texture into a Bitmap, treating it as an external OES texture when its
            // type says so.
            Bitmap bitmap = BitmapUtil.fromTexture(textureInfo.id, textureInfo.width,
                    textureInfo.height, textureInfo.type == VideoFrame.TextureBuffer.Type.OES);
            // A throwable raised while delivering success is turned into onFail on the same
            // callback.
            try{
                ActionCallbackUtil.onSuccess(snapshotCallback, bitmap);
            }catch (Throwable e){
                String err = "filter with unknown throwable = [" + e + "]";
                OwtLog.e(TAG, err);
                ActionCallbackUtil.onFail(snapshotCallback, new OwtError(err));
            }
        }
        // Later initialize calls do nothing more until a new callback is set.
        snapshotCallback = null;
    }

    @Override
    public void setWorking(boolean working) {
        this.working = working;
    }

    @Override
    public boolean isWorking() {
        return working;
    }

    @Override
    public int getOrder() {
        return FrameOrder.First.value;
    }

    @Override
    public void release() {

    }
}
