/*
 * Tracks a conference's control-info model and the video stream chosen from it, and tells
 * registered listeners on the main thread when they change. attach stores the context and client,
 * registers stateListener, and loads the control info at once if the conference is already
 * Running. Later moves to Running reload it through stateListener. Every update goes through
 * setConfControlModel, which rejects the same instance or a version that is not newer, then picks
 * the stream and posts the enabled flag and stream id. onDestroy marks the service destroyed and
 * unregisters the state listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfControlInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.VideoStremInfo;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Map;
import androidx.annotation.NonNull;

@LoadTiming(LoadTiming.Phase.PRE)
public class AdvancedControlServiceImpl extends BaseService implements AdvancedControlService {
   public static final String TAG = "AdvancedControlServiceImpl";
   public MoziConfControlInfoModel confControlModel;
   public VideoStremInfo streamInfo;
   /**
    * Copy-on-write list, so the posted loop iterates a snapshot: adding or removing a listener
    * during a notification neither throws nor changes that round.
    */
   public final List<ControlListener> listeners = new CopyOnWriteArrayList<>();
   public ConferenceClient.StateChangeListener stateListener = new ConferenceClient.StateChangeListener() {
      @Override
      public void onStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
         if (newState == ConferenceClient.ConfState.Running) {
            ConferenceClient conf = AdvancedControlServiceImpl.this.holder;
            // Re-checks the live client state rather than trusting newState, and skips the update
            // when the stream info or its control info is absent.
            if (conf != null && conf.getState() == ConferenceClient.ConfState.Running && conf.getStreamInfo() != null && conf.getStreamInfo().getControlInfo() != null) {
               AdvancedControlServiceImpl.this.setConfControlModel(conf.getStreamInfo().getControlInfo());
            }

         }
      }
   };

   @Override
   public boolean isControlEnabled() {
      return this.confControlModel != null && this.confControlModel.isControlStatus();
   }

   @Override
   public String getStreamId() {
      return this.streamInfo != null ? this.streamInfo.streamId : null;
   }

   @Override
   public void onModelUpdated(MoziConfControlInfoModel model) {
      this.setConfControlModel(model);
   }

   @Override
   public void addListener(ControlListener listener) {
      // Null and an already-registered listener are ignored.
      if (listener != null && !this.listeners.contains(listener)) {
         this.listeners.add(listener);
      }

   }

   @Override
   public void removeListener(ControlListener listener) {
      if (listener != null) {
         this.listeners.remove(listener);
      }

   }

   @Override
   public void onDestroy() {
      this.destroyed = true;
      ConferenceClient conf = this.holder;
      if (conf != null) {
         // Only the state listener is removed; registered listeners and the current model stay in
         // place.
         conf.removeStateChangeListener(this.stateListener);
      }

   }

   @Override
   public void attach(@NonNull Context context, @NonNull ConferenceClient target) {
      this.context = context;
      this.holder = target;
      this.attachConfControl(target);
   }

   private void attachConfControl(ConferenceClient dev) {
      if (dev != null) {
         // The listener is added before the state is read, so a move to Running in between still
         // reaches stateListener; a second load of the same model is rejected by the identity
         // check.
         dev.addStateChangeListener(this.stateListener);
         if (dev.getState() == ConferenceClient.ConfState.Running && dev.getStreamInfo() != null && dev
            .getStreamInfo().getControlInfo() != null) {
            this.setConfControlModel(dev.getStreamInfo().getControlInfo());
         }

      }
   }

   public final boolean setConfControlModel(MoziConfControlInfoModel model) {
      // Identity check: passing the current instance again is rejected, including null when no
      // model is set yet.
      if (model == this.confControlModel) {
         AppLogger.info("AdvancedControlServiceImpl", "setConfControlModel failed: same model ");
         return false;
      } else if (this.confControlModel != null && model != null && this.confControlModel.version >= model.version) {
         AppLogger.info("AdvancedControlServiceImpl", "setConfControlModel failed: version not right " + this.confControlModel.version + "-" + model.version);
         return false;
      } else {
         this.confControlModel = model;
         // Stream info is always derived from the accepted model, so it becomes null when the
         // model is null or has no usable stream.
         this.streamInfo = this.pickStreamInfo(model);
         // The values are computed now and captured by the posted runnable, so listeners get this
         // update's values even if another model arrives before it runs.
         this.notifyListeners(this.isControlEnabled(), this.getStreamId());
         return true;
      }
   }

   public final void notifyListeners(final boolean enabled, final String streamId) {
      // Callbacks run later on the main thread, not inside this call.
      MainThread.post(new Runnable() {
         @Override
         public void run() {
            for (ControlListener listener : AdvancedControlServiceImpl.this.listeners) {
               listener.onControlChanged(enabled, streamId);
            }

         }
      });
   }

   public final VideoStremInfo pickStreamInfo(MoziConfControlInfoModel model) {
      if (model == null) {
         AppLogger.info("AdvancedControlServiceImpl", "pickStreamInfo failed: mode null");
         return null;
      } else {
         Map<String, VideoStremInfo> streams = model.videoStreams;
         if (streams == null) {
            AppLogger.info("AdvancedControlServiceImpl", "pickStreamInfo failed: streams null");
            return null;
         } else {
            // Only the entry under key "1" is considered, and it is used only when its source is
            // empty and its streamId is non-empty; otherwise null is returned.
            VideoStremInfo remains = streams.get("1");
            if (remains == null) {
               AppLogger.info("AdvancedControlServiceImpl", "pickStreamInfo failed: streams do not contain key 1");
               return null;
            } else if (!TextUtils.isEmpty(remains.source)) {
               AppLogger.info("AdvancedControlServiceImpl", "pickStreamInfo failed: stream not right type");
               return null;
            } else if (TextUtils.isEmpty(remains.streamId)) {
               AppLogger.info("AdvancedControlServiceImpl", "pickStreamInfo failed: streamid is empty");
               return null;
            } else {
               return remains;
            }
         }
      }
   }
}
