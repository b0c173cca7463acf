/*
 * Keeps one upload task snapshot per file, a separate set of files whose last upload failed, and
 * two subscriber sets: observers hear per-file state changes and listeners receive the whole
 * snapshot list. startUpload adds a task as PENDING, updateTask replaces it through a transform
 * such as a progress or reset update, and updateUploadState writes the final status, notifies,
 * then removes the entry. Every access to taskSnapshots holds lock, and every callback runs after
 * the lock is released, so subscribers may call back into the tracker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDingerFileService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/FileUploadObservableState\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,3405:1\n1#2:3406\n766#3:3407\n857#3,2:3408\n1549#3:3410\n1620#3,3:3411\n1855#3,2:3414\n1855#3,2:3416\n1855#3,2:3418\n*S KotlinDebug\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/FileUploadObservableState\n*L\n3084#1:3407\n3084#1:3408,2\n3085#1:3410\n3085#1:3411,3\n3086#1:3414,2\n3114#1:3416,2\n3121#1:3418,2\n*E\n")
public final class FileUploadTracker {

    /**
     * Monitor for taskSnapshots only; failedFiles and both subscriber sets are concurrent
     * collections and are used without it.
     */
    @NotNull
    public final Object lock = new Object();

    /**
     * Insertion-ordered, so snapshot lists follow the order tasks were started; replacing a value
     * with put keeps the entry's original position.
     */
    @NotNull
    public final LinkedHashMap<DingerFileIdentity, UploadTaskSnapshot> taskSnapshots = new LinkedHashMap<>();

    /**
     * Outlives the task entries: a file stays marked after updateUploadState removes its task,
     * until startUpload, a successful update or onServiceConfigured clears it.
     */
    public final ConcurrentHashMap.KeySetView<DingerFileIdentity, Boolean> failedFiles = ConcurrentHashMap.newKeySet();

    /**
     * Copy-on-write, so notification iterates a fixed view and a subscriber can add or remove
     * itself during a callback; adding the same observer twice keeps one entry.
     */
    @NotNull
    public final CopyOnWriteArraySet<UploadObserver> observers = new CopyOnWriteArraySet<>();

    @NotNull
    public final CopyOnWriteArraySet<UploadListener> listeners = new CopyOnWriteArraySet<>();

    /** Fills in empty error code and message for the arguments flagged in the mask. */
    public static void updateUploadState$default(FileUploadTracker fileUploadTracker, DingerFileIdentity file, FileUploadState uploadState, String errorCode, String errorMessage, int mask, Object unused) {
        String strEmpty = errorCode;
        // Bit value 4 selects errorCode and 8 selects errorMessage, so a mask of 12 empties both.
        // Other bits and the unused parameter are ignored.
        if ((mask & 4) != 0) {
            strEmpty = "";
        }
        String strEmpty2 = errorMessage;
        if ((mask & 8) != 0) {
            strEmpty2 = "";
        }
        // The chosen strings pass through unchanged; mask 4 with message "m" calls
        // updateUploadState(file, state, "", "m").
        fileUploadTracker.updateUploadState(file, uploadState, strEmpty, strEmpty2);
    }

    /**
     * Reports only Uploading or null: a missing task and a status that RecordFilters.isTerminal
     * accepts both give null, so failures must be read through isFileFailed.
     */
    @Nullable
    public final FileUploadState getUploadState(@NotNull DingerFileIdentity file) {
        FileUploadState uploadState2;
        Intrinsics.checkNotNullParameter(file, "file");
        synchronized (this.lock) {
            UploadTaskSnapshot uploadTaskSnapshot = this.taskSnapshots.get(file);
            uploadState2 = null;
            if (uploadTaskSnapshot != null && !RecordFilters.isTerminal(uploadTaskSnapshot.status)) {
                uploadState2 = FileUploadState.Uploading;
            }
        }
        return uploadState2;
    }

    /** The tracked task's progress (0-100), or null for a file with no task. */
    @Nullable
    public final Integer progressOf(@NotNull DingerFileIdentity file) {
        // A file with no entry gives null; a finished task still in the map reports its last
        // progress, which is 100 after a success.
        synchronized (this.lock) {
            UploadTaskSnapshot snapshot = this.taskSnapshots.get(file);
            return snapshot == null ? null : Integer.valueOf(snapshot.progress);
        }
    }

    /**
     * An upload service is installed: files that failed while there was none (uploadA1File fails
     * at once then) are no longer marked failed, and the listeners are told.
     */
    public final void onServiceConfigured() {
        // Only the failure marks change; the task map is untouched, so listeners receive the same
        // snapshot list as before and must query isFileFailed to see the cleared marks.
        this.failedFiles.clear();
        notifyListeners();
    }

    public final void addObserver(@NotNull UploadObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.observers.add(observer);
    }

    public final void addListener(@NotNull UploadListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.add(listener);
    }

    /**
     * Drops every PENDING task and keeps all others; with A PENDING and B UPLOADING, A is removed
     * and listeners get [B]. Observers are not told and failure marks stay.
     */
    public final void clearPendingTasks() {
        boolean removed;
        synchronized (this.lock) {
            Collection values = this.taskSnapshots.values();
            Intrinsics.checkNotNullExpressionValue(values, "taskSnapshots.values");
            Collection collectionDestinationCollection = new ArrayList();
            // Files are collected before any removal because removing from the map while iterating
            // its values view would throw ConcurrentModificationException.
            for (Object snapshot : values) {
                if (((UploadTaskSnapshot) snapshot).status == UploadStatus.PENDING) {
                    collectionDestinationCollection.add(snapshot);
                }
            }
            List list = (List) collectionDestinationCollection;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((UploadTaskSnapshot) it.next()).file);
            }
            LinkedHashMap<DingerFileIdentity, UploadTaskSnapshot> linkedHashMap = this.taskSnapshots;
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                linkedHashMap.remove((DingerFileIdentity) it2.next());
            }
            removed = !arrayList.isEmpty();
        }
        if (removed) {
            notifyListeners();
        }
    }

    public final boolean isFileFailed(@NotNull DingerFileIdentity file) {
        Intrinsics.checkNotNullParameter(file, "file");
        return this.failedFiles.contains(file);
    }

    public final void notifyObservers(DingerFileIdentity file, FileUploadState state) {
        Iterator<UploadObserver> it = this.observers.iterator();
        while (it.hasNext()) {
            it.next().onUploadStateChanged(file, state);
        }
    }

    public final void notifyListeners() {
        // The list is copied under lock by getTaskSnapshots and then shared by all listeners,
        // which run without the lock.
        List<UploadTaskSnapshot> taskSnapshots = getTaskSnapshots();
        Iterator<UploadListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onSnapshotsChanged(taskSnapshots);
        }
    }

    public final void removeObserver(@NotNull UploadObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.observers.remove(observer);
    }

    public final void removeListener(@NotNull UploadListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    /**
     * Order: final snapshot written under the lock, failure mark set or cleared, listeners told of
     * the change, observers told the state, entry removed, listeners told again. A file with no
     * task returns at once with no mark change and no callbacks. Example: a task UPLOADING at 40
     * given UploadFailed and code "E1" becomes FAILED at 40 with "E1", the file is marked,
     * listeners see FAILED, observers get UploadFailed, then the entry goes and listeners get a
     * list without it.
     */
    public final void updateUploadState(@NotNull DingerFileIdentity file, @NotNull FileUploadState state, @NotNull String errorCode, @NotNull String errorMessage) {
        UploadTaskSnapshot finished;
        boolean changed;
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // Any state other than UploadFailed is recorded as SUCCEEDED.
        UploadStatus uploadStatus = state == FileUploadState.UploadFailed ? UploadStatus.FAILED : UploadStatus.SUCCEEDED;
        Function1<? super UploadTaskSnapshot, UploadTaskSnapshot> finalUpdate = new TaskFailureUpdate(uploadStatus, errorCode, errorMessage);
        synchronized (this.lock) {
            UploadTaskSnapshot current = this.taskSnapshots.get(file);
            if (current == null) {
                return;
            }
            finished = finalUpdate.invoke(current);
            // Compared with equals; an equal result writes nothing and skips the first listener
            // call.
            changed = !Intrinsics.areEqual(finished, current);
            if (changed) {
                this.taskSnapshots.put(file, finished);
            } else {
                // Keeping the stored object, not the equal copy, lets the identity check below
                // match the entry actually in the map.
                finished = current;
            }
        }
        // The check and the final status are applied under one lock. The task is removed later
        // only if it is still the snapshot written here, so a task started again meanwhile stays.
        if (state == FileUploadState.UploadFailed) {
            ConcurrentHashMap.KeySetView<DingerFileIdentity, Boolean> failedFiles = this.failedFiles;
            Intrinsics.checkNotNullExpressionValue(failedFiles, "failedFiles");
            failedFiles.add(file);
        } else {
            ConcurrentHashMap.KeySetView<DingerFileIdentity, Boolean> failedFiles2 = this.failedFiles;
            Intrinsics.checkNotNullExpressionValue(failedFiles2, "failedFiles");
            failedFiles2.remove(file);
        }
        if (changed) {
            notifyListeners();
        }
        notifyObservers(file, state);
        synchronized (this.lock) {
            // Reference comparison: if updateProgress or resetToUploading replaced the snapshot
            // meanwhile, the entry is a different object and stays.
            if (this.taskSnapshots.get(file) == finished) {
                this.taskSnapshots.remove(file);
            }
        }
        // Sent even when the entry was kept.
        notifyListeners();
    }

    /**
     * Does nothing for a file already in the map, whatever its status, including a finished task
     * not yet removed.
     */
    public final void startUpload(@NotNull DingerFileIdentity file) {
        boolean added;
        Intrinsics.checkNotNullParameter(file, "file");
        synchronized (this.lock) {
            if (this.taskSnapshots.containsKey(file)) {
                added = false;
            } else {
                // Mask 28 (4+8+16) flags the progress and both error arguments, so only the file
                // and PENDING are given explicitly.
                this.taskSnapshots.put(file, new UploadTaskSnapshot(file, UploadStatus.PENDING, 0, null, null, 28, null));
                added = true;
            }
        }
        if (added) {
            ConcurrentHashMap.KeySetView<DingerFileIdentity, Boolean> failedFiles = this.failedFiles;
            Intrinsics.checkNotNullExpressionValue(failedFiles, "failedFiles");
            failedFiles.remove(file);
            // Observers hear Uploading although the stored status is PENDING.
            notifyObservers(file, FileUploadState.Uploading);
            notifyListeners();
        }
    }

    @NotNull
    public final List<UploadTaskSnapshot> getTaskSnapshots() {
        List list;
        synchronized (this.lock) {
            Collection values = this.taskSnapshots.values();
            Intrinsics.checkNotNullExpressionValue(values, "taskSnapshots.values");
            list = CollectionsKt.toList((Iterable) values);
        }
        return list;
    }

    /**
     * The transform runs while lock is held; a missing task, or a result equal to the stored one,
     * writes nothing and notifies no one.
     */
    public final void updateTask(DingerFileIdentity file, Function1<? super UploadTaskSnapshot, UploadTaskSnapshot> transform) {
        boolean changed;
        synchronized (this.lock) {
            UploadTaskSnapshot uploadTaskSnapshot = this.taskSnapshots.get(file);
            changed = false;
            if (uploadTaskSnapshot != null) {
                UploadTaskSnapshot uploadTaskSnapshotInvoke = transform.invoke(uploadTaskSnapshot);
                if (!Intrinsics.areEqual(uploadTaskSnapshotInvoke, uploadTaskSnapshot)) {
                    this.taskSnapshots.put(file, uploadTaskSnapshotInvoke);
                    changed = true;
                }
            }
        }
        if (changed) {
            notifyListeners();
        }
    }

    /**
     * TaskProgressUpdate clamps the value, so 150 stores 100 and -5 stores 0, and sets the status
     * to UPLOADING; a call that changes nothing sends no notification.
     */
    public final void updateProgress(@NotNull DingerFileIdentity file, int progress) {
        Intrinsics.checkNotNullParameter(file, "file");
        updateTask(file, new TaskProgressUpdate(progress));
    }

    /**
     * Acts only on a task still in the map and notifies listeners only if the result differs from
     * the stored snapshot.
     */
    public final void resetToUploading(@NotNull DingerFileIdentity file) {
        Intrinsics.checkNotNullParameter(file, "file");
        updateTask(file, TaskResetUpdate.INSTANCE);
    }
}
