/*
 * Connects a native detail screen to its WebViews over the flash_minutes bridge channel, with one
 * FlashDetailChannel per attached WebView and every instance keyed by taskUuid. Static sets link
 * them. Companion dispatch methods walk activeChannels and emit JSON events only to channels whose
 * taskUuid matches. Events the WebView pushes back are filtered by the payload's taskUuid and
 * fanned out to searchListeners or editListeners through small notifier objects. Publishing does
 * nothing until attachWebView sets the view, so events sent earlier are lost. The exception is the
 * client event held in latestEvent, which attach replays.
 */
package unnamed;

import com.obtaren.qwnote.saas.detail.idl.MinutesNotifyClientEvent;
import com.obtaren.qwnote.webview.LiteWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

// FlashDetailChannel 对接 flash 详情页的 WebView。
// 职责：
// 1. 把 MinutesNotifyClientEvent、翻译切换、AI 摘要生成状态等以 JS 事件形式推到 WebView；
// 2. 接收 WebView 的搜索 / 滚动 / 替换 / 编辑态回调，分发给同一任务的监听者；
// 3. 挂载 WebView 后自动回放最近一条事件。
@SourceDebugExtension({"SMAP\nFlashDetailChannel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FlashDetailChannel.kt\ncom/obtaren/qwnote/saas/detail/jsbridge/FlashDetailChannel\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,506:1\n1#2:507\n1855#3,2:508\n1855#3,2:510\n1855#3,2:512\n*S KotlinDebug\n*F\n+ 1 FlashDetailChannel.kt\ncom/obtaren/qwnote/saas/detail/jsbridge/FlashDetailChannel\n*L\n39#1:508,2\n107#1:510,2\n115#1:512,2\n*E\n"})
public final class FlashDetailChannel {
    /** setScrollTop 回调里的滚动位置字段。 */
    @NotNull
    public static final String PARAMS_TOP = "top";
    /** replaceWord 事件里的词语字段。 */
    @NotNull
    public static final String PARAMS_WORD = "word";
    /** 是否替换全部的标记。 */
    @NotNull
    public static final String PARAMS_REPLACE_ALL = "replaceAll";
    /** notifyReplaceStatus 的成功标记。 */
    @NotNull
    public static final String PARAMS_SUCCESS = "success";
    // Matches the "enable" key that dispatchVoicePrintStatus writes as a literal, carried as 1 or
    // 0 rather than a boolean; rename both together.
    @NotNull
    public static final String PARAMS_ENABLE = "enable";
    // Same pairing as PARAMS_ENABLE for the "hasRecord" key, also sent as 1 or 0.
    @NotNull
    public static final String PARAMS_HAS_RECORD = "hasRecord";
    // EditStateNotifier reads this key from setEditState payloads, and dispatchEditState writes
    // the same name as a literal.
    @NotNull
    public static final String PARAMS_EDIT_STATE = "editState";
    // parseSeekParams compares this key against the current task UUID; a payload whose uuid
    // differs yields no seek parameters.
    @NotNull
    public static final String PARAMS_UUID = "uuid";
    /** 跳转参数里的当前时间字段。 */
    @NotNull
    public static final String PARAMS_CURRENT_TIME = "currentTime";
    // This key and the next one are read with optBoolean in parseSeekParams, so an absent key
    // means false.
    @NotNull
    public static final String PARAMS_IS_JUMP_TRANSCRIBE_TEXT = "isJumpTranscribeText";
    @NotNull
    public static final String PARAMS_PREFER_START_TIME_EQUAL_SEEK_TIME = "preferStartTimeEqualSeekTime";
    /** panelHeight 字段：搜索面板高度。 */
    @NotNull
    public static final String PARAMS_PANEL_HEIGHT = "panelHeight";
    @NotNull
    public static final String PARAMS_SUMMARY = "summary";
    /** 最近一次事件，挂载 WebView 时回放。 */
    @Nullable
    public static volatile MinutesNotifyClientEvent latestEvent;
    // Every bridge call in this class passes the literal "flash_minutes", which equals this name,
    // so a change here must be made there too.
    @NotNull
    public static final String CHANNEL_NAME = "flash_minutes";
    /** notifyClientEvent 事件名。 */
    @NotNull
    public static final String EVENT_NOTIFY_CLIENT_EVENT = "notifyClientEvent";
    /** translateChange 事件名，通知翻译语种 / 双语状态。 */
    @NotNull
    public static final String EVENT_TRANSLATE_CHANGE = "translateChange";
    /** generateSummaryStatusChange 事件名，传播 AI 摘要生成状态。 */
    @NotNull
    public static final String EVENT_GENERATE_SUMMARY_STATUS_CHANGE = "generateSummaryStatusChange";
    /** notifyVoicePrintStatus 事件名，同步声纹状态。 */
    @NotNull
    public static final String EVENT_NOTIFY_VOICE_PRINT_STATUS = "notifyVoicePrintStatus";
    /** currentTimeChange 事件名。 */
    @NotNull
    public static final String EVENT_CURRENT_TIME_CHANGE = "currentTimeChange";
    /** searchStateChange 事件名，同步搜索状态。 */
    @NotNull
    public static final String EVENT_SEARCH_STATE_CHANGE = "searchStateChange";
    /** searchResultIndexChange 事件名，通知当前命中索引。 */
    @NotNull
    public static final String EVENT_SEARCH_RESULT_INDEX_CHANGE = "searchResultIndexChange";
    /** replaceWord 事件名，传播替换指令。 */
    @NotNull
    public static final String EVENT_REPLACE_WORD = "replaceWord";
    /** setSearchResult 事件名，接收 WebView 的命中结果。 */
    @NotNull
    public static final String EVENT_SET_SEARCH_RESULT = "setSearchResult";
    /** setScrollTop 事件名，同步 WebView 滚动位置。 */
    @NotNull
    public static final String EVENT_SET_SCROLL_TOP = "setScrollTop";
    /** notifyReplaceStatus 事件名，返回替换是否成功。 */
    @NotNull
    public static final String EVENT_NOTIFY_REPLACE_STATUS = "notifyReplaceStatus";
    /** editStateChange 事件名，通知编辑态；setEditState 对应 H5 推送。 */
    @NotNull
    public static final String EVENT_EDIT_STATE_CHANGE = "editStateChange";
    // Registered by registerEditStateHandler; its entry in PUSH_EVENT_NAMES is what lets
    // detachWebView remove that handler again.
    @NotNull
    public static final String EVENT_SET_EDIT_STATE = "setEditState";
    /** 翻译数据里的目标语种字段。 */
    @NotNull
    public static final String PARAMS_TARGET_LANG = "targetLang";
    /** 是否双语的布尔字段。 */
    @NotNull
    public static final String PARAMS_IS_BILINGUAL = "isBilingual";
    /** 绑定逐字稿数据的任务 UUID。 */
    @NotNull
    public static final String PARAMS_TASK_UUID = "taskUuid";
    /** AI 摘要生成中的状态布尔值。 */
    @NotNull
    public static final String PARAMS_GENERATING = "generating";
    /** 页面标签 ID。 */
    @NotNull
    public static final String PARAMS_TAB_ID = "tabId";
    /** 当前搜索关键词字段。 */
    @NotNull
    public static final String PARAMS_KEYWORD = "keyword";
    /** 命中的总条数。 */
    @NotNull
    public static final String PARAMS_SEARCH_RESULTS_NUM = "searchResultsNum";
    /** 当前聚焦的命中索引。 */
    @NotNull
    public static final String PARAMS_INDEX = "index";
    @NotNull
    public static final Companion Companion = new Companion(null);

