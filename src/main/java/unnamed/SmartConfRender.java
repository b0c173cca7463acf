/*
 * Drives video rendering for one conference member. It binds a SourceController, listens to that
 * member and to the ConferenceClient, and pushes the member's render source into a RenderManager
 * while rendering is switched on. setMuted toggles renderActivated and adds or removes the
 * listeners, bindCall swaps the member node, and both lead into syncRenderedState and
 * updateRender. The selector installed in the constructor writes the chosen stream into
 * selectedStream, which getStreamId, getStreamType and the resolver-based scaling provider read.
 * Most renderer calls go to renderProxy.getRenderer() and are dropped when it returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Arrays;
import java.util.List;
import androidx.annotation.NonNull;

public class SmartConfRender implements CallController,
    ConfMember.StateChangeListener, ConferenceClient.StateChangeListener, SourceController.Listener {

  public static final String TAG = "SmartConfRender";
  /**
   * Member events that make onStateChanged call updateRender. Camera and Attend also trigger a
   * sync there, SessionId only syncs, and Publish and Video only re-render.
   */
  public static final List<ConfMember.MemberEvent> RENDER_EVENT_TYPES = Arrays
      .asList(ConfMember.MemberEvent.Camera, ConfMember.MemberEvent.Publish,
          ConfMember.MemberEvent.Attend, ConfMember.MemberEvent.Video);

  public ConferenceClient meetingHost;
  public SourceController memberNode;
  public RenderManager renderProxy;
  /**
   * Whether rendering is switched on. Only setMuted changes it, and bindCall, syncRenderedState
   * and updateRender check it before doing any work.
   */
  public boolean renderActivated;
  public Converter2<StreamInfo, RenderParams> resultHolder;
  public StreamInfo streamInfo;
  /**
   * Stream last picked by SmartConfSelector.select; it stays null until a selection runs.
   */
  public StreamItem selectedStream;
  public String label;
  /**
   * Config from buildRenderOptions, or the one passed straight to bindCall; every updateRender
   * hands it to renderProxy.render.
   */
  public RenderConfig renderOptions;

  /**
   * Rendering starts switched off with no member bound. Nothing renders until setMuted(true) has
   * run and a member has been bound through bindCall or startCall.
   */
  public SmartConfRender(@NonNull Context context, ConferenceClient client, boolean sorfReuse) {
    this.renderProxy = new RenderManager();
    renderProxy
        .init(context, client.getVideoSettings(), sorfReuse);
    this.renderProxy.setSelector(new SmartConfSelector(this));
    this.meetingHost = client;
  }

  /**
   * Static bridge to toRenderState, used by the anonymous provider in setStateMappers.
   */
  public static Render.ScalingMode mapRenderState(SmartConfRender renderer,
      CallStateSource.RenderState state) {
    return renderer.toRenderState(state);
  }

  public static SourceController memberNodeOf(SmartConfRender renderer) {
    return renderer.memberNode;
  }

  public static StreamItem setSelectedStreamOf(SmartConfRender renderer, StreamItem stream) {
    renderer.selectedStream = stream;
    return stream;
  }

  /**
   * Turns a converter into a RenderConfig. A ConfigSource supplies its quality, only when that is
   * non-null, plus its primary and secondary ids, and a null converter gives a default
   * RenderConfig. Any other converter is applied to null: its params.config replaces the default
   * when present, and a non-null params.mode then overwrites quality on whichever config was
   * chosen. For example, params with config C and mode M yield C with its quality set to M.
   */
  public static RenderConfig buildRenderOptions(Converter2<StreamInfo, RenderParams> converter) {
    RenderConfig config = new RenderConfig();
    if (converter instanceof ConfigSource) {
      ConfigSource setting = (ConfigSource) converter;
      if (setting.getQuality() != null) {
        config.setQuality(setting.getQuality());
      }
      config.primaryId = setting.getPrimaryId();
      config.secondaryId = setting.getSecondaryId();
      return config;
    }
    if (converter == null) {
      return config;
    }
    RenderParams params = converter.apply(null);
    if (params != null && params.config != null) {
      config = params.config;
    }
    if (params != null && params.mode != null) {
      config.quality = params.mode;
    }
    return config;
  }

  /**
   * Calls meetingHost.setNickname with the session id only when every gate holds: rendering is
   * active, the session is remote rather than self, the conference is Running and connected, and
   * the session is renderable with attend state Active. Otherwise it does nothing. Callers run it
   * after each change that can flip a gate: activation, member binding, the switch to Running, and
   * Camera, Attend or SessionId events.
   */
  public final void syncRenderedState() {
    if (renderActivated && memberNode != null && memberNode.getSession() != null && !memberNode
        .getSession().isSelf() && meetingHost.getState() == ConferenceClient.ConfState.Running) {
      if (meetingHost.isConnected() && memberNode.getSession().isRenderable()) {
        if (memberNode.getSession().getAttendState() == ConfMember.AttendState.Active) {
          meetingHost.setNickname(memberNode.getSession().getSessionId());
        }
      }
    }
  }

  /**
   * Conference listener that setMuted registers only while the conference is not yet Running. When
   * Running is reached it retries the sync and the render that updateRender skipped for a remote
   * member.
   */
  @Override
  public void onStateChanged(ConferenceClient.ConfState oldState,
      ConferenceClient.ConfState newState) {
    if (newState == ConferenceClient.ConfState.Running) {
      syncRenderedState();
      updateRender();
    }
  }

  /**
   * Member listener that ignores events while no node is bound; a null event, or one in neither
   * set, only produces a debug log.
   */
  @Override
  public void onStateChanged(ConfMember.StateChangeEvent event) {
    if (memberNode != null) {
      if (event != null && (
          event.getEvent() == ConfMember.MemberEvent.Camera
              || event.getEvent() == ConfMember.MemberEvent.Attend
              || event.getEvent() == ConfMember.MemberEvent.SessionId)) {
        syncRenderedState();
      }
      if (event != null && RENDER_EVENT_TYPES.contains(event.getEvent())) {
        updateRender();
      } else {
        logDebug(StringUtils9.concat("got state change but not care it, event=", String.valueOf(
            (event != null) ? event.getEvent() : null), ", member=",
            memberNode.getSession().getUid()));
      }
    }
  }

  public final boolean isRenderEvent(ConfMember.MemberEvent event) {
    return RENDER_EVENT_TYPES.contains(event.getEvent());
  }

  /**
   * Stops the current renderer only; renderActivated and the registered listeners stay as they
   * are.
   */
  @Override
  public void stopRender() {
    if (renderProxy.getRenderer() != null) {
      renderProxy.getRenderer().stop();
    }
  }

  /**
   * Reads the stream last picked by SmartConfSelector, so it is null before any selection or when
   * the selector chose none.
   */
  @Override
  public String getStreamId() {
    return selectedStream == null ? null : selectedStream.getStreamId();
  }

  @Override
  public String getStreamType() {
    return selectedStream == null ? null : selectedStream.getStreamType();
  }

  /**
   * Sets renderActivated, where true turns rendering on, and returns early when the value is
   * unchanged so repeated calls never add listeners twice. Turning on syncs, subscribes to the
   * conference only if it is not Running yet, subscribes to the bound session and node, then
   * renders. Turning off removes all three listeners and deactivates the render proxy.
   */
  @Override
  public void setMuted(boolean activated) {
    if (this.renderActivated == activated) {
      return;
    }
    StringBuilder builder = FlagTextBuilders.of("setRenderActivated: ", activated, ", member: ");
    logDebug(builder.append(
        (memberNode != null) ? memberNode.getSession().getUid() : "null").toString());
    this.renderActivated = activated;
    if (this.renderActivated) {
      syncRenderedState();
      if (meetingHost.getState() != ConferenceClient.ConfState.Running) {
        meetingHost.addStateChangeListener(this);
      }
      if (memberNode != null && memberNode.getSession() != null) {
        memberNode.getSession().addStateChangeListener(this);
        memberNode.addListener(this);
      }
      updateRender();
    } else {
      meetingHost.removeStateChangeListener(this);
      if (memberNode != null && memberNode.getSession() != null) {
        memberNode.getSession().removeStateChangeListener(this);
        memberNode.removeListener(this);
      }
      this.renderProxy.setRenderActive(false);
    }
  }

  @Override
  public void applyOptions(RenderOptions options) {
    if (renderProxy.getRenderer() != null) {
      renderProxy.getRenderer().applyOptions(options);
    }
  }

  /**
   * Returns null while no renderer exists.
   */
  @Override
  public RenderInfo getRenderInfo() {
    if (renderProxy.getRenderer() == null) {
      return null;
    }
    return renderProxy.getRenderer().getRenderInfo();
  }

  @Override
  public void startCall(SourceController node, Converter2<StreamInfo, RenderParams> converter) {
    bindCall(node, buildRenderOptions(converter));
  }

  @Override
  public void onStreamReady(StreamInfo info) {

  }

  @Override
  public View getView() {
    if (renderProxy.getRenderer() == null) {
      return null;
    }
    return renderProxy.getRenderer().getView();
  }

  @Override
  public boolean isReady() {
    return (renderProxy.getRenderer() != null) && renderProxy.getRenderer().isReady();
  }

  @Override
  public void setRenderLayout(Render.Layout layout) {
    if (renderProxy.getRenderer() != null) {
      renderProxy.getRenderer().setRenderLayout(layout);
    }
  }

  @Override
  public boolean isMirror() {
    return (renderProxy.getRenderer() != null) && renderProxy.getRenderer().isMirror();
  }

  /**
   * Passes the same pair for the active and the inactive case, so scaling no longer depends on
   * whether a stream is present.
   */
  @Override
  public void mapStates(CallStateSource.RenderState primaryState,
      CallStateSource.RenderState secondaryState) {
    setStateMappers(primaryState, secondaryState, primaryState, secondaryState);
  }

  /**
   * Resolves the member to its compatible node through the MemberNodeManager for meetingHost, then
   * continues as startCall.
   */
  @Override
  public void startCallWithCallback(ConfMember host,
      Converter2<StreamInfo, RenderParams> converter) {
    startCall(MemberNodeManager.fromSession(meetingHost).getCompatNode(host), converter);
  }

  /**
   * Wraps the fixed params in a ConstantConverter and binds the member through
   * startCallWithCallback, so buildRenderOptions takes its config and mode from those params.
   */
  @Override
  public void endCall(ConfMember host, RenderParams params) {
    startCallWithCallback(host, new ConstantConverter<>(params));
  }

  /**
   * Installs a scaling provider only if a renderer exists now; otherwise the states are dropped
   * and not kept for later. The active states apply when the stream is non-null and the primary
   * flag is true, and the inactive ones in every other case. For example, a null stream with
   * primary true uses inactivePrimaryState and inactiveSecondaryState.
   */
  @Override
  public void setStateMappers(final CallStateSource.RenderState activePrimaryState,
      final CallStateSource.RenderState activeSecondaryState,
      final CallStateSource.RenderState inactivePrimaryState,
      final CallStateSource.RenderState inactiveSecondaryState) {
    if (this.renderProxy.getRenderer() != null) {
      this.renderProxy.getRenderer()
          .setScalingProvider(new Render.ScalingProvider() {
            @Override
            public Render.ScalingMode getPrimaryMode(StreamItem stream, boolean primary) {
              if (stream != null && primary) {
                return SmartConfRender.mapRenderState(SmartConfRender.this, activePrimaryState);
              }
              return SmartConfRender.mapRenderState(SmartConfRender.this, inactivePrimaryState);
            }

            @Override
            public Render.ScalingMode getSecondaryMode(StreamItem stream, boolean primary) {
              if (stream != null && primary) {
                return SmartConfRender.mapRenderState(SmartConfRender.this, activeSecondaryState);
              }
              return SmartConfRender.mapRenderState(SmartConfRender.this, inactiveSecondaryState);
            }
          });
    }
  }

  @Override
  public void setRenderListener(CallStateSource.RenderListener listener) {
    if (renderProxy.getRenderer() != null) {
      renderProxy.getRenderer().setRenderListener(listener);
    }
  }

  /**
   * Replaces the bound member. Listeners come off the old session and node before the field
   * changes, because afterwards those references are gone and the old member would keep calling
   * back. The new node is subscribed, synced and rendered only while rendering is active;
   * otherwise setMuted(true) does that later.
   */
  @Override
  public void bindCall(SourceController node, RenderConfig options) {
    logDebug(new StringBuilder("setMemberNode: ").append(
        (node != null && node.getSession() != null) ? node.getSession().getUid() : "null")
        .toString());
    if (this.memberNode != null && this.memberNode.getSession() != null) {
      this.memberNode.getSession().removeStateChangeListener(this);
      this.memberNode.removeListener(this);
    }
    this.memberNode = node;
    this.renderOptions = options;
    if (this.renderActivated) {
      if (node != null && node.getSession() != null) {
        this.memberNode.getSession().addStateChangeListener(this);
        this.memberNode.addListener(this);
      }
      syncRenderedState();
      updateRender();
    }
  }

  @Override
  public void onSelectionChanged() {
    updateRender();
  }

  /**
   * Does nothing when there is no renderer or the callback is null. A callback that is also a
   * Render.Mapper is handed over as it is. Any other callback is wrapped so that each query passes
   * the type of selectedStream, not the stream argument, along with the primary flag, and converts
   * the answer through toRenderState.
   */
  @Override
  public void setStateResolver(final CallStateSource.StateMapper callback) {
    if (this.renderProxy.getRenderer() != null && callback != null) {
      if (callback instanceof Render.Mapper) {
        this.renderProxy
            .getRenderer()
            .setScalingMapper((Render.Mapper)callback);
      } else {
        this.renderProxy.getRenderer()
            .setScalingProvider(new Render.ScalingProvider() {
              @Override
              public Render.ScalingMode getPrimaryMode(StreamItem stream, boolean primary) {
                return toRenderState(
                    callback.mapPrimary(getStreamType(), primary));
              }

              @Override
              public Render.ScalingMode getSecondaryMode(StreamItem stream, boolean primary) {
                return toRenderState(
                    callback.mapSecondary(getStreamType(), primary));
              }
            });
      }
    }
  }

  /**
   * Maps a RenderState to the ScalingMode constant of the same name and null to null; Enum.valueOf
   * throws IllegalArgumentException if ScalingMode has no constant with that name.
   */
  public final Render.ScalingMode toRenderState(CallStateSource.RenderState state) {
    if (state == null) {
      return null;
    }
    return Render.ScalingMode.valueOf(state.name());
  }

  /**
   * Only deactivates through setMuted(false); the bound node and renderOptions are kept.
   */
  @Override
  public void release() {
    setMuted(false);
  }

  /**
   * Returns the bound session, or null when no node is bound.
   */
  @Override
  public ConfMember getConnection() {
    return (memberNode == null) ? null : memberNode.getSession();
  }

  /**
   * Logs through AppLogger under TAG and appends renderProxy and this, so entries from different
   * renderers can be told apart.
   */
  public final void logDebug(String message) {
    AppLogger.info(TAG, TextBuilders.of("[SmartConfRender] ", message, ", renderProxy=")
        .append(renderProxy).append(", this=").append(this).toString());
  }

  public final StreamSelector createCallback() {
    return new SmartConfSelector(this);
  }

  /**
   * As with the other renderer setters, the value is lost when no renderer exists yet; nothing is
   * stored for later.
   */
  @Override
  public void setMirror(boolean mirror) {
    if (renderProxy.getRenderer() != null) {
      this.renderProxy.getRenderer().setMirror(mirror);
    }
  }

  @Override
  public void setRenderBackground(Drawable background) {
    if (renderProxy.getRenderer() != null) {
      this.renderProxy.getRenderer().setRenderBackground(background);
    }
  }

  @Override
  public void setReuseEnabled(boolean reuse) {
    if (renderProxy.getRenderer() != null) {
      this.renderProxy.getRenderer().setReuseEnabled(reuse);
    }
  }

  @Override
  public void setZOrderMediaOverlay(boolean onTop) {
    if (renderProxy.getRenderer() != null) {
      this.renderProxy.getRenderer().setZOrderMediaOverlay(onTop);
    }
  }

  /**
   * Renders only when rendering is active and the bound node is usable: it passes the node's
   * render source and renderOptions to renderProxy and marks the proxy active. The early return
   * for a remote member leaves the proxy's active state untouched until onStateChanged retries.
   * Every other case deactivates the proxy.
   */
  public final void updateRender() {
    if (renderActivated && memberNode != null && memberNode.isUsable()) {
      // A remote member is left as it is until the conference is running.
      if (memberNode.getSession() != null && !memberNode.getSession().isSelf()
          && ConferenceClient.ConfState.Running != meetingHost.getState()) {
        return;
      }
      this.renderProxy.render(memberNode.getRenderSource(), renderOptions);
      this.renderProxy.setRenderActive(true);
      return;
    }
    this.renderProxy.setRenderActive(false);
  }

  /**
   * Identity-based text that appears in logDebug output.
   */
  @Override
  public String toString() {
    return "SmartConfRender@" + Integer.toHexString(hashCode());
  }
}
