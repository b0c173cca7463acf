/*
 * Bridges a web page and native code over channels keyed "namespace.eventName". publishEvent
 * optionally caches the data, calls the one native JsonCallback2 registered for the key and passes
 * the event to FlashEventPublisher. subscribe registers one forwarder per key with
 * FlashEventPublisher; when invoked, the forwarder calls dispatchEvent, and subscribe also replays
 * any cached data. dispatchEvent wraps events as dtChannelEvent for the web view. All maps are
 * concurrent, and clearAll unregisters every forwarder before emptying the state.
 */
package unnamed;

import com.obtaren.qwnote.webview.LiteWebView;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Relays channel events between the web page and native listeners.
 */
@SourceDebugExtension({"SMAP\nChannelManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ChannelManager.kt\ncom/obtaren/qwnote/webview/channel/ChannelManager\n+ 2 MapsJVM.kt\nkotlin/collections/MapsKt__MapsJVMKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 4 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,125:1\n73#2,2:126\n1#3:128\n1855#4,2:129\n*S KotlinDebug\n*F\n+ 1 ChannelManager.kt\ncom/obtaren/qwnote/webview/channel/ChannelManager\n*L\n32#1:126,2\n32#1:128\n103#1:129,2\n*E\n"})
public final class ChannelManager {

    // Event name every outgoing wrapper is sent under through webView.dispatchEvent.
    @Deprecated
    @NotNull
    public static final String DT_CHANNEL_EVENT = "dtChannelEvent";

    @NotNull
    public final LiteWebView webView;

    // Keys added by subscribe and removed by unsubscribe.
    public final ConcurrentHashMap.KeySetView<String, Boolean> subscribedKeys;

    // Each entry has the shape {data, cacheTimestamp}. subscribe returns it with isCached set to
    // true.
    @NotNull
    public final ConcurrentHashMap<String, JSONObject> cache; // cached for replay

    // Holds one native callback per key; registerListener replaces any earlier one.
    @NotNull
    public final ConcurrentHashMap<String, JsonCallback2> listeners;

    // Keeps the exact forwarder instance per key, so unsubscribe and clearAll can unregister the
    // same listener they registered.
    @NotNull
    public final ConcurrentHashMap<String, PageSubscription> pageSubscriptions;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public ChannelManager(@NotNull LiteWebView webView) {
        super();
        Intrinsics.checkNotNullParameter(webView, "webView");
        this.webView = webView;
        this.subscribedKeys = ConcurrentHashMap.newKeySet();
        this.cache = new ConcurrentHashMap();
        this.listeners = new ConcurrentHashMap();
        this.pageSubscriptions = new ConcurrentHashMap();
    }

    // Bit 8 of mask marks shouldUpdateCache as omitted, and it then defaults to false. With mask
    // 8, the passed flag is ignored.
    public static void dispatchEvent$default(ChannelManager channelManager, String namespace, String eventName, JSONObject data, boolean shouldUpdateCache, int mask, Object obj) {
        if ((mask & 8) != 0) {
            shouldUpdateCache = false;
        }
        channelManager.dispatchEvent(namespace, eventName, data, shouldUpdateCache);
    }


    // Body of the forwarder lambda from subscribe. It passes false, so forwarded events never
    // overwrite cached data.
    public static final void forwardEvent(ChannelManager channelManager, String namespace, String eventName, JSONObject data) {
        Intrinsics.checkNotNullParameter(channelManager, "this$0");
        Intrinsics.checkNotNullParameter(data, "data");
        String ns = namespace;
        String event = eventName;
        Intrinsics.checkNotNullExpressionValue(ns, "ns");
        Intrinsics.checkNotNullExpressionValue(event, "event");
        channelManager.dispatchEvent(ns, event, data, false);
    }

    public final void clearAll() {
        // Forwarders are unregistered while the map still holds them. Clearing the map first would
        // leave them registered with FlashEventPublisher.
        Collection<PageSubscription> values = this.pageSubscriptions.values();
        Intrinsics.checkNotNullExpressionValue(values, "pageSubscriptions.values");
        for (PageSubscription subscription : values) {
            FlashEventPublisher.INSTANCE.unregister(subscription.getNamespace(), subscription.getEventName(), subscription.getListener());
        }
        this.pageSubscriptions.clear();
        this.subscribedKeys.clear();
        this.cache.clear();
        this.listeners.clear();
    }

