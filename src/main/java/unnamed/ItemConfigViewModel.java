/*
 * Drives two cloud requests for a minutes item and publishes their state through LiveData.
 * fetchConfig queries file detail into configData, and fetchResult asks for minutes generation and
 * posts Unit into resultData. Both need the item converted to a ModelRecord by
 * SnapshotMappingKt.toModelOrNull and a non-null CloudFileService. loading is set with setValue
 * before a request and cleared from the callback with postValue; failed stays TRUE until
 * resetFailed. clearConfig and clearResult null out a value only if it still equals the one passed
 * in.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Exposes read-only LiveData views over mutable MutableLiveData fields. One loading flag guards both
 * the config request and the result request, so at most one of them is in flight at a time.
 */
public final class ItemConfigViewModel extends BaseViewModel {

    /**
     * Each read-only LiveData field is the same object as its MutableLiveData counterpart,
     * assigned in the constructor, so observers see every value set or posted there.
     */
    @NotNull
    public final LiveData<GenerateConfig> configLive;

    @NotNull
    public final MutableLiveData<GenerateConfig> configData;

    @NotNull
    public final LiveData<Boolean> failedLive;

    @NotNull
    public final MutableLiveData<Boolean> failed;

    @NotNull
    public final LiveData<Boolean> loadingLive;

    @NotNull
    public final MutableLiveData<Boolean> loading;

    @NotNull
    public final LiveData<Unit> resultLive;

    @NotNull
    public final MutableLiveData<Unit> resultData;

    /**
     * Null when the no-argument constructor is used; then loadByItem does nothing and fetchResult
     * only sets failed.
     */
    @Nullable
    public final CloudFileService repository;

    public ItemConfigViewModel() {
        // Mask 1 tells the synthetic constructor to replace its first argument with null, so the
        // repository ends up null.
        this(null, 1, null);
    }

