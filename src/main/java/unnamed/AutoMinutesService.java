/*
 * Turns finished file syncs and recovery runs into automatic cloud-file creation, minutes
 * generation or upload, all through asynchronous FileService and SettingService callbacks. A
 * per-file sync runs onFileCompleted, onLocalFileReady, queryLocalFileEntry, createCloudFile and
 * then dispatchFile, which picks generateMinutes, uploadFile or applyAutomaticPolicy. Recovery
 * runs recoverPendingFiles, queryNotCreatedFileEntries, recoverRequestedFiles and then
 * recoverAllDevices. Each stage starts the next only from its own callback. The recoveryInProgress
 * flag is the only state shared across calls: it is set when a run starts and cleared when the run
 * ends or one of its list queries fails. The run's counters are local to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nAutoMinutesService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AutoMinutesService.kt\ncom/obtaren/qwnote/dinger/file/AutoMinutesService\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,598:1\n766#2:599\n857#2,2:600\n1855#2,2:602\n*S KotlinDebug\n*F\n+ 1 AutoMinutesService.kt\ncom/obtaren/qwnote/dinger/file/AutoMinutesService\n*L\n145#1:599\n145#1:600,2\n157#1:602,2\n*E\n")
public final class AutoMinutesService implements FileSyncListener {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public final FileService fileService;

    @NotNull
    public final SettingService settingService;

    /**
     * Invoked once per recovery run, in recoverAllDevices. Blank and duplicate ids it returns are
     * dropped there, so the provider does not need to filter them.
     */
    @NotNull
    public final Function0<List<String>> recoveryDeviceIdsProvider;

    /**
     * Guards recovery so only one run is active. recoverPendingFiles sets it with compareAndSet.
     * It is cleared when the device phase finishes or has no devices, or when either file listing
     * query fails; while it stays true, every new recovery request is skipped.
     */
    @NotNull
    public final AtomicBoolean recoveryInProgress;

    /**
     * Log tag for every message from this service; the triggers below are also written into those
     * messages.
     */
    @Deprecated
    @NotNull
    public static final String TAG = "AutoMinutesService";

    @Deprecated
    @NotNull
    public static final String TRIGGER_SYNC_COMPLETED = "syncCompleted";

    @Deprecated
    @NotNull
    public static final String TRIGGER_RECOVERY_NOT_CREATED_FILE = "recoveryNotCreatedFile";

    @Deprecated
    @NotNull
    public static final String TRIGGER_RECOVERY_REQUESTED = "recoveryRequested";

    @Deprecated
    @NotNull
    public static final String TRIGGER_RECOVERY_POLICY = "recoveryPolicy";

    /**
     * All three collaborators are required; the recovery flag always starts cleared, so a new
     * instance accepts its first recoverPendingFiles call.
     */
    public AutoMinutesService(@NotNull FileService fileService, @NotNull SettingService settingService, @NotNull Function0<? extends List<String>> recoveryDeviceIdsProvider) {
        this.fileService = fileService;
        this.settingService = settingService;
        // Only narrows the wildcard generic type; the same provider object is stored.
        this.recoveryDeviceIdsProvider = (Function0<List<String>>) (Function0) recoveryDeviceIdsProvider;
        this.recoveryInProgress = new AtomicBoolean(false);
    }

    // Default-argument constructor: bit 4 of the mask selects the empty device id provider.
    public AutoMinutesService(FileService fileService, SettingService settingService, Function0 recoveryDeviceIdsProvider, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 substitutes EmptyDeviceIdsProvider.INSTANCE whatever provider is
        // passed, so recoverAllDevices then finds no devices; mask 0 keeps the caller's provider.
        this(fileService, settingService, (mask & 4) != 0 ? EmptyDeviceIdsProvider.INSTANCE : recoveryDeviceIdsProvider);
    }

    /**
     * Entry point for one synced file. It fetches the device's settings first, so the later
     * dispatch knows both the automatic flags and whether cloud storage is configured.
     */
    public final void onLocalFileReady(@NotNull DingerFileIdentity file) {
        // Blocks files with a fid of 0 or below, or a device id failing the StringsKt.isBlank
        // check, before any settings query.
        if (StringsKt.isBlank(file.getDeviceId()) || file.getFid() <= 0) {
            TraceHelper.appendAndLog(new StringBuilder().append("[onLocalFileReady] skip reason=invalidIdentity deviceId=").append(file.getDeviceId()).append(" fid="), file.getFid(), "AutoMinutesService");
            return;
        }
        // On success, hasCloudStorage is derived from the settings map itself with
        // isStorageConfigured, not from a separate isStorageEnabled call.
        this.settingService.getAllSettings(file.getDeviceId(), new Callback5() {
            @Override
            public void onSuccess(Object result) {
                // Untyped callback entry: casts the result and forwards to the typed overload
                // below; the other callbacks here use the same pattern.
                onSuccess((Map) result);
            }

            public void onSuccess(@NotNull Map<String, String> entity) {
                AutoMinutesService.this.queryLocalFileEntry(file, entity, UploadSettingsKt.isStorageConfigured(entity), TRIGGER_SYNC_COMPLETED);
            }

            @Override
            public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                StringBuilder message = new StringBuilder().append("[querySettings] failed trigger=syncCompleted deviceId=").append(file.getDeviceId()).append(" fid=");
                message.append(file.getFid());
                message.append(" code=").append(errorCode).append(" msg=").append(errorMsg);
                AppLogger.logError(AutoMinutesService.TAG, message.toString());
                // A settings failure does not stop the file. It continues with the flags from
                // MapsKt.emptyMap() and without cloud storage.
                AutoMinutesService.this.queryLocalFileEntry(file, MapsKt.emptyMap(), false, TRIGGER_SYNC_COMPLETED);
            }
        });
    }

    /**
     * Loads the stored record for the identity, makes sure its cloud file exists, then dispatches
     * the record that creation returns. A lookup failure is only logged and ends the chain for
     * this file.
     */
    public final void queryLocalFileEntry(final DingerFileIdentity file, final Map<String, String> flags, final boolean hasCloudStorage, final String trigger) {
        TraceHelper.appendAndLog(new StringBuilder().append("[onLocalFileReady] query deviceId=").append(file.getDeviceId()).append(" fid="), file.getFid(), "AutoMinutesService");
        this.fileService.getFile(file, new Callback5() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((AudioRecordEntry) result);
            }

            public void onSuccess(@Nullable AudioRecordEntry entry) {
                // A missing record stops here, so no cloud file is created for it.
                if (entry == null) {
                    TraceHelper.appendAndLog(new StringBuilder().append("[onLocalFileReady] skip reason=entryNotFound deviceId=").append(file.getDeviceId()).append(" fid="), file.getFid(), "AutoMinutesService");
                    return;
                }
                // Make sure the cloud file exists before deciding what to do with the entry.
                AutoMinutesService.this.createCloudFile(entry, trigger, hasCloudStorage, new Function1<AudioRecordEntry, Unit>() {
                    @Override
                    public Unit invoke(@Nullable AudioRecordEntry created) {
                        // Null means createCloudFile failed and already logged it, so dispatch is
                        // skipped. On success the created record, not the looked-up one, is
                        // dispatched, so its fresh minutes status decides the action.
                        if (created != null) {
                            AutoMinutesService.this.dispatchFile(created, flags, hasCloudStorage, trigger);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                StringBuilder message = new StringBuilder().append("[queryLocalFileEntry] failed trigger=").append(trigger).append(" deviceId=").append(file.getDeviceId()).append(" fid=");
                message.append(file.getFid());
                message.append(" code=").append(errorCode).append(" msg=").append(errorMsg);
                AppLogger.logError(AutoMinutesService.TAG, message.toString());
            }
        });
    }

    /**
     * Used for files found by recoverRequestedFiles. It looks up cloud storage for the file's
     * device and then always generates minutes; if the lookup fails it still generates, with
     * storage taken as false.
     */
    public final void checkCloudStorageForFile(final AudioRecordEntry file, final String trigger) {
        this.settingService.isStorageEnabled(file.getDeviceId(), new Callback5() {
            @Override
            public void onSuccess(Object result) {
                onSuccess(((Boolean) result).booleanValue());
            }

            public void onSuccess(boolean hasCloudStorage) {
                AutoMinutesService.this.generateMinutes(file, trigger, hasCloudStorage);
            }

            @Override
            public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                StringBuilder message = new StringBuilder().append("[queryCloudStorage] failed trigger=").append(trigger).append(" deviceId=").append(file.getDeviceId()).append(" fid=");
                message.append(file.getFid());
                message.append(" code=").append(errorCode).append(" msg=").append(errorMsg);
                AppLogger.logError(AutoMinutesService.TAG, message.toString());
                AutoMinutesService.this.generateMinutes(file, trigger, false);
            }
        });
    }

    /**
     * First recovery phase: every entry returned by listAllFiles gets a cloud-file creation
     * attempt. The second phase, recoverRequestedFiles, starts only after all of those attempts
     * have reported back.
     */
    public final void queryNotCreatedFileEntries() {
        this.fileService.listAllFiles(new Callback5() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((List) result);
            }

            public void onSuccess(@NotNull List<AudioRecordEntry> entries) {
                AppLogger.logError(AutoMinutesService.TAG, "[recoverPendingFiles] notCreatedFileCount=" + entries.size());
                // With zero entries the countdown below would never reach zero, so the next phase
                // is started directly.
                if (entries.isEmpty()) {
                    AutoMinutesService.this.recoverRequestedFiles();
                    return;
                }
                // Continue with the requested files once every entry has been handled.
                final AtomicInteger remaining = new AtomicInteger(entries.size());
                for (AudioRecordEntry entry : entries) {
                    AutoMinutesService.this.recoverNotCreatedFile(entry, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // For example, with 3 entries the counter starts at 3. It drops once
                            // per finished attempt, success or failure, and the third completion
                            // sees 0 and starts recoverRequestedFiles exactly once.
                            if (remaining.decrementAndGet() == 0) {
                                AutoMinutesService.this.recoverRequestedFiles();
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
            }

            @Override
            public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                // The run ends here, so the flag is cleared; otherwise every later
                // recoverPendingFiles call would be skipped.
                AutoMinutesService.this.recoveryInProgress.set(false);
                AppLogger.logError(AutoMinutesService.TAG, new StringBuilder().append("[queryNotCreatedFileEntries] failed trigger=recoveryNotCreatedFile code=").append(errorCode).append(" msg=").append(errorMsg).toString());
            }
        });
    }

    /**
     * Starts a full recovery run unless one is already active. The flag is claimed atomically, so
     * two concurrent callers cannot both start a run.
     */
    public final void recoverPendingFiles() {
        if (!this.recoveryInProgress.compareAndSet(false, true)) {
            AppLogger.logError(TAG, "[recoverPendingFiles] skip reason=queryInProgress");
            return;
        }
        AppLogger.logError(TAG, "[recoverPendingFiles] start");
        queryNotCreatedFileEntries();
    }

    /**
     * Chooses one device-wide action from the settings. The auto-generate flag wins over storage
     * configuration, and with neither set nothing is queried. onComplete is invoked exactly once
     * on every path, success or failure, which the device countdown in recoverAllDevices depends
     * on.
     */
    public final void queryAutomaticEntries(final String deviceId, final Map<String, String> flags, final Function0<Unit> onComplete) {
        if (UploadSettingsKt.isAutoGenerateFlagSet(flags)) {
            this.fileService.queryFiles(false, deviceId, new Callback5() {
                @Override
                public void onSuccess(Object result) {
                    onSuccess((List) result);
                }

                public void onSuccess(@NotNull List<AudioRecordEntry> entries) {
                    AppLogger.logError(AutoMinutesService.TAG, new StringBuilder().append("[queryAutomaticEntries] deviceId=").append(deviceId).append(" autoGenerate=true entryCount=").append(entries.size()).toString());
                    for (AudioRecordEntry entry : entries) {
                        // Mask 8 makes the helper ignore the false passed here and take
                        // hasCloudStorage from isStorageConfigured(flags). The policy may still
                        // choose upload or nothing per entry.
                        AutoMinutesService.applyAutomaticPolicy$default(AutoMinutesService.this, entry, flags, AutoMinutesService.TRIGGER_RECOVERY_POLICY, false, 8, null);
                    }
                    onComplete.invoke();
                }

                @Override
                public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                    AutoMinutesService.this.logRecoveryPolicyFailure("queryNotGeneratedEntries", deviceId, errorCode, errorMsg);
                    onComplete.invoke();
                }
            });
        } else if (UploadSettingsKt.isStorageConfigured(flags)) {
            this.fileService.listFilesByFilter(deviceId, new Callback5() {
                @Override
                public void onSuccess(Object result) {
                    onSuccess((List) result);
                }

                public void onSuccess(@NotNull List<AudioRecordEntry> entries) {
                    // Entries that already request minutes are handled by the generate path.
                    List<AudioRecordEntry> actionableEntries = new ArrayList<>();
                    for (AudioRecordEntry entry : entries) {
                        if (!entry.getGenerateMinutesRequired()) {
                            actionableEntries.add(entry);
                        }
                    }
                    StringBuilder message = new StringBuilder().append("[queryAutomaticEntries] deviceId=").append(deviceId).append(" action=").append(AutomaticAction.UPLOAD_FILE).append(" entryCount=").append(entries.size()).append(" actionableCount=").append(actionableEntries.size());
                    AppLogger.logError(AutoMinutesService.TAG, message.toString());
                    for (AudioRecordEntry entry : actionableEntries) {
                        // This branch is reached only when isStorageConfigured(flags) is true, so
                        // the value passed here is always true and the upload targets cloud
                        // storage.
                        AutoMinutesService.this.uploadFile(entry, AutoMinutesService.TRIGGER_RECOVERY_POLICY, UploadSettingsKt.isStorageConfigured(flags));
                    }
                    onComplete.invoke();
                }

                @Override
                public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                    AutoMinutesService.this.logRecoveryPolicyFailure("queryNotUploadedEntries", deviceId, errorCode, errorMsg);
                    onComplete.invoke();
                }
            });
        } else {
            // Neither flag is set, so no entries are fetched and the count logged is fixed at
            // zero.
            AppLogger.logError(TAG, new StringBuilder().append("[queryAutomaticEntries] deviceId=").append(deviceId).append(" action=").append(AutomaticAction.NONE).append(" entryCount=0").toString());
            onComplete.invoke();
        }
    }

    // Default-argument form: bit 8 of the mask takes hasCloudStorage from the flags.
    public static void applyAutomaticPolicy$default(AutoMinutesService service, AudioRecordEntry entry, Map<String, String> flags, String trigger, boolean hasCloudStorage, int mask, Object marker) {
        boolean resolvedCloudStorage;
        // For example, the call in queryAutomaticEntries passes mask 8 with false, so a map where
        // isStorageConfigured is true still yields true here; mask 0 would keep false.
        if ((mask & 8) != 0) {
            resolvedCloudStorage = UploadSettingsKt.isStorageConfigured(flags);
        } else {
            resolvedCloudStorage = hasCloudStorage;
        }
        service.applyAutomaticPolicy(entry, flags, trigger, resolvedCloudStorage);
    }

    /**
     * resolveMode maps the flags and the entry's duration to an action. The decision is logged
     * before acting, and any action other than generate or upload does nothing further.
     */
    public final void applyAutomaticPolicy(AudioRecordEntry entry, Map<String, String> flags, String trigger, boolean hasCloudStorage) {
        AutomaticAction action = UploadSettingsKt.resolveMode(flags, entry.getDurationMs());
        decideAutomaticAction(entry, action, trigger, "automaticPolicy");
        switch (action) {
            case GENERATE_MINUTES:
                generateMinutes(entry, trigger, hasCloudStorage);
                return;
            case UPLOAD_FILE:
                uploadFile(entry, trigger, hasCloudStorage);
                return;
            default:
                return;
        }
    }

    /**
     * Decides what a freshly created or existing record needs, in order: minutes status 2 or 4
     * means no action; otherwise an explicit generate request wins; otherwise the automatic policy
     * decides. Because the status check comes first, a record with status 2 or 4 is never
     * regenerated here, even when it has a generate request.
     */
    public final void dispatchFile(AudioRecordEntry entry, Map<String, String> flags, boolean hasCloudStorage, String trigger) {
        if (entry.getMinutesStatus() == 2 || entry.getMinutesStatus() == 4) {
            decideAutomaticAction(entry, AutomaticAction.NONE, trigger, "minutesInProgressOrDone");
        } else if (entry.getGenerateMinutesRequired()) {
            decideAutomaticAction(entry, AutomaticAction.GENERATE_MINUTES, trigger, "generateRequested");
            generateMinutes(entry, trigger, hasCloudStorage);
        } else {
            applyAutomaticPolicy(entry, flags, trigger, hasCloudStorage);
        }
    }

    /**
     * Uploads the local file. hasCloudStorage picks the target: true means cloud storage, false
     * means temporary storage for minutes. The result is only logged, so a failure does not retry
     * or notify the caller.
     */
    public final void uploadFile(final AudioRecordEntry entry, final String trigger, boolean hasCloudStorage) {
        final DingerFileIdentity fileRef = new DingerFileIdentity(entry.getDeviceId(), entry.getFid());
        AppLogger.logError(TAG, new StringBuilder().append("[uploadFile] start trigger=").append(trigger).append(" deviceId=").append(fileRef.getDeviceId()).append(" fid=").append(fileRef.getFid()).toString());
        this.fileService.uploadFile(new UploadFileRequest(fileRef.getDeviceId(), fileRef.getFid(), hasCloudStorage ? UploadTarget.CLOUD_STORAGE : UploadTarget.TEMPORARY_FOR_MINUTES, null, 0, null), new Callback5() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((ManagedMinutesFile) result);
            }

            public void onSuccess(@NotNull ManagedMinutesFile entity) {
                AppLogger.logError(AutoMinutesService.TAG, new StringBuilder().append("[uploadFile] success trigger=").append(trigger).append(" deviceId=").append(fileRef.getDeviceId()).append(" fid=").append(fileRef.getFid()).toString());
            }

            @Override
            public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                AutoMinutesService.this.logCloudFailure("uploadFile", trigger, fileRef, errorCode, errorMsg);
            }
        });
    }

    /**
     * Requests minutes generation for the entry. The full record state is logged first, so a
     * failure logged later can be matched to the state the request started from.
     */
    public final void generateMinutes(AudioRecordEntry entry, final String trigger, boolean hasCloudStorage) {
        final DingerFileIdentity fileRef = new DingerFileIdentity(entry.getDeviceId(), entry.getFid());
        StringBuilder start = new StringBuilder().append("[generateMinutes] start trigger=").append(trigger).append(" deviceId=").append(fileRef.getDeviceId()).append(" fid=");
        StringBuilder message = start.append(fileRef.getFid());
        message.append(" fileStatus=").append(entry.getFileStatus()).append(" minutesStatus=").append(entry.getMinutesStatus());
        message.append(" uploadStatus=").append(entry.getUploadStatus()).append(" generateMinutesRequired=").append(entry.getGenerateMinutesRequired());
        message.append(" isSyncRecord=").append(entry.getSyncRecord()).append(" inRecycleBin=").append(entry.getInRecycleBin());
        message.append(" hasLocalAudio=").append(RecordFilters.hasLocalAudio(entry)).append(" hasCloudAudio=").append(RecordFilters.hasCloudAudio(entry));
        message.append(" fileId=").append(entry.getFileId()).append(" dentryUuid=").append(entry.getDentryUuid());
        message.append(" minutesId=").append(entry.getMinutesId()).append(" updateTime=").append(entry.getUpdateTime());
        AppLogger.logError(TAG, message.toString());
        // Storage availability is passed beside the request, not inside it. The result's async
        // field is only logged.
        this.fileService.generateMinutes(new GenerateMinutesRequest(fileRef.getDeviceId(), fileRef.getFid(), null, 0, null), hasCloudStorage, new Callback5() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((GenerateMinutesResult) result);
            }

            public void onSuccess(@NotNull GenerateMinutesResult entity) {
                AppLogger.logError(AutoMinutesService.TAG, "[generateMinutes] callbackSuccess trigger=" + trigger + " deviceId=" + fileRef.getDeviceId() + " fid=" + fileRef.getFid() + " async=" + entity.async);
            }

            @Override
            public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                AutoMinutesService.this.logCloudFailure("generateMinutes", trigger, fileRef, errorCode, errorMsg);
            }
        });
    }

    /**
     * Creates the cloud file for one recovery entry and calls onDone once, whatever happens.
     * createCloudFile invokes its callback on both success and failure, and a failed storage
     * lookup falls back to false instead of stopping.
     */
    public final void recoverNotCreatedFile(final AudioRecordEntry entry, final Function0<Unit> onDone) {
        this.settingService.isStorageEnabled(entry.getDeviceId(), new Callback5() {
            @Override
            public void onSuccess(Object result) {
                onSuccess(((Boolean) result).booleanValue());
            }

            public void onSuccess(boolean hasCloudStorage) {
                AutoMinutesService.this.createCloudFile(entry, TRIGGER_RECOVERY_NOT_CREATED_FILE, hasCloudStorage, new Function1<AudioRecordEntry, Unit>() {
                    @Override
                    public Unit invoke(@Nullable AudioRecordEntry result) {
                        onDone.invoke();
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                StringBuilder message = new StringBuilder().append("[queryCloudStorage] failed trigger=recoveryNotCreatedFile deviceId=").append(entry.getDeviceId()).append(" fid=");
                message.append(entry.getFid());
                message.append(" code=").append(errorCode).append(" msg=").append(errorMsg);
                AppLogger.logError(AutoMinutesService.TAG, message.toString());
                AutoMinutesService.this.createCloudFile(entry, AutoMinutesService.TRIGGER_RECOVERY_NOT_CREATED_FILE, false, new Function1<AudioRecordEntry, Unit>() {
                    @Override
                    public Unit invoke(@Nullable AudioRecordEntry result) {
                        onDone.invoke();
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    /**
     * Last recovery phase: loads automatic settings for every known device and clears
     * recoveryInProgress once all device queries have completed.
     */
    public final void recoverAllDevices() {
        Iterable<String> deviceIds = this.recoveryDeviceIdsProvider.invoke();
        Collection<String> nonBlankIds = new ArrayList<>();
        for (String deviceId : deviceIds) {
            if (!StringsKt.isBlank(deviceId)) {
                nonBlankIds.add(deviceId);
            }
        }
        // For example, ids ["a", " ", "a", "b"] become ["a", "b"]: the blank one is dropped and
        // the duplicate removed. distinct keeps first-seen order, so the countdown starts at 2.
        final List<String> distinctDeviceIds = CollectionsKt.distinct(nonBlankIds);
        // No devices means no callbacks will ever arrive, so the run is ended here.
        if (distinctDeviceIds.isEmpty()) {
            this.recoveryInProgress.set(false);
            AppLogger.logError(TAG, "[recoverPendingFiles] queriesCompleted deviceCount=0");
            return;
        }
        AppLogger.logError(TAG, "[recoverPendingFiles] queryAutomaticPolicies deviceCount=" + distinctDeviceIds.size());
        // The recovery run ends when the last device query has finished.
        final AtomicInteger remainingDeviceQueries = new AtomicInteger(distinctDeviceIds.size());
        for (String deviceId : distinctDeviceIds) {
            queryRecoverySettings(deviceId, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Only the last completing device query sees zero, so the flag is cleared and
                    // the completion logged once.
                    if (remainingDeviceQueries.decrementAndGet() == 0) {
                        AutoMinutesService.this.recoveryInProgress.set(false);
                        AppLogger.logError(TAG, "[recoverPendingFiles] queriesCompleted deviceCount=" + distinctDeviceIds.size());
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Fetches one device's settings and passes them to queryAutomaticEntries, which calls onDone.
     * On failure onDone is called directly so the device countdown still advances.
     */
    public final void queryRecoverySettings(final String deviceId, final Function0<Unit> onDone) {
        this.settingService.getAllSettings(deviceId, new Callback5() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((Map) result);
            }

            public void onSuccess(@NotNull Map<String, String> entity) {
                TextBuilderUtils.appendAndLog(new StringBuilder().append("[queryRecoverySettings] deviceId="), deviceId, "AutoMinutesService");
                AutoMinutesService.this.queryAutomaticEntries(deviceId, entity, onDone);
            }

            @Override
            public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                StringBuilder message = new StringBuilder().append("[queryRecoverySettings] failed trigger=recoveryPolicy deviceId=").append(deviceId).append(" code=").append(errorCode).append(" msg=");
                message.append(errorMsg);
                AppLogger.logError(AutoMinutesService.TAG, message.toString());
                onDone.invoke();
            }
        });
    }

    /**
     * Second recovery phase: each entry from queryFiles with true gets a storage check and minutes
     * generation. The device phase then starts at once, without waiting for those generations.
     */
    public final void recoverRequestedFiles() {
        this.fileService.queryFiles(true, "", new Callback5() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((List) result);
            }

            public void onSuccess(@NotNull List<AudioRecordEntry> entries) {
                AppLogger.logError(AutoMinutesService.TAG, "[recoverPendingFiles] requestedGenerateCount=" + entries.size());
                // These checks run concurrently with recoverAllDevices, so recoveryInProgress can
                // be cleared while some of them are still pending.
                for (AudioRecordEntry entry : entries) {
                    AutoMinutesService.this.checkCloudStorageForFile(entry, AutoMinutesService.TRIGGER_RECOVERY_REQUESTED);
                }
                AutoMinutesService.this.recoverAllDevices();
            }

            @Override
            public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                // Failing here skips the device phase entirely, so the flag must be cleared to
                // allow a later run.
                AutoMinutesService.this.recoveryInProgress.set(false);
                AppLogger.logError(AutoMinutesService.TAG, new StringBuilder().append("[recoverRequestedFiles] failed trigger=recoveryRequested code=").append(errorCode).append(" msg=").append(errorMsg).toString());
            }
        });
    }

    /**
     * Asks FileService to create the cloud file for the entry. onCreated is always invoked once:
     * with the created record on success, or with null after the failure is logged.
     */
    public final void createCloudFile(final AudioRecordEntry entry, final String trigger, boolean hasCloudStorage, final Function1<? super AudioRecordEntry, Unit> onCreated) {
        AppLogger.logError(TAG, new StringBuilder().append("[createCloudFile] start trigger=").append(trigger).append(" deviceId=").append(entry.getDeviceId()).append(" fid=").append(entry.getFid()).toString());
        this.fileService.createFile(entry, hasCloudStorage, new Callback5() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((AudioRecordEntry) result);
            }

            public void onSuccess(@NotNull AudioRecordEntry created) {
                StringBuilder message = new StringBuilder().append("[createCloudFile] success trigger=").append(trigger).append(" deviceId=").append(entry.getDeviceId()).append(" fid=").append(entry.getFid()).append(" fileId=").append(created.getFileId()).append(" minutesId=");
                message.append(created.getMinutesId()).append(" minutesStatus=").append(created.getMinutesStatus());
                AppLogger.logError(AutoMinutesService.TAG, message.toString());
                // The record returned by the service is handed on, so callers see server-side
                // fields such as the file id and minutes status.
                onCreated.invoke(created);
            }

            @Override
            public void onException(@NotNull String errorCode, @NotNull String errorMsg) {
                AutoMinutesService.this.logCloudFailure("createCloudFile", trigger, new DingerFileIdentity(entry.getDeviceId(), entry.getFid()), errorCode, errorMsg);
                onCreated.invoke(null);
            }
        });
    }

    /**
     * Only logs the chosen action and reason; it changes nothing and does not act on the choice.
     */
    public final void decideAutomaticAction(AudioRecordEntry entry, AutomaticAction action, String trigger, String reason) {
        AppLogger.logError(TAG, new StringBuilder().append("[decideAutomaticAction] trigger=").append(trigger).append(" deviceId=").append(entry.getDeviceId()).append(" fid=").append(entry.getFid()).append(" action=").append(action).append(" reason=").append(reason).toString());
    }

    /**
     * Shared failure log for per-file cloud operations, with the same field order as the other
     * failure messages so log lines from different operations line up.
     */
    public final void logCloudFailure(String operation, String trigger, DingerFileIdentity file, String code, String msg) {
        StringBuilder message = new StringBuilder().append('[').append(operation).append("] failed trigger=").append(trigger).append(" deviceId=").append(file.getDeviceId()).append(" fid=");
        message.append(file.getFid());
        message.append(" code=").append(code).append(" msg=").append(msg);
        AppLogger.logError(TAG, message.toString());
    }

    /**
     * Failure log for device-level recovery queries; the trigger is always recoveryPolicy.
     */
    public final void logRecoveryPolicyFailure(String operation, String deviceId, String code, String msg) {
        AppLogger.logError(TAG, new StringBuilder().append('[').append(operation).append("] failed trigger=recoveryPolicy deviceId=").append(deviceId).append(" code=").append(code).append(" msg=").append(msg).toString());
    }

    @Override
    public void onBatchCompleted(@NotNull LocalFileEvent event) {
    }

    /**
     * Events whose source is GENERATE_MINUTES are logged and dropped. Events from any other source
     * start the per-file chain with the event's device id and fid.
     */
    @Override
    public void onFileCompleted(@NotNull FileSyncCompletedEvent event) {
        if (event.getSource() == SyncSource.GENERATE_MINUTES) {
            TraceHelper.appendAndLog(new StringBuilder().append("[onFileSyncCompleted] skip mode=").append(event.getTransferMode()).append(" source=").append(event.getSource()).append(" deviceId=").append(event.getDeviceId()).append(" fid="), event.getFid(), "AutoMinutesService");
        } else {
            AppLogger.logError(TAG, "[onFileSyncCompleted] mode=" + event.getTransferMode() + " source=" + event.getSource() + " deviceId=" + event.getDeviceId() + " fid=" + event.getFid());
            onLocalFileReady(new DingerFileIdentity(event.getDeviceId(), event.getFid()));
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
