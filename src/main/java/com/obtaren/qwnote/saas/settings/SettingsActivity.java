/*
 * Shows and edits an account profile (nickname, avatar, industry, position and work content) and
 * opens the other settings screens. Each onResume refreshes the version label, shows the cached
 * user from AccountService2 or blank fields, fetches a fresh user, and loads the industry list in
 * the background. Every profile result goes through applyProfile into the string fields, and
 * refreshItems then copies those fields onto the row views. Text edits pass through TextEditDialog
 * and EditResultHandler to an AccountService2 update call, and industry picks pass through
 * IndustryDialog. Avatar picks are compressed and uploaded on a single background thread, then
 * saved as a URL with updateAvatar. The avatarUploading, loadingIndustries, industriesLoaded and
 * pendingIndustryPick flags block repeated taps and overlapping loads, and bindViews must run
 * before any code that reads the view fields.
 */
package com.obtaren.qwnote.saas.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.base.ui.QNBaseActivity;
import com.obtaren.qwnote.ui.widget.QNAvatarView;
import com.obtaren.qwnote.ui.widget.QNListActionItemView;
import com.obtaren.qwnote.webview.WebLauncher;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AccountIndustryOption;
import unnamed.AccountProfile;
import unnamed.AccountService2;
import unnamed.AccountViewModel2;
import unnamed.AppInfo2;
import unnamed.AvatarImageCompressor;
import unnamed.BottomSheetController;
import unnamed.CameraImagePicker;
import unnamed.CommonR;
import unnamed.ConfigSource4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.EmptyList;
import unnamed.FileUploadInfo;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import unnamed.IndustryDialog;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import kotlin.LazyKt;
import unnamed.LiteRpc;
import unnamed.MediaIdCodec;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.lifecycle.Observer;
import unnamed.Event;
import unnamed.PickerError;
import unnamed.QNAlertDialog;
import unnamed.QNWebUrls;
import com.obtaren.qwnote.app.R;
import unnamed.ResultCallback20;
import unnamed.ServiceError;
import unnamed.ServiceErrors;
import unnamed.Severity;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.StringUtils6;
import unnamed.TextEditDialog;
import unnamed.ToastUtils;
import kotlin.Unit;
import unnamed.UploadCallback3;
import kotlin.Lazy;
import unnamed.WindowInsetsKt;

@SourceDebugExtension("SMAP\nSettingsActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SettingsActivity.kt\ncom/obtaren/qwnote/saas/settings/SettingsActivity\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,466:1\n1#2:467\n288#3,2:468\n*S KotlinDebug\n*F\n+ 1 SettingsActivity.kt\ncom/obtaren/qwnote/saas/settings/SettingsActivity\n*L\n407#1:468,2\n*E\n")
public final class SettingsActivity extends QNBaseActivity {

    /**
     * One shared factory with no state, used by other screens to build the launch intent.
     */
    @NotNull
    public static final IntentFactory INTENT_FACTORY = new IntentFactory(null);

    /**
     * Subfolder of the cache directory that holds compressed avatar files before upload. Each file
     * is named with a random UUID, so files from different picks never share a path.
     */
    @NotNull
    public static final String AVATAR_PATH_PREFIX = "qwennote/avatar";
    /**
     * The view fields stay null until bindViews or onCreate assigns them. A read before that
     * throws through throwUninitializedPropertyAccessException instead of failing later with a
     * null dereference.
     */
    public QNAvatarView avatarView;
    /**
     * Filled on the first getViewModel call rather than in the constructor, so the
     * ViewModelProvider lookup runs once the activity is fully built.
     */
    @NotNull
    public final Lazy viewModel;
    public QNListActionItemView nicknameItem;
    public QNListActionItemView industryItem;
    public QNListActionItemView positionItem;
    public QNListActionItemView workContentItem;
    /**
     * Assigned in onCreate, not in bindViews. Its enabled state follows the view model's isLoading
     * LiveData.
     */
    public View accountDeactivationItem;
    public View editAvatarView;
    /**
     * Keeps the open text dialog so a second tap cannot stack another one. Its dismiss listener
     * sets this back to null.
     */
    @Nullable
    public QNAlertDialog textEditDialog;
    /**
     * Same role for the industry bottom sheet. loadIndustries does nothing while this sheet is
     * showing.
     */
    @Nullable
    public BottomSheetController industrySheet;

    /**
     * A single thread, so avatar compressions run one after another in the order picked. onDestroy
     * shuts it down; tasks already queued still run.
     */
    @NotNull
    public final ExecutorService executor;

    /**
     * Built in the constructor with two handlers: picked images go to uploadAvatar, and picker
     * errors show a toast.
     */
    @NotNull
    public final CameraImagePicker imagePicker;
    /**
     * Local copies of the profile text fields, never null. applyProfile turns a missing value into
     * "", and refreshItems shows the not-set placeholder for blank values.
     */
    @NotNull
    public String nickname = "";
    /**
     * May be null, and is passed as it stands to the avatar view.
     */
    @Nullable
    public String avatarUrl;

