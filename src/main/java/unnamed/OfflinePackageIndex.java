/*
 * Holds the list of installed offline H5 packages and resolves web requests to files inside them.
 * Companion.create normalises any list by keeping only the first entry per packageId and sorting
 * by installedAt descending, then packageId ascending. withInstalled and withoutPackage build a
 * filtered copy and pass it back through create, so each change yields a new index and leaves this
 * one untouched. resolveFile walks the packages in that order and maps origin and path to a file
 * under each package's version directory from OfflinePackageStorage. resolveWithin accepts that
 * file only if its canonical path stays inside the directory and it is a regular file.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Read-only view over the installed-offline-package index.
 *
 * @property packages at most one entry per distinct [H5OfflinePackage.packageId]—later duplicates
 *   are dropped; sorted newest-installed-first, with packageId ascending as a deterministic tie-break.
 */
@SourceDebugExtension("SMAP\nH5OfflinePackageIndex.kt\nKotlin\n*S Kotlin\n*F\n+ 1 H5OfflinePackageIndex.kt\ncom/obtaren/qwnote/webview/offline/H5OfflinePackageIndex\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,117:1\n288#2,2:118\n1549#2:120\n1620#2,3:121\n819#2:124\n847#2,2:125\n819#2:127\n847#2,2:128\n1#3:130\n*S KotlinDebug\n*F\n+ 1 H5OfflinePackageIndex.kt\ncom/obtaren/qwnote/webview/offline/H5OfflinePackageIndex\n*L\n23#1:118,2\n27#1:120\n27#1:121,3\n60#1:124\n60#1:125,2\n64#1:127\n64#1:128,2\n*E\n")
public final class OfflinePackageIndex {

    @NotNull
    public static final String TAG = "H5OfflinePackage";

    @NotNull
    public static final String SCHEME_SEPARATOR = "://";

    @NotNull
    public static final String ASSETS_DIR = "web_assets";

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    /**
     * Every installed offline package, newest first; at most one entry per [packageId].
     */
    @NotNull
    public final List<H5OfflinePackage> packages;

    /**
     * Maps a packageId and version to its directory; every file lookup and getPackageDirs go
     * through it.
     */
    @NotNull
    public final OfflinePackageStorage storage;

    /**
     * The extra marker parameter is ignored; like the two-argument constructor, this one stores
     * the list as given without normalising it.
     */
    public OfflinePackageIndex(OfflinePackageStorage offlinePackageStorage, List list, DefaultConstructorMarker marker) {
        this(offlinePackageStorage, list);
    }

