package unnamed;

import android.content.Context;

/**
 * Keeps a page from opening more web pages without end: at most MAX_OPEN_PAGES are open at once.
 * A page that may open is counted at once (its id registered); release takes back one that did
 * not start.
 */
public final class OpenLimiter {
    public static final int MAX_OPEN_PAGES = 10;
    public static final OpenLimiter INSTANCE = new OpenLimiter();

    private OpenLimiter() {
    }

    public synchronized boolean canOpen(Context context, String pageId) {
        WebPageRegistry registry = WebPageRegistry.INSTANCE;
        if (!registry.isOpen(pageId) && registry.count() >= MAX_OPEN_PAGES) {
            return false;
        }
        registry.register(pageId);
        return true;
    }

    public void release(String pageId) {
        WebPageRegistry.INSTANCE.unregister(pageId);
    }
}
