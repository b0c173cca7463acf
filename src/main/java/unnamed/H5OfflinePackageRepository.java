/*
 * Persists the list of installed offline web packages as a JSON array in an index file supplied by
 * OfflinePackageStorage, and reads it back. writeIndex serializes each package with toJson, writes
 * a temporary file, moves the current index aside as a backup, renames the temporary file into
 * place and then deletes the backup. readIndex reads the index, or the backup when no index file
 * exists, and keeps only records that fromJson accepts, so bad entries are dropped one by one.
 * Read failures yield an empty list; write failures yield false.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nH5OfflinePackageRepository.kt\nKotlin\n*S Kotlin\n*F\n+ 1 H5OfflinePackageRepository.kt\ncom/obtaren/qwnote/webview/offline/H5OfflinePackageRepository\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,143:1\n1855#2,2:144\n*S KotlinDebug\n*F\n+ 1 H5OfflinePackageRepository.kt\ncom/obtaren/qwnote/webview/offline/H5OfflinePackageRepository\n*L\n57#1:144,2\n*E\n"})
public final class H5OfflinePackageRepository {
    // Supplies the index and backup file locations and the package id rule used by fromJson.
    @NotNull
    public final OfflinePackageStorage storage;
    @Deprecated
    @NotNull
    public static final String TAG = "H5OfflinePackage";
    @Deprecated
    @NotNull
    public static final String TEMP_SUFFIX = ".tmp";
    // toJson and fromJson write these key strings as literals, so editing these constants alone
    // does not change the stored format.
    @Deprecated
    @NotNull
    public static final String KEY_PACKAGE_ID = "packageId";
    @Deprecated
    @NotNull
    public static final String KEY_NAME = "name";
    @Deprecated
    @NotNull
    public static final String KEY_VERSION = "version";
    @Deprecated
    @NotNull
    public static final String KEY_ORIGINS = "origins";
    @Deprecated
    @NotNull
    public static final String KEY_RESOURCE_COUNT = "resourceCount";
    @Deprecated
    @NotNull
    public static final String KEY_TOTAL_BYTES = "totalBytes";
    @Deprecated
    @NotNull
    public static final String KEY_INSTALLED_AT = "installedAt";
    // Matches the 200-character name limit written as a literal in fromJson.
    @Deprecated
    public static final int MAX_NAME_LENGTH = 200;
    // The -1 defaults match the fallbacks given to optInt and optLong in fromJson, which any value
    // below zero fails.
    @Deprecated
    public static final int DEFAULT_INT = -1;
    @Deprecated
    public static final long DEFAULT_TOTAL_BYTES = -1L;
    @Deprecated
    public static final long DEFAULT_INSTALLED_AT = -1L;
    @NotNull
    public static final Companion COMPANION = new Companion(null);

    public H5OfflinePackageRepository(@NotNull OfflinePackageStorage storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.storage = storage;
    }

    @NotNull
    public final List<H5OfflinePackage> readIndex() {
        File indexFile = this.storage.getIndexFile();
        File backupFile = this.storage.getIndexBackupFile();
        File file = null;
        // The backup is read only when the index is not a regular file; a malformed index yields
        // an empty list instead of falling back to the backup.
        if (indexFile.isFile()) {
            file = indexFile;
        } else if (backupFile.isFile()) {
            file = backupFile;
        } else {
            return EmptyList.INSTANCE;
        }

        JSONArray array;
        try {
            array = new JSONArray(new String(java.nio.file.Files.readAllBytes(file.toPath()), Charsets.UTF_8));
            ArrayList result = new ArrayList(array.length());
            int i = 0;

            // Entries that are not JSON objects, or that fromJson rejects, are logged with their
            // position and skipped, so later entries still load.
            for(int length = array.length(); i < length; ++i) {
                JSONObject json = array.optJSONObject(i);
                H5OfflinePackage pkg = json != null ? this.fromJson(json) : null;
                if (pkg == null) {
                    Logger7.debug("H5OfflinePackage", "dropped invalid index record at " + i);
                } else {
                    result.add(pkg);
                }
            }

            return (List)result;
        } catch (IOException e) {
            Logger7.debug("H5OfflinePackage", "failed to read index error=" + e.getMessage());
            return EmptyList.INSTANCE;
        } catch (JSONException e) {
            Logger7.debug("H5OfflinePackage", "malformed index error=" + e.getMessage());
            return EmptyList.INSTANCE;
        }
    }

    public final boolean writeIndex(@NotNull List<H5OfflinePackage> packages) {
        Intrinsics.checkNotNullParameter(packages, "packages");
        File indexFile = this.storage.getIndexFile();
        File backupFile = this.storage.getIndexBackupFile();
        // The temporary file sits next to the index, named as the index plus .tmp, so the renames
        // stay within one directory.
        File tempFile = new File(indexFile.getParentFile(), indexFile.getName() + TEMP_SUFFIX);
        boolean success = false;
        JSONArray array = new JSONArray();
        Iterator iterator = packages.iterator();

        while(iterator.hasNext()) {
            H5OfflinePackage pkg = (H5OfflinePackage)iterator.next();
            array.put(this.toJson(pkg));
        }

        try {
            String json = array.toString();
            Intrinsics.checkNotNullExpressionValue(json, "array.toString()");
            java.nio.file.Files.write(tempFile.toPath(), json.getBytes(Charsets.UTF_8));
            // A leftover backup is removed first so the current index can be renamed onto its
            // path; if either step fails the old index stays in place and false is returned.
            if (backupFile.exists() && !backupFile.delete()) {
                return false;
            }

            if (indexFile.exists() && !indexFile.renameTo(backupFile)) {
                return false;
            }

            // After a successful rename the backup is discarded, so a later read normally finds
            // only the index.
            if (tempFile.renameTo(indexFile)) {
                backupFile.delete();
                success = true;
                return success;
            }

            // If the new file cannot be moved in, the previous index is restored from the backup
            // and false is returned.
            backupFile.renameTo(indexFile);
        } catch (IOException e) {
            Logger7.debug("H5OfflinePackage", "failed to write index error=" + e.getMessage());
            success = false;
        } finally {
            // Runs on every exit path, including the early returns, so no temporary file is left
            // behind.
            if (tempFile.exists()) {
                tempFile.delete();
            }

        }

        return success;
    }

    // Writes every package field under the keys fromJson reads, with origins as a JSON array.
    public final JSONObject toJson(H5OfflinePackage pkg) {
        try {
            JSONObject empty = new JSONObject();
            JSONObject json = empty.put("packageId", pkg.packageId).put("name", pkg.name).put("version", pkg.version).put("origins", new JSONArray((Collection)pkg.origins)).put("resourceCount", pkg.resourceCount).put("totalBytes", pkg.totalBytes).put("installedAt", pkg.installedAt);
            Intrinsics.checkNotNullExpressionValue(json, "JSONObject()\n        .pu\u2026NSTALLED_AT, installedAt)");
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns null unless all rules hold: origins present, non-empty, without duplicates, each
    // non-empty and already normalized; packageId accepted by storage; name not blank and at most
    // 200 characters; version accepted by FormatVersionChecker; resourceCount, totalBytes and
    // installedAt present and not negative.
    public final H5OfflinePackage fromJson(JSONObject json) {
        String id = json.optString("packageId");
        String name = json.optString("name");
        String version = json.optString("version");
        JSONArray originsArray = json.optJSONArray("origins");
        if (originsArray == null) {
            return null;
        } else {
            ArrayList origins = new ArrayList(originsArray.length());
            int i = 0;

            for(int length = originsArray.length(); i < length; ++i) {
                String origin = originsArray.optString(i);
                Intrinsics.checkNotNullExpressionValue(origin, "origin");
                // An origin that normalizeOrigin would change is rejected rather than rewritten,
                // so every accepted origin is already normalized.
                if (origin.length() == 0 || !origin.equals(UrlNormalizer.INSTANCE.normalizeOrigin(origin))) {
                    return null;
                }

                origins.add(origin);
            }

            OfflinePackageStorage packageStorage = this.storage;
            Intrinsics.checkNotNullExpressionValue(id, "packageId");
            if (!packageStorage.isValidPackageId(id)) {
                return null;
            } else {
                Intrinsics.checkNotNullExpressionValue(name, "name");
                if (!StringUtils6.isBlank(name) && name.length() <= 200) {
                    FormatVersionChecker checker = FormatVersionChecker.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(version, "version");
                    if (!checker.isValid(version)) {
                        return null;
                    } else if (!origins.isEmpty() && CollectionsKt.toSet((List)origins).size() == origins.size()) {
                        // Reached only when origins hold no duplicates: two equal origins give a
                        // set of size 1 against a list of 2 and are rejected. Missing numeric keys
                        // fall back to -1 and fail here.
                        return json.optInt("resourceCount", -1) >= 0 && json.optLong("totalBytes", -1L) >= 0L && json.optLong("installedAt", -1L) >= 0L ? new H5OfflinePackage(id, name, version, origins, json.optInt("resourceCount"), json.optLong("totalBytes"), json.optLong("installedAt")) : null;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        }
    }

    // JSONObject.put declares a checked JSONException; it is rethrown unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
