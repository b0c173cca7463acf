package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The JS API modules that other parts add to every web view's bridge besides LitePluginHost's
 * own: module name -> plugin classes.
 */
public final class TranslationCache {
    public static final Companion COMPANION = new Companion();

    private static final Map<String, List<Class<? extends JsApiPlugin>>> MODULES = new ConcurrentHashMap<>();

    private TranslationCache() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void register(String module, Class<? extends JsApiPlugin> clazz) {
            ((CopyOnWriteArrayList<Class<? extends JsApiPlugin>>) MODULES.computeIfAbsent(module, key -> new CopyOnWriteArrayList<>())).addIfAbsent(clazz);
        }

        public Map<String, List<Class<? extends JsApiPlugin>>> getModuleClasses() {
            return MODULES;
        }
    }
}