    public /* synthetic */ ItemConfigViewModel(CloudFileService cloudFileService, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : cloudFileService);
    }

    @NotNull
    public final LiveData<GenerateConfig> getConfigLive() {
        return this.configLive;
    }

    @NotNull
    public final LiveData<Boolean> getLoadingLive() {
        return this.loadingLive;
    }

    @NotNull
    public final LiveData<Unit> getResultLive() {
        return this.resultLive;
    }

    @NotNull
    public final LiveData<Boolean> getFailedLive() {
        return this.failedLive;
    }

    public final void resetFailed() {
        this.failed.setValue(Boolean.FALSE);
    }

    public final void loadByItem(@NotNull MinutesItemViewModel itemViewModel) {
        Intrinsics.checkNotNullParameter(itemViewModel, "itemViewModel");
        ModelRecord model = SnapshotMappingKt.toModelOrNull(itemViewModel);
        CloudFileService cloudFileService = this.repository;
        // Unlike fetchResult, each of these cases returns silently without setting failed.
        if (model == null || cloudFileService == null || Intrinsics.areEqual(this.loading.getValue(), Boolean.TRUE)) {
            return;
        }
        fetchConfig(model, cloudFileService);
    }

    public static /* synthetic */ void fetchResultDefault(ItemConfigViewModel itemConfigViewModel, MinutesItemViewModel minutesItemViewModel, DingerGenerateMinutesOptions dingerGenerateMinutesOptions, int i, Object obj) {
        if ((i & 2) != 0) {
            // Bit 2 of the mask means the caller left out options, so a
            // DingerGenerateMinutesOptions built from its own defaults is used.
            dingerGenerateMinutesOptions = new DingerGenerateMinutesOptions(null, null, null, null, 15, null);
        }
        itemConfigViewModel.fetchResult(minutesItemViewModel, dingerGenerateMinutesOptions);
    }

    public ItemConfigViewModel(@Nullable CloudFileService cloudFileService) {
        this.repository = cloudFileService;
        // loading and failed start at FALSE; configData and resultData start without a value, so
        // their observers get nothing until a response arrives.
        Boolean bool = Boolean.FALSE;
        this.loading = new MutableLiveData<>(bool);
        this.failed = new MutableLiveData<>(bool);
        this.configData = new MutableLiveData<>();
        this.resultData = new MutableLiveData<>();
        this.loadingLive = this.loading;
        this.failedLive = this.failed;
        this.configLive = this.configData;
        this.resultLive = this.resultData;
    }

    public final void loadItem(@NotNull MinutesItemViewModel itemViewModel, @NotNull DingerGenerateMinutesOptions options) {
        Intrinsics.checkNotNullParameter(itemViewModel, "itemViewModel");
        Intrinsics.checkNotNullParameter(options, "options");
        fetchResult(itemViewModel, options);
    }

    public final void clearResult(@NotNull Unit result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Clears only when the stored value equals the argument, so a newer value that replaced
        // the consumed one is left in place; for Unit this holds whenever any result is stored.
        if (Intrinsics.areEqual(this.resultData.getValue(), result)) {
            this.resultData.setValue(null);
        }
    }

    public final void clearConfig(@NotNull GenerateConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        if (Intrinsics.areEqual(this.configData.getValue(), config)) {
            this.configData.setValue(null);
        }
    }

    public final void fetchConfig(ModelRecord modelRecord, CloudFileService cloudFileService) {
        if (Intrinsics.areEqual(this.loading.getValue(), Boolean.TRUE)) {
            return;
        }
        // setValue has to run on the main thread. The flag is set before the request, so a second
        // call made before the response arrives returns early.
        this.loading.setValue(Boolean.TRUE);
        cloudFileService.queryFileDetail(modelRecord.id, modelRecord.type, new Callback5<GenerateConfig>() {
            @Override // unnamed.Callback5
            public void onSuccess(@NotNull GenerateConfig t) {
                Intrinsics.checkNotNullParameter(t, "t");
                MutableLiveData mutableState = ItemConfigViewModel.this.loading;
                Boolean bool = Boolean.FALSE;
                // postValue works from any thread, but the value lands on the main thread later;
                // until then loading still reads TRUE and a fetch started in that gap returns
                // early.
                mutableState.postValue(bool);
                ItemConfigViewModel.this.configData.postValue(t);
            }

            @Override // unnamed.Callback5
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                MutableLiveData mutableState = ItemConfigViewModel.this.loading;
                Boolean bool = Boolean.FALSE;
                mutableState.postValue(bool);
                // code and msg are dropped, so observers only learn that a request failed.
                ItemConfigViewModel.this.failed.postValue(Boolean.TRUE);
            }
        });
    }

    public final void fetchResult(MinutesItemViewModel itemViewModel, DingerGenerateMinutesOptions options) {
        if (Intrinsics.areEqual(this.loading.getValue(), Boolean.TRUE)) {
            return;
        }
        ModelRecord model = SnapshotMappingKt.toModelOrNull(itemViewModel);
        if (model == null) {
            // A missing model or repository reports failure at once without touching loading, so
            // no request starts.
            this.failed.setValue(Boolean.TRUE);
            return;
        }
        CloudFileService cloudFileService = this.repository;
        if (cloudFileService == null) {
            this.failed.setValue(Boolean.TRUE);
        } else {
            this.loading.setValue(Boolean.TRUE);
            // The request carries the model's id, type, name, source and extra plus the caller's
            // options.
            cloudFileService.generateMinutes(new GenerateMinutesRequest(model.id, model.type, model.name, options, model.source, model.extra), new Callback5<GenerateMinutesResult>() {
                @Override // unnamed.Callback5
                public void onSuccess(@NotNull GenerateMinutesResult t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    MutableLiveData mutableState = ItemConfigViewModel.this.loading;
                    Boolean bool = Boolean.FALSE;
                    mutableState.postValue(bool);
                    // Only Unit is posted; the GenerateMinutesResult content is not kept, so
                    // observers learn only that generation succeeded.
                    ItemConfigViewModel.this.resultData.postValue(Unit.INSTANCE);
                }

                @Override // unnamed.Callback5
                public void onException(@NotNull String code, @NotNull String msg) {
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    MutableLiveData mutableState = ItemConfigViewModel.this.loading;
                    Boolean bool = Boolean.FALSE;
                    mutableState.postValue(bool);
                    ItemConfigViewModel.this.failed.postValue(Boolean.TRUE);
                }
            });
        }
    }
}