    // The voiceprint screen's outcome (VoicePrintRecordActivity) to the pages.
    public static void onVoicePrintFlowFinished(boolean enabled, boolean hasRecord) {
        // The booleans become 1 and 0 because dispatchVoicePrintStatus takes ints and writes them
        // unchanged; for example, (true, false) sends enable=1 and hasRecord=0.
        Companion.dispatchVoicePrintStatus(enabled ? 1 : 0, hasRecord ? 1 : 0);
    }
    /** 在 WebView 上注册监听的 H5 事件，解绑时逐个移除。 */
    @NotNull
    public static final List<String> PUSH_EVENT_NAMES = CollectionsKt.listOf(new String[]{"setSearchResult", "setScrollTop", "notifyReplaceStatus", EVENT_SET_EDIT_STATE, EVENT_CURRENT_TIME_CHANGE});
    // Holds the channels that are currently attached: attachWebView adds them and detachWebView
    // removes them. Dispatch loops iterate a snapshot of this copy-on-write set.
    // FlashDetailChannel does not override equals, so two channels with the same taskUuid are both
    // kept and both receive events.
    @NotNull
    public static final CopyOnWriteArraySet<FlashDetailChannel> activeChannels = new CopyOnWriteArraySet<>();
    // Shared by all channels. Each entry pairs a listener with the taskUuid it wants, and
    // notifySearchListeners delivers only to entries whose taskUuid equals the firing channel's.
    // Entry equality covers both fields, so one listener registered for two tasks is stored as two
    // entries.
    @NotNull
    public static final CopyOnWriteArraySet<SearchListenerEntry> searchListeners = new CopyOnWriteArraySet<>();
    // Same scheme as searchListeners, but for edit-state listeners; notifyEditListeners reads it.
    @NotNull
    public static final CopyOnWriteArraySet<EditListenerEntry> editListeners = new CopyOnWriteArraySet<>();
    // Non-null from attachWebView until detachWebView; each publish path checks it and skips the
    // channel when it is null.
    @Nullable
    public LiteWebView webView;
    // Fixed for the channel's lifetime; it is the key used to match dispatches, incoming bridge
    // payloads and listener entries.
    @NotNull
    public final String taskUuid;
    
