/*
 * Compares the audio and video model directories on disk with the model configs that
 * AlgorithmLibraryDownloadManager reports, then deletes stale files and downloads missing models.
 * When attachView runs, checkResourceVersion fills two shared lists: deleteResources holds paths
 * of files that no config names, and updateResources holds configs that no file matches. The lists
 * stay pending until onDestroy, which hands them to downloadResources and then empties them
 * through release. Every manager call goes through getOrCreateInstance with the stored context,
 * and attach initialises that manager.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AlgorithmResourceMonitor extends BaseComponent {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final String TAG = "AlgorithmLibraryMonitor";
    @NotNull
    public final Context context;
    /**
     * Configs with no matching file on disk. checkResourceVersion fills it and release empties it;
     * the setter can replace it, and the getter returns this same list object.
     */
    @NotNull
    public List<ModelManager.ModelConfig> updateResources = new ArrayList();
    /**
     * Absolute paths of files in a model directory whose names match no config.
     */
    @NotNull
    public List<String> deleteResources = new ArrayList();

    public AlgorithmResourceMonitor(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * A file counts as present when its name equals some config's name exactly. Example: the audio
     * directory holds a and b and the configs are a and c; a matches, b's path goes to
     * deleteResources, and c ends up in updateResources. Results are appended without clearing, so
     * a second call before release adds the same entries again.
     */
    public final void checkResourceVersion() {
        Object matched;
        File file = new File(AlgorithmLibraryDownloadManager.Companion.getOrCreateInstance(this.context).getModelPath(this.context, "audio"));
        File file2 = new File(AlgorithmLibraryDownloadManager.Companion.getOrCreateInstance(this.context).getModelPath(this.context, "video"));
        List<ModelManager.ModelConfig> modelConfigs = AlgorithmLibraryDownloadManager.Companion.getOrCreateInstance(this.context).getModelConfigs("audio");
        List<ModelManager.ModelConfig> modelConfigs2 = AlgorithmLibraryDownloadManager.Companion.getOrCreateInstance(this.context).getModelConfigs("video");
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // listFiles returns null when the directory is missing or unreadable; then no file is
        // checked, no path is queued for deletion, and every audio config stays in the update
        // list.
        File[] fileArrListFiles = file.listFiles();
        if (fileArrListFiles != null) {
            for (File file3 : fileArrListFiles) {
                // Linear search for the first config with this file's name. matched is set to null
                // when none is found, so no value carries over from the previous file.
                Iterator<ModelManager.ModelConfig> it = modelConfigs.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (Intrinsics.areEqual(((ModelManager.ModelConfig) next).name, file3.getName())) {
                            matched = next;
                            break;
                        }
                    } else {
                        matched = null;
                        break;
                    }
                }
                ModelManager.ModelConfig modelConfig = (ModelManager.ModelConfig) matched;
                if (modelConfig != null) {
                    arrayList.add(modelConfig);
                } else {
                    List<String> list = this.deleteResources;
                    String absolutePath = file3.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                    list.add(absolutePath);
                }
            }
        }
        // Once the matched configs are removed, only configs with no file on disk remain.
        modelConfigs.removeAll(arrayList);
        // The same pass for the video directory, with its own matched list.
        File[] fileArrListFiles2 = file2.listFiles();
        if (fileArrListFiles2 != null) {
            for (File file4 : fileArrListFiles2) {
                Iterator<ModelManager.ModelConfig> it2 = modelConfigs2.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        Object next2 = it2.next();
                        if (Intrinsics.areEqual(((ModelManager.ModelConfig) next2).name, file4.getName())) {
                            matched = next2;
                            break;
                        }
                    } else {
                        matched = null;
                        break;
                    }
                }
                ModelManager.ModelConfig modelConfig2 = (ModelManager.ModelConfig) matched;
                if (modelConfig2 != null) {
                    arrayList2.add(modelConfig2);
                } else {
                    List<String> list2 = this.deleteResources;
                    String absolutePath2 = file4.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath2, "file.absolutePath");
                    list2.add(absolutePath2);
                }
            }
        }
        modelConfigs2.removeAll(arrayList2);
        this.updateResources.addAll(modelConfigs);
        this.updateResources.addAll(modelConfigs2);
        DebugLog2.debug(TAG, "checkResourceVersion, mUpdateMnnList: " + this.updateResources.size() + ", mDeleteMnnList: " + this.deleteResources);
    }

    /**
     * Deletion is requested before the download starts. The listener empties both lists once the
     * manager calls onFinished.
     */
    public final void downloadResources() {
        DebugLog2.debug(TAG, "downloadResource: " + this.updateResources.size() + " , deleteResource: " + this.deleteResources.size());
        if (!this.deleteResources.isEmpty()) {
            AlgorithmLibraryDownloadManager.Companion.getOrCreateInstance(this.context).deleteFiles(this.deleteResources);
        }
        if (!this.updateResources.isEmpty()) {
            AlgorithmLibraryDownloadManager.Companion.getOrCreateInstance(this.context).startDownload(this.updateResources, new AlgorithmLibraryDownloadManager.DownloadListener() {
                @Override
                public void onFinished() {
                    AlgorithmResourceMonitor.this.release();
                }
            });
        }
    }

    private final void release() {
        this.updateResources.clear();
        this.deleteResources.clear();
    }

    @Override
    public void attach(@NotNull CallSession clientInterface) {
        Intrinsics.checkNotNullParameter(clientInterface, "clientInterface");
        this.clientContext = clientInterface;
        // Initialises the shared download manager with the stored context.
        AlgorithmLibraryDownloadManager.Companion.getOrCreateInstance(this.context).init(this.context);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final List<String> getDeleteResources() {
        return this.deleteResources;
    }

    @NotNull
    public final List<ModelManager.ModelConfig> getUpdateResources() {
        return this.updateResources;
    }

    @Override
    public void attachView(@NotNull CallSession client) {
        Intrinsics.checkNotNullParameter(client, "client");
        // Runs the directory comparison. The log line shows whether any config needs downloading.
        checkResourceVersion();
        DebugLog2.debug(TAG, "onConnected, mNeedUpdateResource: " + (!this.updateResources.isEmpty()));
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Work is started only when either list has entries. release then empties both lists
        // whether or not the download has finished.
        if (!this.updateResources.isEmpty() || !this.deleteResources.isEmpty()) {
            downloadResources();
        }
        release();
    }

    public final void setDeleteResources(@NotNull List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.deleteResources = list;
    }

    public final void setUpdateResources(@NotNull List<ModelManager.ModelConfig> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.updateResources = list;
    }

    @Override
    public void onPause() {
        stopped = true;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
