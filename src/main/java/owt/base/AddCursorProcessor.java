/*
 * Composites a mouse cursor onto screen-share video frames: each incoming frame is drawn into an
 * offscreen framebuffer texture, then that texture and a cursor icon texture are blended into an
 * EGL window surface backed by a SurfaceTextureHelper, whose output frames come back through
 * onFrame and go to the deliverer. Cursor shape, position, source size and start/stop status
 * arrive as encoded MessageBlock/ScreenMessage payloads, decoded and applied on one handler thread
 * shared by every instance. All GL work and most state changes run on that thread through
 * runOnThread. start must run before process does any work, stop releases the GL objects, and
 * dispose is final.
 */
package owt.base;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.ByteString;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.GlRectDrawer;
import org.webrtc.mozi.GlUtil;
import org.webrtc.mozi.RendererCommon;
import org.webrtc.mozi.SurfaceTextureHelper;
import org.webrtc.mozi.TextureBufferImpl;
import org.webrtc.mozi.VideoFrame;
import org.webrtc.mozi.VideoFrameDrawer;
import org.webrtc.mozi.VideoSink;

import owt.base.api.IStream;
import owt.base.log.OwtLog;

import unnamed.CursorData;
import unnamed.CursorIcon;
import unnamed.CursorPosition;
import unnamed.Dimension2;
import unnamed.MessageBlock;
import androidx.annotation.NonNull;
import unnamed.ScreenData;
import unnamed.ScreenMessage;

/**
 * Acts as both the frame processor that receives raw frames in process and the sink that receives
 * the composited frames from its own SurfaceTextureHelper.
 */
public class AddCursorProcessor implements IStream.VideoProcessor, VideoSink {
    private static final String TAG = "AddCursorProcessor";

    /**
     * Writes to the Android log only when DEBUG_TRACE is true; with the flag false as declared,
     * calls log nothing.
     */
    private void debugTrace(String info) {
        if (DEBUG_TRACE) {
            Log.i(TAG, "AddCursorProcessor [" + info + "]");
        }
    }

    /**
     * Set true by start and false by stop; process, refreshFrame and the fps loop check it before
     * doing work.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean();
    private VideoFrame mCurrentFrame = null;
    /**
     * Rotated size and rotation of the last composited frame; a change in any of them makes
     * process rebuild the framebuffer, and stop resets all three to 0 so the first frame after a
     * restart rebuilds it too.
     */
    private int mRotate = 0;
    private int mWidth = 0;
    private int mHeight = 0;

    /**
     * Framebuffer whose color attachment is mTextureId; cleanup sets it to -1.
     */
    private int mFbo;
    private int mDeliverFrameCount;
    /**
     * One static looper thread for all instances, started by the static block below, so every
     * instance's GL work and message handling is serialized on it.
     */
    private static final HandlerThread sCursorThread = new HandlerThread("cursor_draw");

    private static final boolean DUMP_CURSOR = false;
    private static final long DUMP_DURATION = 5 * 1000;
    private static final int DEFAULT_FPS = 30;
    /**
     * Timestamps that limit the exception logs for message parsing and cursor position decoding to
     * one every 5 seconds.
     */
    private long parseTraceTime;
    private long positionTraceTime;

    static {
        sCursorThread.start();
    }

    private static final boolean DEBUG_TRACE = false;
    /**
     * Cursor shapes keyed by icon type, so an icon message with no images can switch back to a
     * shape already received; accessed only on the cursor thread.
     */
    private final HashMap<Integer, CursorInfo> mCursorIconCache = new HashMap<>();

    private String mId;
    private boolean mHasStart;
    private IStream.VideoDeliver mVideoDeliver;
    /**
     * Scratch buffers handed to handleCursorMessage for position and status messages; the 4-byte
     * sequence buffers read their int in native byte order.
     */
    private ByteBuffer mCSDataBuffer;
    private ByteBuffer mCursorStatusDataBuffter;
    private final ByteBuffer mCSSeqBuffer = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
    private final ByteBuffer mCursorStatusSeqBuffer = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
    /**
     * Last accepted sequence per channel; starting at -1 lets any first sequence of 0 or more
     * through.
     */
    private int mCursorPositionSeq = -1;
    private int mCursorStatusSeq = -1;

    public AddCursorProcessor(OWTContext owtContext) {
        this(owtContext, DEFAULT_FPS, false);
    }