    // Only stores the key; the channel neither sends nor receives anything until attachWebView.
    public FlashDetailChannel(@NotNull String taskUuid) {
        Intrinsics.checkNotNullParameter((Object) taskUuid, "taskUuid");
        this.taskUuid = taskUuid;
    }
    
    public final void attachWebView(@NotNull LiteWebView webView) {
        Intrinsics.checkNotNullParameter((Object) webView, "webView");
        // Detaching first strips this channel's handlers from any previously attached view before
        // the new one takes over.
        this.detachWebView();
        // The view must be set before the replay below, because publishNotifyClientEvent does
        // nothing while webView is null.
        this.webView = webView;
        // From this point Companion dispatches can select this channel.
        FlashDetailChannel.activeChannels.add(this);
        this.registerSearchHandlers(webView);
        this.registerEditStateHandler(webView);
        MinutesNotifyClientEvent cached = FlashDetailChannel.latestEvent;
        if (cached != null) {
            // Same targeting rule as dispatchNotifyClientEvent: a cached event with a null or
            // blank uuid is replayed on any channel, and one with uuid "A" only on a channel whose
            // taskUuid is "A".
            boolean isExpectedUuid = cached.uuid == null || StringsKt.isBlank(cached.uuid) || Intrinsics.areEqual(cached.uuid, this.taskUuid);
            if (isExpectedUuid) {
                this.publishNotifyClientEvent(cached);
            }
        }
    }
    
    // Registers three handlers. Each one drops payloads whose taskUuid differs from this
    // channel's, then wraps the payload in a notifier that notifySearchListeners applies to every
    // matching listener.
    public final void registerSearchHandlers(LiteWebView webView) {
        webView.addBridgeListener("flash_minutes", EVENT_SET_SEARCH_RESULT, new JsonCallback2() {
            @Override
            public void onEvent(@NotNull JSONObject data) {
                Intrinsics.checkNotNullParameter((Object) data, "data");
                // optString returns an empty string when taskUuid is missing, so such a payload is
                // dropped by any channel with a non-empty taskUuid.
                boolean eventTaskUuid = Intrinsics.areEqual(data.optString("taskUuid"), FlashDetailChannel.this.taskUuid);
                if (!eventTaskUuid) {
                    return;
                }
                // The notifier keeps the payload object itself and reads its fields again for each
                // listener it is applied to.
                FlashDetailChannel.this.notifySearchListeners(new SearchResultNotifier(data));
            }
        });
        webView.addBridgeListener("flash_minutes", EVENT_SET_SCROLL_TOP, new JsonCallback2() {
            @Override
            public void onEvent(@NotNull JSONObject data) {
                Intrinsics.checkNotNullParameter((Object) data, "data");
                boolean eventTaskUuid = Intrinsics.areEqual(data.optString("taskUuid"), FlashDetailChannel.this.taskUuid);
                if (!eventTaskUuid) {
                    return;
                }
                // setScrollTop follows the same filter and fan-out path and ends in
                // SearchListener.onScrollTop.
                FlashDetailChannel.this.notifySearchListeners(new ScrollTopNotifier(data));
            }
        });
        webView.addBridgeListener("flash_minutes", EVENT_NOTIFY_REPLACE_STATUS, new JsonCallback2() {
            @Override
            public void onEvent(@NotNull JSONObject data) {
                Intrinsics.checkNotNullParameter((Object) data, "data");
                boolean eventTaskUuid = Intrinsics.areEqual(data.optString("taskUuid"), FlashDetailChannel.this.taskUuid);
                if (!eventTaskUuid) {
                    return;
                }
                // notifyReplaceStatus follows the same path and ends in
                // SearchListener.onReplaceStatus.
                FlashDetailChannel.this.notifySearchListeners(new ReplaceStatusNotifier(data));
            }
        });
    }
    
