/*
 * Loads pages of minutes tasks from a PortalTaskService, and both query paths restrict the query
 * to the "hardware" type. After a successful validated query, loadPage picks the first task with
 * status 15 that has a usable device id and file id. It asks queryFileListRemote to refresh that
 * file, then reports the page unchanged whether the refresh worked or not. Small function classes
 * build the sequence pipeline and relay the page to ResultCallback.onSuccess.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerMinutesListServiceImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerMinutesListServiceImpl.kt\ncom/obtaren/qwnote/dinger/minutes/DingerMinutesListServiceImpl\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,112:1\n1#2:113\n*E\n")
public final class MinutesListServiceImpl implements MinutesListService {
   @NotNull
   public final PortalTaskService cloudService;
   @NotNull
   public final Function2<List<DingerFileIdentity>, Callback5<Unit>, Unit> queryFileListRemote;
   @Deprecated
   @NotNull
   public static final String TAG = "DingerMinutesList";
   @Deprecated
   public static final int TASK_STATUS_DONE = 15;
   @NotNull
   public static final MinutesListServiceImpl.Companion Companion = new MinutesListServiceImpl.Companion(null);

   public MinutesListServiceImpl(@NotNull PortalTaskService cloudService, @NotNull Function2<? super List<DingerFileIdentity>, ? super Callback5<Unit>, Unit> queryFileListRemote) {
      Intrinsics.checkNotNullParameter(cloudService, "cloudService");
      Intrinsics.checkNotNullParameter(queryFileListRemote, "queryFileListRemote");
      this.cloudService = cloudService;
      this.queryFileListRemote = (Function2<List<DingerFileIdentity>, Callback5<Unit>, Unit>)queryFileListRemote;
   }

   @Override
   public void loadCached(@NotNull ListQuery query, @NotNull ResultCallback<ListPage> callback) {
      Intrinsics.checkNotNullParameter(query, "query");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.cloudService.queryMinutes(this.withHardwareType(query), callback);
   }

   @Override
   public void loadPage(@NotNull ListQuery query, @NotNull ResultCallback<ListPage> callback) {
      Intrinsics.checkNotNullParameter(query, "query");
      Intrinsics.checkNotNullParameter(callback, "callback");
      // Errors reach callback directly; a page is routed through refreshCloudFiles, whose result
      // is relayed to callback.onSuccess.
      this.cloudService.queryMinutesValidated(this.withHardwareType(query), new ResultCallback<ListPage>() {
         @Override
         public void onError(@NotNull ServiceError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            callback.onError(error);
         }

         @Override
         public void onSuccess(@NotNull ListPage result) {
            Intrinsics.checkNotNullParameter(result, "result");
            MinutesListServiceImpl.this.refreshCloudFiles(result, new MinutesListServiceImpl.FetchFileListSuccessRelay(callback));
         }
      });
   }

   /**
    * Removes the task via deleteTask and hands the caller's callback through.
    */
   public void submitItem(@NotNull PortalTaskModel item, @NotNull ResultCallback<Unit> callback) {
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.cloudService.deleteTask(item, callback);
   }

   @Override
   public void cacheTask(@NotNull PortalTaskModel item) {
      Intrinsics.checkNotNullParameter(item, "item");
      this.cloudService.cacheTask(item);
   }

   /**
    * Copies query through the data class's copy$default, supplying a one-element "hardware" list
    * as the second argument; the other null and zero arguments are placeholders governed by the
    * mask.
    */
   public final ListQuery withHardwareType(ListQuery query) {
      return ListQuery.copy$default(query, null, CollectionsKt.listOf("hardware"), null, 0L, 0, 29, null);
   }

   /**
    * Returns null unless the hardware info has a positive deviceId and an fid that parses to a
    * positive number. Example: deviceId 42 and fid "7" give ("42", 7). A deviceId of 0 becomes "",
    * which is blank, so the result is null even with a valid fid.
    */
   public final DingerFileIdentity buildFileInfo(PortalTaskModel task) {
      String deviceId = null;
      HardwareFileInfoModel info = task.hardwareFileInfoModel;
      if (info != null) {
         Long id = info.deviceId;
         if (id != null && id.longValue() > 0L) {
            deviceId = id.toString();
         }
      }

      if (deviceId == null) {
         deviceId = "";
      }

      HardwareFileInfoModel fileInfo = task.hardwareFileInfoModel;
      if (fileInfo != null) {
         String fidText = fileInfo.fid;
         if (fidText != null) {
            Long fid = NumberParseKt.parseLongOrNull(fidText);
            if (fid != null && fid.longValue() > 0L) {
               DingerFileIdentity file = new DingerFileIdentity(deviceId, fid.longValue());
               if (!StringUtils.isBlank(file.deviceId)) {
                  return file;
               }
            }
         }
      }

      return null;
   }

   // refreshes the first finished task that has a usable file before reporting the result
   public final void refreshCloudFiles(ListPage result, Function1<? super ListPage, Unit> callback) {
      // The sequence is lazy, so buildFileInfo runs only until the first finished task yields an
      // identity.
      DingerFileIdentity file = (DingerFileIdentity)SequencesKt.firstOrNull(SequencesKt.mapNotNull(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence((Iterable)result.items), MinutesListServiceImpl.ItemToTaskMapper.INSTANCE), MinutesListServiceImpl.TaskStatusFilter.INSTANCE), new MinutesListServiceImpl.TaskToFileMapper()));
      // With no candidate, the page is reported at once and no remote call is made.
      if (file == null) {
         callback.invoke(result);
         return;
      }
      this.queryFileListRemote.invoke(CollectionsKt.listOf(file), new MinutesListServiceImpl.RefreshCallback(callback, result, file));
   }

   /**
    * Has only two empty constructors; the static Companion field is built with the marker one.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
      }
   }

   /**
    * Function reference bound to a ResultCallback receiver; invoking it with a ListPage calls that
    * callback's onSuccess and returns Unit.
    */
   public static final class FetchFileListSuccessRelay extends FunctionReference implements Function1 {
      public FetchFileListSuccessRelay(Object p0) {
         super(1, p0, ResultCallback.class, "onSuccess", "onSuccess(Ljava/lang/Object;)V", 0);
      }

      @Override
      public Object invoke(Object p1) {
         this.invoke((ListPage)p1);
         return Unit.INSTANCE;
      }

      public final void invoke(@NotNull ListPage p0) {
         Intrinsics.checkNotNullParameter(p0, "p0");
         ((ResultCallback)this.receiver).onSuccess(p0);
      }
   }

   /**
    * Both outcomes pass the original page on unchanged, so a failed refresh never reaches the
    * caller as an error; failure is only logged with deviceId, fid, code and message.
    */
   public static final class RefreshCallback implements Callback5<Unit> {
      public final Function1<ListPage, Unit> callback;
      public final ListPage result;
      public final DingerFileIdentity file;

      public RefreshCallback(Function1<? super ListPage, Unit> callback, ListPage result, DingerFileIdentity file) {
         this.callback = (Function1<ListPage, Unit>)callback;
         this.result = result;
         this.file = file;
      }

      @Override
      public void onSuccess(@NotNull Unit t) {
         Intrinsics.checkNotNullParameter(t, "t");
         this.callback.invoke(this.result);
      }

      @Override
      public void onException(@NotNull String code, @NotNull String msg) {
         Intrinsics.checkNotNullParameter(code, "code");
         Intrinsics.checkNotNullParameter(msg, "msg");
         StringBuilder builder = new StringBuilder("[refreshCloudFiles] failed deviceId=");
         builder.append(this.file.deviceId);
         builder.append(" fid=");
         builder.append(this.file.fid).append(" code=").append(code);
         TextBuilderUtils.appendAndLog(builder.append(" msg="), msg, "DingerMinutesList");
         this.callback.invoke(this.result);
      }
   }

   /**
    * Maps a list item to its task; used through the shared INSTANCE.
    */
   public static final class ItemToTaskMapper extends LambdaBase<PortalTaskModel> implements Function1<MinutesItem, PortalTaskModel> {
      public static final MinutesListServiceImpl.ItemToTaskMapper INSTANCE = new MinutesListServiceImpl.ItemToTaskMapper(1);

      public ItemToTaskMapper() {
         super(1);
      }

      @Override
      @NotNull
      public final PortalTaskModel invoke(@NotNull MinutesItem item) {
         Intrinsics.checkNotNullParameter(item, "item");
         return item.task;
      }

      public ItemToTaskMapper(int arity) {
         super(arity);
      }
   }

   /**
    * True only for a non-null status equal to 15.
    */
   public static final class TaskStatusFilter extends LambdaBase<Boolean> implements Function1<PortalTaskModel, Boolean> {
      public static final MinutesListServiceImpl.TaskStatusFilter INSTANCE = new MinutesListServiceImpl.TaskStatusFilter(1);

      public TaskStatusFilter() {
         super(1);
      }

      @Override
      @NotNull
      public final Boolean invoke(@NotNull PortalTaskModel portalTask) {
         Intrinsics.checkNotNullParameter(portalTask, "portalTask");
         Integer status = portalTask.status;
         return status != null && status.intValue() == 15;
      }

      public TaskStatusFilter(int arity) {
         super(arity);
      }
   }

   /**
    * Not static because it calls the enclosing instance's buildFileInfo; a new one is made for
    * each refresh.
    */
   final class TaskToFileMapper extends LambdaBase<DingerFileIdentity> implements Function1<PortalTaskModel, DingerFileIdentity> {
      public TaskToFileMapper() {
         super(1);
      }

      @Override
      @Nullable
      public final DingerFileIdentity invoke(@NotNull PortalTaskModel portalTask) {
         Intrinsics.checkNotNullParameter(portalTask, "portalTask");
         return MinutesListServiceImpl.this.buildFileInfo(portalTask);
      }
   }
}