    public final void dispatchEvent(@NotNull String namespace, @NotNull String eventName, @NotNull JSONObject data, boolean shouldUpdateCache) {
        try {
            Intrinsics.checkNotNullParameter(namespace, "namespace");
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            Intrinsics.checkNotNullParameter(data, "data");
            // This path stamps the entry with the current wall-clock time, while publishEvent
            // stores 0.
            if (shouldUpdateCache) {
                String key = buildKey(namespace, eventName);
                JSONObject entry = new JSONObject().put("data", data).put("cacheTimestamp", System.currentTimeMillis());
                Intrinsics.checkNotNullExpressionValue(entry, "JSONObject()\n           \u2026stem.currentTimeMillis())");
                this.cache.put(key, entry);
            }
            // isCached is false for live events; only the replay from subscribe reports true.
            JSONObject wrapper = new JSONObject()
                    .put("namespace", namespace)
                    .put("eventName", eventName)
                    .put("data", data)
                    .put("isCached", false);
            webView.dispatchEvent(DT_CHANNEL_EVENT, wrapper);
        } catch (Throwable thrown) {
            // The original throwable, including checked JSON errors, propagates unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public final String buildKey(String namespace, String eventName) {
        // Example: ("chat", "message") gives "chat.message". Every map here uses this key format.
        return namespace + "." + eventName;
    }

    public final void registerListener(@NotNull String namespace, @NotNull String eventName, @NotNull JsonCallback2 listener) {
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.put(buildKey(namespace, eventName), listener);
    }

    @NotNull
    public final JSONObject publishEvent(@NotNull JSONObject params) {
        try {
            Intrinsics.checkNotNullParameter(params, "params");
            // optString yields "" for a missing key, so a request with neither field maps to the
            // key ".".
            String namespace = params.optString("namespace");
            String eventName = params.optString("eventName");
            // Missing or non-object data becomes an empty object, so the listener, the cache and
            // the publisher always get a JSONObject.
            JSONObject dataJson = params.optJSONObject("data");
            if (dataJson == null) {
                dataJson = new JSONObject();
            }
            // optBoolean is false when the field is absent, so data is cached only when the page
            // asks for it.
            boolean shouldUpdateCache = params.optBoolean("shouldUpdateCache");
            if (shouldUpdateCache) {
                ConcurrentHashMap<String, JSONObject> concurrentHashMap = this.cache;
                Intrinsics.checkNotNullExpressionValue(namespace, "ns");
                Intrinsics.checkNotNullExpressionValue(eventName, "event");
                String key = buildKey(namespace, eventName);
                JSONObject entry = new JSONObject().put("data", dataJson).put("cacheTimestamp", 0);
                Intrinsics.checkNotNullExpressionValue(entry, "JSONObject().put(\"data\",\u2026.put(\"cacheTimestamp\", 0)");
                concurrentHashMap.put(key, entry);
            }
            Intrinsics.checkNotNullExpressionValue(namespace, "ns");
            Intrinsics.checkNotNullExpressionValue(eventName, "event");
            // The native listener runs first, on the caller's thread, before
            // FlashEventPublisher.dispatch.
            JsonCallback2 jsonCallback2 = this.listeners.get(buildKey(namespace, eventName));
            if (jsonCallback2 != null) {
                jsonCallback2.onEvent(dataJson);
            }
            FlashEventPublisher flashEventPublisher = FlashEventPublisher.INSTANCE;
            // If a subscribe forwarder is registered for this key and FlashEventPublisher invokes
            // it, the event goes back to the page through dispatchEvent.
            flashEventPublisher.dispatch(namespace, eventName, dataJson);
            return new JSONObject();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public final JSONObject subscribe(@NotNull JSONObject params) {
        try {
            Intrinsics.checkNotNullParameter(params, "params");
            String namespace = params.optString("namespace");
            String eventName = params.optString("eventName");
            Intrinsics.checkNotNullExpressionValue(namespace, "ns");
            Intrinsics.checkNotNullExpressionValue(eventName, "event");
            String key = buildKey(namespace, eventName);
            // This is a set, so repeated subscriptions keep a single key.
            this.subscribedKeys.add(key);

            // Register a native forwarder exactly once per channel.
            if (this.pageSubscriptions.get(key) == null) {
                JsonCallback2 listener = object -> {
                    forwardEvent(this, namespace, eventName, object);
                };
                PageSubscription subscription = new PageSubscription(namespace, eventName, listener);
                // putIfAbsent settles races: if two calls both saw no entry, only the call whose
                // subscription was stored registers its listener, so this method adds at most one
                // forwarder per key.
                if (this.pageSubscriptions.putIfAbsent(key, subscription) == null) {
                    FlashEventPublisher.INSTANCE.register(namespace, eventName, listener);
                }
            }

            JSONObject cached = this.cache.get(key);
            // With no cached entry the reply is an empty object, with no namespace or isCached
            // fields.
            if (cached == null) {
                return new JSONObject();
            }

            // The replay mirrors the dispatchEvent wrapper but sets isCached to true and adds the
            // stored cacheTimestamp.
            JSONObject result = new JSONObject()
                    .put("namespace", namespace)
                    .put("eventName", eventName)
                    .put("data", cached.opt("data"))
                    .put("isCached", true)
                    .put("cacheTimestamp", cached.opt("cacheTimestamp"));
            Intrinsics.checkNotNullExpressionValue(result, "JSONObject().put(\"namesp\u2026ed.opt(\"cacheTimestamp\"))");
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void unregisterListener(@NotNull String namespace, @NotNull String eventName) {
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        // Removing a key that has no listener does nothing.
        this.listeners.remove(buildKey(namespace, eventName));
    }

    @NotNull
    public final JSONObject unsubscribe(@NotNull JSONObject params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String namespace = params.optString("namespace");
        String eventName = params.optString("eventName");
        Intrinsics.checkNotNullExpressionValue(namespace, "ns");
        Intrinsics.checkNotNullExpressionValue(eventName, "event");
        String key = buildKey(namespace, eventName);
        this.subscribedKeys.remove(key);
        // This returns the stored subscription, so the same listener instance is unregistered. An
        // unknown key does nothing, and the cache entry stays, so a later subscribe replays it.
        PageSubscription subscription = this.pageSubscriptions.remove(key);
        if (subscription != null) {
            FlashEventPublisher.INSTANCE.unregister(subscription.getNamespace(), subscription.getEventName(), subscription.getListener());
        }
        return new JSONObject();
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original object is thrown. The RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }



    // Holds one forwarder registration. equals compares namespace, eventName and listener, and the
    // copy and component methods follow Kotlin data-class conventions.
    public static final class PageSubscription {

        @NotNull
        public final String namespace;

        @NotNull
        public final String eventName;

        @NotNull
        public final JsonCallback2 listener;

        /**
         * Mask bits 1, 2 and 4 mark namespace, eventName and listener as omitted, and omitted
         * fields are taken from the receiver. Mask 6 keeps the new namespace and copies the other
         * two.
         */
        public static PageSubscription copy$default(PageSubscription subscription, String namespace, String eventName, JsonCallback2 listener, int mask, Object obj) {
            if ((mask & 1) != 0) {
                namespace = subscription.namespace;
            }
            if ((mask & 2) != 0) {
                eventName = subscription.eventName;
            }
            if ((mask & 4) != 0) {
                listener = subscription.listener;
            }
            return subscription.copy(namespace, eventName, listener);
        }

        @NotNull
        public final String component1() {
            return this.namespace;
        }

        @NotNull
        public final String component2() {
            return this.eventName;
        }

        @NotNull
        public final JsonCallback2 component3() {
            return this.listener;
        }

        @NotNull
        public final PageSubscription copy(@NotNull String namespace, @NotNull String eventName, @NotNull JsonCallback2 listener) {
            Intrinsics.checkNotNullParameter(namespace, "namespace");
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            Intrinsics.checkNotNullParameter(listener, "listener");
            return new PageSubscription(namespace, eventName, listener);
        }


        @NotNull
        public final String getNamespace() {
            return this.namespace;
        }

        @NotNull
        public final String getEventName() {
            return this.eventName;
        }

        @NotNull
        public final JsonCallback2 getListener() {
            return this.listener;
        }

        public PageSubscription(@NotNull String namespace, @NotNull String eventName, @NotNull JsonCallback2 listener) {
            Intrinsics.checkNotNullParameter(namespace, "namespace");
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.namespace = namespace;
            this.eventName = eventName;
            this.listener = listener;
        }


        @Override
        public int hashCode() {
            // Combines the three fields with multiplier 31, the same fields equals compares.
            int result = this.namespace.hashCode() * 31;
            result = HashUtils.combine(this.eventName, result, 31);
            return this.listener.hashCode() + result;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PageSubscription)) {
                return false;
            }
            PageSubscription subscription = (PageSubscription) other;
            if (!Intrinsics.areEqual(this.namespace, ((PageSubscription) other).namespace)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.eventName, subscription.eventName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.listener, subscription.listener)) {
                return false;
            }
            return true;
        }

        @Override
        @NotNull
        public String toString() {
            return "PageSubscription(namespace=" + this.namespace + ", eventName=" + this.eventName + ", listener=" + this.listener + ")";
        }
    }

    // Holds nothing. The DefaultConstructorMarker overload only delegates to the no-argument
    // constructor.
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


}
