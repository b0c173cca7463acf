package unnamed;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The offline web packages a LiteWebView serves from disk: the installed packages' index
 * (H5OfflinePackageManager publishes it) resolves a request's origin and path to a file of an
 * unpacked package; a folder installed for an origin (scheme://host) serves the files under it.
 * A request with no such file goes to the network.
 */
public final class OfflineResources {
    private final Map<String, File> roots = new ConcurrentHashMap<>();
    /** The installed offline packages, newest first (null until the manager has read its index). */
    public volatile OfflinePackageIndex index;

    public void install(String origin, File root) {
        roots.put(origin, root);
    }

    public WebResourceResponse intercept(Uri url, String range) {
        File root = roots.get(url.getScheme() + "://" + url.getHost());
        String path = url.getPath();
        OfflinePackageIndex packages = index;
        if (path == null || range != null) {
            return null;
        }
        File file = packages == null ? null
                : packages.resolveFile(UrlNormalizer.INSTANCE.buildOrigin(url.getScheme(), url.getHost(), url.getPort()), UrlNormalizer.INSTANCE.normalizePath(url.getEncodedPath()));
        try {
            if (file == null && root != null) {
                file = new File(root, path);
                if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    return null;
                }
            }
            if (file == null || !file.isFile()) {
                return null;
            }
            MimeType type = MimeTypes.INSTANCE.getMimeType(file.getName());
            return new WebResourceResponse(type.mimeType, type.encoding, new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }
}
