/*
 * Turns JS bridge calls into reflective calls on plugin classes. install scans a fixed list of
 * default modules plus module classes configured elsewhere, and maps each annotated method to a
 * key of the form module.method. dispatch looks that key up, creates the module's plugin on first
 * use, and invokes the method with the JSON params and a responder. start, stop and destroy
 * forward lifecycle callbacks to instances already created, and the started flag makes plugins
 * created later start at once. install must run before dispatch can find anything, and destroy
 * empties both tables.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.obtaren.qwnote.webview.LiteWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JS Bridge 插件宿主。
 *
 * <p>职责：按模块装配 {@link JsApiPlugin} 实例，并维护统一的 method 分发表。
 */
@kotlin.jvm.internal.SourceDebugExtension("SMAP\nPluginHost.kt\nKotlin\n*S Kotlin\n*F\n+ 1 PluginHost.kt\ncom/obtaren/qwnote/webview/jsapi/PluginHost\n+ 2 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 4 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n*L\n1#1,123:1\n76#2:124\n96#2,2:125\n98#2,3:131\n1549#3:127\n1620#3,3:128\n1855#3,2:141\n1855#3,2:143\n1855#3,2:145\n361#4,7:134\n*S KotlinDebug\n*F\n+ 1 PluginHost.kt\ncom/obtaren/qwnote/webview/jsapi/PluginHost\n*L\n38#1:124\n38#1:125,2\n38#1:131,3\n38#1:127\n38#1:128,3\n75#1:141,2\n82#1:143,2\n88#1:145,2\n63#1:134,7\n*E\n")
public final class LitePluginHost {

    /**
     * 伴生对象，对外提供默认模块列表。
     */
    @NotNull public static final Companion COMPANION = new Companion(null);

    /**
     * Log tag used by every log line this host writes.
     */
    @NotNull public static final String TAG = "LitePluginHost";

    /**
     * 模块记录：一个模块由一个 clazz 承载。
     * module 用作 method key 的前缀。
     */
    public static final class PluginKey {

        @NotNull
        public final String module;

        @NotNull
        public final Class<? extends JsApiPlugin> clazz;

        /**
         * @param module jsapi method key 使用的命名空间，例如 `internal`
         * @param clazz  插件类，负责提供实例和 method 列表
         */
        public PluginKey(@NotNull final String module,
                @NotNull final Class<? extends JsApiPlugin> clazz) {
            // Both checks throw before any field is set, so a PluginKey never holds a null module
            // or class.
            Intrinsics.checkNotNullParameter(module, "module");
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            this.module = module;
            this.clazz = clazz;
        }

        /**
         * Each set mask bit keeps the existing value: bit 1 keeps module and bit 2 keeps clazz.
         * For example, mask 1 with a new class gives the old module paired with the new class.
         * marker is not read.
         */
        public static PluginKey copy$default(PluginKey key, String module,
                Class<? extends JsApiPlugin> clazz, int mask, Object marker) {
            return key.copy((mask & 1) != 0 ? key.module : module, (mask & 2) != 0 ? key.clazz : clazz);
        }

        @NotNull
        public final String getModuleName() {
            return module;
        }

        @NotNull
        public final Class<? extends JsApiPlugin> getPluginClass() {
            return clazz;
        }

        @NotNull
        public final PluginKey copy(@NotNull String module, @NotNull Class<? extends JsApiPlugin> clazz) {
            Intrinsics.checkNotNullParameter(module, "module");
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            return new PluginKey(module, clazz);
        }

        /**
         * 返回插件 clazz，保留 Kotlin data class 的结构化取值能力。
         */
        @NotNull
        public final Class<? extends JsApiPlugin> component2() {
            return clazz;
        }

        /**
         * Value equality on module and class, so a new PluginKey built from the same pair finds
         * the same entry in the instances map.
         */
        @Override
        public boolean equals(@Nullable final Object other) {
            if (this == other) return true;
            if (!(other instanceof PluginKey)) return false;
            PluginKey pluginKey = (PluginKey) other;
            return Intrinsics.areEqual(module, pluginKey.module)
                    && Intrinsics.areEqual(clazz, pluginKey.clazz);
        }