    // Kept separate from the search handlers because this one fans out to editListeners rather
    // than searchListeners.
    public final void registerEditStateHandler(LiteWebView webView) {
        webView.addBridgeListener("flash_minutes", EVENT_SET_EDIT_STATE, new JsonCallback2() {
            @Override
            public void onEvent(@NotNull JSONObject data) {
                Intrinsics.checkNotNullParameter((Object) data, "data");
                boolean eventTaskUuid = Intrinsics.areEqual(data.optString("taskUuid"), FlashDetailChannel.this.taskUuid);
                if (!eventTaskUuid) {
                    return;
                }
                FlashDetailChannel.this.notifyEditListeners(new EditStateNotifier(data));
            }
        });
    }
    
    // Can be called when nothing is attached; it then only drops the channel from activeChannels.
    // Removal walks PUSH_EVENT_NAMES, so it covers the names registered in the two register
    // methods and the summary page's currentTimeChange.
    public final void detachWebView() {
        // Leaving activeChannels first stops new dispatches from selecting this channel before its
        // view is cleared.
        FlashDetailChannel.activeChannels.remove(this);
        LiteWebView webView = this.webView;
        if (webView != null) {
            for (String name : PUSH_EVENT_NAMES) {
                webView.removeBridgeListener("flash_minutes", name);
            }
        }
        // Set to null even when it already was, so calling detach twice has no further effect.
        this.webView = null;
    }
    
    // Walks a snapshot of the shared set and calls action once for each entry whose taskUuid
    // matches. A listener added or removed inside a callback does not change the current pass. If
    // no entry matches, the event is dropped.
    public final void notifySearchListeners(Function1<? super SearchListener, Unit> action) {
        for (SearchListenerEntry entry : FlashDetailChannel.searchListeners) {
            if (!Intrinsics.areEqual(entry.taskUuid, this.taskUuid)) {
                continue;
            }
            action.invoke(entry.listener);
        }
    }
    
    // Edit-state counterpart of notifySearchListeners, with the same matching and snapshot
    // behaviour.
    public final void notifyEditListeners(Function1<? super EditStateListener, Unit> action) {
        for (EditListenerEntry entry : FlashDetailChannel.editListeners) {
            if (!Intrinsics.areEqual(entry.taskUuid, this.taskUuid)) {
                continue;
            }
            action.invoke(entry.listener);
        }
    }
    
    // Applies no uuid targeting of its own; dispatchNotifyClientEvent and attachWebView filter
    // before calling it.
    public final void publishNotifyClientEvent(MinutesNotifyClientEvent event) {
        LiteWebView webView = this.webView;
        if (webView == null) {
            return;
        }
        // The event is converted by MinutesEventJsonKt.toJsonObject on every call, so each channel
        // gets its own JSON object.
        webView.emitBridgeEvent("flash_minutes", EVENT_NOTIFY_CLIENT_EVENT, MinutesEventJsonKt.toJsonObject(event), true);
    }
    
    // Builds a fresh payload per call; a JSONException from put is declared and passed on to
    // dispatchGenerateSummaryStatus.
    public final void publishGenerateSummaryStatus(String taskUuid, boolean generating) throws JSONException {
        LiteWebView webView = this.webView;
        if (webView == null) {
            return;
        }
        JSONObject payload = new JSONObject();
        payload.put("taskUuid", taskUuid);
        payload.put("generating", generating);
        webView.emitBridgeEvent("flash_minutes", EVENT_GENERATE_SUMMARY_STATUS_CHANGE, payload, true);
    }
    
