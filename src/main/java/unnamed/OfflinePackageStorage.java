/*
 * Lays out an offline package store under one root directory: index.json and its backup, a
 * packages tree of packageId/version directories, and a staging area of UUID-named directories for
 * installs in progress. Paths are rebuilt on each call from rootDirectory. pruneUnreferenced
 * removes version directories that are not in a caller-supplied set, and everything in staging.
 */
package unnamed;

import kotlin.io.FilesKt;
import kotlin.text.Regex;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

/**
 * 离线包文件系统存储。
 */
public final class OfflinePackageStorage {
    public static final String H5_OFFLINE_LOG_TAG = "H5OfflinePackage";
    public static final String INDEX_FILE_NAME = "index.json";
    public static final String INDEX_BACKUP_FILE_NAME = "index.json.bak";
    public static final String PACKAGES_DIR_NAME = "packages";
    public static final String STAGING_DIR_NAME = "staging";
    /**
     * Upper bound used by isValidPackageId; ids of 1 to 64 characters pass the length checks.
     */
    public static final int MAX_PACKAGE_ID_LENGTH = 64;
    public static final Companion COMPANION = new Companion();

    /** packageId 只允许纯文件名，避免路径逃逸。 */
    public static final Regex PACKAGE_ID_PATTERN = new Regex("[A-Za-z0-9._-]+");

    /** 离线包持久化根目录。 */
    public final File rootDirectory;

    public OfflinePackageStorage(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /**
     * Canonical form resolves dot segments and symbolic links, so one directory reached by
     * different paths compares equal in pruneUnreferenced. Resolution failures are logged and
     * yield null.
     */
    public final String getCanonicalPathOrNull(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            Logger7.warn(
                    H5_OFFLINE_LOG_TAG,
                    "failed to resolve canonical path name=" + file.getName() + " error=" + e.getMessage()
            );
            return null;
        }
    }

    /** 在 staging 下创建安装临时目录。 */
    public final File createStagingDir() {
        // A random UUID name gives concurrent installs distinct directories. Null is returned
        // whenever mkdirs reports false, which includes a directory that already exists.
        File stagingPackageDir = new File(getStagingDir(), UUID.randomUUID().toString());
        if (stagingPackageDir.mkdirs()) {
            return stagingPackageDir;
        }
        return null;
    }

    /** 只清理 packages/staging 中未被引用的目录，返回清理数量。 */
    public final int pruneUnreferenced(Collection<? extends File> referencedDirs) {
        // References are matched by canonical path; a referenced file whose path can't be resolved
        // is left out of the set.
        HashSet<String> referencedPaths = new HashSet<>();
        for (File file : referencedDirs) {
            String canonicalPath = getCanonicalPathOrNull(file);
            if (canonicalPath != null) {
                referencedPaths.add(canonicalPath);
            }
        }
        int deletedCount = 0;

        File[] packageRoots = getPackagesDir().listFiles();
        if (packageRoots != null) {
            for (File packageRoot : packageRoots) {
                File[] versionDirs = packageRoot.listFiles();
                if (versionDirs != null) {
                    for (File versionDir : versionDirs) {
                        String canonicalPath = getCanonicalPathOrNull(versionDir);
                        // A version directory is deleted when its path can't be resolved or isn't
                        // referenced. Only directories that deleteRecursively removes completely
                        // add to the count.
                        if ((canonicalPath == null || !referencedPaths.contains(canonicalPath))
                                && FilesKt.deleteRecursively(versionDir)) {
                            deletedCount++;
                        }
                    }
                }
                // The package directory is listed again after the pass and removed only if it is
                // empty. This removal is not counted.
                File[] remaining = packageRoot.listFiles();
                if (remaining != null && remaining.length == 0) {
                    packageRoot.delete();
                }
            }
        }
        // Every staging entry is deleted, whatever referencedDirs holds; for example, two staging
        // directories plus one unreferenced version directory return 3.
        File[] stagingDirs = getStagingDir().listFiles();
        if (stagingDirs != null) {
            for (File staging : stagingDirs) {
                if (FilesKt.deleteRecursively(staging)) {
                    deletedCount++;
                }
            }
        }

        return deletedCount;
    }

    public final boolean ensureDirectory(File directory) {
        // An existing directory counts as success, because mkdirs alone would report false for it.
        if (directory.isDirectory()) return true;
        if (directory.mkdirs()) return true;

        Logger7.warn(H5_OFFLINE_LOG_TAG, "failed to create directory name=" + directory.getName());
        return false;
    }

    public final File getIndexBackupFile() {
        return new File(rootDirectory, INDEX_BACKUP_FILE_NAME);
    }

    public final File getIndexFile() {
        return new File(rootDirectory, INDEX_FILE_NAME);
    }

    /** 校验 packageId 不含路径分隔符和上级目录语义。 */
    public final boolean isValidPackageId(String packageId) {
        // For example, pkg-1.0 passes, while .., a/b and a 65-character id fail. The explicit dot
        // checks are needed because the pattern itself allows dots.
        return packageId.length() > 0
                && packageId.length() <= MAX_PACKAGE_ID_LENGTH
                && !packageId.equals(".")
                && !packageId.equals("..")
                && PACKAGE_ID_PATTERN.matches(packageId);
    }

    /**
     * Both parts are joined as given; nothing here validates them.
     */
    public final File getVersionDir(String packageId, String packageVersion) {
        return new File(new File(getPackagesDir(), packageId), packageVersion);
    }

    public final File getPackagesDir() {
        return new File(rootDirectory, PACKAGES_DIR_NAME);
    }

    public final boolean initialize() {
        // Short-circuits: if the root can't be ensured, packages and staging are not attempted.
        return ensureDirectory(rootDirectory)
                && ensureDirectory(getPackagesDir())
                && ensureDirectory(getStagingDir());
    }

    public final File getStagingDir() {
        return new File(rootDirectory, STAGING_DIR_NAME);
    }

    public static final class Companion {
        public Companion() {
        }

        public final Regex getPackageIdPattern() {
            return PACKAGE_ID_PATTERN;
        }
    }
}
