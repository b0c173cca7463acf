/*
 * Keeps a child LiteWebViewFragment in step with the detail view model and wires the page's bridge
 * calls back into that model. onViewCreated observes four LiveData sources. Detail and status
 * changes go through applyPortalState to onSummaryStateChanged, which removes the web fragment for
 * a blank item id and otherwise calls ensureWebView with the summary URL. When the child exposes
 * its LiteWebView, the creation callback registers bridge handlers and builds a
 * MinutesSummaryChannel and FlashDetailChannel. Task data and playback ticks are pushed only
 * through that channel. summaryBridge, tabController, tabListener and taskUuid are cleared
 * together by releaseResources before every rebuild and on view destruction, while readyNotified
 * and loadingFinished make the load milestones one-shot.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.LiteWebViewFragment;
import com.obtaren.qwnote.webview.WebLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.math.MathKt;

import org.json.JSONObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hosts the minutes summary WebView, bridges detail state to the summary page, and forwards
 * playback progress to it.
 */
@SourceDebugExtension({"SMAP\nMinutesSummaryFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesSummaryFragment.kt\ncom/obtaren/qwnote/saas/detail/summary/MinutesSummaryFragment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,381:1\n1#2:382\n*E\n"})
public final class MinutesSummaryFragment extends Fragment implements MinutesSummaryChannel.Listener {
    // Log tag passed to Logger2 in reportPerformanceEvent.
    @Deprecated
    @NotNull
    public static final String APP_TAG = "QNSaaS";
    @Deprecated
    public static final long NO_TIME = -1L;
    @NotNull
    public static final Companion COMPANION = new Companion(null);
    // Non-null only from a web view callback that found a non-blank item id until the next
    // releaseResources; every push checks it for null first.
    @Nullable
    public MinutesSummaryChannel summaryBridge;
    // Set only after the page's ready call passes the task check; notifyTaskUpdate forwards
    // nothing while it is null.
    @Nullable
    public String taskUuid;
    // One-shot guard for onPageReady; nothing in this class resets it, so a rebuilt page does not
    // log the metric again.
    public boolean readyNotified;
    // One-shot guard for onLoadingChanged, also never reset here.
    public boolean loadingFinished;
    // URL last requested from ensureWebView, compared there to skip rebuilding the same page.
    @Nullable
    public String currentUrl;
    @Nullable
    public LiteWebView webView;

    // Created together with summaryBridge in the web view callback and detached in
    // releaseResources.
    @Nullable
    public FlashDetailChannel tabController;