    // Unlike the summary publisher, this one declares nothing: any Throwable from building or
    // emitting the payload is rethrown through sneakyThrow.
    public final void publishTranslateChange(TranslateChange change) {
        try {
            LiteWebView webView = this.webView;
            if (webView == null) {
                return;
            }
            JSONObject payload = new JSONObject();
            payload.put("targetLang", change.targetLang);
            payload.put("isBilingual", change.isBilingual);
            payload.put("taskUuid", change.taskUuid);
            webView.emitBridgeEvent("flash_minutes", EVENT_TRANSLATE_CHANGE, payload, true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    // Receives values read by the notifier objects: a missing tabId or keyword arrives as an empty
    // string, and a missing int as 0.
    public interface SearchListener {
        void onSearchResult(@NotNull String tabId, @NotNull String keyword, int searchResultsNum, int index);
        
        void onScrollTop(@NotNull String tabId, int top);
        
        void onReplaceStatus(@NotNull String tabId, boolean replaceAll, boolean success);
        
        /**
         * Static bodies for the three SearchListener methods that do nothing beyond null-checking
         * their String arguments.
         */
        final class DefaultImpls {
            public static void onSearchResult(@NotNull FlashDetailChannel.SearchListener listener, @NotNull String tabId, @NotNull String keyword, int searchResultsNum, int index) {
                Intrinsics.checkNotNullParameter((Object)tabId, "tabId");
                Intrinsics.checkNotNullParameter((Object)keyword, "keyword");
            }
            
            public static void onScrollTop(@NotNull FlashDetailChannel.SearchListener listener, @NotNull String tabId, int top) {
                Intrinsics.checkNotNullParameter((Object)tabId, "tabId");
            }
            
            public static void onReplaceStatus(@NotNull FlashDetailChannel.SearchListener listener, @NotNull String tabId, boolean replaceAll, boolean success) {
                Intrinsics.checkNotNullParameter((Object)tabId, "tabId");
            }
        }
    }
    
    // Registration record for editListeners. Its equals and hashCode decide set membership, so
    // adding the same taskUuid and listener twice keeps only one entry.
    public static final class EditListenerEntry {
        @NotNull
        public final String taskUuid;
        @NotNull
        public final EditStateListener listener;
        
        public EditListenerEntry(@NotNull String taskUuid, @NotNull EditStateListener listener) {
            Intrinsics.checkNotNullParameter((Object)taskUuid, "taskUuid");
            Intrinsics.checkNotNullParameter((Object)listener, "listener");
            this.taskUuid = taskUuid;
            this.listener = listener;
        }
        
        @NotNull
        public final String component1() {
            return this.taskUuid;
        }
        
        @NotNull
        public final EditStateListener component2() {
            return this.listener;
        }
        
        @NotNull
        public final EditListenerEntry copy(@NotNull String taskUuid, @NotNull EditStateListener listener) {
            Intrinsics.checkNotNullParameter((Object)taskUuid, "taskUuid");
            Intrinsics.checkNotNullParameter((Object)listener, "listener");
            return new EditListenerEntry(taskUuid, listener);
        }
        
        @NotNull
        public final EditStateListener getListener() {
            return this.listener;
        }
        
        @NotNull
        public final String getTaskUuid() {
            return this.taskUuid;
        }
        
        /**
         * Uses Intrinsics.areEqual on both fields, so listener equality here follows the
         * listener's own equals, unlike the reference check in removeEditListener.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EditListenerEntry)) {
                return false;
            }
            EditListenerEntry entry = (EditListenerEntry) other;
            if (!Intrinsics.areEqual(this.taskUuid, entry.taskUuid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.listener, entry.listener)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // Computes taskUuid.hashCode() * 31 + listener.hashCode(), using the same two fields
            // as equals.
            int result = this.taskUuid.hashCode() * 31;
            return this.listener.hashCode() + result;
        }
        
        @Override
        @NotNull
        public String toString() {
            return "EditListenerEntry(taskUuid=" + this.taskUuid + ", listener=" + this.listener + ")";
        }
    }
    
    // Receives the payload's editState (false when absent) and its tabId, both via
    // EditStateNotifier.
    public interface EditStateListener {
        void onEditStateChanged(boolean editState, @NotNull String tabId);
    }
    
    // Registration record for searchListeners, with the same two-field equality and hash as
    // EditListenerEntry.
    public static final class SearchListenerEntry {
        @NotNull
        public final String taskUuid;
        @NotNull
        public final SearchListener listener;
        
        public SearchListenerEntry(@NotNull String taskUuid, @NotNull SearchListener listener) {
            Intrinsics.checkNotNullParameter((Object)taskUuid, "taskUuid");
            Intrinsics.checkNotNullParameter((Object)listener, "listener");
            this.taskUuid = taskUuid;
            this.listener = listener;
        }
        
        @NotNull
        public final String component1() {
            return this.taskUuid;
        }
        
        @NotNull
        public final SearchListener component2() {
            return this.listener;
        }
        
        @NotNull
        public final SearchListenerEntry copy(@NotNull String taskUuid, @NotNull SearchListener listener) {
            Intrinsics.checkNotNullParameter((Object)taskUuid, "taskUuid");
            Intrinsics.checkNotNullParameter((Object)listener, "listener");
            return new SearchListenerEntry(taskUuid, listener);
        }
        
        @NotNull
        public final SearchListener getListener() {
            return this.listener;
        }
        
        @NotNull
        public final String getTaskUuid() {
            return this.taskUuid;
        }
        
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SearchListenerEntry)) {
                return false;
            }
            SearchListenerEntry entry = (SearchListenerEntry) other;
            if (!Intrinsics.areEqual(this.taskUuid, entry.taskUuid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.listener, entry.listener)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            int result = this.taskUuid.hashCode() * 31;
            // Same formula as EditListenerEntry.hashCode.
            return this.listener.hashCode() + result;
        }
        
        @Override
        @NotNull
        public String toString() {
            return "SearchListenerEntry(taskUuid=" + this.taskUuid + ", listener=" + this.listener + ")";
        }
    }
    
    // 表示翻译切换事件的原始数据。
    public static final class TranslateChange {
        /**
         * The three fields map one to one onto the targetLang, isBilingual and taskUuid keys that
         * publishTranslateChange writes.
         */
        @NotNull
        public final String targetLang;
        
        public final boolean isBilingual;
        @NotNull
        public final String taskUuid;
        
        public TranslateChange(@NotNull String targetLang, boolean isBilingual, @NotNull String taskUuid) {
            Intrinsics.checkNotNullParameter((Object)targetLang, "targetLang");
            Intrinsics.checkNotNullParameter((Object)taskUuid, "taskUuid");
            this.targetLang = targetLang;
            this.isBilingual = isBilingual;
            this.taskUuid = taskUuid;
        }
        
        @NotNull
        public final String getTargetLang() {
            return this.targetLang;
        }
        
        public final boolean isBilingual() {
            return this.isBilingual;
        }
        
        @NotNull
        public final String getTaskUuid() {
            return this.taskUuid;
        }
        
        @NotNull
        public final String component1() {
            return this.targetLang;
        }
        
        public final boolean component2() {
            return this.isBilingual;
        }
        
        @NotNull
        public final String component3() {
            return this.taskUuid;
        }
        
        @NotNull
        public final TranslateChange copy(@NotNull String targetLang, boolean isBilingual, @NotNull String taskUuid) {
            Intrinsics.checkNotNullParameter((Object)targetLang, "targetLang");
            Intrinsics.checkNotNullParameter((Object)taskUuid, "taskUuid");
            TranslateChange translateChange = new TranslateChange(targetLang, isBilingual, taskUuid);
            return translateChange;
        }
        
        /**
         * Compares all three fields, including isBilingual by value, so the same language with a
         * different bilingual flag counts as a different change.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TranslateChange)) {
                return false;
            }
            TranslateChange change = (TranslateChange) other;
            if (!Intrinsics.areEqual((Object)this.targetLang, change.targetLang)) {
                return false;
            }
            if (this.isBilingual != change.isBilingual) {
                return false;
            }
            if (!Intrinsics.areEqual((Object)this.taskUuid, change.taskUuid)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // Result is (targetLang.hashCode() * 31 + b) * 31 + taskUuid.hashCode(), where b is 1
            // when bilingual and 0 otherwise; the conditional below leaves b unchanged.
            int result = this.targetLang.hashCode() * 31;
            int bit = this.isBilingual ? 1 : 0;
            result = (result + (bit != 0 ? 1 : bit)) * 31 + this.taskUuid.hashCode();
            return result;
        }
        
        @Override
        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder("TranslateChange(targetLang=").append(this.targetLang).append(", isBilingual=").append(this.isBilingual).append(", taskUuid=");
            
            return StringBuilders.finish(builder, this.taskUuid, ')');
        }
    }
    
    @SourceDebugExtension({"SMAP\nFlashDetailChannel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FlashDetailChannel.kt\ncom/obtaren/qwnote/saas/detail/jsbridge/FlashDetailChannel$Companion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,506:1\n1#2:507\n1855#3,2:508\n1855#3,2:510\n1855#3,2:512\n766#3:514\n857#3,2:515\n1855#3,2:517\n1855#3,2:519\n766#3:521\n857#3,2:522\n1855#3,2:524\n1855#3,2:526\n*S KotlinDebug\n*F\n+ 1 FlashDetailChannel.kt\ncom/obtaren/qwnote/saas/detail/jsbridge/FlashDetailChannel$Companion\n*L\n286#1:508,2\n300#1:510,2\n313#1:512,2\n369#1:514\n369#1:515,2\n370#1:517,2\n384#1:519,2\n406#1:521\n406#1:522,2\n407#1:524,2\n460#1:526,2\n*E\n"})
    public static final class Companion {
        public Companion() {
            super();
        }
        
        public final void dispatchNotifyClientEvent(@NotNull MinutesNotifyClientEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            String targetUuid = event.uuid;
            // A null or blank uuid becomes null, which means broadcast: uuid "  " reaches every
            // active channel, while uuid "A" reaches only channels with taskUuid "A".
            if (targetUuid == null || StringsKt.isBlank(targetUuid)) {
                targetUuid = null;
            }
            // Cached before the loop, whether or not any channel matches, so a channel attached
            // later still replays it. A newer event replaces the cache for every task.
            FlashDetailChannel.latestEvent = event;
            for (FlashDetailChannel channel : FlashDetailChannel.activeChannels) {
                if (targetUuid != null && !targetUuid.equals(channel.taskUuid)) {
                    continue;
                }
                channel.publishNotifyClientEvent(event);
            }
        }
        
        // Goes through FlashEventPublisher instead of activeChannels, so it applies no taskUuid
        // filter and its payload carries no taskUuid.
        public final void dispatchVoicePrintStatus(int enable, int hasRecord) {
            try {
                JSONObject payload = new JSONObject();
                payload.put("enable", enable);
                payload.put("hasRecord", hasRecord);
                FlashEventPublisher.INSTANCE.publish("flash_minutes", "notifyVoicePrintStatus", payload, true);
            } catch (Throwable thrown) {
                // A JSONException from put, or any failure in publish, escapes unchanged.
                throw sneakyThrow(thrown);
            }
        }
        
        public final void dispatchTranslateChange(@NotNull String targetLang, boolean isBilingual, @NotNull String taskUuid) {
            Intrinsics.checkNotNullParameter(targetLang, "targetLang");
            Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
            // One TranslateChange is shared by every matching channel, and each channel builds its
            // own JSON from it.
            final TranslateChange change = new TranslateChange(targetLang, isBilingual, taskUuid);
            for (FlashDetailChannel channel : FlashDetailChannel.activeChannels) {
                if (!Intrinsics.areEqual(channel.taskUuid, taskUuid)) {
                    continue;
                }
                channel.publishTranslateChange(change);
            }
        }
        
        // The taskUuid passed on is the matched value itself, so the payload's taskUuid always
        // equals the receiving channel's.
        public final void dispatchGenerateSummaryStatus(@NotNull String taskUuid, boolean generating) throws JSONException {
            Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
            for (FlashDetailChannel channel : FlashDetailChannel.activeChannels) {
                if (!Intrinsics.areEqual(channel.taskUuid, taskUuid)) {
                    continue;
                }
                channel.publishGenerateSummaryStatus(taskUuid, generating);
            }
        }
        
        public final void dispatchEditState(boolean editState, @NotNull String tabId, @NotNull String taskUuid) {
            try {
                Intrinsics.checkNotNullParameter(tabId, "tabId");
                Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
                // One payload is built once and emitted to every matching channel, unlike the
                // translate and summary paths, which build one per channel.
                JSONObject data = new JSONObject();
                data.put("taskUuid", taskUuid);
                data.put("tabId", tabId);
                data.put("editState", editState);
                for (FlashDetailChannel channel : FlashDetailChannel.activeChannels) {
                    if (!Intrinsics.areEqual(channel.taskUuid, taskUuid)) {
                        continue;
                    }
                    LiteWebView webView = channel.webView;
                    if (webView != null) {
                        // Passes true as the fourth argument, where publishToChannels leaves that
                        // argument at its default.
                        webView.emitBridgeEvent("flash_minutes", "editStateChange", data, true);
                    }
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }
        
        // Adding the same taskUuid and listener twice changes nothing, because entries compare by
        // both fields.
        public final void addSearchListener(@NotNull String taskUuid, @NotNull SearchListener listener) {
            Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
            Intrinsics.checkNotNullParameter(listener, "listener");
            FlashDetailChannel.searchListeners.add(new SearchListenerEntry(taskUuid, listener));
        }
        
        // Removes every entry holding this exact listener instance, across all tasks, comparing by
        // reference rather than equals. Matches are collected first and removed afterwards because
        // the set's iterator does not support remove.
        public final void removeSearchListener(@NotNull SearchListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            List<SearchListenerEntry> matched = new ArrayList<>();
            for (SearchListenerEntry entry : FlashDetailChannel.searchListeners) {
                if (entry.getListener() != listener) {
                    continue;
                }
                matched.add(entry);
            }
            for (SearchListenerEntry entry : matched) {
                FlashDetailChannel.searchListeners.remove(entry);
            }
        }
        
        // Edit-state counterpart of addSearchListener, with the same duplicate handling.
        public final void addEditListener(@NotNull String taskUuid, @NotNull EditStateListener listener) {
            Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
            Intrinsics.checkNotNullParameter(listener, "listener");
            FlashDetailChannel.editListeners.add(new EditListenerEntry(taskUuid, listener));
        }
        
        // Same two-pass, reference-matching removal as removeSearchListener.
        public final void removeEditListener(@NotNull EditStateListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            List<EditListenerEntry> matched = new ArrayList<>();
            for (EditListenerEntry entry : FlashDetailChannel.editListeners) {
                if (entry.getListener() != listener) {
                    continue;
                }
                matched.add(entry);
            }
            for (EditListenerEntry entry : matched) {
                FlashDetailChannel.editListeners.remove(entry);
            }
        }
        
        public final void dispatchSearchState(@NotNull String tabId, @NotNull String keyword, @NotNull String taskUuid, int panelHeight) {
            Intrinsics.checkNotNullParameter(tabId, "tabId");
            Intrinsics.checkNotNullParameter(keyword, "keyword");
            Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
            // The writer adds its fields after taskUuid has been put. For example, tabId "t1",
            // keyword "cat" and panelHeight 320 for task "A" send {taskUuid:"A", tabId:"t1",
            // keyword:"cat", panelHeight:320}.
            this.publishToChannels(taskUuid, "searchStateChange", new SearchStateParamsWriter(tabId, keyword, panelHeight));
        }
        
        public final void dispatchSearchResultIndex(@NotNull String tabId, @NotNull String keyword, int index, @NotNull String taskUuid) {
            Intrinsics.checkNotNullParameter(tabId, "tabId");
            Intrinsics.checkNotNullParameter(keyword, "keyword");
            Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
            // The parameter order here is tabId, keyword, index, taskUuid, which differs from
            // dispatchReplaceWord's order; check call sites when changing either.
            this.publishToChannels(taskUuid, "searchResultIndexChange", new SearchIndexParamsWriter(tabId, keyword, index));
        }
        
        public final void dispatchReplaceWord(@NotNull String tabId, int index, @NotNull String word, boolean replaceAll, @NotNull String taskUuid) {
            Intrinsics.checkNotNullParameter(tabId, "tabId");
            Intrinsics.checkNotNullParameter(word, "word");
            Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
            // The writer adds tabId, index, word and replaceAll next to taskUuid, with replaceAll
            // sent as a JSON boolean.
            this.publishToChannels(taskUuid, "replaceWord", new ReplaceWordParamsWriter(tabId, index, word, replaceAll));
        }
        
        @Nullable
        public final FlashSeekParams parseSeekParams(@NotNull JSONObject data, @NotNull String currentTaskUuid) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(currentTaskUuid, "currentTaskUuid");
            // Returns null when currentTaskUuid is blank or the payload's uuid differs from it.
            // Otherwise it returns parameters even when currentTime is unusable, with seekTime
            // left null.
            final boolean flag = StringsKt.isBlank(currentTaskUuid);
            Long seekTime = null;
            if (!flag && Intrinsics.areEqual(data.optString(FlashDetailChannel.PARAMS_UUID), currentTaskUuid)) {
                // Only a JSON number is accepted: 1500.7 gives 1500 through longValue truncation,
                // while the string "1500" or a missing key gives null.
                Object value = data.opt(FlashDetailChannel.PARAMS_CURRENT_TIME);
                Number number;
                if (value instanceof Number) {
                    number = (Number) value;
                }
                else {
                    number = null;
                }
                if (number != null) {
                    Long rawSeekTime = number.longValue();
                    // Negative times are dropped: -1 leaves seekTime null, while 0 is kept.
                    if (rawSeekTime.longValue() >= 0L) {
                        seekTime = rawSeekTime;
                    }
                }
                return new FlashSeekParams(seekTime, data.optBoolean(FlashDetailChannel.PARAMS_IS_JUMP_TRANSCRIBE_TEXT), data.optBoolean(FlashDetailChannel.PARAMS_PREFER_START_TIME_EQUAL_SEEK_TIME));
            }
            return null;
        }
        
        // Builds one payload, puts taskUuid first and then lets builder add the event's own
        // fields. It emits that same object to every attached channel of the task; with no
        // matching channel nothing is sent.
        public final void publishToChannels(String taskUuid, String eventName, Function1<? super JSONObject, Unit> builder) {
            try {
                JSONObject payload = new JSONObject();
                payload.put("taskUuid", taskUuid);
                builder.invoke(payload);
                for (final FlashDetailChannel channel : FlashDetailChannel.activeChannels) {
                    if (!Intrinsics.areEqual(channel.taskUuid, taskUuid)) {
                        continue;
                    }
                    LiteWebView webView = channel.webView;
                    if (webView != null) {
                        // 第四个参数使用默认值（掩码 8）
                        LiteWebView.emitBridgeEvent$default(webView, "flash_minutes", eventName, payload, false, 8, null);
                    }
                }
            } catch (Throwable thrown) {
                // Any failure, whether a JSONException from put or an exception from builder,
                // escapes unchanged and ends the loop, so channels after the failing one are
                // skipped.
                throw sneakyThrow(thrown);
            }
        }
        
        // Takes a marker argument that is ignored; the Companion field initializer is its only
        // caller.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        // 不声明受检异常地重新抛出
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
