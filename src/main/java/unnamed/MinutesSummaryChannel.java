/*
 * Connects one task to a LiteWebView page. attach stores the view and registers four listeners on
 * the dingminutes.detail channel. Each listener drops events whose taskUuid differs and passes the
 * rest to the Listener. detach removes those listeners by name through PAGE_EVENTS. In the other
 * direction, the notify methods send playback duration, position and state tagged with taskUuid,
 * while onPortalTask and onTaskUpdated push task data from MinutesJsonBuilder on other channels.
 * Every send needs an attached view and is skipped otherwise.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.webview.LiteWebView;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;
import java.util.List;

import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesSummaryChannel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesSummaryChannel.kt\ncom/obtaren/qwnote/saas/detail/jsbridge/MinutesSummaryChannel\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,166:1\n1855#2,2:167\n*S KotlinDebug\n*F\n+ 1 MinutesSummaryChannel.kt\ncom/obtaren/qwnote/saas/detail/jsbridge/MinutesSummaryChannel\n*L\n98#1:167,2\n*E\n")
public final class MinutesSummaryChannel {
   /**
    * This is the filter key: incoming page events with a different taskUuid field are ignored, and
    * every outgoing playback payload carries it.
    */
   @NotNull
   public final String taskUuid;
   @NotNull
   public final MinutesSummaryChannel.Listener listener;
   /**
    * Null while detached. Every send reads this first, so notifications made before attach or
    * after detach are dropped without error.
    */
   @Nullable
   public LiteWebView webView;
   /**
    * The methods below pass the same string literals rather than these constants, so editing a
    * constant alone does not change what is sent or listened for.
    */
   @Deprecated
   @NotNull
   public static final String CHANNEL = "dingminutes.detail";
   @Deprecated
   @NotNull
   public static final String PAGE_READY = "pageReady";
   @Deprecated
   @NotNull
   public static final String LOADING_CHANGED = "loadingChanged";
   @Deprecated
   @NotNull
   public static final String SUMMARY_GENERATING_CHANGED = "summaryGeneratingChanged";
   @Deprecated
   @NotNull
   public static final String SEEK_TO = "seekTo";
   @Deprecated
   @NotNull
   public static final String PLAYBACK_POSITION_CHANGED = "playbackPositionChanged";
   @Deprecated
   @NotNull
   public static final String PLAYBACK_DURATION_CHANGED = "playbackDurationChanged";
   @Deprecated
   @NotNull
   public static final String PLAYBACK_STATE_CHANGED = "playbackStateChanged";
   @Deprecated
   @NotNull
   public static final String KEY_TASK_UUID = "taskUuid";
   @Deprecated
   @NotNull
   public static final String LOADING = "loading";
   @Deprecated
   @NotNull
   public static final String GENERATING = "generating";
   @Deprecated
   @NotNull
   public static final String KEY_POSITION_MS = "positionMs";
   @Deprecated
   @NotNull
   public static final String KEY_DURATION_MS = "durationMs";
   @Deprecated
   @NotNull
   public static final String KEY_STATE = "state";
   @Deprecated
   @NotNull
   public static final String LOG_TAG = "QNSaaS";
   @Deprecated
   @NotNull
   public static final String LOG_CLASS = "MinutesSummaryChannel";
   @NotNull
   public static final MinutesSummaryChannel.Companion Companion = new MinutesSummaryChannel.Companion((DefaultConstructorMarker)null);
   /**
    * Exactly the four events that attach registers. detach removes listeners by walking this list,
    * so a new page event must be added both here and in attach.
    */
   @NotNull
   public static final List<String> PAGE_EVENTS = CollectionsKt.listOf(new String[]{"pageReady", "loadingChanged", "summaryGeneratingChanged", "seekTo"});

   /**
    * Constructing registers nothing; page events reach the Listener only after attach.
    */
   public MinutesSummaryChannel(@NotNull String taskUuid, @NotNull MinutesSummaryChannel.Listener listener) {
      this.taskUuid = taskUuid;
      this.listener = listener;
   }
   /**
    * Calls detach first so the previous view's listeners come off before the new view is stored.
    * webView must be set before the registerHandler calls, because registerHandler reads it.
    */
   public void attach(@NotNull LiteWebView webView) {
      this.detach();
      this.webView = webView;
      this.registerHandler("pageReady", (new Function1<JSONObject, Unit>() {
         public final void handle(@NotNull JSONObject it) {
            Intrinsics.checkNotNullParameter(it, "it");
            MinutesSummaryChannel.this.listener.onPageReady();
         }

         @Override
         public Unit invoke(JSONObject it) {
            this.handle(it);
            return Unit.INSTANCE;
         }
      }));
      this.registerHandler("loadingChanged", (new Function1<JSONObject, Unit>() {
         public final void handle(@NotNull JSONObject data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // optBoolean yields false when the loading key is missing or not a boolean value, so a
            // malformed event reads as not loading.
            MinutesSummaryChannel.this.listener.onLoadingChanged(data.optBoolean("loading"));
         }

         @Override
         public Unit invoke(JSONObject data) {
            this.handle(data);
            return Unit.INSTANCE;
         }
      }));
      this.registerHandler("summaryGeneratingChanged", (new Function1<JSONObject, Unit>() {
         public final void handle(@NotNull JSONObject data) {
            Intrinsics.checkNotNullParameter(data, "data");
            MinutesSummaryChannel.this.listener.onSummaryGeneratingChanged(data.optBoolean("generating"));
         }

         @Override
         public Unit invoke(JSONObject data) {
            this.handle(data);
            return Unit.INSTANCE;
         }
      }));
      this.registerHandler("seekTo", (new Function1<JSONObject, Unit>() {
         public final void handle(@NotNull JSONObject data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // optLong gives 0 for a missing positionMs. A negative value is clamped, so -250
            // becomes 0 while 1500 passes through unchanged.
            long pos = data.optLong("positionMs");
            MinutesSummaryChannel.this.listener.onPositionChanged(pos < 0L ? 0L : pos);
         }

         @Override
         public Unit invoke(JSONObject data) {
            this.handle(data);
            return Unit.INSTANCE;
         }
      }));
   }

   /**
    * Does nothing when not attached. It removes only the dingminutes.detail listeners named in
    * PAGE_EVENTS, and clearing webView afterwards also stops all later sends.
    */
   public void detach() {
      LiteWebView current = this.webView;
      if (current == null) {
         return;
      }
      for (String event : PAGE_EVENTS) {
         current.removeBridgeListener("dingminutes.detail", event);
      }

      this.webView = null;
   }

   public void onPortalTask(@NotNull String responseTaskUuid, @NotNull PortalTaskModel portalTaskModel) {
      Intrinsics.checkNotNullParameter(responseTaskUuid, "responseTaskUuid");
      Intrinsics.checkNotNullParameter(portalTaskModel, "portalTaskModel");
      // This check and the one below must both pass: the response uuid and the model's own uuid
      // must each equal taskUuid, otherwise nothing is logged or sent. A null model uuid is
      // replaced before the second comparison.
      if (!Intrinsics.areEqual(responseTaskUuid, this.taskUuid)) {
         return;
      }
      String modelUuid = portalTaskModel.uuid;
      if (modelUuid == null) {
         modelUuid = "";
      }

      if (!Intrinsics.areEqual(modelUuid, this.taskUuid)) {
         return;
      }
      // The payload is built once and used for both the log line and the page event.
      JSONObject payload = MinutesJsonBuilder.buildDetailResponse(responseTaskUuid, portalTaskModel);
      StringBuilder builder = new StringBuilder("[bug86562077] publishMinutesDetailPortalTask uuid=").append(responseTaskUuid).append(" status=").append(portalTaskModel.status).append(" responseKeys=");
      JSONObject response = payload.optJSONObject("response");
      Iterator<String> keys;
      List responseKeys;
      // The keys of the nested response object become a list for the log. With no response object,
      // null is appended and prints as null.
      if (response != null && (keys = response.keys()) != null) {
         responseKeys = SequencesKt.toList(SequencesKt.asSequence(keys));
      } else {
         responseKeys = null;
      }
      Logger2.info("QNSaaS", "MinutesSummaryChannel", builder.append(responseKeys).append(" hardware={").append(HardwareFileKt.describeHardwareFile(portalTaskModel.hardwareFileInfoModel)).append('}').toString());
      LiteWebView current = this.webView;
      if (current != null) {
         // Sent on flash_minutes rather than dingminutes.detail, so the page must listen for this
         // event on that other channel.
         current.emitBridgeEvent("flash_minutes", "minutesDetailV2Response", payload, false);
      }

   }

   /**
    * Unlike onPortalTask, this applies no uuid filter: any model passed in is forwarded on
    * channel_dinger while a view is attached.
    */
   public void onTaskUpdated(@NotNull PortalTaskModel portalTaskModel) {
      Intrinsics.checkNotNullParameter(portalTaskModel, "portalTaskModel");
      LiteWebView current = this.webView;
      if (current != null) {
         current.emitBridgeEvent("channel_dinger", "minutes_status_updated", MinutesJsonBuilder.buildStatusPayload(portalTaskModel), true);
      }

   }

   /**
    * The payload is taskUuid plus durationMs. A JSONException from put, or any error from sending,
    * is rethrown unchanged through sneakyThrow without being declared.
    */
   public void notifyDurationChanged(long durationMs) {
      try {
         LiteWebView current = this.webView;
         if (current != null) {
            JSONObject payload = new JSONObject().put("taskUuid", this.taskUuid).put("durationMs", durationMs);
            Intrinsics.checkNotNullExpressionValue(payload, "JSONObject().put(KEY_TAS…_DURATION_MS, durationMs)");
            current.emitBridgeEvent("dingminutes.detail", "playbackDurationChanged", payload, false);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   /**
    * Same shape as notifyDurationChanged but with positionMs. The value is sent as given, without
    * the clamp that incoming seekTo applies.
    */
   public void notifyPositionChanged(long positionMs) {
      try {
         LiteWebView current = this.webView;
         if (current != null) {
            JSONObject payload = new JSONObject().put("taskUuid", this.taskUuid).put("positionMs", positionMs);
            Intrinsics.checkNotNullExpressionValue(payload, "JSONObject().put(KEY_TAS…_POSITION_MS, positionMs)");
            current.emitBridgeEvent("dingminutes.detail", "playbackPositionChanged", payload, false);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   /**
    * The playback tracker holds a PlayerState; the page gets the PlayerState2
    * name for it (a paused Ready at position 0 is READY, Loading and Buffering are IDLE).
    */
   public void notifyStateChanged(@NotNull PlayerState state) {
      // Playing takes priority over position. For example, Ready(playing true, positionMs 0) maps
      // to PLAYING, and Ready(playing false, positionMs 4200) maps to PAUSED.
      PlayerState2 wire;
      if (state instanceof PlayerState.Ready) {
         PlayerState.Ready ready = (PlayerState.Ready) state;
         wire = ready.playing ? PlayerState2.PLAYING : (ready.positionMs > 0 ? PlayerState2.PAUSED : PlayerState2.READY);
      } else if (state instanceof PlayerState.Ended) {
         wire = PlayerState2.ENDED;
      } else if (state instanceof PlayerState.Error) {
         wire = PlayerState2.ERROR;
      } else {
         // Any other PlayerState subtype falls through to IDLE.
         wire = PlayerState2.IDLE;
      }
      notifyStateChanged(wire);
   }

   public void notifyStateChanged(@NotNull PlayerState2 state) {
      Intrinsics.checkNotNullParameter(state, "state");
      try {
         LiteWebView current = this.webView;
         if (current != null) {
            // The enum constant's name() is the string on the wire, so renaming a PlayerState2
            // constant changes what the page receives.
            JSONObject payload = new JSONObject().put("taskUuid", this.taskUuid).put("state", state.name());
            Intrinsics.checkNotNullExpressionValue(payload, "JSONObject().put(KEY_TAS…AYBACK_STATE, state.name)");
            current.emitBridgeEvent("dingminutes.detail", "playbackStateChanged", payload, false);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   /**
    * Does nothing when webView is null, which is why attach stores the view before calling this.
    * The wrapper checks the event's taskUuid field against this channel's before invoking the
    * handler, so the handlers never see other tasks' events.
    */
   public final void registerHandler(String event, Function1<? super JSONObject, Unit> handler) {
      LiteWebView current = this.webView;
      if (current != null) {
         current.addBridgeListener("dingminutes.detail", event, (JsonCallback2)(new JsonCallback2() {
            @Override
            public void onEvent(@NotNull JSONObject data) {
               Intrinsics.checkNotNullParameter(data, "data");
               if (Intrinsics.areEqual(data.optString("taskUuid"), MinutesSummaryChannel.this.taskUuid)) {
                  handler.invoke(data);
               }

            }
         }));
      }

   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates as is. The RuntimeException
      // return type only lets callers write throw sneakyThrow(...); the method always throws and
      // never returns one.
      throw (T) thrown;
   }

   /**
    * Static holder whose getPAGE_EVENTS returns the shared list. The constructor taking
    * DefaultConstructorMarker only delegates to the no-argument one.
    */
   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final List<String> getPAGE_EVENTS() {
         return MinutesSummaryChannel.PAGE_EVENTS;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   /**
    * Receives the four page events after the taskUuid filter, one callback each. onPositionChanged
    * gets the clamped seekTo position, not playback progress.
    */
   public interface Listener {
      void onPageReady();

      void onLoadingChanged(boolean loading);

      void onSummaryGeneratingChanged(boolean generating);

      void onPositionChanged(long positionMs);
   }
}