    /**
     * Holds the profile's industry string unchanged. getIndustryLabel compares it with both the
     * code and the label of each option.
     */
    @NotNull
    public String industryCode = "";

    @NotNull
    public String position = "";

    @NotNull
    public String workContent = "";
    /**
     * True from uploadAvatar until the upload fails or the avatar update returns. While it is
     * true, taps on the edit-avatar view are ignored.
     */
    public boolean avatarUploading;
    /**
     * Set only after a non-empty list arrives, and nothing in this class sets it back to false.
     * Once it is true, a tap opens the picker without fetching again.
     */
    public boolean industriesLoaded;
    /**
     * True while a listAccounts request is running, so only one request runs at a time. Both
     * callbacks clear it.
     */
    public boolean loadingIndustries;
    /**
     * Records that a tap came before the list was ready, so the picker opens when the load
     * finishes. It also decides whether a load failure shows a toast.
     */
    public boolean pendingIndustryPick;

    /**
     * Starts empty, so before the first load getIndustryLabel finds no match and the industry row
     * shows the placeholder.
     */
    @NotNull
    public List<AccountIndustryOption> industries = EmptyList.INSTANCE;

    /**
     * Sets up the lazy view model, the executor and the image picker only. No view is touched here
     * because no layout exists yet.
     */
    public SettingsActivity() {
        final class ViewModelInitializer extends LambdaBase<AccountViewModel2> implements Function0<AccountViewModel2> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final AccountViewModel2 invoke() {
                // With the activity as owner, ViewModelProvider returns the same AccountViewModel2
                // instance across configuration changes.
                return new ViewModelProvider(SettingsActivity.this).get(AccountViewModel2.class);
            }
        }
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
        ExecutorService executorSnewSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executorSnewSingleThreadExecutor, "newSingleThreadExecutor()");
        this.executor = executorSnewSingleThreadExecutor;
        final class AvatarPickErrorHandler extends LambdaBase<Unit> implements Function1<PickerError, Unit> {
            AvatarPickErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(@NotNull PickerError it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Every picker error gives the same avatar-upload-failed toast. avatarUploading is
                // not changed, because no upload has started.
                ToastUtils.showResourceWithDefaults(SettingsActivity.this, CommonR.string.qwennote_minutes_settings_avatar_upload_failed, 0, Severity.DANGER, 0, 16, null);
                return Unit.INSTANCE;
            }
        }
        // The adapter sends each picked Uri to uploadAvatar on this activity.
        this.imagePicker = new CameraImagePicker(this, new AvatarUploadAdapter(this), new AvatarPickErrorHandler());
    }

    /**
     * Builds the explicit intent for this screen. The constructor that takes a marker only calls
     * the no-argument one.
     */
    public static final class IntentFactory {
        public IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The intent has no extras, because the screen loads all its data itself in onResume.
            return new Intent(context, SettingsActivity.class);
        }
    }

    /**
     * Returns the label of the first option whose code or label equals industryCode. With options
     * [("it","IT")], an industryCode of "it" or "IT" gives "IT". A code of "x", or an empty list,
     * gives "", which orPlaceholder turns into the not-set text.
     */
    public final String getIndustryLabel() {
        Object next;
        Iterator<AccountIndustryOption> it = this.industries.iterator();
        // The stored industry may be either the option's code or its label.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            AccountIndustryOption accountIndustryOption = (AccountIndustryOption) next;
            // areEqual handles null on either side, so an option with a null code or label simply
            // does not match.
            if (Intrinsics.areEqual(accountIndustryOption.code, this.industryCode) || Intrinsics.areEqual(accountIndustryOption.label, this.industryCode)) {
                break;
            }
        }
        AccountIndustryOption matchedOption = (AccountIndustryOption) next;
        String label = matchedOption != null ? matchedOption.label : null;
        if (label == null) {
            label = "";
        }
        return orPlaceholder(label);
    }

    /**
     * Bit 1 of mask set means no error was passed, and null is used.
     */
    public static void showIndustryError$default(SettingsActivity settingsActivity, ServiceError serviceError, int mask, Object unused) {
        if ((mask & 1) != 0) {
            serviceError = null;
        }
        settingsActivity.showIndustryError(serviceError);
    }

    /**
     * Bit 1 of mask set means no message was given, and the generic "operation failed" text is used.
     */
    public static void showToast$default(SettingsActivity settingsActivity, int messageRes, int mask, Object unused) {
        if ((mask & 1) != 0) {
            messageRes = R.string.qwennote_common_op_failed;
        }
        settingsActivity.showToast(messageRes);
    }

    /**
     * Bit 1 of mask drops the position and bit 2 drops the work content, each replaced by null. For
     * example, mask 2 keeps newPosition and nulls newWorkContent.
     */
    public static void updatePositionAndWorkContent$default(SettingsActivity settingsActivity, String newPosition, String newWorkContent, int mask, Object unused) {
        if ((mask & 1) != 0) {
            newPosition = null;
        }
        if ((mask & 2) != 0) {
            newWorkContent = null;
        }
        settingsActivity.updatePositionAndWorkContent(newPosition, newWorkContent);
    }

    /**
     * The first call runs ViewModelInitializer, and later calls return the same instance.
     */
    public final AccountViewModel2 getViewModel() {
        return (AccountViewModel2) this.viewModel.getValue();
    }

    /**
     * Copies a profile into the local fields and turns each null text into "". avatarUrl is kept
     * as given, even when null. The method then redraws the rows, so it must not run before
     * bindViews. It runs for the cached user, for the fetched user and for every successful
     * update.
     */
    public final void applyProfile(AccountProfile accountProfile) {
        String nickname = accountProfile.nickname;
        if (nickname == null) {
            nickname = "";
        }
        this.nickname = nickname;
        this.avatarUrl = accountProfile.avatarUrl;
        String industry = accountProfile.industry;
        if (industry == null) {
            industry = "";
        }
        this.industryCode = industry;
        String position = accountProfile.position;
        if (position == null) {
            position = "";
        }
        this.position = position;
        String jobDescription = accountProfile.jobDescription;
        this.workContent = jobDescription != null ? jobDescription : "";
        refreshItems();
    }

    /**
     * Needs setContentView to have run, because every lookup reads the current layout. Each null
     * check below always passes, since the field it tests was assigned just above.
     */
    public final void bindViews() {
        View avatarFoundView = findViewById(R.id.minutes_settings_avatar);
        Intrinsics.checkNotNullExpressionValue(avatarFoundView, "findViewById(R.id.minutes_settings_avatar)");
        this.avatarView = (QNAvatarView) avatarFoundView;
        View editAvatarFoundView = findViewById(R.id.minutes_settings_edit_avatar);
        Intrinsics.checkNotNullExpressionValue(editAvatarFoundView, "findViewById(R.id.minutes_settings_edit_avatar)");
        this.editAvatarView = editAvatarFoundView;
        View nicknameFoundView = findViewById(R.id.minutes_settings_nickname);
        Intrinsics.checkNotNullExpressionValue(nicknameFoundView, "findViewById(R.id.minutes_settings_nickname)");
        this.nicknameItem = (QNListActionItemView) nicknameFoundView;
        View industryFoundView = findViewById(R.id.minutes_settings_industry);
        Intrinsics.checkNotNullExpressionValue(industryFoundView, "findViewById(R.id.minutes_settings_industry)");
        this.industryItem = (QNListActionItemView) industryFoundView;
        View positionFoundView = findViewById(R.id.minutes_settings_position);
        Intrinsics.checkNotNullExpressionValue(positionFoundView, "findViewById(R.id.minutes_settings_position)");
        this.positionItem = (QNListActionItemView) positionFoundView;
        View workContentFoundView = findViewById(R.id.minutes_settings_work_content);
        Intrinsics.checkNotNullExpressionValue(workContentFoundView, "findViewById(R.id.minutes_settings_work_content)");
        this.workContentItem = (QNListActionItemView) workContentFoundView;
        QNListActionItemView nicknameItemView = this.nicknameItem;
        if (nicknameItemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nicknameItem");
            throw null;
        }
        // Each text row opens the edit dialog filled with that field's current local value.
        nicknameItemView.setOnClickListener(view -> bindViews$lambda$4(this, view));
        QNListActionItemView industryItemView = this.industryItem;
        if (industryItemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("industryItem");
            throw null;
        }
        // Passes true so the tap either opens the picker at once or waits for a load to finish.
        industryItemView.setOnClickListener(view -> bindViews$lambda$5(this, view));
        QNListActionItemView positionItemView = this.positionItem;
        if (positionItemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("positionItem");
            throw null;
        }
        positionItemView.setOnClickListener(view -> bindViews$lambda$6(this, view));
        QNListActionItemView workContentItemView = this.workContentItem;
        if (workContentItemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workContentItem");
            throw null;
        }
        workContentItemView.setOnClickListener(view -> bindViews$lambda$7(this, view));
        View view = this.editAvatarView;
        if (view != null) {
            view.setOnClickListener(clickedView -> bindViews$lambda$8(this, clickedView));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editAvatarView");
            throw null;
        }
    }

    public static final void bindViews$lambda$4(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.showTextEditDialog(TextSettingField.NICKNAME, settingsActivity.nickname);
    }

    public static final void bindViews$lambda$5(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.loadIndustries(true);
    }

    public static final void bindViews$lambda$6(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.showTextEditDialog(TextSettingField.POSITION, settingsActivity.position);
    }

    public static final void bindViews$lambda$7(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.showTextEditDialog(TextSettingField.WORK_CONTENT, settingsActivity.workContent);
    }

    public static final void bindViews$lambda$8(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        // Ignores the tap while an upload runs. setAvatarUploading also disables this view for the
        // same period.
        if (settingsActivity.avatarUploading) {
            return;
        }
        CameraImagePicker cameraImagePicker = settingsActivity.imagePicker;
        QNAvatarView qNAvatarView = settingsActivity.avatarView;
        if (qNAvatarView != null) {
            // The picker popup is attached to the avatar view.
            cameraImagePicker.showPickerPopup(qNAvatarView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("avatarView");
            throw null;
        }
    }

    /**
     * Opens or prefetches the industry list. With fromTap true (a tap), an already loaded list opens the
     * picker at once; otherwise the pick is marked pending and opens when the load finishes. With
     * fromTap false (from onResume) the list is only fetched in the background.
     */
    public final void loadIndustries(boolean fromTap) {
        // While the sheet is showing, both taps and background refreshes return here.
        BottomSheetController bottomSheetController = this.industrySheet;
        if (bottomSheetController != null && bottomSheetController.isShowing()) {
            return;
        }
        if (fromTap) {
            if (this.industriesLoaded) {
                showIndustryPicker();
                return;
            }
            // The flag is set even when a load is already running. That load's success handler
            // then opens the picker, and no second request is sent.
            this.pendingIndustryPick = true;
        }
        // Stops a second request while one is already running. A tap has already set the pending
        // flag above.
        if (this.loadingIndustries) {
            return;
        }
        this.loadingIndustries = true;
        AccountService2.COMPANION.getInstance().listAccounts(new ResultCallback20<List<AccountIndustryOption>>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // Once the activity is finishing, nothing is updated, so no toast or dialog
                // appears over a closing screen.
                if (SettingsActivity.this.isFinishing() || SettingsActivity.this.isDestroyed()) {
                    return;
                }
                // Clears the flag before reporting the error, so a later tap can send a new
                // request.
                SettingsActivity.this.loadingIndustries = false;
                SettingsActivity.this.showIndustryError(error);
            }

            @Override
            public void onSuccess(@NotNull List<AccountIndustryOption> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                if (SettingsActivity.this.isFinishing() || SettingsActivity.this.isDestroyed()) {
                    return;
                }
                SettingsActivity.this.loadingIndustries = false;
                // onIndustriesLoaded decides what to do, whether the list is empty or not.
                SettingsActivity.this.onIndustriesLoaded(data);
            }
        });
    }

    /**
     * Shows the cached user at once, or blank fields if there is none, then asks the service for a
     * fresh copy. A successful fetch replaces the fields.
     */
    public final void loadProfile() {
        AccountService2 accountService = AccountService2.COMPANION.getInstance();
        AccountProfile user = accountService.getUser();
        if (user != null) {
            applyProfile(user);
        } else {
            // Clears any values left from an earlier resume when there is no cached user.
            resetFields();
        }
        accountService.fetchUser(new ResultCallback20<AccountProfile>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                // A failed fetch is ignored, and the screen keeps the cached or blank values.
                Intrinsics.checkNotNullParameter(error, "error");
            }

            @Override
            public void onSuccess(@NotNull AccountProfile data) {
                Intrinsics.checkNotNullParameter(data, "data");
                if (SettingsActivity.this.isFinishing() || SettingsActivity.this.isDestroyed()) {
                    return;
                }
                SettingsActivity.this.applyProfile(data);
            }
        });
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop when it is destroyed.
     * Must run after accountDeactivationItem is assigned.
     */
    public final void observeViewModel() {
        LiveData<Boolean> loadingStates = getViewModel().isLoading;
        final class LoadingStateHandler extends LambdaBase<Unit> implements Function1<Boolean, Unit> {
            LoadingStateHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Boolean loading) {
                View view = SettingsActivity.this.accountDeactivationItem;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accountDeactivationItem");
                    throw null;
                }
                // The deactivation row is disabled while the view model reports loading, so it
                // cannot be tapped twice during a request.
                view.setEnabled(!loading);
                return Unit.INSTANCE;
            }
        }
        // FunctionObserver turns the handler into a LiveData Observer.
        loadingStates.observe(this, new FunctionObserver(new LoadingStateHandler()));
        // Errors arrive wrapped in an Event and are read through getContentIfNotHandled(). A null result shows
        // nothing.
        LiveData<Event<ServiceError>> errorEvents = getViewModel().errorEvents;
        final class ErrorEventHandler extends LambdaBase<Unit> implements Function1<Event<ServiceError>, Unit> {
            ErrorEventHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Event<ServiceError> oneShotHolder) {
                ServiceError serviceError = oneShotHolder.getContentIfNotHandled();
                if (serviceError != null) {
                    // Shows the message from the error, or the deactivation-failed text if the
                    // error has none.
                    ToastUtils.showTextWithDefaults(SettingsActivity.this, ServiceErrors.messageOr(serviceError, SettingsActivity.this.getString(R.string.qwennote_settings_account_deactivation_failed)), 0, null, 0, 24, null);
                }
                return Unit.INSTANCE;
            }
        }
        errorEvents.observe(this, new FunctionObserver(new ErrorEventHandler()));
    }

    /**
     * An empty list counts as a failure. industriesLoaded stays false, so the next tap fetches
     * again.
     */
    public final void onIndustriesLoaded(List<AccountIndustryOption> list) {
        if (list.isEmpty()) {
            // A null error gives the generic load-failed text, and only when a tap is waiting.
            showIndustryError$default(this, null, 1, null);
            return;
        }
        this.industries = list;
        this.industriesLoaded = true;
        // Redraws so the industry row can now turn industryCode into a label.
        refreshItems();
        if (this.pendingIndustryPick) {
            // The flag is cleared before the picker opens, so a later load does not open it again.
            this.pendingIndustryPick = false;
            showIndustryPicker();
        }
    }

    /**
     * Shows the service's error message, or the generic operation-failed text, as a danger toast.
     */
    public final void onProfileError(ServiceError serviceError) {
        ToastUtils.showTextWithDefaults(this, ServiceErrors.messageOr(serviceError, getString(R.string.qwennote_common_op_failed)), 0, Severity.DANGER, 0, 16, null);
    }

    /**
     * Called from the executor thread and from the upload callback. It switches to the UI thread
     * because the work touches a view and shows a toast.
     */
    public final void onUploadFailed() {
        runOnUiThread(() -> onUploadFailed$lambda$19(this));
    }

    public static final void onUploadFailed$lambda$19(SettingsActivity settingsActivity) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.setAvatarUploading(false);
        // Mask 1 picks the default operation-failed message.
        showToast$default(settingsActivity, 0, 1, null);
    }

    public final void openMorePage() {
        WebLauncher.INSTANCE.openUrl(this, QNWebUrls.INSTANCE.getMoreUrl());
    }

    public final void openNotificationSettings() {
        startActivity(NotificationSettingsActivity.Companion.createIntent(this));
    }

    /**
     * Blanks every field and redraws, so all text rows show the not-set placeholder.
     */
    public final void resetFields() {
        this.nickname = "";
        this.avatarUrl = null;
        this.industryCode = "";
        this.position = "";
        this.workContent = "";
        refreshItems();
    }

    /**
     * Wraps a done action in a ProfileCallback. The action runs before the result is handled, on
     * success and on failure alike.
     */
    public final ResultCallback20<AccountProfile> createProfileCallback(Function0<Unit> function0) {
        return new ProfileCallback(function0, this);
    }

    /**
     * Bit 1 of mask set means no callback was given, and NoOpAction is used.
     */
    public static ResultCallback20 createProfileCallback$default(SettingsActivity settingsActivity, Function0 function0, int mask, Object unused) {
        if ((mask & 1) != 0) {
            function0 = NoOpAction.INSTANCE;
        }
        return new ProfileCallback(function0, settingsActivity);
    }

    /**
     * Keeps the flag and the enabled state of the edit-avatar view in step. Throws if that view
     * has not been bound.
     */
    public final void setAvatarUploading(boolean uploading) {
        this.avatarUploading = uploading;
        View view = this.editAvatarView;
        if (view != null) {
            view.setEnabled(!uploading);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editAvatarView");
            throw null;
        }
    }

    /**
     * Only a failure the user was waiting for shows a toast; background failures stay silent. The
     * pending flag is cleared in every case, so a later successful load does not open the picker
     * unasked.
     */
    public final void showIndustryError(ServiceError serviceError) {
        if (this.pendingIndustryPick) {
            // An error that carries a message shows that message. A null error, or one with no
            // message, shows the industry-load-failed text.
            ToastUtils.showTextWithDefaults(this, serviceError != null ? ServiceErrors.messageOr(serviceError, getString(R.string.qwennote_settings_industry_load_failed)) : getString(R.string.qwennote_settings_industry_load_failed), 0, Severity.DANGER, 0, 16, null);
        }
        this.pendingIndustryPick = false;
    }

    /**
     * Builds the industry sheet from the current code and the loaded list, and keeps it in
     * industrySheet. Picking the industry already set sends no request.
     */
    public final void showIndustryPicker() {
        final class IndustrySelectionHandler extends LambdaBase<Unit> implements Function1<String, Unit> {
            IndustrySelectionHandler() {
                super(1);
            }

            @Override
            public Unit invoke(@NotNull String selectedIndustryCode) {
                Intrinsics.checkNotNullParameter(selectedIndustryCode, "selectedIndustryCode");
                if (!selectedIndustryCode.equals(SettingsActivity.this.industryCode)) {
                    SettingsActivity.this.updateIndustry(selectedIndustryCode);
                }
                return Unit.INSTANCE;
            }
        }
        BottomSheetController bottomSheetControllerCreateDialog = IndustryDialog.INSTANCE.createDialog(this, this.industryCode, this.industries, new IndustrySelectionHandler());
        // Clearing the field on dismiss lets loadIndustries treat the sheet as closed again.
        bottomSheetControllerCreateDialog.setOnDismissListener(dialogInterface -> showIndustryPicker$lambda$13(this, dialogInterface));
        this.industrySheet = bottomSheetControllerCreateDialog;
    }

    public static final void showIndustryPicker$lambda$13(SettingsActivity settingsActivity, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.industrySheet = null;
    }

    /**
     * Returns if a text dialog is already showing, so repeated taps open only one.
     */
    public final void showTextEditDialog(TextSettingField textSettingField, String currentValue) {
        QNAlertDialog qNAlertDialog = this.textEditDialog;
        if (qNAlertDialog != null && qNAlertDialog.isShowing()) {
            return;
        }
        // EditResultHandler keeps the field, so the submitted text reaches the matching update
        // call.
        QNAlertDialog textDialog = TextEditDialog.INSTANCE.createDialog(this, textSettingField, currentValue, new EditResultHandler(textSettingField, this));
        // The dismiss listener sets the field back to null, so the next tap can open a new dialog.
        textDialog.setOnDismissListener(dialogInterface -> showTextEditDialog$lambda$15(this, dialogInterface));
        this.textEditDialog = textDialog;
    }

    public static final void showTextEditDialog$lambda$15(SettingsActivity settingsActivity, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.textEditDialog = null;
    }

    /**
     * Shows the given string resource as a danger toast.
     */
    public final void showToast(int messageRes) {
        ToastUtils.showResourceWithDefaults(this, messageRes, 0, Severity.DANGER, 0, 16, null);
    }

    public final void updateIndustry(String industry) {
        // Uses the no-op done action. The result returns through ProfileCallback to applyProfile,
        // or to onProfileError on failure.
        AccountService2.COMPANION.getInstance().updateIndustry(industry, createProfileCallback$default(this, null, 1, null));
    }

    public final void updateNickname(String nickname) {
        AccountService2.COMPANION.getInstance().updateNickname(nickname, createProfileCallback$default(this, null, 1, null));
    }

    public final void updatePositionAndWorkContent(String position, String workContent) {
        // The first argument is always null here. EditResultHandler passes null for whichever of
        // position and work content was not edited.
        AccountService2.COMPANION.getInstance().updateProfileDetails(null, position, workContent, createProfileCallback$default(this, null, 1, null));
    }

    /**
     * Disables the edit view on the calling thread before queuing the work, so a second pick
     * cannot start while this one is queued.
     */
    public final void uploadAvatar(Uri uri) {
        setAvatarUploading(true);
        this.executor.execute(() -> uploadAvatar$lambda$20(this, uri));
    }

    /**
     * Runs on the executor thread. It compresses the picked image into a temporary JPEG, then
     * starts the upload.
     */
    public static final void uploadAvatar$lambda$20(SettingsActivity settingsActivity, Uri uri) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        Intrinsics.checkNotNullParameter(uri, "$uri");
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        // The file is placed at <cache dir>/<prefix>/<uuid>.jpg, and the same uuid is used as the
        // upload name.
        File file = new File(settingsActivity.getCacheDir(), AVATAR_PATH_PREFIX + "/" + uuid + ".jpg");
        try {
            AvatarImageCompressor avatarImageCompressor = AvatarImageCompressor.INSTANCE;
            ContentResolver contentResolver = settingsActivity.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
            avatarImageCompressor.compressTo(contentResolver, uri, file);
            // From here, AvatarUploadCallback deletes the file when the upload finishes, whether
            // it succeeds or fails.
            settingsActivity.uploadAvatarFile(uuid, "jpg", file);
        } catch (IOException unused) {
            file.delete();
            settingsActivity.onUploadFailed();
        }
    }

    /**
     * Uploads the file by its absolute path under a fixed target string, with the UUID as name and
     * "jpg" as extension.
     */
    public final void uploadAvatarFile(String name, String extension, File file) {
        LiteRpc liteRpc = LiteRpc.getInstance();
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "temporaryFile.absolutePath");
        // AvatarUploadCallback gets the file so it can delete it on either outcome.
        liteRpc.uploadFile("qwennote_mark", new FileUploadInfo(absolutePath, name, extension), new AvatarUploadCallback(file, this));
    }

    /**
     * If AppInfo2 gives no version name, the row's action text is set to null instead of a
     * formatted value.
     */
    public final void updateVersionItem() {
        View versionItemView = findViewById(R.id.minutes_setting_version);
        String versionName = AppInfo2.INSTANCE.getVersionName(this);
        ((QNListActionItemView) versionItemView).setItemActionText(versionName != null ? getString(R.string.qwennote_settings_version_value, versionName) : null);
    }

    /**
     * Returns the text unchanged unless StringUtils6.isBlank reports it blank. In that case it
     * returns the not-set string, so no row is ever left empty.
     */
    public final String orPlaceholder(String text) {
        if (!StringUtils6.isBlank(text)) {
            return text;
        }
        String placeholder = getString(R.string.qwennote_common_not_set);
        Intrinsics.checkNotNullExpressionValue(placeholder, "getString(R.string.qwennote_common_not_set)");
        return placeholder;
    }

    /**
     * Redraws the five profile views from the local fields. Throws if called before bindViews.
     */
    public final void refreshItems() {
        QNListActionItemView nicknameItemView = this.nicknameItem;
        if (nicknameItemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nicknameItem");
            throw null;
        }
        nicknameItemView.setItemActionText(orPlaceholder(this.nickname));
        QNListActionItemView industryItemView = this.industryItem;
        if (industryItemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("industryItem");
            throw null;
        }
        // The industry row shows a label resolved from the loaded list, not the stored code
        // itself.
        industryItemView.setItemActionText(getIndustryLabel());
        QNListActionItemView positionItemView = this.positionItem;
        if (positionItemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("positionItem");
            throw null;
        }
        positionItemView.setItemActionText(orPlaceholder(this.position));
        QNListActionItemView workContentItemView = this.workContentItem;
        if (workContentItemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workContentItem");
            throw null;
        }
        workContentItemView.setItemActionText(orPlaceholder(this.workContent));
        QNAvatarView avatarItemView = this.avatarView;
        if (avatarItemView != null) {
            // The avatar view gets both the nickname and the URL on every refresh.
            avatarItemView.setAvatarTextAnimated(this.nickname, this.avatarUrl, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("avatarView");
            throw null;
        }
    }

    /**
     * The order matters: the layout is set before bindViews and the findViewById calls, and
     * observeViewModel runs last because its loading handler reads accountDeactivationItem.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Edge-to-edge setup comes before the content view, and the status-bar padding is applied
        // to the content view after it is set.
        WindowInsetsKt.setupComponentEdgeToEdge(this);
        setContentView(R.layout.qwennote_activity_settings);
        bindViews();
        View contentView = findViewById(R.id.minutes_settings_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "findViewById<View>(R.id.minutes_settings_content)");
        WindowInsetsKt.applyStatusBarPadding(contentView);
        findViewById(R.id.minutes_setting_back).setOnClickListener(view -> onCreate$lambda$0(this, view));
        findViewById(R.id.minutes_setting_notifications).setOnClickListener(view -> onCreate$lambda$1(this, view));
        findViewById(R.id.minutes_setting_more).setOnClickListener(view -> onCreate$lambda$2(this, view));
        findViewById(R.id.minutes_setting_language).setOnClickListener(view -> onCreate$lambda$3(this, view));
        findViewById(R.id.minutes_setting_version).setOnClickListener(view -> onCreate$lambda$9(this, view));
        findViewById(R.id.minutes_settings_logout).setOnClickListener(view -> onCreate$lambda$10(this, view));
        View accountDeactivationView = findViewById(R.id.minutes_settings_account_deactivation);
        Intrinsics.checkNotNullExpressionValue(accountDeactivationView, "findViewById(R.id.minute\u2026ngs_account_deactivation)");
        this.accountDeactivationItem = accountDeactivationView;
        accountDeactivationView.setOnClickListener(view -> onCreate$lambda$11(this, view));
        observeViewModel();
    }

    public static final void onCreate$lambda$0(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.finish();
    }

    public static final void onCreate$lambda$1(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.openNotificationSettings();
    }

    public static final void onCreate$lambda$2(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.openMorePage();
    }

    public static final void onCreate$lambda$3(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.startActivity(LanguageSettingsActivity.Companion.createIntent(settingsActivity));
    }

    public static final void onCreate$lambda$10(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        SettingsLogoutDialog.Companion.showIn(settingsActivity);
    }

    public static final void onCreate$lambda$11(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        // ProfileRefreshAction lets the deactivation dialog ask the view model to refresh the
        // account.
        SettingsAccountDeactivationDialog.Companion.showIn(settingsActivity, new ProfileRefreshAction(settingsActivity));
    }

    public static final void onCreate$lambda$9(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        settingsActivity.startActivity(AboutQwenNoteActivity.Companion.createIntent(settingsActivity));
    }

    /**
     * Closes any open dialog or sheet before the window is destroyed, clears both references, and
     * shuts down the executor. Tasks already queued still run.
     */
    @Override
    public void onDestroy() {
        QNAlertDialog qNAlertDialog = this.textEditDialog;
        if (qNAlertDialog != null) {
            qNAlertDialog.dismiss();
        }
        this.textEditDialog = null;
        BottomSheetController bottomSheetController = this.industrySheet;
        if (bottomSheetController != null) {
            bottomSheetController.dismiss();
        }
        this.industrySheet = null;
        this.executor.shutdown();
        super.onDestroy();
    }

    /**
     * Reloads everything each time the screen returns to the foreground, so changes made on other
     * screens appear. The industry load passes false, so it never opens the picker by itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateVersionItem();
        loadProfile();
        loadIndustries(false);
    }

    /**
     * A function reference bound to the activity. invoke casts its argument to Uri and calls
     * uploadAvatar on the bound activity.
     */
    public static final class AvatarUploadAdapter extends FunctionReference implements Function1 {
        public AvatarUploadAdapter(Object receiver) {
            super(1, receiver, SettingsActivity.class, "uploadAvatar", "uploadAvatar(Landroid/net/Uri;)V", 0);
        }

        @Override
        public Object invoke(Object uri) {
            uploadAvatar((Uri) uri);
            return Unit.INSTANCE;
        }

        public final void uploadAvatar(@NotNull Uri p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            ((SettingsActivity) this.receiver).uploadAvatar(p0);
        }
    }

    /**
     * Adapts a Function1 into a LiveData Observer. equals and hashCode use the wrapped function,
     * so two wrappers around the same function count as the same observer.
     */
    public static final class FunctionObserver implements Observer, ConfigSource4 {

        @NotNull
        public final Function1 function;

        public FunctionObserver(@NotNull Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final void onChanged(Object value) {
            this.function.invoke(value);
        }

        @Override
        @NotNull
        public final Function<?> getConfigSource() {
            return this.function;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            // Only another object that is both an Observer and a ConfigSource4 can be equal,
            // compared by the function each returns.
            if ((other instanceof Observer) && (other instanceof ConfigSource4)) {
                return Intrinsics.areEqual(this.function, ((ConfigSource4) other).getConfigSource());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }
    }

    /**
     * The shared done action for updates that need no extra step once they return.
     */
    public static final class NoOpAction extends LambdaBase<Unit> implements Function0<Unit> {

        @NotNull
        public static final NoOpAction INSTANCE = new NoOpAction();

        public NoOpAction() {
            super(0);
        }

        public final void noOp() {
        }

        @Override
        public Unit invoke() {
            return Unit.INSTANCE;
        }
    }

    /**
     * Owns the temporary avatar file and deletes it on success and on error. On success it turns
     * the media id into a URL and saves it with updateAvatar, so the uploading flag stays set
     * until that update returns.
     */
    public static final class AvatarUploadCallback implements UploadCallback3 {

        public final File file;
        public final SettingsActivity this$0;

        public AvatarUploadCallback(File file, SettingsActivity settingsActivity) {
            this.file = file;
            this.this$0 = settingsActivity;
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(@NotNull String mediaId) {
            Intrinsics.checkNotNullParameter(mediaId, "mediaId");
            this.file.delete();
            // MediaIdCodec.toUrl builds the avatar URL from the returned media id.
            String uploadedUrl = MediaIdCodec.toUrl(mediaId, null, false);
            AccountService2 accountService = AccountService2.COMPANION.getInstance();
            Intrinsics.checkNotNullExpressionValue(uploadedUrl, "uploadedUrl");
            accountService.updateAvatar(uploadedUrl, this.this$0.createProfileCallback(new AvatarUploadDoneAction(this.this$0)));
        }

        @Override
        public void onError(@NotNull String code, @NotNull String message) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(message, "message");
            this.file.delete();
            // onUploadFailed moves to the UI thread, re-enables editing and shows the generic
            // failure toast.
            this.this$0.onUploadFailed();
        }
    }

    /**
     * Done action for an avatar update. It clears the uploading flag, which also re-enables the
     * edit view.
     */
    public static final class AvatarUploadDoneAction extends LambdaBase<Unit> implements Function0<Unit> {
        public final SettingsActivity this$0;

        public AvatarUploadDoneAction(SettingsActivity settingsActivity) {
            super(0);
            this.this$0 = settingsActivity;
        }

        public final void finishUpload() {
            this.this$0.setAvatarUploading(false);
        }

        @Override
        public Unit invoke() {
            finishUpload();
            return Unit.INSTANCE;
        }
    }

    /**
     * Sends an edited value to the update call for its field. Position and work content share one
     * call, with the other value passed as null.
     */
    public static final class EditResultHandler extends LambdaBase<Unit> implements Function1<String, Unit> {

        public final TextSettingField field;
        public final SettingsActivity this$0;

        public EditResultHandler(TextSettingField textSettingField, SettingsActivity settingsActivity) {
            super(1);
            this.field = textSettingField;
            this.this$0 = settingsActivity;
        }

        public final void handle(@NotNull String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            switch (this.field) {
                case NICKNAME:
                    this.this$0.updateNickname(value);
                    break;
                case POSITION:
                    SettingsActivity.updatePositionAndWorkContent$default(this.this$0, value, null, 2, null);
                    break;
                case WORK_CONTENT:
                    // Mask 1 nulls the position, so only the work content is sent.
                    SettingsActivity.updatePositionAndWorkContent$default(this.this$0, null, value, 1, null);
                    break;
                // No other field is handled, so any other value does nothing.
                default:
                    break;
            }
        }

        @Override
        public Unit invoke(String value) {
            handle(value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs the done action first, on both outcomes, then either shows the error toast or applies
     * the returned profile. The avatar flag is therefore cleared whether the update succeeds or
     * fails.
     */
    public static final class ProfileCallback implements ResultCallback20<AccountProfile> {

        public final Function0<Unit> callback;
        public final SettingsActivity this$0;

        public ProfileCallback(Function0<Unit> function0, SettingsActivity settingsActivity) {
            this.callback = function0;
            this.this$0 = settingsActivity;
        }

        @Override
        public void onError(@NotNull ServiceError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.callback.invoke();
            this.this$0.onProfileError(error);
        }

        @Override
        public void onSuccess(@NotNull AccountProfile data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.callback.invoke();
            this.this$0.applyProfile(data);
        }
    }

    /**
     * Asks the view model to refresh the account when invoked.
     */
    public static final class ProfileRefreshAction extends LambdaBase<Unit> implements Function0<Unit> {
        public final SettingsActivity this$0;

        public ProfileRefreshAction(SettingsActivity settingsActivity) {
            super(0);
            this.this$0 = settingsActivity;
        }

        public final void refresh() {
            this.this$0.getViewModel().refreshAccount();
        }

        @Override
        public Unit invoke() {
            refresh();
            return Unit.INSTANCE;
        }
    }
}
