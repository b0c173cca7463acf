/*
 * A debug overlay view that shows stream statistics for either a local or a remote capture source.
 * Static helpers create the view bound to a CallSession, toggle a process-wide enable flag, set
 * two session config properties for monitoring, and wrap a remote stream view so the overlay sits
 * at its vertically centered end edge. Instances receive listener callbacks: onStop picks which of
 * two StreamRenderer instances to attach and marks it active, onStart detaches both and clears it,
 * and progress, error and warning events go only to the active renderer.
 */
package com.alibaba.android.mozisdk.dev;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.mozisdk.mozi.client.render.McsRenderWrapLayout;

import owt.base.OwtSessionConfig;

import unnamed.AudioStatsView;
import unnamed.CallSession;
import unnamed.CaptureSource;
import unnamed.FrameType;
import unnamed.ListenerHost;
import unnamed.LocalStream2;
import unnamed.RemoteStream2;
import unnamed.Render;
import unnamed.ResourceIds14;
import unnamed.RuntimeCheck2;
import unnamed.StreamRenderer;
import unnamed.VideoStatsView;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class DevMcsStreamInfoPlugin extends LinearLayout implements ListenerHost.Listener {

    public static final String TAG = "DevMcsStreamInfoPluginView";
    /**
     * Shared by all instances and sessions. isPluginEnabled returns it whatever session is passed
     * in.
     */
    public static boolean pluginEnabled;

    /**
     * create plugin for special render
     */
    @NonNull
    public static DevMcsStreamInfoPlugin create(@NonNull Context context, CallSession session) {

        DevMcsStreamInfoPlugin view = new DevMcsStreamInfoPlugin(context);
        // Assigned after construction, so session is still null while initViews runs. The listener
        // callbacks use it for attach and detach.
        view.session = session;
        return view;
    }

    /**
     * return if plugin enable for session
     */
    public static boolean isPluginEnabled(CallSession session) {
        // The session argument is not read here. The result is the static flag set through
        // setPluginEnabled.
        return pluginEnabled;
    }

    public static void setMonitoring(CallSession session, boolean enable) {
        // Both gray keys get the same value, so quality monitoring and the multi-process frame
        // callback are switched on or off together.
        session.getSessionConfig().setProperty(OwtSessionConfig.GrayKey.QUALITY_MONITOR_PROCESS, enable);
        session.getSessionConfig().setProperty(OwtSessionConfig.GrayKey.MULTI_PROCESS_ALLOW_FRAME_CALLBACK, enable);
    }

    @NonNull
    public static View wrapWithLayout(@NonNull View remoteStream, @NonNull View devMcsStreamInfoPluginView) {


        McsRenderWrapLayout wrapLayout = new McsRenderWrapLayout(remoteStream.getContext());
        // setChild only acts on a wrap layout that has no child yet, which holds for this fresh
        // instance, and it centers the stream view.
        wrapLayout.setChild(remoteStream);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        // 添加到一个FrameLayout的右侧垂直居中
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        wrapLayout.addView(devMcsStreamInfoPluginView, params);

        return wrapLayout;
    }

    public static void setPluginEnabled(Boolean enable) {
        // Unboxing a null Boolean here throws NullPointerException.
        pluginEnabled = enable;
    }

    public CallSession session;

    public String sourceTag;

    public StreamRenderer videoRenderer;
    public StreamRenderer audioRenderer;

    /**
     * Volatile so that a write in onStart or onStop is visible to a forwarding callback running on
     * another thread. Null means no renderer is attached, and progress, error and warning events
     * are then dropped.
     */
    public volatile StreamRenderer activeRenderer;

    public DevMcsStreamInfoPlugin(@NonNull Context context) {
        super(context);
        initViews();
    }

    public DevMcsStreamInfoPlugin(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DevMcsStreamInfoPlugin(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DevMcsStreamInfoPlugin(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void initViews() {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout and the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(ResourceIds14.layout.mcs_view_dev_stream_info_plugin, this, true);

        TextView txtRenderStat = findViewById(ResourceIds14.id.oms_plugin_continuous_stat);
        TextView txtRenderStatAvg = findViewById(ResourceIds14.id.oms_plugin_continuous_stat_1);
        TextView txtRenderStatCont = findViewById(ResourceIds14.id.oms_plugin_continuous_stat_2);
        TextView txtRenderStatContAvg = findViewById(ResourceIds14.id.oms_plugin_continuous_stat_3);

        TextView txtStreamStat = findViewById(ResourceIds14.id.oms_plugin_interval_stat);
        TextView txtStreamStatCont = findViewById(ResourceIds14.id.oms_plugin_interval_stat_1);
        TextView txtStreamStatContAvg = findViewById(ResourceIds14.id.oms_plugin_interval_stat_2);

        TextView txtStreamStatCont2 = findViewById(ResourceIds14.id.oms_plugin_interval_stat_3);
        TextView txtStreamStatContAvg2 = findViewById(ResourceIds14.id.oms_plugin_interval_stat_4);

        TextView txtTag = findViewById(ResourceIds14.id.oms_plugin_rtc_stream_tag);

        // The video stats view gets four render-stat TextViews and the audio one gets five
        // interval-stat TextViews. Both share txtTag, so whichever renderer is attached writes the
        // stream tag.
        videoRenderer = new VideoStatsView(
                txtRenderStat,
                txtRenderStatAvg,
                txtRenderStatCont,
                txtRenderStatContAvg,
                txtTag
        );
        audioRenderer = new AudioStatsView(
            txtStreamStat,
            txtStreamStatCont,
            txtStreamStatContAvg,

            txtStreamStatCont2,
            txtStreamStatContAvg2,
            txtTag
        );
    }

    @Override
    public void onProgress(CaptureSource captureSource, Render.RenderType renderOptions, int progress, int max) {
        if (activeRenderer != null) activeRenderer.onProgress(captureSource, renderOptions, progress, max);
    }

    @Override
    public void onStart(@Nullable CaptureSource captureSource, Render.RenderType renderOptions) {
        // Detaches both renderers and clears the active one, so events that arrive before the next
        // onStop are ignored.
        audioRenderer.detach(session);
        videoRenderer.detach(session);
        activeRenderer = null;
    }

    @Override
    public void onError(CaptureSource captureSource, Render.RenderType renderOptions, FrameType frameType) {
        if (activeRenderer != null) activeRenderer.onError(captureSource, renderOptions, frameType);
    }

    @Override
    public void onStop(@Nullable CaptureSource captureSource, Render.RenderType renderOptions) {

        // A LocalStream2 source gets the video renderer and a RemoteStream2 source gets the audio
        // renderer. The other renderer is detached first, so only one of them writes into the
        // shared tag view.
        if (captureSource instanceof LocalStream2) {
            audioRenderer.detach(session);
            videoRenderer.attach(session, captureSource);
            activeRenderer = videoRenderer;
            return;
        }

        if (captureSource instanceof RemoteStream2) {
            videoRenderer.detach(session);
            audioRenderer.attach(session, captureSource);
            activeRenderer = audioRenderer;
            return;
        }


        // Reached for any other source type, and also for null, since instanceof is false for
        // null.
        RuntimeCheck2.check(false, "Unknown error.");
    }

    @Override
    public void onWarning(CaptureSource captureSource, Render.RenderType renderOptions, FrameType frameType) {
        if (activeRenderer != null) activeRenderer.onWarning(captureSource, renderOptions, frameType);
    }


}
