/*
 * Turns one rendered texture frame into a Bitmap and delivers it to a one-shot ActionCallback. A
 * caller sets the callback, then initialize reads the texture into a bitmap, rotates it and
 * mirrors it if needed, and reports success or failure before clearing the callback. The transform
 * path is fixed at construction from the session config: one path uses the frame's own rotation,
 * the other inverts the texture matrix and corrects for device rotation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.RendererCommon;
import org.webrtc.mozi.SurfaceTextureHelper;
import org.webrtc.mozi.VideoFrame;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.log.OwtLog;
import owt.base.utils.GrayUtil;
import owt.base.utils.WindowUtils;
import androidx.annotation.NonNull;

/**
 * Converts a texture frame to a bitmap.
 * Responsibility:
 * <ol compact="1" start="1">
 *     <li>Convert the texture frame to bitmap</li>
 *     <li>Invoke success callback with bitmap</li>
 *     <li>Invoke failed callback when the conversion fails</li>
 * </ol>
 */
public class SnapshotFrameProcessor implements FrameProcessor {

	public static final String TAG = "SnapshotLocalVideoFrame";
	public ActionCallback<Bitmap> callback;
	/**
	 * Reset to false at the start of every initialize call, whether or not a snapshot follows.
	 */
	public boolean working = false;
	public boolean useCamera2Refactor;

	public SnapshotFrameProcessor(OwtSessionConfig sessionConfig) {
		// Fixed for the instance's lifetime; it picks which of the two transform paths initialize
		// takes.
		useCamera2Refactor = GrayUtil.applyCamera2Refactor(sessionConfig);
	}

	@Override
	public void setSnapshotCallback(ActionCallback<Bitmap> callback) {
		this.callback = callback;
	}

	@Override
	public void setSink(CameraCapturer capturer) {
	}

	/**
	 * Renders the texture to a bitmap and hands it to the pending callback, which is then cleared.
	 */
	@Override
	public void initialize(@NonNull VideoRenderer.RenderConfig renderConfig, EglBase eglBase, final SurfaceTextureHelper.TextureInfo textureInfo) {
		setWorking(false);
		// Without a callback nothing is rendered, and the method returns early.
		if (callback == null) {
			return;
		}

		if (textureInfo == null) {
			ActionCallbackUtil.onFail(callback, new OwtError("No texture"));
		} else {
			Bitmap snapshotBitmap;
			if (useCamera2Refactor) {
				// A rotation of 90 or 270 swaps the sides: a 640x480 texture rotated 90 is read as
				// 480 wide and 640 high.
				int bitmapRotation = (textureInfo.textureRotation % 180);
				final int width = bitmapRotation == 0 ? textureInfo.width : textureInfo.height;
				final int height = bitmapRotation == 0 ? textureInfo.height : textureInfo.width;
				final Bitmap oldBitmap = BitmapUtil.fromTexture(textureInfo.id,
						width, height, textureInfo.type == VideoFrame.TextureBuffer.Type.OES);
				Matrix snapshotMatrix = new Matrix();
				snapshotMatrix.postTranslate(-0.5f, -0.5f);
				int rotation = textureInfo.textureRotation;
				snapshotMatrix.postRotate(rotation);
				if (renderConfig.mirrored) {
					// Mirror along the axis that matches the rotation
					if (rotation % 180 != 0) {
						// The flip is applied before the rotation, so for quarter turns this
						// vertical flip ends up horizontal in the output.
						snapshotMatrix.preScale(1f, -1f);
					} else {
						snapshotMatrix.preScale(-1f, 1f);
					}
				}
				snapshotMatrix.postTranslate(0.5f, 0.5f);
				snapshotBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(),
						oldBitmap.getHeight(), snapshotMatrix, false);
				oldBitmap.recycle();
			} else {
				// The texture size is mapped through its transform matrix to get the size to read,
				// since that matrix may rotate or scale it.
				RectF transformRect = new RectF(0, 0, textureInfo.width , textureInfo.height);
				Matrix transformMatrix = RendererCommon.convertMatrixToAndroidGraphicsMatrix(textureInfo.transformMatrix);
				transformMatrix.mapRect(transformRect);
				final Bitmap oldBitmap = BitmapUtil.fromTexture(textureInfo.id, (int) transformRect.width(), (int) transformRect.height(), textureInfo.type == VideoFrame.TextureBuffer.Type.OES);
				// Undo the texture transform
				Matrix snapshotMatrix = new Matrix();
				transformMatrix.invert(snapshotMatrix);
				snapshotMatrix.preRotate(90);
				// Adjust for the device rotation
				int rotation = WindowUtils.getDeviceRotation();
				// A device rotation of 0 adds no extra turn; any value other than 90, 180 or 270
				// is also left alone.
				if (rotation == 90 || rotation == 270) {
					snapshotMatrix.preRotate(renderConfig.mirrored ? 90 : 270);
				} else if (rotation == 180) {
					snapshotMatrix.preRotate(renderConfig.mirrored ? 270 : 90);
				}
				// The horizontal flip comes after all rotations, so it acts in output space.
				snapshotMatrix.postScale(-1, 1);
				snapshotBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(),
						oldBitmap.getHeight(), snapshotMatrix, false);
				oldBitmap.recycle();
			}

			if (snapshotBitmap == null) {
				ActionCallbackUtil.onFail(callback, new OwtError("Texture to bitmap converting failed"));
			} else {
				// Anything thrown by the success handler is logged and passed to onFail, so the
				// same callback can see success and then failure.
				try {
					ActionCallbackUtil.onSuccess(callback, snapshotBitmap);
				} catch (Throwable throwable) {
					final String msg = "filter with unknown throwable = [" + throwable + "]";
					OwtLog.e(TAG, msg);
					ActionCallbackUtil.onFail(callback, new OwtError(msg));
				}
			}
		}

		// Reached after both success and failure, so a new snapshot needs setSnapshotCallback to
		// be called again.
		callback = null;
	}

	@Override
	public int getOrder() {
		return FrameOrder.Last.value;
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
	public void release() {
	}
}