        /**
         * 返回 module，保留 Kotlin data class 的结构化取值能力。
         */
        @NotNull
        public final String component1() {
            return module;
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, which keeps hashCode consistent
            // with equals for HashMap keys.
            int result = module.hashCode();
            return 31 * result + clazz.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "PluginKey(module=" + module + ", clazz=" + clazz + ")";
        }
    }

    /**
     * Pairs a registered reflective Method with the module key whose plugin instance it must be
     * invoked on.
     */
    public static final class PluginMethod {

        @NotNull
        public final PluginKey key;

        @NotNull
        public final Method method;

        public PluginMethod(@NotNull PluginKey key, @NotNull Method method) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(method, "method");
            this.key = key;
            this.method = method;
        }

        /**
         * Uses the same mask scheme as PluginKey: bit 1 keeps key and bit 2 keeps method.
         */
        public static PluginMethod copy$default(PluginMethod pluginMethod, PluginKey key, Method method,
                int mask, Object marker) {
            return pluginMethod.copy((mask & 1) != 0 ? pluginMethod.key : key,
                    (mask & 2) != 0 ? pluginMethod.method : method);
        }

        @NotNull
        public final PluginKey getKey() {
            return key;
        }

        @NotNull
        public final Method getMethod() {
            return method;
        }