    // Registered on FlashDetailChannel.Companion under the item id rather than on the fragment, so
    // releaseResources must remove it explicitly.
    @Nullable
    public FlashDetailChannel.EditStateListener tabListener;

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the Fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(ResourceIds13.ResourceIdsC.layoutMinutesSummary, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…ummary, container, false)");
        return view;
    }

    @Override
    /**
     * Drops WebView/bridge state before Fragment view destruction.
     */
    public void onDestroyView() {
        // Bridge teardown runs before super, so channels and the edit listener are released while
        // the fragment still holds its view.
        releaseResources();
        webView = null;
        super.onDestroyView();
    }

    @Override
    /** Observes detail, task, and progress flows to keep the WebView bridge in sync. */
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Mask bit 2 makes the helper replace the null detail with an empty string.
        reportEventDefault(this, "summary_view_created", null, 2, null);
        MinutesDetailViewModel viewModel = DetailViewModelAccess.getDetailViewModel(this);
        // The item view model shared by the detail, status and item observers below.
        MinutesItemViewModel itemViewModel = viewModel.taskStore;
        // Observing with the view lifecycle owner stops these callbacks once the view is
        // destroyed, after releaseResources has cleared the bridge.
        viewModel.detailLive.observe(
                getViewLifecycleOwner(),
                new com.obtaren.qwnote.saas.settings.FunctionObserver(new Function1<DetailState, Unit>() {
                    /* class unnamed.MinutesSummaryFragment.onViewCreated.1 */

                    /**
                     * Refreshes the summary entry state whenever detail loading changes.
                     */
                    @Override
                    public Unit invoke(@Nullable DetailState detailState) {
                        // A null detail passes null, which onSummaryStateChanged treats as a blank
                        // id, so the web fragment is removed.
                        MinutesSummaryFragment.applyPortalState(
                                MinutesSummaryFragment.this,
                                detailState == null ? null : itemViewModel
                        );
                        // detail 拉到的那一刻 summary tab 的 PortalTask 就在 state 内，补推。
                        notifyTaskUpdate(detailState != null ? detailState.portalTask : null);
                        return Unit.INSTANCE;
                    }
                })
        );
        // A status change reruns the same show-or-remove decision; ensureWebView returns early
        // when the URL is unchanged and the child fragment still exists.
        itemViewModel.statusData.observe(
                getViewLifecycleOwner(),
                new com.obtaren.qwnote.saas.settings.FunctionObserver(new Function1<DetailUiState, Unit>() {
                    /**
                     * Re-evaluates synced state when the overall page status changes.
                     */
                    @Override
                    public Unit invoke(DetailUiState detailUiState) {
                        MinutesSummaryFragment.applyPortalState(MinutesSummaryFragment.this, itemViewModel);
                        return Unit.INSTANCE;
                    }
                })
        );
        itemViewModel.itemData.observe(
                getViewLifecycleOwner(),
                new com.obtaren.qwnote.saas.settings.FunctionObserver(new Function1<PortalTaskModel, Unit>() {
                    /**
                     * Pushes the latest portal task payload into the summary bridge when available.
                     */
                    @Override
                    public Unit invoke(PortalTaskModel portalTaskModel) {
                        // Before the web view callback runs, the bridge is null and this update is
                        // dropped; the callback itself pushes the current itemData value right
                        // after attaching the channel.
                        MinutesSummaryChannel summaryBridge = MinutesSummaryFragment.getSummaryBridge(MinutesSummaryFragment.this);
                        if (summaryBridge != null) {
                            Intrinsics.checkNotNullExpressionValue(portalTaskModel, "portalTaskModel");
                            summaryBridge.onTaskUpdated(portalTaskModel);
                        }
                        return Unit.INSTANCE;
                    }
                })
        );
        // The tracker is captured once; its duration and state are read again on every position
        // tick.
        final PlaybackController tracker = viewModel.tracker;
        tracker.positionLiveData.observe(
                getViewLifecycleOwner(),
                new com.obtaren.qwnote.saas.settings.FunctionObserver(new Function1<Long, Unit>() {
                    /**
                     * Pushes position, duration, and playback-state updates to the bridge.
                     */
                    @Override
                    public Unit invoke(Long positionMs) {
                        // Each tick sends position, then duration, then state, so the page gets
                        // all three together even if only the position changed.
                        MinutesSummaryChannel summaryBridge = MinutesSummaryFragment.getSummaryBridge(MinutesSummaryFragment.this);
                        if (summaryBridge != null) {
                            Intrinsics.checkNotNullExpressionValue(positionMs, "positionMs");
                            summaryBridge.notifyPositionChanged(positionMs);
                        }
                        MinutesSummaryChannel summaryBridge2 = MinutesSummaryFragment.this.summaryBridge;
                        if (summaryBridge2 != null) {
                            summaryBridge2.notifyDurationChanged(tracker.duration);
                        }
                        MinutesSummaryChannel summaryBridge3 = MinutesSummaryFragment.this.summaryBridge;
                        if (summaryBridge3 != null) {
                            summaryBridge3.notifyStateChanged(tracker.state);
                        }
                        return Unit.INSTANCE;
                    }
                })
        );
    }

    /** Removes the WebView child fragment and tears down its hosting state. */
    public final void removeWebViewFragment() {
        // Cleared first so a later ensureWebView with the same URL rebuilds instead of returning
        // early.
        currentUrl = null;
        releaseResources();
        webView = null;
        Fragment findFragmentByTag = getChildFragmentManager().findFragmentByTag("minutes_detail_summary_web_view");
        // Nothing to remove when no tagged child exists; once state is saved, a commit would throw
        // IllegalStateException, so only the fields are cleared and the child stays.
        if (findFragmentByTag == null || getChildFragmentManager().isStateSaved()) {
            return;
        }
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.remove(findFragmentByTag);
        beginTransaction.commit();
    }

    /** Converts the view's inset plus the summary top offset into dp. */
    public final int computeTopInset() {
        WindowInsetsHelper windowInsetsHelper = WindowInsetsHelper.INSTANCE;
        View requireView = requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
        // The inset is added to a pixel dimension below, so it is in pixels.
        int computeStatusBarInset = windowInsetsHelper.computeStatusBarInset(
                requireView,
                requireActivity().getWindow().getDecorView()
        );
        int dimensionPixelSize = computeStatusBarInset + (getResources().getDimensionPixelSize(
                ResourceIds13.ResourceIdTable.summaryTopInset));
        // Example: 84 px inset plus a 48 px offset at density 3.0 gives 132 / 3.0 = 44 dp;
        // fractional results are rounded to the nearest int.
        return MathKt.roundToInt(((float) dimensionPixelSize) / (getResources().getDisplayMetrics().density));
    }

    /** Creates or reuses the child `LiteWebViewFragment` for the current task summary. */
    public final void ensureWebView(String url) {
        // Skips only when both the URL matches and the tagged child still exists; after removal,
        // the same URL is loaded again.
        if (Intrinsics.areEqual(currentUrl, url) && getChildFragmentManager().findFragmentByTag("minutes_detail_summary_web_view") != null) {
            return;
        }
        currentUrl = url;
        // Old channels and the edit listener are dropped before the new fragment replaces the old
        // one, so a page never inherits another page's bridge.
        releaseResources();
        // Fragment creation time, reported later by getPerfTimes together with the activity's
        // entry time.
        final long nowMs = System.currentTimeMillis();
        MinutesDetailActivity minutesDetailActivity = getActivity() instanceof MinutesDetailActivity
                ? (MinutesDetailActivity) getActivity() : null;
        // Outside MinutesDetailActivity, both the entry epoch and the elapsed value fall back to
        // 0.
        final long enterEpochMs = minutesDetailActivity != null ? minutesDetailActivity.enterEpochMs : 0L;
        LiteWebViewFragment fragment = LiteWebViewFragment.Companion.newInstance(
                url,
                minutesDetailActivity != null ? minutesDetailActivity.enterElapsedMs : 0L
        );
        fragment.webViewCreatedCallback = new Function1<LiteWebView, Unit>() {
            /* class unnamed.MinutesSummaryFragment.ensureWebView.fragment.1.1 */

            /**
             * Finishes WebView bootstrap once the child fragment exposes its concrete `LiteWebView`.
             *
             * <p>This is where the page background, nav bar style injection, bridge API registration
             * and the summary channels are attached to the page.
             */
            @Override
            public Unit invoke(@NotNull LiteWebView readyWebView) {
                Intrinsics.checkNotNullParameter(readyWebView, "readyWebView");
                MinutesSummaryFragment.setWebView(MinutesSummaryFragment.this, readyWebView);
                // The same color is given to the web view's parent, when that parent is a View,
                // and to the page.
                int color = fragment.getResources().getColor(ResourceIds13.IdValues.color50, null);
                View parent = (View) (readyWebView.getParent() instanceof View ? readyWebView.getParent() : null);
                if (parent != null) {
                    parent.setBackgroundColor(color);
                }
                readyWebView.setPageBackgroundColor(color);
                // The top inset is computed once per created web view and injected as a script;
                // nothing here re-injects it if the inset changes later.
                readyWebView.injectWhenReady(SummaryJsonKt.buildNavBarStyleScript(
                        MinutesSummaryFragment.getTopInset(MinutesSummaryFragment.this)
                ));
                readyWebView.setOnPageFinished(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(@Nullable String pageUrl) {
                        // onPageReady is also a Listener method, and readyNotified keeps only
                        // whichever signal arrives first.
                        MinutesSummaryFragment.this.onPageReady();
                        return Unit.INSTANCE;
                    }
                });
                // Handlers read this view model when they are called, so they answer with current
                // values, not values from registration time.
                final MinutesDetailViewModel viewModel = DetailViewModelAccess.getDetailViewModel(fragment);

                readyWebView.registerBridgeApi(GET_DETAIL_STATE_METHOD,
                        (JsApiHandler) (params, responder) -> {
                            Intrinsics.checkNotNullParameter(params, "<anonymous parameter 0>");
                            Intrinsics.checkNotNullParameter(responder, "responder");
                            // A missing language state falls back to a default
                            // MinutesTranslateSelection, and the summary flag counts only when it
                            // is Boolean.TRUE, so null reads as false.
                            boolean hasDetail = viewModel.detail != null;
                            MinutesTranslateSelection languageState = viewModel.languageStateLive.getValue();
                            if (languageState == null) {
                                languageState = new MinutesTranslateSelection(null, false, 3, null);
                            }
                            boolean summaryFlag = Intrinsics.areEqual(viewModel.summaryFlagLive.getValue(), Boolean.TRUE);
                            responder.onSuccess(SummaryJsonKt.buildSettingsJson(hasDetail, languageState, summaryFlag));
                        });
                readyWebView.registerBridgeApi("internal.webview.getPerfTimes",
                        (JsApiHandler) (params, responder) -> {
                            Intrinsics.checkNotNullParameter(params, "<anonymous parameter 0>");
                            Intrinsics.checkNotNullParameter(responder, "responder");
                            // Both timestamps are fixed for this ensureWebView call and are the
                            // same on every request.
                            responder.onSuccess(SummaryJsonKt.buildTimingJson(enterEpochMs, nowMs));
                        });
                readyWebView.registerBridgeApi(NOTIFY_READY_METHOD,
                        (JsApiHandler) (params, responder) -> {
                            Intrinsics.checkNotNullParameter(params, "params");
                            Intrinsics.checkNotNullParameter(responder, "responder");
                            String optString = params.optString(KEY_TASK_UUID);
                            Intrinsics.checkNotNullExpressionValue(optString, "params.optString(KEY_TASK_UUID)");
                            // optString yields an empty string for a missing key, and surrounding
                            // whitespace is trimmed before the comparison.
                            String trim = StringsKt.trim(optString).toString();
                            // A mismatch answers with code 2 and leaves taskUuid untouched, so
                            // portal task pushes stay blocked.
                            if (!SummaryJsonKt.isSameTask(trim, viewModel.taskStore.getItemId())) {
                                responder.onErrorCode(2, "taskUuid does not match current summary page");
                                return;
                            }
                            // taskUuid is set before the forward because notifyTaskUpdate drops
                            // models while it is null; the portal task already in the detail state
                            // is then pushed at once.
                            taskUuid = trim;
                            responder.onSuccess(new JSONObject());
                            DetailState detailState = viewModel.detail;
                            PortalTaskModel portalTaskModel = detailState != null ? detailState.portalTask : null;
                            MinutesSummaryFragment.forwardTaskModel(MinutesSummaryFragment.this, portalTaskModel);
                        });
                readyWebView.registerBridgeApi(SET_NAV_BUTTONS_METHOD, (JsApiHandler) (params, responder) -> {
                    Intrinsics.checkNotNullParameter(params, "params");
                    Intrinsics.checkNotNullParameter(responder, "responder");
                    String optString = params.optString(KEY_MODE);
                    Intrinsics.checkNotNullExpressionValue(optString, "params.optString(KEY_MODE)");
                    // An unrecognised mode parses to null and is answered with ERROR_INVALID_PARAM
                    // without touching the view model.
                    PreviewMode mode = HardwareFileKt.parseFileMode(StringsKt.trim(optString).toString());
                    if (mode == null) {
                        responder.onErrorCode(ERROR_INVALID_PARAM, ERROR_INVALID_MODE);
                    } else {
                        viewModel.updateMode(mode);
                        // The reply echoes mode.label under KEY_MODE.
                        JSONObject put = new JSONObject(java.util.Collections.singletonMap(KEY_MODE, mode.label));
                        Intrinsics.checkNotNullExpressionValue(put, "JSONObject().put(KEY_MODE, mode.wireValue)");
                        responder.onSuccess(put);
                    }
                });
                readyWebView.registerBridgeApi(NOTIFY_OVERLAY_METHOD,
                        (JsApiHandler) (params, responder) -> {
                            Intrinsics.checkNotNullParameter(params, "params");
                            Intrinsics.checkNotNullParameter(responder, "responder");
                            String optString = params.optString(KEY_TYPE);
                            Intrinsics.checkNotNullExpressionValue(optString, "params.optString(KEY_TYPE)");
                            String trim = StringsKt.trim(optString).toString();
                            // An empty or whitespace-only type is rejected; any other type
                            // succeeds, and only bottom-dialog types also reload the detail.
                            if (trim.length() == 0) {
                                responder.onErrorCode(2, ERROR_TYPE_REQUIRED);
                            } else {
                                if (SummaryJsonKt.isBottomDialog(trim)) {
                                    DetailViewModelAccess.getDetailViewModel(fragment).loadDetail();
                                }
                                JSONObject put = new JSONObject(java.util.Collections.singletonMap(KEY_SUCCESS, true));
                                Intrinsics.checkNotNullExpressionValue(put, "JSONObject().put(KEY_SUCCESS, true)");
                                responder.onSuccess(put);
                            }
                        });
                // With a blank id, no channels are created, so summaryBridge stays null and task
                // and progress pushes are dropped.
                String itemId = viewModel.taskStore.getItemId();
                if (!StringUtils6.isBlank(itemId)) {
                    MinutesSummaryChannel minutesSummaryChannel = new MinutesSummaryChannel(
                            itemId,
                            MinutesSummaryFragment.this
                    );
                    // The channel is attached before the current item data is pushed, and it is
                    // stored only after that first push.
                    minutesSummaryChannel.attach(readyWebView);
                    PortalTaskModel value = viewModel.taskStore.itemData.getValue();
                    if (value != null) {
                        minutesSummaryChannel.onTaskUpdated(value);
                    }
                    setSummaryBridge(MinutesSummaryFragment.this, minutesSummaryChannel);
                    FlashDetailChannel flashDetailChannel = new FlashDetailChannel(itemId);
                    flashDetailChannel.attachWebView(readyWebView);
                    tabController = flashDetailChannel;
                    // The page's jump to a time of this minutes; data of another minutes is dropped.
                    readyWebView.addBridgeListener("flash_minutes", FlashDetailChannel.EVENT_CURRENT_TIME_CHANGE, data -> {
                        // parseSeekParams receives this page's item id; a null result means no
                        // seek.
                        FlashSeekParams seek = FlashDetailChannel.Companion.parseSeekParams(data, itemId);
                        if (seek != null) {
                            viewModel.onSeek(seek);
                        }
                    });
                    // register edit state listener
                    FlashDetailChannel.EditStateListener listener = new FlashDetailChannel.EditStateListener() {
                        @Override
                        public void onEditStateChanged(boolean isEditing,
                                                       @NotNull String tabId) {
                            Intrinsics.checkNotNullParameter(tabId, "tabId");
                            // Only the summary tab's edit state updates the summary flag; other
                            // tab ids are ignored.
                            if (tabId.equals("summary")) {
                                viewModel.updateSummaryFlag(isEditing);
                            }
                        }
                    };
                    // The listener is kept in tabListener so releaseResources can remove this
                    // registration.
                    FlashDetailChannel.Companion.addEditListener(itemId, listener);
                    tabListener = listener;
                }
                return Unit.INSTANCE;
            }
        };
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        // replace swaps out any earlier fragment in the container under the same tag; the commit
        // is asynchronous, so the tag lookup may not see the new child right away.
        beginTransaction.replace(ResourceIds13.DrawableIds2.summaryContainer, fragment, "minutes_detail_summary_web_view");
        beginTransaction.commit();
    }

    /**
     * Shows the summary page for the item's id, or removes it when the id is blank.
     */
    public final void onSummaryStateChanged(MinutesItemViewModel itemViewModel) {
        // A null view model or null id becomes an empty string, which counts as blank and removes
        // the page.
        String itemId = itemViewModel != null ? itemViewModel.getItemId() : null;
        if (itemId == null) {
            itemId = "";
        }
        if (StringUtils6.isBlank(itemId)) {
            removeWebViewFragment();
        } else {
            ensureWebView(QNWebUrls.INSTANCE.getSummaryUrl(itemId));
        }
    }

    /** Pushes the latest portal task payload into the active JSBridge session. */
    public final void notifyTaskUpdate(PortalTaskModel model) {
        String taskUuid = this.taskUuid;
        // Nothing is forwarded until the page has passed the ready check, or when the model is
        // null.
        if (taskUuid == null || model == null) {
            return;
        }
        String uuid = model.uuid;
        if (uuid == null) {
            uuid = "";
        }
        // A null model uuid compares as an empty string, so the model must match the uuid the page
        // reported.
        if (uuid.equals(taskUuid)) {
            MinutesSummaryChannel summaryBridge = this.summaryBridge;
            if (summaryBridge != null) {
                summaryBridge.onPortalTask(taskUuid, model);
            }
        }
    }

    /** Clears cached summary-page state so a fresh WebView bundle can be rebuilt safely. */
    public final void releaseResources() {
        // Clearing taskUuid blocks task pushes until the next page reports ready for its task.
        taskUuid = null;
        MinutesSummaryChannel minutesSummaryChannel = summaryBridge;
        if (minutesSummaryChannel != null) {
            minutesSummaryChannel.detach();
        }
        summaryBridge = null;
        FlashDetailChannel flashDetailChannel = tabController;
        if (flashDetailChannel != null) {
            flashDetailChannel.detachWebView();
        }
        tabController = null;
        FlashDetailChannel.EditStateListener tabListener = this.tabListener;
        if (tabListener != null) {
            FlashDetailChannel.Companion.removeEditListener(tabListener);
        }
        this.tabListener = null;
    }

    /** Logs the latency from entering the detail page to the first H5 page-ready signal. */
    public final void reportPerformanceEvent() {
        MinutesDetailActivity minutesDetailActivity = getActivity() instanceof MinutesDetailActivity
                ? (MinutesDetailActivity) getActivity() : null;
        if (minutesDetailActivity == null) {
            return;
        }
        long enterEpochMs = minutesDetailActivity.enterEpochMs;
        long now = System.currentTimeMillis();
        // Example: entry at 1000 and now at 1350 gives 350 ms; an entry of 0 or less gives -1, and
        // a clock that moved backwards gives 0.
        long gap = enterEpochMs > 0L ? Math.max(
                0L,
                now - enterEpochMs
        ) : -1L;
        Logger2.log(
                APP_TAG,
                LOG_EVENT,
                "[performance] traceId=" + minutesDetailActivity.enterElapsedMs + " metric=detail_enter_to_h5_page_ready detailEnterEpochMs=" + enterEpochMs + " pageReadyEpochMs=" + now + " detailEnterToPageReadyMs=" + gap
        );
    }

    /** Forwards page-load milestones into the host activity's trace recorder. */
    public final void reportEvent(String scene, String detail) {
        MinutesDetailActivity minutesDetailActivity = getActivity() instanceof MinutesDetailActivity
                ? (MinutesDetailActivity) getActivity() : null;
        if (minutesDetailActivity != null) {
            // Silently skipped when the host is not a MinutesDetailActivity.
            minutesDetailActivity.tracePageLoadStage(scene, detail);
        }
    }

    @Override
    /**
     * Receives loading-state changes forwarded from the content WebView.
     *
     * <p>Only the first `false` transition is treated as the meaningful finish event.
     */
    public void onLoadingChanged(boolean isLoading) {
        // Loading starts and repeated finishes are ignored; only the first false is reported.
        if (isLoading || loadingFinished) {
            return;
        }
        loadingFinished = true;
        reportEvent("h5_loading_finished", "h5Channel");
    }

    @Override
    /** Forwards a position from the summary page to the playback tracker. */
    public void onPositionChanged(long timeMs) {
        // The page's position goes to previewSeek on the tracker.
        DetailViewModelAccess.getDetailViewModel(this).tracker.previewSeek(timeMs);
    }

    @Override
    /**
     * Records the first H5 ready signal and logs the performance metric; later signals are ignored.
     */
    public void onPageReady() {
        if (readyNotified) {
            return;
        }
        readyNotified = true;
        reportPerformanceEvent();
        reportEvent("h5_page_ready", "h5Channel");
    }

    @Override
    /** Stores the flag reported by the summary page on the detail view model. */
    public void onSummaryGeneratingChanged(boolean isGenerating) {
        // The page's flag is stored in the view model's transcribing field.
        DetailViewModelAccess.getDetailViewModel(this).transcribing = isGenerating;
    }

    // Static accessors let the anonymous callbacks above read and write fragment state.
    public static final int getTopInset(MinutesSummaryFragment fragment) {
        return fragment.computeTopInset();
    }

    public static final MinutesSummaryChannel getSummaryBridge(MinutesSummaryFragment fragment) {
        return fragment.summaryBridge;
    }

    public static final void forwardTaskModel(MinutesSummaryFragment fragment, PortalTaskModel taskModel) {
        fragment.notifyTaskUpdate(taskModel);
    }

    // Bit 2 of mask replaces detail with an empty string; marker is not read.
    public static void reportEventDefault(MinutesSummaryFragment fragment,
                                          String event,
                                          String detail,
                                          int mask,
                                          Object marker) {
        if ((mask & 2) != 0) {
            detail = "";
        }
        fragment.reportEvent(event, detail);
    }

    public static final void applyPortalState(MinutesSummaryFragment fragment,
                                              MinutesItemViewModel itemViewModel) {
        fragment.onSummaryStateChanged(itemViewModel);
    }

    public static final void setSummaryBridge(MinutesSummaryFragment fragment,
                                              MinutesSummaryChannel bridge) {
        fragment.summaryBridge = bridge;
    }

    public static final void setTaskUuid(MinutesSummaryFragment fragment, String uuid) {
        fragment.taskUuid = uuid;
    }

    public static final void setWebView(MinutesSummaryFragment fragment, LiteWebView view) {
        fragment.webView = view;
    }

    public static final void setTabController(MinutesSummaryFragment fragment, FlashDetailChannel controller) {
        fragment.tabController = controller;
    }

    public static final void setTabListener(MinutesSummaryFragment fragment,
                                            FlashDetailChannel.EditStateListener listener) {
        fragment.tabListener = listener;
    }

    // Empty holder; the class keeps its constants as static fields instead.
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Matches the detail string passed to reportEvent for page milestones.
    @Deprecated
    @NotNull
    public static final String BRIDGE_NAME = "h5Channel";
    @Deprecated
    @NotNull
    public static final String GET_DETAIL_STATE_METHOD = "biz.minutes.getMinutesDetailState";
    @Deprecated
    @NotNull
    public static final String NOTIFY_READY_METHOD = "biz.minutes.notifySummaryPageReady";
    @Deprecated
    @NotNull
    public static final String GET_PERF_TIMES_METHOD = "internal.webview.getPerfTimes";
    @Deprecated
    @NotNull
    public static final String SET_NAV_BUTTONS_METHOD = "internal.dinger.setNativeNavButtons";
    @Deprecated
    @NotNull
    public static final String NOTIFY_OVERLAY_METHOD = "internal.dinger.notifyH5Overlay";
    @Deprecated
    @NotNull
    public static final String KEY_TASK_UUID = "taskUuid";
    @Deprecated
    @NotNull
    public static final String KEY_MODE = "mode";
    @Deprecated
    @NotNull
    public static final String KEY_TYPE = "type";
    @Deprecated
    @NotNull
    public static final String KEY_SUCCESS = "success";
    // Code 2 is also used literally for the task mismatch and the missing type.
    @Deprecated
    public static final int ERROR_INVALID_PARAM = 2;
    @Deprecated
    @NotNull
    public static final String ERROR_TASK_MISMATCH = "taskUuid does not match current summary page";
    @Deprecated
    @NotNull
    public static final String ERROR_INVALID_MODE = "mode must be one of all / backOnly / hidden";
    @Deprecated
    @NotNull
    public static final String ERROR_TYPE_REQUIRED = "type is required";
    // Used literally by findFragmentByTag and replace, so those two must keep the same value.
    @Deprecated
    @NotNull
    public static final String SUMMARY_WEB_VIEW_TAG = "minutes_detail_summary_web_view";
    @Deprecated
    @NotNull
    public static final String LOG_EVENT = "MinutesDetailLoad";
    @Deprecated
    @NotNull
    public static final String EVENT_VIEW_CREATED = "summary_view_created";
    @Deprecated
    @NotNull
    public static final String EVENT_PAGE_READY = "h5_page_ready";
    @Deprecated
    @NotNull
    public static final String EVENT_LOADING_FINISHED = "h5_loading_finished";
}