    /**
     * Resolve [packageId] to its installed package, or null.
     */
    @Nullable
    public final H5OfflinePackage findPackage(@NotNull String packageId) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        // Linear scan that returns the first package whose packageId equals the argument; an index
        // built by create has at most one such entry.
        Iterator it = ((Iterable) packages).iterator();
        Object match = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((H5OfflinePackage) next).packageId, packageId)) {
                match = next;
                break;
            }
        }
        return (H5OfflinePackage) match;
    }

    @NotNull
    public final List<H5OfflinePackage> getPackages() {
        return packages;
    }

    /**
     * The on-disk directories of every installed package, newest first.
     *
     * Derived from the index so directories can only ever be those the index references.
     */
    @NotNull
    public final List<File> getPackageDirs() {
        Iterable iterable = (Iterable) this.packages;
        // Presized to the package count, with one directory per package in index order.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            H5OfflinePackage h5OfflinePackage = (H5OfflinePackage) it.next();
            arrayList.add(this.storage.getVersionDir(h5OfflinePackage.packageId, h5OfflinePackage.version));
        }
        return arrayList;
    }

    /**
     * The index with [packageId] removed. Normalises via [create].
     */
    @NotNull
    public final OfflinePackageIndex withoutPackage(@NotNull String packageId) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Companion companion = COMPANION;
        OfflinePackageStorage offlinePackageStorage = this.storage;
        Iterable iterable = (Iterable) this.packages;
        ArrayList arrayList = new ArrayList();
        // Keeps every entry whose id differs, so all entries with that id are removed; an unknown
        // id produces an equal list, which create then re-sorts.
        for (Object entry : iterable) {
            if (!Intrinsics.areEqual(((H5OfflinePackage) entry).packageId, packageId)) {
                arrayList.add(entry);
            }
        }
        return companion.create(offlinePackageStorage, arrayList);
    }

    /**
     * The index with [installed] added or replaced. Normalises via [create].
     */
    @NotNull
    public final OfflinePackageIndex withInstalled(@NotNull H5OfflinePackage installed) {
        Intrinsics.checkNotNullParameter(installed, "installed");
        Companion companion = COMPANION;
        OfflinePackageStorage offlinePackageStorage = this.storage;
        Iterable iterable = (Iterable) this.packages;
        Collection arrayList = new ArrayList();
        for (Object entry : iterable) {
            // Drops any existing entry with the same id before appending the new one, because
            // create keeps the first duplicate and would otherwise keep the old version instead of
            // installed.
            if (!Intrinsics.areEqual(((H5OfflinePackage) entry).packageId, installed.packageId)) {
                arrayList.add(entry);
            }
        }
        return companion.create(offlinePackageStorage, CollectionsKt.plus(arrayList, installed));
    }

    /**
     * Resolves [path] under [origin] to an installed offline file, or null.
     *
     * Packages are tried in index order; the first package that declares [origin] and holds the
     * file below its `web_assets/<host>` directory wins. Origins carrying a port are rejected, and
     * only regular files inside the package directory are returned.
     */
    @Nullable
    public final File resolveFile(@NotNull String origin, @NotNull String path) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(path, "path");
        // An empty origin or path cannot name a file, so the lookup stops before any disk access.
        if (origin.length() == 0 || path.length() == 0) {
            return null;
        }
        // An origin without "://" gives an empty host and is rejected below.
        String host = StringsKt.substringAfter(origin, SCHEME_SEPARATOR, "");
        if (host.length() == 0 || StringsKt.contains(host, ':', false)) {
            return null;
        }
        for (H5OfflinePackage h5OfflinePackage : this.packages) {
            // Origins must match exactly, scheme included, against the package's declared list.
            if (h5OfflinePackage.origins.contains(origin)) {
                File file = resolveWithin(this.storage.getVersionDir(h5OfflinePackage.packageId, h5OfflinePackage.version), ASSETS_DIR + "/" + host + path);
                // A miss in one package falls through to the next; the first hit wins.
                if (file != null) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Returns target only when its canonical path lies strictly below base's canonical path and it
     * is a regular file; otherwise returns null, logging escapes and I/O failures.
     */
    public final File resolveWithin(File base, String relative) {
        String packageName;
        File target = new File(base, relative);
        try {
            // Canonical paths resolve ".." segments and symbolic links, so a relative part that
            // climbs out of base no longer starts with base's path.
            String baseCanonicalPath = base.getCanonicalPath();
            String targetCanonicalPath = target.getCanonicalPath();
            Intrinsics.checkNotNullExpressionValue(targetCanonicalPath, "targetCanonicalPath");
            // Appending the separator stops a sibling such as "/p/10/x" from matching base "/p/1",
            // and it also rejects base itself.
            if (StringsKt.startsWith(targetCanonicalPath, baseCanonicalPath + File.separator, false)) {
                // Inside the package, directories and missing files still give null.
                if (target.isFile()) {
                    return target;
                }
                return null;
            }
            // Only the package directory name is logged, not the requested path.
            packageName = base.getName();
            Logger7.d(TAG, "rejected out-of-package path package=" + packageName);
            return null;
        } catch (IOException e) {
            Logger7.d(TAG, "failed to resolve package path error=" + e.getMessage());
            return null;
        }
    }

    /**
     * Stores the list as given; only indexes built by create or createEmpty are certain to be
     * deduplicated and sorted.
     */
    public OfflinePackageIndex(OfflinePackageStorage offlinePackageStorage, List<H5OfflinePackage> list) {
        this.storage = offlinePackageStorage;
        this.packages = list;
    }

    @SourceDebugExtension("SMAP\nH5OfflinePackageIndex.kt\nKotlin\n*S Kotlin\n*F\n+ 1 H5OfflinePackageIndex.kt\ncom/obtaren/qwnote/webview/offline/H5OfflinePackageIndex$Companion\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,117:1\n1855#2,2:118\n*S KotlinDebug\n*F\n+ 1 H5OfflinePackageIndex.kt\ncom/obtaren/qwnote/webview/offline/H5OfflinePackageIndex$Companion\n*L\n100#1:118,2\n*E\n")
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final OfflinePackageIndex createEmpty(@NotNull OfflinePackageStorage storage) {
            Intrinsics.checkNotNullParameter(storage, "storage");
            return new OfflinePackageIndex(storage, EmptyList.INSTANCE, null);
        }

        @NotNull
        public final OfflinePackageIndex create(@NotNull OfflinePackageStorage storage, @NotNull List<H5OfflinePackage> packages) {
            Intrinsics.checkNotNullParameter(storage, "storage");
            Intrinsics.checkNotNullParameter(packages, "packages");
            int size = packages.size();
            // Keyed by packageId to enforce one entry per id.
            LinkedHashMap linkedHashMap = new LinkedHashMap(size);
            for (H5OfflinePackage h5OfflinePackage : packages) {
                // put returns the entry already stored for this id, and when one exists the next
                // put restores it; for inputs A1, B, A2 the map keeps A1 and B.
                H5OfflinePackage h5OfflinePackage2 = (H5OfflinePackage) linkedHashMap.put(h5OfflinePackage.packageId, h5OfflinePackage);
                if (h5OfflinePackage2 != null) {
                    Logger7.d(OfflinePackageIndex.TAG, "duplicated packageId=" + h5OfflinePackage.packageId + " in index");
                    // keep the first entry seen for this packageId
                    linkedHashMap.put(h5OfflinePackage.packageId, h5OfflinePackage2);
                }
            }
            Collection values = linkedHashMap.values();
            Intrinsics.checkNotNullExpressionValue(values, "distinct.values");
            // Sorts newest installedAt first and breaks ties by packageId ascending; for example,
            // installedAt 300 "b", 300 "a" and 100 "c" end up ordered a, b, c.
            return new OfflinePackageIndex(storage, CollectionsKt.sortedWith((Iterable) values, new ThenByIdComparator<>(new PriorityDescComparator<>())), null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
