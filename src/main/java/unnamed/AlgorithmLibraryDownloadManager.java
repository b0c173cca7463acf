/*
 * Downloads a batch of model configurations one task at a time and tracks which models are usable.
 * startDownload turns each ModelConfig into an AlgorithmLibraryDownloader in a shared queue and
 * starts the first one. Each success marks that model enabled in the lazily built ModelManager and
 * calls downloadNext, so the callbacks drive the chain. An error deletes that model's folder under
 * filesDir/conf_mnn and cancels the rest. When the queue drains, or on cancel, the batch listener
 * gets onFinished and is cleared, which lets the next batch in. Companion builds one shared
 * instance from the application context.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.ModelManager.ModelConfig;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs model downloads strictly one after another from a queue. A new batch is refused while any
 * task from the previous one is still queued or running.
 */
public final class AlgorithmLibraryDownloadManager {
    @NotNull
    public final Context appContext;
    @NotNull
    public final Queue<AlgorithmLibraryDownloader> pendingTasks;
    /**
     * Set by an accepted startDownload and cleared after onFinished. Each task is polled off the
     * queue when it starts, so the queue is already empty while the last task runs. At that point
     * it is this field being non-null that still refuses a new batch.
     */
    @Nullable
    public DownloadListener downloadListener;
    @NotNull
    public final Lazy modelManager;

    @NotNull
    public static final String TAG;

    @Nullable
    public static volatile AlgorithmLibraryDownloadManager instance = null;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final AlgorithmLibraryDownloadManager getOrCreateInstance(@NotNull final Context context) {
            AlgorithmLibraryDownloadManager algorithmLibraryDownloadManager;
            Intrinsics.checkNotNullParameter(context, "context");
            // Fast path without locking. The null check is repeated inside the lock, so two
            // threads racing here still create only one instance.
            algorithmLibraryDownloadManager = AlgorithmLibraryDownloadManager.getInstance();
            if (algorithmLibraryDownloadManager == null) {
                synchronized (this) {
                    algorithmLibraryDownloadManager = AlgorithmLibraryDownloadManager.instance;
                    if (algorithmLibraryDownloadManager == null) {
                        // Only the first caller's context is used; later calls get the existing
                        // instance whatever context they pass.
                        final Context tempContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(tempContext, "context.applicationContext");
                        algorithmLibraryDownloadManager = new AlgorithmLibraryDownloadManager(tempContext);
                        AlgorithmLibraryDownloadManager.instance = algorithmLibraryDownloadManager;
                    }
                }
            }
            return algorithmLibraryDownloadManager;
        }

        @NotNull
        public final String getTag() {
            return AlgorithmLibraryDownloadManager.TAG;
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final AlgorithmLibraryDownloadManager getInstance() {
        return instance;
    }

    public static final String getTag() {
        return TAG;
    }

    /**
     * Replaces the shared instance directly. After setting null, the next getOrCreateInstance
     * builds a new manager with an empty queue.
     */
    public static final void setInstance(final AlgorithmLibraryDownloadManager algorithmLibraryDownloadManager) {
        instance = algorithmLibraryDownloadManager;
    }

    public static final void downloadNextFor(AlgorithmLibraryDownloadManager algorithmLibraryDownloadManager) {
        algorithmLibraryDownloadManager.downloadNext();
    }

    public static final void cancelDownloadFor(AlgorithmLibraryDownloadManager algorithmLibraryDownloadManager) {
        algorithmLibraryDownloadManager.cancelDownload();
    }

    static {
        TAG = "AlgorithmLibraryDownloadManager";
    }

    public AlgorithmLibraryDownloadManager(@NotNull final Context appContext) {
        super();
        Intrinsics.checkNotNullParameter(appContext, "context");

        this.appContext = appContext;

        this.pendingTasks = new ConcurrentLinkedQueue<>();
        this.modelManager = LazyKt.lazy(new Function0<ModelManager>() {
            @Override
            @NotNull
            public final ModelManager invoke() {
                return new ModelManager(AlgorithmLibraryDownloadManager.this.appContext);
            }
        });
    }

    /**
     * Returns false for null. A regular file is deleted directly. Anything else, including a path
     * that does not exist, goes through deleteRecursive, whose final delete then returns false.
     */
    public final boolean deleteFile(@Nullable final File file) {
        boolean b = false;
        if (file == null) {
            return b;
        } else {
            if (file.isFile()) {
                return file.delete();
            } else {
                return deleteRecursive(file);
            }
        }
    }

    /**
     * Depth-first: children are removed before their directory because File.delete fails on a
     * non-empty directory. The first failure stops the walk and returns false, leaving the
     * remaining entries in place. If list returns null, the result is also false.
     */
    public final boolean deleteRecursive(@NotNull final File file) {
        Intrinsics.checkNotNullParameter(file, "dir");
        if (file.isDirectory()) {
            final String[] names = file.list();
            if (names == null) {
                return false;
            }
            int i = names.length;
            int j = 0;
            while (j < i) {
                String item = names[j];
                if (!deleteRecursive(new File(file, item))) {
                    return false;
                }
                j++;
            }
        }
        return file.delete();
    }

    /**
     * Each path is attempted even if an earlier one failed, and the boolean results are discarded.
     */
    public final void deleteFiles(@NotNull final List<String> list) {
        Intrinsics.checkNotNullParameter(list, "deleteList");
        Iterator<String> iter = list.iterator();
        File file;
        while (iter.hasNext()) {
            file = new File(iter.next());
            deleteFile(file);
        }
    }

    public final void startDownload(@NotNull List<ModelConfig> list, @NotNull DownloadListener downloadListener) {
        Intrinsics.checkNotNullParameter(list, "mUpdateMnnList");
        Intrinsics.checkNotNullParameter(downloadListener, "downloadListener");
        // While tasks are queued or running, the new list and its listener are dropped, and that
        // listener is never called.
        if (!hasPendingTasks() && this.downloadListener == null) {
            this.downloadListener = downloadListener;

            // An empty list queues nothing, so downloadNext below finds the queue empty and calls
            // onFinished before startDownload returns.
            for (ModelConfig modelConfig : list) {
                pendingTasks.offer(new AlgorithmLibraryDownloader(getContext(), modelConfig));
            }
            downloadNext();
        } else {
            DebugLog2.log(TAG, "downloading ignore, The last update download has not yet been completed. ");
        }
    }

    @NotNull
    public final Context getContext() {
        return this.appContext;
    }

    @NotNull
    public final ModelManager getModelManager() {
        return (ModelManager) this.modelManager.getValue();
    }

    public final boolean isModelReady(@NotNull ModelConfig modelConfig) {
        Intrinsics.checkNotNullParameter(modelConfig, "modelConfig");
        return this.getModelManager().isModelEnabled(modelConfig);
    }

    @NotNull
    public final String getModelPath(@NotNull Context context, @NotNull String type) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        return this.getModelManager().getModelDir(context, type);
    }

