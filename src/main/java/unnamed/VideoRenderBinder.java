/*
 * Tracks, for each StreamAttachListener view, which stream is drawn into it and what resolution it
 * asks for. bind creates or reuses a RenderBinding for the view; the binding detaches the old
 * stream and attaches the new one. For a remote stream it also registers the view's resolution
 * request in the stream's candidate set and asks the session for the largest request. unbind
 * removes the binding and unsubscribes. After a qualifying software-fallback decode event,
 * fallbackActive is set once and every bound screencast stream is re-requested with fallback
 * options.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsEvent;

import owt.base.ActionCallback;
import owt.base.McsCode;
import owt.base.OwtSessionConfig;
import owt.base.RemoteStream;
import owt.base.Stream;
import owt.base.VideoCodecErrorCode;
import owt.base.api.IStream;
import owt.base.utils.CastUtil;
import androidx.annotation.NonNull;

public class VideoRenderBinder {
   public ConferenceClient3 session;
   public Map<StreamAttachListener, RenderBinding> bindings;
   /**
    * Read once from the session config in the constructor; when set, binding a non-remote stream
    * clears the stored resolution request.
    */
   public boolean fixRenderTarget;
   /**
    * Set only by onVideoDecodeFallbackSW and never cleared here; it is copied into the options of
    * every later bind.
    */
   public boolean fallbackActive;

   public VideoRenderBinder(ConferenceClient3 session) {
      this.session = session;
      this.bindings = new HashMap();
      this.fixRenderTarget = session.getConfig().getProperty(OwtSessionConfig.GrayKey.FIX_RENDER_TARGET_BINDER);
   }

   public static ConferenceClient3 getSession(VideoRenderBinder binder) {
      return binder.session;
   }

   public static boolean isFixRenderTarget(VideoRenderBinder binder) {
      return binder.fixRenderTarget;
   }

   /**
    * A null view or stream is ignored, and then the callback is never called. One RenderBinding
    * per view is created on first use and reused afterwards.
    */
   public void bind(String streamTid, StreamAttachListener view, Stream stream, RendererConfig playOptions, ActionCallback<Boolean> callback) {
      if(view != null && stream != null) {
         RenderBinding renderBinding = this.bindings.get(view);
         if(renderBinding == null) {
            renderBinding = new RenderBinding(view);
            this.bindings.put(view, renderBinding);
         }

         // This writes into the caller's options object, which the binding then keeps.
         playOptions.useFallback = this.fallbackActive;
         renderBinding.bind(streamTid, stream, playOptions, callback);
      }

   }

   /**
    * The binding is removed from the map before it unsubscribes; isWriteOnly is passed through as
    * unmuteOnly.
    */
   public void unbind(String tid, StreamAttachListener view, boolean isWriteOnly) {
      if(view != null) {
         RenderBinding renderBinding = this.bindings.remove(view);
         if(renderBinding != null) {
            renderBinding.unbind(tid, isWriteOnly);
         }
      }

   }

   /**
    * Acts only until the fallback is active. It requires a decoded area above 2304000 pixels:
    * 1920x1080 = 2073600 does not qualify, while 2560x1440 = 3686400 does. For the
    * kMcsVideoDecodeError2 code, error_code2 must also be one of the two fallback codes. A parse
    * error logs and returns without activating.
    */
   public void onVideoDecodeFallbackSW(McsEvent event) {
      if(!this.fallbackActive) {
         Log.i("OWT", "onVideoDecodeFallbackSW:" + event.getCode() + ", " + event.getAttr());
         boolean fallback = false;

         try {
            com.alibaba.fastjson.JSONObject attr = JsonUtils3.parseObject(event.getAttr());
            if(attr != null) {
               boolean largeVideo = attr.getIntValue("codec_width") * attr.getIntValue("codec_height") > 2304000;
               fallback = largeVideo;
               if(event.getCode() == McsCode.kMcsVideoDecodeError2.getCode()) {
                  int errorType = attr.getIntValue("error_code2");
                  fallback = largeVideo && (VideoCodecErrorCode.kMcDecDecodeFallbackForContinousError.getCode() == errorType || VideoCodecErrorCode.kMcDecDecodeFallbackForMaxError.getCode() == errorType)?true:false;
               }
            }
         } catch (Throwable e) {
            Log.e("OWT", "parse mcs event attribute failed " + e);
            return;
         }

         if(fallback) {
            this.fallbackActive = true;
            Log.i("OWT", "onVideoDecodeFallbackSW, do subscribe screencast degrade.");
            // The transaction id comes from the event code, so code 7 gives "subDegrade7".
            String tid = "subDegrade" + String.valueOf(event.getCode());

            // Only bindings whose stream is a remote screencast stream are re-requested.
            for(VideoRenderBinder.RenderBinding binding : this.bindings.values()) {
               RemoteStreamInfo rsi = CastUtil.cast(binding.stream, RemoteStreamInfo.class);
               if(rsi != null && rsi.getContentType().equals(RemoteStream.VideoContentType.Screencast)) {
                  binding.degradeSubscribe(tid);
               }
            }
         }
      }

   }

   /**
    * Per-view state: the stream drawn in the view, the options it was bound with, a callback
    * waiting for the first frame, and one CandidateItem holding this view's resolution request.
    */
   public class RenderBinding {
      public StreamAttachListener owner;
      public Stream stream;
      public CandidateItem resolutionParams;
      public ActionCallback<Boolean> pendingCallback;
      public RendererConfig options;
      /**
       * Completes a pending bind callback at most once, then reattaches the frame's stream only if
       * it is still this binding's stream.
       */
      public CandidateSet.Listener firstFrameListener = new CandidateSet.Listener() {
         @Override
         public void onFrame(RemoteStreamInfo stream) {
            if(RenderBinding.this.pendingCallback != null) {
               RenderBinding.this.pendingCallback.onSuccess(Boolean.valueOf(true));
               RenderBinding.this.pendingCallback = null;
            }

            if(RenderBinding.this.stream == stream) {
               RenderBinding.this.owner.attachStream(stream, RenderBinding.this.options.mirrored);
            }

         }
      };
      /**
       * Reattaches the new stream with the current mirroring, but only while both an owner and
       * options are set.
       */
      public StreamChangeListener streamListener = new StreamChangeListener() {
         @Override
         public void onStreamChanged(@NonNull IStream from) {
            if(RenderBinding.this.owner != null && RenderBinding.this.options != null) {
               RenderBinding.this.owner.attachStream(from, RenderBinding.this.options.mirrored);
            }

         }
      };

      public RenderBinding(StreamAttachListener owner) {
         this.owner = owner;
         // The same CandidateItem is reused for the binding's lifetime, so addItem and removeItem
         // on candidate sets refer to one object per view.
         this.resolutionParams = new CandidateItem();
      }

      /**
       * Switches the options to fallback and re-selects a resolution. It does nothing if no
       * resolution is selected, if no earlier request exists, or if width and height are
       * unchanged. Otherwise it replaces this view's request and asks the session for the largest
       * request in the candidate set, or for the new selection if there is none.
       */
      public void degradeSubscribe(String tid) {
         this.options.useFallback = true;
         MediaParams sourceParams = this.options.selectRenderer();
         if(sourceParams != null) {
            MediaParams params = this.resolutionParams.params;
            if(params == null) {
               return;
            }

            if(sourceParams.width == params.width && sourceParams.height == params.height) {
               Log.i("OWT", "degradeSubscribe stream skipped because of same resolution params, tid:" + tid);
               return;
            }

            RemoteStreamInfo stream = CastUtil.cast(this.stream, RemoteStreamInfo.class);
            if(stream != null) {
               CandidateSet video = stream.getVideoCandidates();
               CandidateItem request = this.resolutionParams;
               request.params = sourceParams;
               video.addItem(request);
               MediaParams selectedParams = video.largestParams();
               if(selectedParams == null) {
                  selectedParams = sourceParams;
               }

               VideoRenderBinder.this.session.sendRequest(tid, stream, selectedParams, (ActionCallback)null);
            }
         }

      }

      /**
       * Skipped when the stream is unchanged and the requested area is the same. Otherwise the old
       * stream is detached and unsubscribed before the new one is attached and scaled. For a
       * remote stream the callback completes at once if the candidates already have params, else
       * on the first frame; a non-remote stream completes it immediately.
       */
      public void bind(String tid, Stream stream, RendererConfig options, ActionCallback<Boolean> callback) {
         if(stream != null && !this.isSameResolution(stream, options)) {
            this.pendingCallback = callback;
            this.options = options;
            if(this.stream != null) {
               this.owner.detachStream(this.stream);
            }

            // Runs after the new options are stored but before this.stream changes, so it removes
            // the old stream's request and listener.
            this.unsubscribe(tid, CastUtil.cast(this.stream, RemoteStreamInfo.class), false);
            this.stream = stream;
            RemoteStreamInfo rsi = CastUtil.cast(stream, RemoteStreamInfo.class);
            this.owner.attachStream(stream, options.mirrored);
            this.owner.setScalingType(options.primaryScalingType, options.tertiaryScalingType, options.secondaryScalingType, options.quaternaryScalingType);
            if(rsi != null) {
               if(rsi.getVideoCandidates().getParams() != null && this.pendingCallback != null) {
                  this.pendingCallback.onSuccess(Boolean.valueOf(true));
                  this.pendingCallback = null;
               }

               CandidateSet video = rsi.getVideoCandidates();
               MediaParams selected = options.selectRenderer();
               this.resolutionParams.params = options.selectRenderer();
               video.addItem(this.resolutionParams);
               // The session is asked for the largest resolution any view requested on this
               // stream, falling back to this view's own selection.
               MediaParams sourceParams = video.largestParams();
               if(sourceParams == null) {
                  sourceParams = selected;
               }

               video.addListener(this.firstFrameListener);
               VideoRenderBinder.this.session.sendRequest(tid, rsi, sourceParams, (ActionCallback)null);
            } else {
               if(VideoRenderBinder.this.fixRenderTarget) {
                  this.resolutionParams.params = null;
               }

               if(this.pendingCallback != null) {
                  this.pendingCallback.onSuccess(Boolean.valueOf(true));
                  this.pendingCallback = null;
               }
            }

         }
      }

      /**
       * Does nothing when no stream is bound; otherwise it unsubscribes, then detaches and clears
       * the stream and options.
       */
      public void unbind(String tid, boolean unmuteOnly) {
         if(this.stream != null) {
            RemoteStreamInfo stream = CastUtil.cast(this.stream, RemoteStreamInfo.class);
            this.unsubscribe(tid, stream, unmuteOnly);
            this.owner.detachStream(this.stream);
            this.stream = null;
            this.options = null;
         }

      }

      /**
       * Compares areas only, so 1280x720 and 720x1280 count as the same; it also requires the same
       * stream, a stored request and a current selection.
       */
      public final boolean isSameResolution(Stream stream, RendererConfig options) {
         return stream == this.stream && this.resolutionParams.params != null && options.selectRenderer() != null && options.selectRenderer().width * options.selectRenderer().height == this.resolutionParams.params.width * this.resolutionParams.params.height;
      }

      /**
       * Leaves the subscription untouched when the small-window option is on, the stream is a
       * camera stream with a screencast compositor stream in the session, and the session is
       * connected. Otherwise this view's request and first-frame listener are removed. With no
       * requests left the track state is set; otherwise the largest remaining resolution is
       * requested.
       */
      public void unsubscribe(String tid, RemoteStreamInfo stream, boolean unmuteOnly) {
         if(stream != null) {
            Logging.i("RenderBind", "unsubscribe : " + VideoRenderBinder.this.session.isConnected);
            if(VideoRenderBinder.this.session.sessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_SCREEN_SMALL_WINDOW) && RemoteStream.VideoContentType.Camera.equals(stream.getContentType()) && VideoRenderBinder.this.session.findCompositorStream(stream, RemoteStream.VideoContentType.Screencast) != null && VideoRenderBinder.this.session.isConnected) {
               Logging.i("RenderBind", "keep video stream while screen-share stream subscription.");
               return;
            }

            CandidateSet candidateSet = stream.getVideoCandidates();
            candidateSet.removeItem(this.resolutionParams);
            candidateSet.removeListener(this.firstFrameListener);
            if(!candidateSet.hasItems()) {
               VideoRenderBinder.this.session.setTrackState(tid, stream, unmuteOnly);
            } else {
               MediaParams params = stream.getVideoCandidates().largestParams();
               if(params != null) {
                  VideoRenderBinder.this.session.sendRequest(tid, stream, params, (ActionCallback)null);
               }
            }
         }

      }
   }
}
