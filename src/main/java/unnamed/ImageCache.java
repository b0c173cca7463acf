package unnamed;

import java.io.File;

/**
 * The live notes' uploaded images kept on this device (cacheDir/qwennote/note-images), under
 * their media id, so a note shows its image without downloading it again.
 */
public final class ImageCache {
    private final File dir;

    public ImageCache(File cacheDir) {
        this.dir = new File(cacheDir, "qwennote/note-images");
    }

    /** Moves the file into the cache under the media id; false when it could not be kept. */
    public boolean store(String mediaId, File file) {
        File target = fileFor(mediaId);
        return target != null && (dir.isDirectory() || dir.mkdirs()) && file.renameTo(target);
    }

    /** The cached file's path, or null. */
    public String findCachedPath(String mediaId) {
        File file = fileFor(mediaId);
        return file != null && file.isFile() ? file.getAbsolutePath() : null;
    }

    private File fileFor(String mediaId) {
        if (mediaId == null || mediaId.isEmpty()) {
            return null;
        }
        return new File(dir, mediaId.replaceAll("[^A-Za-z0-9._-]", "_"));
    }
}