    /**
     * mMinRenderDuration is the throttle interval in milliseconds, e.g. fps 30 gives 1000 / 30 =
     * 33 ms, and fps 0 or negative falls back to 30.
     */
    public AddCursorProcessor(OWTContext owtContext, int fps, boolean cursor) {
        mMinRenderDuration = 1000 / (fps <= 0 ? DEFAULT_FPS : fps);
        mOptCursorDraw = cursor;
        mOptDeliver = false;
        mFixConcurrent = false;
        mFixYuvRender = false;
        mFixPipSwitch = false;
        mFixCursorEmptyDraw = false;
        mUseVideoRange = false;
        mDisableCursorDraw = false;
        mOwtContext = owtContext;

        mHandler = new Handler(sCursorThread.getLooper());
        // With the cursor-draw option on, -1 coordinates keep refreshFrame from drawing the cursor
        // until a real position arrives.
        if (mOptCursorDraw) {
            mCursorX = -1;
            mCursorY = -1;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                trace("create");
            }
        });
    }

    public AddCursorProcessor(OWTContext owtContext, Integer fps, @NonNull OwtSessionConfig owtSessionConfig) {
        mMinRenderDuration = 1000 / (fps == null || fps <= 0 ? DEFAULT_FPS : fps);
        mOptCursorDraw = owtSessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_CURSOR_DRAW);
        mOptDeliver = owtSessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_CURSOR_PROCESSOR_DELIVER);
        mFixConcurrent = owtSessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_SINK_DELEGATE_CONCURRENT);
        mFixYuvRender = owtSessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_CURSOR_YUV_RENDER);
        mFixPipSwitch = owtSessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_SCREEN_SMALL_WINDOW);
        mFixCursorEmptyDraw = owtSessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_CURSOR_EMPTY_DRAW);
        mUseVideoRange = false;
        boolean temp = false;
        // The value is a comma-separated list of device models; if any entry equals Build.MODEL
        // ignoring case, process always returns false and frames are never composited.
        String disableCursorDrawModel = owtSessionConfig.getPropertyString(OwtSessionConfig.GrayKey.DISABLE_CURSOR_DRAW_MODEL_251010);
        if (!TextUtils.isEmpty(disableCursorDrawModel)) {
            try {
                for (String model : disableCursorDrawModel.split(",")) {
                    if (!TextUtils.isEmpty(model) && model.equalsIgnoreCase(Build.MODEL)) {
                        temp = true;
                        trace("disableCursorDraw " + model);
                        break;
                    }
                }
            } catch (Throwable e) {
                trace("check disable exception: " + Log.getStackTraceString(e));
            }
        }
        mDisableCursorDraw = temp;
        mOwtContext = owtContext;

        mHandler = new Handler(sCursorThread.getLooper());
        if (mOptCursorDraw) {
            mCursorX = -1;
            mCursorY = -1;
        }
        trace("new instance");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                trace("create");
            }
        });
    }

    private void trace(String info) {
        OwtLog.i(TAG, "AddCursorProcessor" + info + "[Thread]" + Thread.currentThread().getName());
    }

    /**
     * Writes the raw bytes to a file in the app's external "cursor" directory; write errors are
     * printed and swallowed.
     */
    private void dumpByteString(ByteString byteString, String name) {
        if (byteString != null && !TextUtils.isEmpty(name)) {
            String compressPath = getCompressPath(name);
            try {
                FileOutputStream stream = new FileOutputStream(compressPath);
                byteString.write(stream);
                stream.flush();
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an ARGB_8888 bitmap from packed pixels and saves it as PNG under the external
     * "cursor" directory; empty or zero-sized input is ignored.
     */
    private void dumpCursor(int[] colors, int width, int height, String name) {
        if (colors != null && colors.length > 0 && width > 0 && height > 0 && !TextUtils.isEmpty(name)) {
            Bitmap bitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
            String compressPath = getCompressPath(name);
            try {
                FileOutputStream stream = new FileOutputStream(compressPath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs at most one parse exception per 5 seconds, since messages can arrive many times a
     * second.
     */
    private void dumpMessageException(Exception e) {
        if (System.currentTimeMillis() - parseTraceTime > 5000L) {
            parseTraceTime = System.currentTimeMillis();
            OwtLog.i(TAG, "[dumpMessageException] exception:" + Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    private String getCompressPath(String name) {
        File externalFilesDir = Doraemon.getContext().getExternalFilesDir("cursor");
        if (externalFilesDir != null && !externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir.getAbsolutePath() + File.separator + name + ".png";
    }

    /**
     * Only the first image of the icon is used. The entry for the icon type is created if new, its
     * hotspot and rotation are overwritten, and its pixels are reparsed. When the image list is
     * empty, the cached entry for that type becomes the current cursor, or null if none is cached,
     * which hides the cursor. refreshFrame(true) redraws at once without the throttle.
     */
    private void handleCursorIcon(CursorIcon cursorIcon) {
        List<CursorData> images = cursorIcon.data;
        CursorInfo cursorInfo = mCursorIconCache.get(cursorIcon.type);
        if (images.size() > 0) {
            CursorData cursorData = images.get(0);
            if (cursorInfo == null) {
                cursorInfo = new CursorInfo();
                cursorInfo.type = cursorIcon.type;
                mCursorIconCache.put(cursorInfo.type, cursorInfo);
            }
            cursorInfo.hotspotX = cursorIcon.hotspotX;
            cursorInfo.hotspotY = cursorIcon.hotspotY;
            cursorInfo.rotation = cursorIcon.rotation;
            if (cursorData != null) {
                parseCursorData(cursorInfo, cursorIcon.format, cursorData);
                trace("[handleCursorIcon] cache " + cursorIcon.type);
            }
        } else {
            trace("[handleCursorIcon] empty ");
        }
        mCursorInfo = cursorInfo;
        trace("[handleCursorIcon] " + mCursorInfo);
        refreshFrame(true);
    }

    /**
     * Two framings are accepted. With an explicit seq the whole message is payload and is handled
     * only when newer than lastSeq; stale ones are ignored silently. Without one, the first 4
     * bytes are the sequence in native order. A newer sequence is handled. A stale one is dropped
     * when dropOutdated is set, or else still handled and its sequence becomes the new baseline.
     * E.g. with lastSeq 10 and a prefix of 9, a position message is dropped while a status message
     * is applied and lastSeq becomes 9.
     */
    private void handleCursorMessage(byte[] message, Integer seq, String type, int lastSeq, ByteBuffer dataBuffer,
            ByteBuffer seqBuffer, boolean dropOutdated) {
        if (seq != null) {
            if (seq > lastSeq) {
                updateSeq(type, seq);
                // A direct buffer sized to the message is allocated when the given buffer is
                // absent or too small; clear, put and flip leave exactly the message bytes
                // readable.
                if (dataBuffer == null || dataBuffer.capacity() < message.length) {
                    dataBuffer = ByteBuffer.allocateDirect(message.length).order(ByteOrder.nativeOrder());
                }
                ((Buffer) dataBuffer).clear();
                dataBuffer.put(message);
                ((Buffer) dataBuffer).flip();
                handleMessage(dataBuffer);
            }
            return;
        }
        // without an explicit seq, the first 4 bytes of the message carry it
        if (message.length < 4) {
            trace("[" + type + "] failed: length wrong " + message.length);
            return;
        }
        ((Buffer) seqBuffer).clear();
        seqBuffer.put(message, 0, 4);
        ((Buffer) seqBuffer).flip();
        // Payload length excludes the 4-byte prefix, e.g. a 20-byte message yields 16 payload
        // bytes copied from offset 4.
        int dataLength = message.length - 4;
        if (dataBuffer == null || dataBuffer.capacity() < dataLength) {
            dataBuffer = ByteBuffer.allocateDirect(dataLength).order(ByteOrder.nativeOrder());
        }
        ((Buffer) dataBuffer).clear();
        if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
            trace("[" + type + "] dump " + dataBuffer.remaining() + "/" + dataBuffer.capacity());
        }
        dataBuffer.put(message, 4, dataLength);
        ((Buffer) dataBuffer).flip();
        int messageSeq = seqBuffer.getInt();
        trace("[" + type + "]" + messageSeq);
        if (messageSeq > lastSeq) {
            if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
                trace("[" + type + "]" + messageSeq);
            }
            handleMessage(dataBuffer);
            updateSeq(type, messageSeq);
            return;
        }
        if (!dropOutdated) {
            trace("[" + type + "] wrong seq " + messageSeq + "-" + lastSeq);
            handleMessage(dataBuffer);
            updateSeq(type, messageSeq);
            return;
        }
        if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
            trace("[" + type + "] drop " + messageSeq + "-" + lastSeq);
        }
    }

    /**
     * refreshFrame multiplies x and y by the frame width and height, so they are fractions of the
     * frame; the first position also enables compositing in process, and the redraw here goes
     * through the frame-rate throttle.
     */
    private void handleCursorPosition(CursorPosition cursorPosition) {
        mAvailablePosition = true;
        mCursorUpdateCount++;
        mCursorX = cursorPosition.x;
        mCursorY = cursorPosition.y;
        refreshFrame(false);
    }

    /**
     * Decode failures are logged and skipped, so one bad entry does not stop the rest of the
     * ScreenMessage; position failures are rate-limited because positions are the most frequent
     * entries.
     */
    private void handleScreenData(@NonNull ScreenData screenData) {
        switch (screenData.type) {
            case SOURCE_DIMENSION:
                try {
                    // The source screen size in pixels, used in refreshFrame to scale the cursor
                    // and shift it by its hotspot.
                    Dimension2 dimension = Dimension2.ADAPTER.decode(screenData.content);
                    mOriginalWidth = dimension.width;
                    mOriginalHeight = dimension.height;
                    trace("[handleDimens]" + mOriginalWidth + "-" + mOriginalHeight);
                } catch (Exception e) {
                    trace("parse dimens exception:" + Log.getStackTraceString(e));
                    e.printStackTrace();
                }
                break;
            case CURSOR_ICON:
                try {
                    handleCursorIcon(CursorIcon.ADAPTER.decode(screenData.content));
                } catch (Exception e) {
                    trace("parse cursor icon exception:" + Log.getStackTraceString(e));
                    e.printStackTrace();
                }
                break;
            case CURSOR_POSITION:
                try {
                    handleCursorPosition(CursorPosition.ADAPTER.decode(screenData.content));
                } catch (Exception e) {
                    if (System.currentTimeMillis() - positionTraceTime > 5000L) {
                        positionTraceTime = System.currentTimeMillis();
                        trace("parse cursor position exception: " + Log.getStackTraceString(e));
                        e.printStackTrace();
                    }
                }
                break;
            // Control and cursor start/stop each set one flag; compositing is active while either
            // flag is set.
            case CONTROL_STARTED:
                trace("[handleControlStart]");
                mControlStart = true;
                refreshStartStatus();
                break;
            case CONTROL_STOPPED:
                trace("[handleControlStop]");
                mControlStart = false;
                refreshStartStatus();
                break;
            case CURSOR_STARTED:
                trace("[handleCursorStart]");
                mCursorStart = true;
                refreshStartStatus();
                break;
            case CURSOR_STOPPED:
                trace("[handleCursorStop]");
                mCursorStart = false;
                refreshStartStatus();
                break;
            default:
                break;
        }
    }

    private void handleScreenMessage(ScreenMessage screenMessage) {
        List<ScreenData> screenDatas = screenMessage.screenDatas;
        if (screenDatas.size() > 0) {
            for (ScreenData screenData : screenDatas) {
                handleScreenData(screenData);
            }
        }
    }

    /**
     * Converts 4-byte-per-pixel icon data into packed ints and a direct native-order IntBuffer for
     * GL upload, then flags the texture for re-upload. Formats other than BGRA and RGBA are
     * rejected, leaving the entry's previous pixels.
     */
    private void parseCursorData(CursorInfo cursorInfo, CursorIcon.IconFormat format, CursorData cursorData) {
        if (format != CursorIcon.IconFormat.BGRA && format != CursorIcon.IconFormat.RGBA) {
            trace("[parseCursorData] failed: not support format " + format);
            return;
        }
        int width = cursorData.width;
        int height = cursorData.height;
        byte[] data = cursorData.data.toByteArray();
        // The product is computed in long and must fit in the data, e.g. 32x32 needs 4096 bytes.
        // Because the array length is an int, this also keeps the int products below from
        // overflowing.
        if (width < 0 || height < 0 || (long) width * height * 4 > data.length) {
            trace("[parseCursorData] failed: size wrong " + width + "-" + height + "-" + data.length);
            return;
        }
        int size = width * height;
        int[] colors = new int[size];
        cursorInfo.width = width;
        cursorInfo.height = height;
        cursorInfo.colors = colors;
        int validCount = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int index = width * row + col;
                int offset = index * 4;
                int high;
                int mid;
                int low;
                // packed so that the native-order int buffer is laid out as RGBA in memory
                if (format == CursorIcon.IconFormat.BGRA) {
                    high = data[offset] & 0xff;
                    mid = data[offset + 1] & 0xff;
                    low = data[offset + 2] & 0xff;
                } else {
                    low = data[offset] & 0xff;
                    mid = data[offset + 1] & 0xff;
                    high = data[offset + 2] & 0xff;
                }
                // E.g. BGRA bytes 10 20 30 FF pack to 0xFF102030, which a little-endian device
                // stores as 30 20 10 FF, the R, G, B, A order glTexImage2D reads; validCount only
                // counts pixels that are not all zero, for the trace.
                int alpha = data[offset + 3] & 0xff;
                colors[index] = alpha << 24 | high << 16 | mid << 8 | low;
                if (colors[index] != 0) {
                    validCount++;
                }
            }
        }
        IntBuffer buffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        buffer.put(colors);
        ((Buffer) buffer).position(0);
        cursorInfo.buffer = buffer;
        // refreshFrame sees this flag and replaces the GL texture with the new pixels on its next
        // draw.
        cursorInfo.needUpdateTexture = true;
        trace("[parseCursorData] " + format + "-" + validCount);
    }

    private void updateSeq(String type, int seq) {
        if (TextUtils.equals(type, CURSOR_POSITION)) {
            mCursorPositionSeq = seq;
            return;
        }
        if (TextUtils.equals(type, CURSOR_STATUS)) {
            mCursorStatusSeq = seq;
        }
    }

    /**
     * Runs on the cursor thread, so the stop call inside runs immediately and releases cursor
     * textures while the cache still lists them; the cache is cleared only afterwards. Repeat
     * calls only log.
     */
    public void dispose() {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                if (mHasDispose.get()) {
                    trace("[dispose] failed: has dispose");
                    return;
                }
                mHasDispose.set(true);
                trace("[dispose]");
                stop();
                mCursorIconCache.clear();
            }
        });
    }

    /**
     * Synchronized so the per-channel sequence fields and scratch buffers are not used by two
     * callers at once. Position messages drop stale sequences, status messages accept them, and
     * any other type is decoded as a plain MessageBlock.
     */
    public synchronized void handleDualMessage(byte[] message, String type, Integer seq) {
        if (message == null) {
            trace("Received null message");
            return;
        }
        if (TextUtils.equals(type, CURSOR_POSITION)) {
            handleCursorMessage(message, seq, CURSOR_POSITION, mCursorPositionSeq, mCSDataBuffer, mCSSeqBuffer, true);
        } else if (TextUtils.equals(type, CURSOR_STATUS)) {
            handleCursorMessage(message, seq, CURSOR_STATUS, mCursorStatusSeq, mCursorStatusDataBuffter,
                    mCursorStatusSeqBuffer, false);
        } else {
            handleMessage(message);
        }
    }

    /**
     * Copies the readable bytes out of the buffer and decodes them. Decode errors are logged with
     * the 5-second limit; nothing happens after dispose or for a null buffer.
     */
    public void handleMessage(ByteBuffer buffer) {
        if (!mHasDispose.get() && buffer != null) {
            try {
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                MessageBlock messageBlock = MessageBlock.ADAPTER.decode(bytes);
                if (messageBlock != null) {
                    handleMessage(messageBlock);
                }
            } catch (Exception e) {
                dumpMessageException(e);
            }
        }
    }

    /**
     * Rejects messages after dispose and null or empty messages before decoding; only IOException
     * from decoding is caught here.
     */
    public void handleMessage(byte[] message) {
        if (mHasDispose.get()) {
            OwtLog.i(TAG, "[onMessage] failed: has dispose");
            return;
        }
        if (message == null) {
            OwtLog.i(TAG, "[onMessage] failed: null");
            return;
        }
        if (message.length == 0) {
            OwtLog.i(TAG, "[onMessage] failed: empty");
            return;
        }
        try {
            MessageBlock messageBlock = MessageBlock.ADAPTER.decode(message);
            if (messageBlock != null) {
                handleMessage(messageBlock);
            }
        } catch (IOException e) {
            dumpMessageException(e);
        }
    }

    /**
     * Hops to the cursor thread before touching cursor state; only SCREEN blocks are decoded,
     * other types are ignored.
     */
    private void handleMessage(@NonNull final MessageBlock messageBlock) {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                if (!mHasDispose.get()) {
                    try {
                        if (messageBlock.type == MessageBlock.MessageType.SCREEN) {
                            ScreenMessage screenMessage = ScreenMessage.ADAPTER.decode(messageBlock.data);
                            handleScreenMessage(screenMessage);
                        }
                    } catch (Exception e) {
                        dumpMessageException(e);
                    }
                }
            }
        });
    }

    @Override
    public void onFrame(final VideoFrame videoFrame) {
        videoFrame.retainBy(TAG);
        runOnThread(new Runnable() {
            @Override
            public void run() {
                if (mVideoDeliver != null) {
                    mDeliverFrameCount++;
                    if (mFirstFrame) {
                        trace("[onFrame] deliver failed: first frame");
                        mFirstFrame = false;
                    } else {
                        mVideoDeliver.deliver(videoFrame);
                    }
                }
                videoFrame.releaseBy(TAG);
            }
        });
    }

    /**
     * Called after each control or cursor start/stop. It does nothing when the combined state has
     * not changed, otherwise it redraws immediately. On a stop it then clears the frame and
     * position flags, so process passes frames through unmodified until new ones arrive after a
     * restart.
     */
    public void refreshStartStatus() {
        boolean start = mControlStart || mCursorStart;
        if (mHasStart == start) {
            trace("[refreshStartStatus] failed: same " + start);
            return;
        }
        trace("[refreshStartStatus] " + mHasStart);
        mHasStart = start;
        refreshFrame(true);
        if (!mHasStart) {
            mAvailableFrame = false;
            mAvailablePosition = false;
        }
    }

    /**
     * E.g. maxFps 60 gives a 1000 / 60 = 16 ms minimum gap between throttled redraws.
     */
    public void setMaxFps(@NonNull Integer maxFps) {
        mMinRenderDuration = 1000 / maxFps;
    }

    /**
     * Created in start and released in stop: the helper's SurfaceTexture is the window surface of
     * mEglBase, so drawing into it produces frames for onFrame.
     */
    private SurfaceTextureHelper mSurfaceTextureHelper;
    private EglBase mEglBase;
    /**
     * mFrameDrawer draws a VideoFrame of any buffer type into the framebuffer, and mDrawer draws
     * plain textures; both are shared by all draws on the cursor thread.
     */
    private VideoFrameDrawer mFrameDrawer = new VideoFrameDrawer();
    private GlRectDrawer mDrawer = new GlRectDrawer();

    /**
     * Deletes every cached cursor texture in one glDeleteTextures call and sets each id to -1,
     * which makes refreshFrame create a new texture on the next draw. Needs the EGL context
     * current, which stop arranges first.
     */
    private void releaseCursorTexture() {
        if (mCursorIconCache.isEmpty()) {
            trace("[releaseCursorTexture] failed: empty");
            return;
        }
        int index = 0;
        int[] textureArray = new int[mCursorIconCache.size()];
        for (CursorInfo cursorInfo : mCursorIconCache.values()) {
            if (cursorInfo.textureId >= 0) {
                textureArray[index] = cursorInfo.textureId;
                cursorInfo.textureId = -1;
                mCursorTextureCount--;
                index++;
            }
        }
        if (index > 0) {
            GLES20.glDeleteTextures(index, textureArray, 0);
        }
        trace("[releaseCursorTexture] " + mCursorTextureCount + "-" + index);
    }

    /**
     * Counters for the 5-second fps log, reset by mFpsCheckRunnable.
     */
    private int mCursorUpdateCount;
    private int mVideoFrameCount;
    private int mRecVideoFrameCount;
    private long mLastRefreshFrameTime;
    /**
     * Color texture of the framebuffer holding the last video frame; mMatrix is the texture
     * transform used for the cursor draw.
     */
    private int mTextureId;
    private float[] mMatrix;
    private int mCursorTextureCount;
    private int mDropFrame;

    /**
     * Draws the last video frame plus the cursor into the EGL surface, and swapBuffers turns the
     * result into an onFrame call. Each precondition failure returns without drawing. frame true
     * (new video frame, icon or status) draws at once. frame false (cursor move) is throttled:
     * e.g. with a 33 ms interval and the last draw 20 ms ago, the move is counted as dropped and a
     * retry is scheduled 33 ms later.
     */
    private void refreshFrame(boolean frame) {
        // Removing the pending retry first keeps at most one delayed redraw queued.
        mHandler.removeCallbacks(refreshFrameRunnable);
        if (mHasDispose.get()) {
            trace("[refreshFrame] failed: has dispose");
            return;
        }
        if (!isRunning.get()) {
            trace("[refreshFrame] failed: not running");
            return;
        }
        if (mEglBase == null) {
            trace("[refreshFrame] failed: eglBase null");
            return;
        }
        if (!mAvailableFrame) {
            trace("[refreshFrame] failed: not available frame");
            return;
        }
        if (!mAvailablePosition) {
            trace("[refreshFrame] failed: not available position");
            return;
        }
        if (mTextureId < 0) {
            trace("[refreshFrame] failed: texture id null");
            return;
        }
        if (mMatrix == null) {
            trace("[refreshFrame] failed: matrix id null");
            return;
        }
        if (!frame) {
            long currentTime = System.currentTimeMillis();
            long offset = currentTime - mLastRefreshFrameTime;
            if (offset < mMinRenderDuration) {
                mDropFrame++;
                mHandler.postDelayed(refreshFrameRunnable, mMinRenderDuration);
                return;
            }
        }
        mLastRefreshFrameTime = System.currentTimeMillis();
        mEglBase.makeCurrent();
        // Transparent clear, then the framebuffer texture drawn full size with the identity
        // matrix, then alpha blending so the cursor's transparent pixels show the frame
        // underneath.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if (mFixYuvRender) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        }
        mDrawer.drawRgb(mTextureId, IDENTITY_MATRIX, mWidth, mHeight, 0, 0, mWidth, mHeight);

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        if (mCursorInfo != null) {
            // A texture is created when the pixels changed or the entry has no texture yet (0 when
            // new, -1 after release); the old one is deleted first so mCursorTextureCount tracks
            // live textures.
            if (mCursorInfo.needUpdateTexture || mCursorInfo.textureId <= 0) {
                mCursorInfo.needUpdateTexture = false;
                if (mCursorInfo.textureId > 0) {
                    GLES20.glDeleteTextures(1,  new int[]{ mCursorInfo.textureId }, 0);
                    mCursorTextureCount--;
                    trace("[refreshFrame] delete cursor texture");
                }
                mCursorInfo.textureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
                mCursorTextureCount++;
                trace("[refreshFrame] create cursor texture");
                GLES20.glTexImage2D(
                        GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, mCursorInfo.width, mCursorInfo.height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mCursorInfo.buffer);
            }
            float drawX = mCursorX;
            float drawY = mCursorY;

            // fix cursor pos != hotspot pos
            float cursorScaleX = 1.0f;
            float cursorScaleY = 1.0f;
            // Size and hotspot correction need the source size; without it the icon is drawn at
            // its own pixel size and placed by its top-left corner. E.g. a 1280x720 frame from a
            // 2560x1440 source gives scale 0.5, so a 32x32 icon is drawn 16x16.
            if (mOriginalWidth > 0 && mOriginalHeight > 0) {
                cursorScaleX = (float) mWidth / mOriginalWidth;
                cursorScaleY = (float) mHeight  / mOriginalHeight;

                drawX = drawX - mCursorInfo.hotspotX  / (float) mOriginalWidth;
                drawY = drawY - mCursorInfo.hotspotY  / (float) mOriginalHeight;
            }

            if (mOptCursorDraw) {
                if (mCursorX >= 0 && mCursorY >= 0) {
                    // GL's origin is bottom-left, so y is flipped and the scaled icon height
                    // subtracted. E.g. cursor at (0.5, 0.5) with hotspot (0, 0) on a 1280x720
                    // frame lands at x 640 and y 0.5 * 720 - 16 = 344.
                    mDrawer.drawRgb(mCursorInfo.textureId, mMatrix, mWidth, mHeight, (int)(drawX * mWidth), (int)((1.0f - drawY) * mHeight - mCursorInfo.height * cursorScaleY), (int)(mCursorInfo.width * cursorScaleX), (int)(mCursorInfo.height * cursorScaleY));
                }
            } else {
                mDrawer.drawRgb(mCursorInfo.textureId, mMatrix, mWidth, mHeight, (int)(drawX * mWidth), (int)((1.0f - drawY) * mHeight - mCursorInfo.height * cursorScaleY), (int)(mCursorInfo.width * cursorScaleX), (int)(mCursorInfo.height * cursorScaleY));
            }
        }
        mEglBase.swapBuffers();
    }

    /**
     * Runs the task inline when already on the cursor thread, otherwise posts it; calls made from
     * the cursor thread therefore finish before the caller continues.
     */
    private void runOnThread(Runnable runnable) {
        if (Thread.currentThread() == mHandler.getLooper().getThread()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * Once set by dispose it is never cleared, and every entry point checks it.
     */
    private AtomicBoolean mHasDispose = new AtomicBoolean(false);
    private final boolean mDisableCursorDraw;
    @Override
    public boolean process(final VideoFrame videoFrame) {
        mRecVideoFrameCount++;
        if (!mDisableCursorDraw && !mHasDispose.get() && isRunning.get()) {
            videoFrame.retainBy(TAG);
            runOnThread(new Runnable() {
                @Override
                public void run() {
                    // State may change between posting and running, so it is checked again; the
                    // retain from above is always balanced by a release.
                    if (mHasDispose.get() || !isRunning.get()) {
                        videoFrame.releaseBy(TAG);
                        return;
                    }

                    // Passes the frame through unmodified while there is nothing to draw: no
                    // cursor shape (unless mFixCursorEmptyDraw is set), not started, or no
                    // position yet; this path needs a deliverer, otherwise the frame is composited
                    // anyway.
                    if (((!mFixCursorEmptyDraw && mCursorInfo == null) || !mHasStart || !mAvailablePosition)
                            && mVideoDeliver != null) {
                        mVideoDeliver.deliver(videoFrame);
                        videoFrame.releaseBy(TAG);
                        return;
                    }
                    mAvailableFrame = true;
                    if (mUseVideoRange) {
                        // Replaces the low byte of the frame's colorspace value with 1 and keeps
                        // the other bits.
                        videoFrame.setColorspace(videoFrame.getColorspace() & ~0xFF | 0x01);
                    }

                    // A size or rotation change rebuilds the framebuffer at the new rotated size
                    // and resizes the SurfaceTexture to match, and marks the next composited frame
                    // to be skipped in onFrame.
                    if (mWidth != videoFrame.getRotatedWidth() || mHeight != videoFrame.getRotatedHeight() || mRotate != videoFrame.getRotation()) {
                        mWidth = videoFrame.getRotatedWidth();
                        mHeight = videoFrame.getRotatedHeight();
                        mRotate = videoFrame.getRotation();
                        mFirstFrame = true;

                        cleanup();
                        setupFBO(mWidth, mHeight);
                        trace("[process] set param: " + mWidth + "-" + mHeight + "-" + mRotate + "-" + videoFrame.getBuffer().getWidth() + "-" + videoFrame.getBuffer().getHeight());
                        mSurfaceTextureHelper.setTextureSize(mWidth, mHeight);
                        mSurfaceTextureHelper.setFrameRotation(mRotate);
                    }
                    mVideoFrameCount++;
                    mCurrentFrame = videoFrame;
                    // Texture-backed frames carry their own transform; other buffers use
                    // CURSOR_MATRIX, which flips the texture vertically.
                    if (videoFrame.getBuffer() instanceof TextureBufferImpl) {
                        mMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(
                                ((TextureBufferImpl) videoFrame.getBuffer()).getTransformMatrix());
                    } else {
                        mMatrix = CURSOR_MATRIX;
                    }
                    if (mFixYuvRender) {
                        renderToFBO(videoFrame);
                        videoFrame.releaseBy(TAG);
                        refreshFrame(true);
                    } else {
                        renderToFBO(videoFrame);
                        videoFrame.releaseBy(TAG);
                        refreshFrame(true);
                    }
                }
            });
            return true;
        }
        return false;
    }

    private boolean mFirstFrame = true;
    private boolean mAvailableFrame;
    private boolean mAvailablePosition;
    private static final float[] IDENTITY_MATRIX = new float[] {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    };

    /**
     * Column-major matrix that maps texture coordinate v to 1 - v and leaves u unchanged, i.e. a
     * vertical flip.
     */
    private static final float[] CURSOR_MATRIX = new float[] {
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, -1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 1.0f
    };

    // cursor matrix rotation 180
    private static final float[] ROTATE_180_MATRIX = new float[] {
            -1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, -1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f
    };

    /**
     * Creates a framebuffer with an RGBA color texture of the given size and linear filtering. It
     * throws if the framebuffer is incomplete, then unbinds both and detaches the context. Callers
     * run cleanup first so the previous pair is deleted.
     */
    public void setupFBO(int width, int height) {
        mEglBase.makeCurrent();
        int[] tmp = new int[1];
        GLES20.glGenFramebuffers(1, tmp, 0);
        mFbo = tmp[0];

        tmp = new int[1];
        GLES20.glGenTextures(1, tmp, 0);
        mTextureId = tmp[0];

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFbo);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mTextureId, 0);

        int error = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        trace("[setupFBO]" + error);
        if (error != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw new RuntimeException("Framebuffer not complete");
        }

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        mEglBase.detachCurrent();
    }

    /**
     * Draws the frame into the framebuffer at the current rotated size and rebinds the default
     * framebuffer, so the later refreshFrame drawing goes to the EGL window surface.
     */
    public void renderToFBO(final VideoFrame frame) {
        mEglBase.makeCurrent();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFbo);
        GLES20.glViewport(0, 0, mWidth, mHeight);

        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if (mFixPipSwitch) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        }
        mFrameDrawer.drawFrame(frame, mDrawer);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        mEglBase.detachCurrent();
    }

    /**
     * Deletes the framebuffer and its texture and sets both ids to -1, so a second call returns
     * early.
     */
    public void cleanup() {
        mEglBase.makeCurrent();
        if (mFbo < 0 && mTextureId < 0) {
            return;
        }
        if (mFbo >= 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{ mFbo }, 0);
            mFbo = -1;
        }
        if (mTextureId >= 0) {
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            mTextureId = -1;
        }
        mEglBase.detachCurrent();
    }

    @Override
    public void start(final IStream.VideoDeliver deliver) {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                if (mHasDispose.get()) {
                    trace("[start] failed: has dispose");
                    return;
                }
                if (isRunning.get()) {
                    trace("[start] failed: has running");
                    return;
                }
                isRunning.set(true);
                mVideoDeliver = deliver;
                mSurfaceTextureHelper = SurfaceTextureHelper.create("cursor", OWT.getInstance().getRootEgl().getEglBaseContext(), mOwtContext.getMcsConfigHelper().getNativeMcsConfig());
                mEglBase = EglBase.create(OWT.getInstance().getRootEgl().getEglBaseContext());
                SurfaceTexture surfaceTexture = mSurfaceTextureHelper.getSurfaceTexture();
                mEglBase.createSurface(surfaceTexture);
                mSurfaceTextureHelper.startListening(AddCursorProcessor.this);
                mFpsCheckRunnable.run();
                trace("[start]");
            }
        });
    }

    @Override
    public void stop() {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                if (!isRunning.get()) {
                    trace("[stop] failed: not running");
                    return;
                }
                isRunning.set(false);

                mEglBase.makeCurrent();
                releaseCursorTexture();
                cleanup();
                mSurfaceTextureHelper.stopListening();
                mEglBase.releaseSurface();
                mEglBase.release();
                mEglBase = null;
                mSurfaceTextureHelper.dispose();
                mSurfaceTextureHelper = null;
                mVideoDeliver = null;

                mCurrentFrame = null;
                mWidth = mHeight = mRotate = 0;
                mHandler.removeCallbacks(mFpsCheckRunnable);
                trace("[stop]");
            }
        });
    }


    /**
     * Shape currently drawn; it is one of the cache entries, or null when none is selected.
     */
    private CursorInfo mCursorInfo;
    private boolean mCursorStart;
    private boolean mControlStart;

    /**
     * Source screen size from SOURCE_DIMENSION messages; 0 until one arrives.
     */
    private int mOriginalWidth;
    private int mOriginalHeight;

    private static final boolean USE_TEXTURE_CACHE = true;
    /**
     * Bound to the shared cursor thread; runOnThread, the throttle retry and the fps loop all use
     * it.
     */
    private Handler mHandler;
    /**
     * Cursor position as fractions of the frame size.
     */
    private float mCursorX;
    private float mCursorY;
    private static final String CURSOR_POSITION = "CursorPosition";
    private static final String CURSOR_STATUS = "CursorStatus";

    private int mMinRenderDuration;

    /**
     * One cursor shape: pixel size, hotspot in source pixels, packed pixels in colors and the same
     * pixels in buffer for upload. textureId is its GL texture and needUpdateTexture marks pixels
     * not yet uploaded.
     */
    public static class CursorInfo {
        int width;
        int height;
        int hotspotX;
        int hotspotY;
        int rotation;
        IntBuffer buffer;
        int type;
        int textureId;
        int[] colors;
        boolean needUpdateTexture;

        private CursorInfo() {
        }

        @Override
        public String toString() {
            return "CursorInfo{" +
                    "width=" + width +
                    ", height=" + height +
                    ", hotspotX=" + hotspotX +
                    ", hotspotY=" + hotspotY +
                    ", rotation=" + rotation +
                    ", buffer=" + buffer +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Every 5 seconds while running, logs per-second averages (count / 5, e.g. 150 frames gives
     * 30) and resets the counters; removing itself first keeps only one copy scheduled.
     */
    private final Runnable mFpsCheckRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            if (isRunning.get()) {
                trace("[fps] video:" + mVideoFrameCount / 5 + "/" + mRecVideoFrameCount / 5
                        + " deliver:" + mDeliverFrameCount / 5 + " cursor:" + mCursorUpdateCount / 5 + " drop:" + mDropFrame / 5);
                mVideoFrameCount = 0;
                mDeliverFrameCount = 0;
                mCursorUpdateCount = 0;
                mRecVideoFrameCount = 0;
                mDropFrame = 0;
                mHandler.postDelayed(this, 5000);
            }
        }
    };

    /**
     * Delayed retry for a throttled cursor redraw; it runs again with the throttle.
     */
    private final Runnable refreshFrameRunnable = new Runnable() {
        @Override
        public void run() {
            refreshFrame(false);
        }
    };

    private final boolean mFixConcurrent;
    private final boolean mOptDeliver;
    private final boolean mFixYuvRender;
    /**
     * Volatile because setUseVideoRange can be called from any thread while process reads it on
     * the cursor thread.
     */
    private volatile boolean mUseVideoRange;
    private final boolean mFixPipSwitch;
    private final boolean mFixCursorEmptyDraw;

    @Override
    public boolean optDeliver() {
        return mOptDeliver;
    }

    @Override
    public boolean fixConcurrent() {
        return mFixConcurrent;
    }

    private final boolean mOptCursorDraw;
    private OWTContext mOwtContext;

    /**
     * Only an actual change is stored and logged; the next frame composited in process picks it
     * up.
     */
    public void setUseVideoRange(boolean useVideoFrame) {
        if (mUseVideoRange == useVideoFrame) {
            return;
        }
        mUseVideoRange = useVideoFrame;
        trace(" useVideoRange:"+ mUseVideoRange);
    }
}