    @NotNull
    public final ArrayList<ModelConfig> getModelConfigs(@NotNull String audioType) {
        Intrinsics.checkNotNullParameter(audioType, "audioType");
        return this.getModelManager().getConfigsByType(audioType);
    }

    /**
     * Performs no work beyond rejecting a null context.
     */
    public final void init(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final boolean hasPendingTasks() {
        return !this.pendingTasks.isEmpty();
    }

    public final void downloadNext() {
        if (!this.pendingTasks.isEmpty()) {
            // poll removes the task before it starts, so hasPendingTasks counts only tasks still
            // waiting, not the running one.
            AlgorithmLibraryDownloader downloader = this.pendingTasks.poll();
            if (downloader != null) {
                downloader.startDownload(new AlgorithmLibraryDownloader.DownloadListener() {
                    @Override
                    public void onError(@NotNull String error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        DebugLog2.log(AlgorithmLibraryDownloadManager.getTag(), "algorithm library download error: " + error);
                        // Builds the model's folder path from its config; for example, type asr
                        // and name base gives <filesDir>/conf_mnn/asr/base. deleteFile removes it
                        // whether it is a single file or a directory tree.
                        String path = AlgorithmLibraryDownloadManager.this.getContext().getFilesDir().getAbsolutePath() + "/conf_mnn/" + downloader.getModelConfig().type + "/" + downloader.getModelConfig().name;
                        File file = new File(path);
                        AlgorithmLibraryDownloadManager.this.deleteFile(file);
                        // Drops every remaining task of the batch. The listener then gets the same
                        // onFinished as after a full success, so this class gives it no way to
                        // tell the two apart.
                        AlgorithmLibraryDownloadManager.this.cancelDownload();
                    }

                    @Override
                    public void onSuccess() {
                        DebugLog2.log(AlgorithmLibraryDownloadManager.getTag(), "algorithm library download success, go next. ");
                        // The model is enabled before the next task starts, so isModelReady turns
                        // true for each model as soon as its own download completes.
                        getModelManager().setModelEnabled(downloader.getModelConfig(), true);
                        AlgorithmLibraryDownloadManager.this.downloadNext();
                    }
                });
            }
        } else {
            DownloadListener listener = this.downloadListener;
            if (listener != null) {
                // onFinished runs while downloadListener is still set, so a startDownload called
                // from inside onFinished is refused and logged.
                listener.onFinished();
            }

            this.downloadListener = null;
        }
    }

    public final void cancelDownload() {
        // Only waiting tasks are removed; a task already polled and started is not stopped. If it
        // later succeeds, it still enables its model, and downloadNext then finds no queue and no
        // listener.
        this.pendingTasks.clear();
        DownloadListener listener = this.downloadListener;
        if (listener != null) {
            listener.onFinished();
        }

        this.downloadListener = null;
    }

    /**
     * Open class with empty default methods, so a caller overrides only the callbacks it needs.
     * This manager invokes only onFinished.
     */
    public static class DownloadListener {
        public void onCancelled() {
        }

        public void onFinished() {
        }
    }
}
