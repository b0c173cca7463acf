/*
 * Sends task status events (start, file info, progress, finish, error, pause, cancel) and title
 * changes to listeners held in two static copy-on-write sets. Each notify method checks its
 * arguments for null and then calls the matching callback on every listener in the matching set.
 * Title events go only to TitleListener and all other events only to PushListener. The add and
 * remove methods maintain the sets. Because the sets copy on write, a listener may register or
 * unregister others during delivery without disturbing the delivery in progress.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nMinutesStatusPushDispatcher.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesStatusPushDispatcher.kt\ncom/obtaren/qwnote/paas/home/sync/MinutesStatusPushDispatcher\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,116:1\n1855#2,2:117\n1855#2,2:119\n1855#2,2:121\n1855#2,2:123\n1855#2,2:125\n1855#2,2:127\n1855#2,2:129\n1855#2,2:131\n*S KotlinDebug\n*F\n+ 1 MinutesStatusPushDispatcher.kt\ncom/obtaren/qwnote/paas/home/sync/MinutesStatusPushDispatcher\n*L\n72#1:117,2\n77#1:119,2\n82#1:121,2\n87#1:123,2\n92#1:125,2\n97#1:127,2\n105#1:129,2\n113#1:131,2\n*E\n")
public final class MinutesStatusPushDispatcher {
    @NotNull
    public static final MinutesStatusPushDispatcher INSTANCE = new MinutesStatusPushDispatcher();
    /**
     * Set semantics mean that adding the same listener twice registers it once, and listeners are
     * called in the order they were added.
     */
    @NotNull
    public static final CopyOnWriteArraySet<PushListener> taskListeners = new CopyOnWriteArraySet<>();
    @NotNull
    public static final CopyOnWriteArraySet<TitleListener> titleListeners = new CopyOnWriteArraySet<>();
    
    /**
     * The listener sets are static, so an instance created here dispatches to the same listeners
     * as INSTANCE.
     */
    public MinutesStatusPushDispatcher() {
        super();
    }
    
    public final void notifyTaskStart(@NotNull String taskUuid) {
        // The id is checked before any listener is called, so a null id throws with no partial
        // delivery.
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        final CopyOnWriteArraySet<PushListener> listeners = MinutesStatusPushDispatcher.taskListeners;
        // The iterator walks a snapshot of the set taken at this point, so listeners added during
        // delivery first hear the next event.
        final Iterator iterator = ((Iterable)listeners).iterator();
        // An exception thrown by one listener propagates out of this method and skips the
        // listeners after it.
        while (iterator.hasNext()) {
            ((PushListener)iterator.next()).onTaskStart(taskUuid);
        }
    }
    
    public final void notifyFileInfo(@NotNull String taskUuid, @NotNull HardwareFileInfoModel hardwareFileInfo) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        // Both arguments are checked before delivery, and the same model object is passed to every
        // listener.
        Intrinsics.checkNotNullParameter((Object)hardwareFileInfo, "hardwareFileInfo");
        final CopyOnWriteArraySet<PushListener> listeners = MinutesStatusPushDispatcher.taskListeners;
        final Iterator iterator = ((Iterable)listeners).iterator();
        while (iterator.hasNext()) {
            ((PushListener)iterator.next()).onFileInfo(taskUuid, hardwareFileInfo);
        }
    }
    
    public final void notifyProgress(long progress, @NotNull String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        // The progress value is passed through unchanged; no range or ordering is enforced here.
        final CopyOnWriteArraySet<PushListener> listeners = MinutesStatusPushDispatcher.taskListeners;
        final Iterator iterator = ((Iterable)listeners).iterator();
        while (iterator.hasNext()) {
            ((PushListener)iterator.next()).onProgress(progress, taskUuid);
        }
    }
    
    public final void notifyTaskFinish(@NotNull String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        final CopyOnWriteArraySet<PushListener> listeners = MinutesStatusPushDispatcher.taskListeners;
        final Iterator iterator = ((Iterable)listeners).iterator();
        while (iterator.hasNext()) {
            ((PushListener)iterator.next()).onTaskFinish(taskUuid);
        }
    }
    
    /** A text summary was generated for the task: its listeners see the task finished, so they reload it. */
    public final void notifySummaryGenerated(@NotNull String taskUuid) {
        // It relies on notifyTaskFinish for the null check and delivery, since PushListener has no
        // callback of its own for summaries.
        notifyTaskFinish(taskUuid);
    }

    public final void notifyTaskError(@NotNull String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        final CopyOnWriteArraySet<PushListener> listeners = MinutesStatusPushDispatcher.taskListeners;
        final Iterator iterator = ((Iterable)listeners).iterator();
        while (iterator.hasNext()) {
            ((PushListener)iterator.next()).onTaskError(taskUuid);
        }
    }
    
    public final void notifyTaskPause(@NotNull String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        final CopyOnWriteArraySet<PushListener> listeners = MinutesStatusPushDispatcher.taskListeners;
        final Iterator iterator = ((Iterable)listeners).iterator();
        while (iterator.hasNext()) {
            ((PushListener)iterator.next()).onTaskPause(taskUuid);
        }
    }
    
    public final void notifyTaskCancel(@NotNull String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        final CopyOnWriteArraySet<PushListener> listeners = MinutesStatusPushDispatcher.taskListeners;
        final Iterator iterator = ((Iterable)listeners).iterator();
        while (iterator.hasNext()) {
            ((PushListener)iterator.next()).onTaskCancel(taskUuid);
        }
    }
    
    public final void notifyTitleChanged(@NotNull String taskUuid, @NotNull String title) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        Intrinsics.checkNotNullParameter(title, "title");
        // Only title listeners are called here; PushListener instances never see title changes.
        final CopyOnWriteArraySet<TitleListener> listeners = MinutesStatusPushDispatcher.titleListeners;
        final Iterator iterator = ((Iterable)listeners).iterator();
        while (iterator.hasNext()) {
            ((TitleListener)iterator.next()).onTitleChanged(taskUuid, title);
        }
    }
    
    /**
     * An add duplicates nothing, and the listener stays registered until removeTaskListener is
     * called with an equal object.
     */
    public final void addTaskListener(@NotNull PushListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        MinutesStatusPushDispatcher.taskListeners.add(listener);
    }
    
    /**
     * Removing a listener that was never added has no effect and does not throw.
     */
    public final void removeTaskListener(@NotNull PushListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        MinutesStatusPushDispatcher.taskListeners.remove(listener);
    }
    
    public final void addTitleListener(@NotNull TitleListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        MinutesStatusPushDispatcher.titleListeners.add(listener);
    }
    
    public final void removeTitleListener(@NotNull TitleListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        MinutesStatusPushDispatcher.titleListeners.remove(listener);
    }
    
    /**
     * Receives the lifecycle events of a task keyed by its id; an implementation must provide all
     * seven callbacks.
     */
    public interface PushListener
    {
        void onTaskStart(@NotNull String taskUuid);
        
        void onFileInfo(@NotNull String taskUuid, @NotNull HardwareFileInfoModel hardwareFileInfo);
        
        void onProgress(long progress, @NotNull String taskUuid);
        
        void onTaskFinish(@NotNull String taskUuid);
        
        void onTaskError(@NotNull String taskUuid);
        
        void onTaskPause(@NotNull String taskUuid);
        
        void onTaskCancel(@NotNull String taskUuid);
        
        /**
         * Static bodies for the first five callbacks that only null-check their arguments; pause
         * and cancel have no counterpart here.
         */
        final class PushListenerDefaults
        {
            /**
             * The listener argument is not used; only the task id is checked.
             */
            public static void defaultOnTaskStart(@NotNull PushListener listener, @NotNull String taskUuid) {
                Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
            }
            
            public static void defaultOnFileInfo(@NotNull PushListener listener, @NotNull String taskUuid, @NotNull HardwareFileInfoModel hardwareFileInfo) {
                Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
                Intrinsics.checkNotNullParameter((Object)hardwareFileInfo, "hardwareFileInfo");
            }
            
            public static void defaultOnProgress(@NotNull PushListener listener, long progress, @NotNull String taskUuid) {
                Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
            }
            
            public static void defaultOnTaskFinish(@NotNull PushListener listener, @NotNull String taskUuid) {
                Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
            }
            
            public static void defaultOnTaskError(@NotNull PushListener listener, @NotNull String taskUuid) {
                Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
            }
        }
    }
    
    /**
     * Receives title updates for a task id; these are kept apart from the lifecycle events above.
     */
    public interface TitleListener
    {
        void onTitleChanged(@NotNull String taskUuid, @NotNull String title);
    }
}
