/*
 * Tracks one file's sync as a SyncTask snapshot. The status starts PENDING, becomes SYNCING on
 * progress, and ends at SUCCEEDED, FAILED or CANCELLED. Each update method replaces the snapshot
 * under the lock, keeps the old and new pair, and passes both to the listener after releasing the
 * lock. Once a terminal status is reached, every later update returns without changing state or
 * notifying anyone. Progress, error and record calls that carry another file's id are ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 文件传输任务
 * 跟踪单个文件的同步状态，通过回调更新进度和状态。
 *
 * 带有文件对象、state状态以及回调监听器的类
 */
@kotlin.jvm.internal.SourceDebugExtension("""
SMAP
DingerFileSyncTask.kt
Kotlin
*S Kotlin
*F
+ 1 DingerFileSyncTask.kt
com/obtaren/qwnote/dinger/file/DingerFileSyncTask
+ 2 fake.kt
kotlin/jvm/internal/FakeKt
*L
1#1,160:1
1#2:161
*E
""")
public final class FileSyncTask {
    /**
     * Guards both state and listener.
     */
    @NotNull
    public final Object lock;

    @NotNull
    public SyncTask state;

    @Nullable
    public TripleArgFunction<? super FileSyncTask, ? super SyncTask, ? super SyncTask, Unit> listener;

    @NotNull
    public final FileItem file;

    public FileSyncTask(@NotNull FileItem file) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.lock = new Object();
        this.file = file;
        // The task starts PENDING, with zero progress, for this file's id.
        this.state = new SyncTask(
            file.fid,
            TaskStatus.PENDING,
            0,
            0,
            null,
            null,
            null,
            124,
            null
        );
    }

	/**
	 * cancel 的默认参数版本，未传入的 code、message 取空串。
	 */
	public static void cancel$default(FileSyncTask dingerFileSyncTask, String code, String message,int mask,Object unused){
		// Bit 1 of mask replaces code with an empty string, and bit 2 replaces message.
		if((mask &1)!=0)code = "";
		if((mask &2)!=0)message = "";
		dingerFileSyncTask.cancel(code,message);
	}

	/**
	 * 未到终态时置为已取消，并携带 code、message 通知监听器。
	 */
	public final void cancel(@NotNull String code, @NotNull String message){
		Intrinsics.checkNotNullParameter(code,"code");
		Intrinsics.checkNotNullParameter(message,"message");
		Pair2 transition;
		synchronized(lock){
			// Cancelling a task that has already finished does nothing and sends no notification.
			if(isFinished(state.status))return;
			SyncTask old = state;
			SyncTask newState = SyncTask.copy(state,0,TaskStatus.CANCELLED,0,-1,(String)null,code,message,21,null);
			state = newState;
			transition = new Pair2(old,newState);
		}
		// Called outside the synchronized block, so a slow listener never holds the lock that
		// getState and other updates need.
		notifyChanged((SyncTask) transition.first,(SyncTask) transition.second);
	}

	/**
	 * 未到终态时置为失败，并携带 code、message 通知监听器。
	 */
	public final void fail(@NotNull String code,@NotNull String message){
		Intrinsics.checkNotNullParameter(code,"code");
		Intrinsics.checkNotNullParameter(message,"message");
		Pair2 transition;
		synchronized(lock){
			if(isFinished(state.status))return;
			SyncTask old = state;
			SyncTask newState = SyncTask.copy(state,0,TaskStatus.FAILED,0,0,(String)null,code,message,29,null);
			state = newState;
			transition = new Pair2(old,newState);
		}
		notifyChanged((SyncTask) transition.first,(SyncTask) transition.second);
	}

	public final long getFileId(){
		return file.fid;
	}

	@NotNull
	public final FileItem getFile(){
		return file;
	}

	// 是否已处于终态
	public final boolean isFinished(TaskStatus status){
		return status == TaskStatus.SUCCEEDED || status == TaskStatus.FAILED || status == TaskStatus.CANCELLED;
	}

	/**
	 * 在锁内取出监听器，在锁外通知状态变化。
	 */
	public final void notifyChanged(SyncTask oldState,SyncTask newState){
		TripleArgFunction<? super FileSyncTask,? super SyncTask,? super SyncTask,Unit> currentListener;
		synchronized(lock){
			currentListener = listener;
		}
		// With no listener set, the change is still recorded but nobody is told.
		if(currentListener!=null){
			currentListener.apply(this,oldState,newState);
		}
	}

	/**
	 * 仅处理本文件 fileId 的错误回调。
	 */
	public final void onError(long fileId,@NotNull String code,@NotNull String message){
		Intrinsics.checkNotNullParameter(code,"code");
		Intrinsics.checkNotNullParameter(message,"message");
		if(fileId!=file.fid){
			return;
		}
		fail(code,message);
	}

	/**
	 * 仅处理本文件 fileId 的进度回调。
	 */
	public final void updateProgress(long fileId,int progress,long totalBytes){
		if(fileId!=file.fid)return;
		Pair2 transition;
		synchronized(lock){
			if(isFinished(state.status))return;
			SyncTask old = state;
			// Progress is clamped to 0..100 and a negative total becomes 0, so progress 150 with
			// total -1 is stored as 100 and 0.
			SyncTask newState = SyncTask.copy(state,0,TaskStatus.SYNCING,kotlin.ranges.RangesKt.coerceIn(progress,0,100),totalBytes<0?0:totalBytes,(String)null,(String)null,(String)null,17,null);
			state = newState;
			transition = new Pair2(old,newState);
		}
		notifyChanged((SyncTask) transition.first,(SyncTask) transition.second);
	}

	/**
	 * 按同步记录将本文件置为成功终态。
	 */
	public final void completeFromRecord(@NotNull DingerSyncedFile record){
		Intrinsics.checkNotNullParameter(record,"record");
		// A record for a different file leaves this task untouched.
		if(record.fid!=file.fid)return;
		Pair2 transition;
		synchronized(lock){
			if(isFinished(state.status))return;
			SyncTask old = state;
			// Success forces progress to 100 and records the audio path from the record.
			SyncTask newState = SyncTask.copy(state,0,TaskStatus.SUCCEEDED,100,0,record.audioPath,(String)null,(String)null,9,null);
			state = newState;
			transition = new Pair2(old,newState);
		}
		notifyChanged((SyncTask) transition.first,(SyncTask) transition.second);
	}

	/**
	 * 设置状态变化监听器。
	 */
	public final void setListener(@NotNull TripleArgFunction<? super FileSyncTask,? super SyncTask,? super SyncTask,Unit>新监听器){
		Intrinsics.checkNotNullParameter(新监听器,"listener");
		synchronized(lock){
			listener = 新监听器;
		}
	}

	@NotNull
	public final SyncTask getState() {
		// Read under the lock so the caller sees the latest snapshot written by any other thread.
		synchronized(lock) {
			return state;
		}
	}
	
} // end of class FileSyncTask