        @NotNull
        public final PluginMethod copy(@NotNull PluginKey key, @NotNull Method method) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(method, "method");
            return new PluginMethod(key, method);
        }

        @NotNull
        public final PluginKey component1() {
            return key;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof PluginMethod)) return false;
            PluginMethod pluginMethod = (PluginMethod) other;
            return Intrinsics.areEqual(key, pluginMethod.key)
                    && Intrinsics.areEqual(method, pluginMethod.method);
        }

        @NotNull
        public final Method component2() {
            return method;
        }

        @Override
        public int hashCode() {
            int result = key.hashCode();
            return 31 * result + method.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "PluginMethod(key=" + key + ", method=" + method + ")";
        }
    }

    /**
     * Gives static-style access to the defaults; getModules returns the same shared list as the
     * static method.
     */
    public static final class Companion {

        public Companion() {
        }

        @NotNull
        public final List<PluginKey> getModules() {
            return LitePluginHost.getModules();
        }

        /**
         * The marker argument is ignored; this is the constructor that builds COMPANION.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Holds one plugin object per module key. getOrCreateInstance fills it lazily and only destroy
     * empties it.
     */
    @NotNull
    public final HashMap<PluginKey, JsApiPlugin> instances;

    /**
     * Dispatch table from keys such as device.base.<method> to the method and its owning key.
     * install fills it and destroy clears it.
     */
    @NotNull
    public final HashMap<String, PluginMethod> methods;

    /**
     * Set by start and cleared by stop. getOrCreateInstance reads it so that a plugin created
     * after start still receives onStart.
     */
    public boolean started;

    /**
     * Handed to every plugin through attach when that plugin is created.
     */
    @NotNull
    public final com.obtaren.qwnote.webview.LiteWebView webView;

    /**
     * @param webView 由业务层创建并承载 WebView；PluginHost 不负责创建或销毁它。
     */
    public LitePluginHost(@NotNull final LiteWebView webView) {
        Intrinsics.checkNotNullParameter(webView, "webView");

        this.webView = webView;
        // Both tables start empty, so every dispatch returns false until install runs.
        this.methods = new HashMap<>();
        this.instances = new HashMap<>();
    }

    /**
     * 每个 module 都由一个目标 clazz 承载。
     */
    public static final List<PluginKey> getModules() {
        // Returns the shared static list of ten default keys, so every caller sees the same
        // objects.
        return MODULES;
    }

    /**
     * 已注册 JS method key 列表。
     */
    @NotNull
    public final Set<String> getMethodNames() {
        // HashMap.keySet is a live view, so the returned set follows later install or destroy
        // calls rather than being a snapshot.
        Set<String> keySet = methods.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "methods.keys");
        return keySet;
    }

    /**
     * Bridge 调用入口：按 jsapi method key 分发到对应插件方法。
     */
    public final boolean dispatch(@NotNull final String api,
            @NotNull final JSONObject params, @NotNull final ResultCallback9 responder) {
        // Every failure leaves through sneakyThrow unchanged instead of being declared. This
        // includes checked reflection errors and exceptions thrown inside a plugin method, which
        // arrive wrapped in InvocationTargetException.
        try {
            Intrinsics.checkNotNullParameter(api, "api");
            Intrinsics.checkNotNullParameter(params, "params");
            Intrinsics.checkNotNullParameter(responder, "responder");

            // An unknown key returns false without creating anything, which leaves the caller to
            // handle unsupported APIs.
            PluginMethod target = methods.get(api);
            if (target != null) {
                PluginKey moduleKey = target.getKey();
                Method method = target.getMethod();
                Logger7.log(TAG, "dispatch jsapi=" + api + " module=" + moduleKey.getModuleName()
                        + " method=" + method.getName());
                // The target must take exactly (JSONObject, ResultCallback9) in that order;
                // otherwise Method.invoke throws IllegalArgumentException. The first call for a
                // module key creates its instance here.
                method.invoke(getOrCreateInstance(moduleKey), params, responder);
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw only satisfies the compiler's flow
            // check.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the cached plugin for key, or builds one through the class's no-argument
     * constructor. If that constructor fails, the exception propagates before anything is stored,
     * so the next call tries again.
     */
    public final JsApiPlugin getOrCreateInstance(PluginKey key)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        JsApiPlugin jsApiPlugin = instances.get(key);
        if (jsApiPlugin == null) {
            Logger7.log(TAG,
                    "create module=" + key.getModuleName() + " clazz=" + key.getPluginClass()
                            .getName());

            // 通过 module clazz 创建实现实例，plugin 通过 method key 对外暴露能力。
            Object newInstance = key.getPluginClass().getDeclaredConstructor().newInstance();
            ((JsApiPlugin) newInstance).attach(webView);
            // attach runs first so the plugin has its WebView before onStart. onStart is called
            // here only when start has already run, because start only reached the instances that
            // existed at that time.
            if (started) {
                ((JsApiPlugin) newInstance).onStart();
            }
            Intrinsics.checkNotNullExpressionValue(newInstance, "key.clazz.getDeclaredCon\u2026d) it.onStart()\n        }");
            jsApiPlugin = (JsApiPlugin) newInstance;
            // The instance is cached only after attach and the optional onStart have returned; if
            // either throws, nothing is stored.
            instances.put(key, jsApiPlugin);
        }
        return jsApiPlugin;
    }

    /**
     * 建立 jsapi method 到插件 method 的映射表。
     * 实例创建是懒加载的，首次 dispatch 命中该 module 时触发。
     */
    public final void install() {
        // Extra modules configured outside this class. A module name may list several classes, and
        // each class becomes its own PluginKey, so a name with two classes yields two keys sharing
        // one prefix and two separate instances.
        Map<String, List<Class<? extends JsApiPlugin>>> aliases = TranslationCache.COMPANION.getModuleClasses();
        List<PluginKey> configuredModules = new ArrayList<>();
        for (Map.Entry<String, List<Class<? extends JsApiPlugin>>> alias : aliases.entrySet()) {
            String moduleName = alias.getKey();
            Iterable<Class<? extends JsApiPlugin>> pluginClasses = alias.getValue();
            // Sized to the class count when the iterable is a Collection, else to 10; the size is
            // only a capacity hint.
            Collection<PluginKey> pluginKeys = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(pluginClasses, 10));
            for (Class<? extends JsApiPlugin> clazz : pluginClasses) {
                pluginKeys.add(new PluginKey(moduleName, clazz));
            }
            CollectionAppender.addAll(configuredModules, pluginKeys);
        }

        // Defaults come first and configured modules after. When two classes produce the same
        // method key, the later put wins, so a configured class overrides a default one.
        Iterable<PluginKey> installModules = CollectionsKt.plus(MODULES, configuredModules);
        for (PluginKey key : installModules) {
            String moduleName = key.getModuleName();
            Class<? extends JsApiPlugin> clazz = key.getPluginClass();
            Logger7.log(TAG,
                    "install module=" + moduleName + " clazz=" + clazz.getName());
            // This fresh key is equal by value to key, so it maps to the same instances entry that
            // dispatch will later use.
            PluginKey pluginKey = new PluginKey(moduleName, clazz);

            // 每个 clazz 内带 JsApiMethod 注解的方法都会注册一个 jsapi method。
            Method[] methodArray = clazz.getDeclaredMethods();
            // getDeclaredMethods includes private methods but not inherited ones, so annotated
            // methods declared in a superclass are never registered.
            Intrinsics.checkNotNullExpressionValue(methodArray, "clazz.declaredMethods");
            for (Method m : methodArray) {
                if (m.isAnnotationPresent(JsApiMethod.class)) {
                    // Lets dispatch invoke private or package-private annotated methods.
                    m.setAccessible(true);
                    // The key is the module name, a dot, then the Java method name, so method foo
                    // of DeviceBasePlugin becomes device.base.foo. Overloads share one key, and
                    // whichever reflection lists last remains.
                    methods.put(moduleName + "." + m.getName(), new PluginMethod(pluginKey, m));
                }
            }
        }
    }

    /**
     * Instances stay cached across stop, so calling start again restarts the same plugin objects.
     */
    public final void start() {
        Logger7.log(TAG, "start instances=" + instances.keySet());
        started = true;
        Collection<JsApiPlugin> values = instances.values();
        Intrinsics.checkNotNullExpressionValue(values, "instances.values");
        for (JsApiPlugin jsApiPlugin : values) {
            jsApiPlugin.onStart();
        }
    }

    /**
     * Unlike destroy, this keeps instances and the method table, so dispatch keeps working on
     * stopped plugins.
     */
    public final void stop() {
        Logger7.log(TAG, "stop instances=" + instances.keySet());
        started = false;
        Collection<JsApiPlugin> values = instances.values();
        Intrinsics.checkNotNullExpressionValue(values, "instances.values");
        for (JsApiPlugin jsApiPlugin : values) {
            jsApiPlugin.onStop();
        }
    }

    /**
     * 通知已创建插件释放资源，并清空实例与 method 映射；PluginHost 不管理 WebView 生命周期。
     */
    public final void destroy() {
        Logger7.log(TAG, "destroy instances=" + instances.keySet());
        Collection<JsApiPlugin> values = instances.values();
        Intrinsics.checkNotNullExpressionValue(values, "instances.values");
        for (JsApiPlugin jsApiPlugin : values) {
            jsApiPlugin.onDestroy();
        }
        // The maps are cleared only after every plugin got onDestroy. Afterwards dispatch returns
        // false for every key until install runs again, and the next dispatch builds new
        // instances.
        instances.clear();
        methods.clear();
    }

    // Rethrows checked exceptions from reflective calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable, checked or not, is thrown unchanged.
        throw (T) thrown;
    }

    /**
     * 默认插件模块清单。
     */
    @NotNull
    public static final List<PluginKey> MODULES = CollectionsKt.listOf(new PluginKey[]{
            new PluginKey("device.notification", NotificationPlugin.class),
            new PluginKey("device.base", DeviceBasePlugin.class),
            new PluginKey("device.geolocation", GeolocationPlugin.class),
            new PluginKey("internal.permission", PermissionPlugin.class),
            new PluginKey("internal.user", UserInfoModule.class),
            new PluginKey("internal.log", LogPlugin.class),
            new PluginKey("util.localStorage", LocalStoragePlugin.class),
            new PluginKey("biz.navigation", NavigationPlugin.class),
            new PluginKey("biz.alipay", AlipayPlugin.class),
            new PluginKey("biz.util", UtilPlugin.class)
    });
}
