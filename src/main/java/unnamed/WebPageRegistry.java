package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The web pages (LiteWebView activities and panels) that are open now, by page id. */
public final class WebPageRegistry {
    public static final WebPageRegistry INSTANCE = new WebPageRegistry();

    private final Set<String> pageIds = ConcurrentHashMap.newKeySet();

    private WebPageRegistry() {
    }

    public void register(String pageId) {
        pageIds.add(pageId);
    }

    public void unregister(String pageId) {
        pageIds.remove(pageId);
    }

    public boolean isOpen(String pageId) {
        return pageIds.contains(pageId);
    }

    public int count() {
        return pageIds.size();
    }
}
