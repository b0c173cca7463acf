package unnamed;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The offline web packages a LiteWebView serves from disk: each installed package's origin
 * (scheme://host) maps to the folder its files were extracted to; a request under that origin
 * is answered from the file at its path when there is one, else it goes to the network.
 */
public final class OfflineResources {
    private final Map<String, File> roots = new ConcurrentHashMap<>();

    public void install(String origin, File root) {
        roots.put(origin, root);
    }

    public WebResourceResponse intercept(Uri url, String range) {
        File root = roots.get(url.getScheme() + "://" + url.getHost());
        String path = url.getPath();
        if (root == null || path == null || range != null) {
            return null;
        }
        File file = new File(root, path);
        try {
            if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                return null;
            }
            MimeType type = MimeTypes.INSTANCE.getMimeType(file.getName());
            return new WebResourceResponse(type.mimeType, type.encoding, new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }
}
