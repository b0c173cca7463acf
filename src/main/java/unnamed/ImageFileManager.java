/*
 * Downloads an image over HTTP into a temporary cache file, and can then copy such a file into the
 * shared Pictures collection through MediaStore. Each step deletes what it has already created
 * when it fails, and then rethrows.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.io.ByteStreamsKt;

/** Downloads a page's image (with the page's cookies and user agent) and saves it to the gallery. */
public final class ImageFileManager {
    public static final ImageFileManager INSTANCE = new ImageFileManager();

    private ImageFileManager() {
    }

    /** Fetches url into the cache; throws IOException on a failed download or a non-image answer. */
    public RemoteImageFile download(Context context, String url, String cookies, String userAgent) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (cookies != null) {
                connection.setRequestProperty("Cookie", cookies);
            }
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            // Any status outside 200 to 299 fails: 404 / 100 gives 4 and 304 gives 3.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("image download failed: HTTP " + connection.getResponseCode());
            }
            String type = connection.getContentType();
            // Strips parameters, so "image/png; charset=x" gives "image/png"; a missing content
            // type becomes empty and fails the check below.
            String mimeType = type == null ? "" : type.split(";")[0].trim();
            if (!mimeType.startsWith("image/")) {
                throw new IOException("not an image: " + mimeType);
            }
            // The caller owns this cache file; nothing here deletes it after a successful
            // download.
            File file = File.createTempFile("image", ".tmp", context.getCacheDir());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                ByteStreamsKt.copyTo(in, out, 8192);
            } catch (IOException | RuntimeException e) {
                // Removes the partly written file, so a failed download leaves nothing behind.
                file.delete();
                throw e;
            }
            return new RemoteImageFile(file, mimeType);
        } finally {
            // Runs on every path, including both throws above.
            connection.disconnect();
        }
    }

    /** Saves the image to the shared Pictures collection; returns the saved item's uri. */
    public String saveToGallery(Context context, RemoteImageFile image) throws IOException {
        ContentValues values = new ContentValues();
        // The current time in milliseconds keeps repeated saves from sharing a name, and
        // getExtension gives the file's suffix.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "image_" + System.currentTimeMillis() + "." + image.getExtension());
        values.put(MediaStore.Images.Media.MIME_TYPE, image.mimeType);
        // RELATIVE_PATH exists only from Android 10 (API 29); on older versions the provider
        // chooses the location.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        // insert returns null when the provider cannot create the row.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("cannot create a gallery item");
        }
        try (InputStream in = new FileInputStream(image.file); OutputStream out = resolver.openOutputStream(uri)) {
            // openOutputStream may return null; a null resource is skipped when the try closes its
            // resources.
            if (out == null) {
                throw new IOException("cannot write the gallery item");
            }
            ByteStreamsKt.copyTo(in, out, 8192);
        } catch (IOException | RuntimeException e) {
            // Deletes the new row, so a failed copy leaves no empty item in the gallery.
            resolver.delete(uri, null, null);
            throw e;
        }
        return uri.toString();
    }
}
