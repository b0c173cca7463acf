/*
 * Installs an offline web package from a signed zip in a fixed order: check the request, extract
 * the zip into a staging envelope directory, validate the envelope against the public key, and
 * require a version newer than any installed one. It then extracts the inner tar into a content
 * directory, validates the contents, and moves that directory into the package's version
 * directory. Each failure returns Result2.Failed through fail, which also logs the code and
 * reason; success returns Result2.Installed describing the package. currentIndex is only queried,
 * and any exit after the try begins deletes the staging directory in finally.
 */
package unnamed;

import kotlin.io.FilesKt;

import java.io.File;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class OfflinePackageInstaller {
    /**
     * These directory names repeat the literals used in install, so a change to one must be made
     * to both.
     */
    @Deprecated
    @NotNull
    public static final String TAG = "H5OfflinePackage";
    @Deprecated
    @NotNull
    public static final String ENVELOPE_DIR = "envelope";
    @Deprecated
    @NotNull
    public static final String CONTENT_DIR = "content";
    @NotNull
    public final OfflinePackageStorage storage;
    @NotNull
    public final ExtractLimits zipLimits;
    @NotNull
    public final TarExtractLimits tarLimits;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public OfflinePackageInstaller(@NotNull OfflinePackageStorage storage, @NotNull ExtractLimits zipLimits, @NotNull TarExtractLimits tarLimits) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(zipLimits, "zipLimits");
        Intrinsics.checkNotNullParameter(tarLimits, "tarLimits");
        this.storage = storage;
        this.zipLimits = zipLimits;
        this.tarLimits = tarLimits;
    }

    @NotNull
    public final Result2 install(@NotNull OfflineInstallRequest request, @NotNull OfflinePackageIndex currentIndex) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(currentIndex, "currentIndex");
        // The cheap request checks run first, so a missing zip or blank key fails before anything
        // touches the disk.
        if (!request.zipFile.isFile()) {
            return fail(
                    "H5_OFFLINE_ZIP_MISSING",
                    "name=" + request.zipFile.getName()
            );
        }
        if (StringUtils6.isBlank(request.publicKey)) {
            return fail(
                    "H5_OFFLINE_INVALID_REQUEST",
                    "public key is empty"
            );
        }

        // storage.initialize must succeed before a staging directory is requested from storage.
        if (!this.storage.initialize()) {
            return fail(
                    "H5_OFFLINE_EXTRACT_FAILED",
                    "cannot prepare offline directories"
            );
        }

        // 解压zip包
        File staging = this.storage.createStagingDir();
        if (staging == null) {
            return fail(
                    "H5_OFFLINE_EXTRACT_FAILED",
                    "cannot create staging directory"
            );
        }
        // From here on, every return and every thrown exception passes through finally, which
        // deletes the staging tree.
        try {
            File envelopeDir = new File(staging, "envelope");
            // mkdir rather than mkdirs: staging must already exist, and an envelope directory that
            // is already there also counts as a failure.
            if (!envelopeDir.mkdir()) {
                return fail(
                        "H5_OFFLINE_EXTRACT_FAILED",
                        "cannot create envelope directory"
                );
            }
            // Zip extraction is bounded by zipLimits, and any non-null error string aborts the
            // install.
            String zipError = ZipExtractor.INSTANCE.extract(request.zipFile, envelopeDir, this.zipLimits).error;
            if (zipError != null) {
                return fail(
                        "H5_OFFLINE_EXTRACT_FAILED",
                        zipError
                );
            }

            // 校验包
            ValidationResult envelopeResult = H5OfflinePackageValidator.INSTANCE.validateOuterPackage(envelopeDir, request.publicKey);
            OfflinePackageEnvelope envelope = (OfflinePackageEnvelope) envelopeResult.value;
            // A null value with a null message throws IllegalArgumentException instead of
            // returning Failed; the staging cleanup still runs.
            if (envelope == null) {
                String envelopeError = envelopeResult.message;
                if (envelopeError == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return fail(
                        "H5_OFFLINE_VALIDATION_FAILED",
                        envelopeError
                );
            }

            // 版本检测
            if (!this.storage.isValidPackageId(envelope.packageId)) {
                return fail(
                        "H5_OFFLINE_VALIDATION_FAILED",
                        "unsafe package uid"
                );
            }
            H5OfflinePackage oldPackage = currentIndex.findPackage(envelope.packageId);
            if (oldPackage != null) {
                // Integer.MIN_VALUE is treated as versions that cannot be ordered. Otherwise only
                // a strictly greater incoming version passes, so reinstalling the same version
                // fails with H5_OFFLINE_VERSION_NOT_NEWER.
                int compare = FormatVersionChecker.INSTANCE.compare(envelope.version, oldPackage.version);
                if (compare == Integer.MIN_VALUE) {
                    return fail(
                            "H5_OFFLINE_VALIDATION_FAILED",
                            "incomparable package version"
                    );
                }
                if (compare <= 0) {
                    return fail(
                            "H5_OFFLINE_VERSION_NOT_NEWER",
                            "current=" + oldPackage.version + " incoming=" + envelope.version
                    );
                }
            }

            // 解压tar包
            File contentDir = new File(staging, "content");
            if (!contentDir.mkdir()) {
                return fail(
                        "H5_OFFLINE_EXTRACT_FAILED",
                        "cannot create content directory"
                );
            }
            // The tar comes from the validated envelope, not from the request, and tarResult is
            // kept so its extractedSize can be recorded.
            ExtractResult tarResult = H5OfflineTarExtractor.INSTANCE.extract(envelope.tarFile, contentDir, this.tarLimits);
            String tarError = tarResult.error;
            if (tarError != null) {
                return fail(
                        "H5_OFFLINE_EXTRACT_FAILED",
                        tarError
                );
            }

            // 校验内容包
            ValidationResult contentResult = H5OfflinePackageValidator.INSTANCE.validateContents(contentDir, envelope);
            OfflinePackageContent content = (OfflinePackageContent) contentResult.value;
            if (content == null) {
                String contentError = contentResult.message;
                if (contentError == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return fail(
                        "H5_OFFLINE_VALIDATION_FAILED",
                        contentError
                );
            }

            // 写磁盘
            File versionDir = this.storage.getVersionDir(envelope.packageId, envelope.version);
            // An existing directory for this id and version is removed first, so the rename below
            // has a free target.
            if (versionDir.exists() && !FilesKt.deleteRecursively(versionDir)) {
                return fail(
                        "H5_OFFLINE_PUBLISH_FAILED",
                        "cannot clear stale version directory"
                );
            }
            File parent = versionDir.getParentFile();
            // The parent is created only when it is missing; a null parent skips the step.
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                return fail(
                        "H5_OFFLINE_PUBLISH_FAILED",
                        "cannot create package directory"
                );
            }
            // Publishing is a single renameTo call. If it fails, the content stays inside staging
            // and is deleted with it.
            if (!contentDir.renameTo(versionDir)) {
                return fail(
                        "H5_OFFLINE_PUBLISH_FAILED",
                        "cannot publish version directory"
                );
            }

            // 结果状态
            H5OfflinePackage installed = new H5OfflinePackage(
                    envelope.packageId,
                    envelope.name,
                    envelope.version,
                    content.origins,
                    content.resourceCount,
                    tarResult.extractedSize,
                    System.currentTimeMillis()
            );
            return new Result2.Installed(installed);
        } finally {
            if (staging.exists()) {
                FilesKt.deleteRecursively(staging);
            }
        }
    }

    /**
     * Logs at debug level, then wraps the code and reason in a ServiceError whose third argument
     * is null.
     */
    public final Result2 fail(String code, String reason) {
        Logger7.d(
                TAG,
                "install failed code=" + code + " reason=" + reason
        );
        return new Result2.Failed(new ServiceError(code, reason, null, 4, null));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
