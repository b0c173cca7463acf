/*
 * Runs the title bar of the minutes home screen: the title text, a device indicator or a help
 * button, and a popup that lists bound devices. It also takes a chosen device through the runtime
 * permission, Bluetooth and location steps before asking the view model to connect it. State
 * arrives from MinutesHomeTitleViewModel LiveData streams subscribed in observeViewModel, and each
 * change redraws the indicator, the empty state and, while it is open, the popup list. A device
 * from the switch-result stream is parked in pendingDevice; handlePendingDevice picks the next
 * step, and the permission callback and both activity-result launchers call it again once the user
 * returns. Activation, device-detail and trusted-device pages open through WebLauncher.
 */
package com.obtaren.qwnote.saas.home;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.webview.WebLauncher;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import unnamed.AccountService2;
import unnamed.ConnectionPermissionDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeviceRecord2;
import unnamed.DeviceSessionManager;
import unnamed.DialogType;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import unnamed.PermissionHelper;
import unnamed.PopupAlignment;
import unnamed.PopupPositioner;
import unnamed.QNWebUrls;
import com.obtaren.qwnote.app.R;
import kotlin.ranges.RangesKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.SetupStep;
import unnamed.Event;
import unnamed.CloudFileService;
import unnamed.DingerTakeOverDialogs;
import unnamed.TakeoverPrompt;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.SwitchAction;
import unnamed.TagListener;
import unnamed.StringUtils6;
import kotlin.Unit;

/**
 * Fragment for the title bar, usually hosted inside a MinutesHomeFragment, which supplies its
 * starting title and audio-memo state and receives reloadList calls.
 */
@SourceDebugExtension("SMAP\nMinutesHomeTitleFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesHomeTitleFragment.kt\ncom/obtaren/qwnote/saas/home/MinutesHomeTitleFragment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n+ 4 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,509:1\n1#2:510\n37#3,2:511\n1855#4,2:513\n*S KotlinDebug\n*F\n+ 1 MinutesHomeTitleFragment.kt\ncom/obtaren/qwnote/saas/home/MinutesHomeTitleFragment\n*L\n289#1:511,2\n366#1:513,2\n*E\n")
public final class MinutesHomeTitleFragment extends Fragment {
    /**
     * Holder with no members beyond its constructors; it exists only so the constants below have a
     * named owner.
     */
    @NonNull
    public static final Companion Companion = new Companion(null);
    /**
     * Height of one popup row in dp. Together with MAX_LIST_HEIGHT_DP it caps the list at 330 / 60
     * = 5.5 rows, so five rows show in full and a sixth is cut off to hint that the list scrolls.
     */
    @Deprecated
    public static final int ITEM_HEIGHT_DP = 60;
    @Deprecated
    public static final int MAX_LIST_HEIGHT_DP = 330;

    /**
     * Created on first use from a ViewModelProvider scoped to this fragment, so the view model
     * outlives view recreation and is shared by every getViewModel call.
     */
    @NonNull
    public final Lazy viewModelHolder;
    /**
     * The popup and its inflated content view are set together in showPopup and cleared together
     * in dismissPopup; renderDeviceList does nothing while popupContent is null.
     */
    @Nullable
    public PopupPositioner popup;
    @Nullable
    public View popupContent;
    /**
     * The connection dialog that is showing, or null. showConnectionDialog refuses to open a
     * second one while this one is visible.
     */
    @Nullable
    public Dialog dialog;
    /**
     * A device waiting to be connected while permissions or system settings are resolved. Result
     * callbacks read it through handlePendingDevice, and clearPendingDevice hands it to the view
     * model's deselectIfMatch before dropping it.
     */
    @Nullable
    public DeviceRecord2 pendingDevice;
    /**
     * True while a permission request or a system settings screen is open for pendingDevice.
     * Opening another activity stops this fragment, and onStop reads this flag so the parked
     * device survives that stop.
     */
    public boolean permissionPending;
    /**
     * Mirrors the parent's audio-memo selection. While it is true, both the device indicator and
     * the help button are hidden and the popup is closed.
     */
    public boolean audioMemoSelected;
    /**
     * Launches the system prompt to turn Bluetooth on; onEnableResult handles its result.
     */
    @NonNull
    public final ActivityResultLauncher<Intent> bluetoothLauncher;
    @NonNull
    public final ActivityResultLauncher<Intent> locationLauncher;

    /**
     * Both launchers are registered in the constructor because AndroidX only accepts
     * registerForActivityResult before the fragment is created. The view model itself is resolved
     * lazily, on first use.
     */
    public MinutesHomeTitleFragment() {
        this.viewModelHolder = LazyKt.lazy(new Function0<MinutesHomeTitleViewModel>() {
            @Override
            @NonNull
            public final MinutesHomeTitleViewModel invoke() {
                return new ViewModelProvider(MinutesHomeTitleFragment.this).get(MinutesHomeTitleViewModel.class);
            }
        });
        ActivityResultLauncher<Intent> bluetoothResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> MinutesHomeTitleFragment.onEnableResult(this, result));
        Intrinsics.checkNotNullExpressionValue(bluetoothResultLauncher, "registerForActivityResul\u2026nection()\n        }\n    }");
        this.bluetoothLauncher = bluetoothResultLauncher;
        ActivityResultLauncher<Intent> locationResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> MinutesHomeTitleFragment.onLocationResult(this, result));
        Intrinsics.checkNotNullExpressionValue(locationResultLauncher, "registerForActivityResul\u2026nection()\n        }\n    }");
        this.locationLauncher = locationResultLauncher;
    }

    /**
     * Result of the Bluetooth enable prompt. RESULT_OK (-1) sends handlePendingDevice on to the
     * next setup step for the parked device; cancelling drops the device. The pending flag is
     * cleared first, so a later onStop may clear the device again.
     */
    public static final void onEnableResult(MinutesHomeTitleFragment this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.permissionPending = false;
        if (result.getResultCode() == -1) {
            this$0.handlePendingDevice();
        } else {
            this$0.clearPendingDevice();
        }
    }

    /**
     * The location settings screen returns no useful result code, so this re-reads the whole setup
     * state instead. It continues only when every step is now READY; otherwise the parked device
     * is dropped, for example when location is still off.
     */
    public static final void onLocationResult(MinutesHomeTitleFragment this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.permissionPending = false;
        if (this$0.currentSetupStep() == SetupStep.READY) {
            this$0.handlePendingDevice();
        } else {
            this$0.clearPendingDevice();
        }
    }

    /**
     * Subscribes the view to five view-model streams plus the home screen's takeover prompts, all
     * tied to the view's lifecycle so the observers end with the view. The three state streams
     * (device list, selected device, indicator state) each redraw the empty state, the indicator
     * and the open popup list; they differ only in call order. The two Event streams pass on a
     * payload only when getContentIfNotHandled returns non-null.
     */
    private final void observeViewModel(final View root) {
        LiveData<List<DeviceRecord2>> devices = getViewModel().devicesLiveData;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final Function1 onDevicesChanged = new Function1() {
            public void onChanged(List<DeviceRecord2> list) {
                MinutesHomeTitleFragment.this.updateEmptyState(root);
                MinutesHomeTitleFragment.this.updateDeviceIndicator(root);
                MinutesHomeTitleFragment.this.renderDeviceList();
            }

            @Override
            public Object invoke(Object devices) {
                onChanged((List<DeviceRecord2>) devices);
                return Unit.INSTANCE;
            }
        };
        // Each Kotlin function is wrapped in Permissions.PermissionObserver so it can be passed to
        // LiveData.observe.
        devices.observe(viewLifecycleOwner, new Permissions.PermissionObserver(onDevicesChanged));
        LiveData<DeviceRecord2> selected = getViewModel().selectedDeviceLiveData;
        LifecycleOwner selectedLifecycleOwner = getViewLifecycleOwner();
        final Function1 onSelectedChanged = new Function1() {
            public void onChanged(@Nullable DeviceRecord2 deviceInfo) {
                MinutesHomeTitleFragment.this.updateEmptyState(root);
                MinutesHomeTitleFragment.this.updateDeviceIndicator(root);
                MinutesHomeTitleFragment.this.renderDeviceList();
            }

            @Override
            public Object invoke(Object device) {
                onChanged((DeviceRecord2) device);
                return Unit.INSTANCE;
            }
        };
        selected.observe(selectedLifecycleOwner, new Permissions.PermissionObserver(onSelectedChanged));
        LiveData<BatteryState> indicator = getViewModel().indicatorStateLiveData;
        LifecycleOwner indicatorLifecycleOwner = getViewLifecycleOwner();
        final Function1 onIndicatorChanged = new Function1() {
            public void onChanged(BatteryState batteryState) {
                MinutesHomeTitleFragment.this.updateDeviceIndicator(root);
                MinutesHomeTitleFragment.this.updateEmptyState(root);
                MinutesHomeTitleFragment.this.renderDeviceList();
            }

            @Override
            public Object invoke(Object state) {
                onChanged((BatteryState) state);
                return Unit.INSTANCE;
            }
        };
        indicator.observe(indicatorLifecycleOwner, new Permissions.PermissionObserver(onIndicatorChanged));
        LiveData<Event<DeviceRecord2>> switchResult = getViewModel().switchResultLiveData;
        LifecycleOwner switchLifecycleOwner = getViewLifecycleOwner();
        // A device from the switch-result event is parked and run through the same setup flow as
        // any other selection, via selectDevice.
        final Function1 onSwitchResult = new Function1() {
            public void onChanged(Event event) {
                DeviceRecord2 contentIfNotHandled = (DeviceRecord2) event.getContentIfNotHandled();
                if (contentIfNotHandled != null) {
                    MinutesHomeTitleFragment.this.selectDevice(contentIfNotHandled);
                }
            }

            @Override
            public Object invoke(Object event) {
                onChanged((Event) event);
                return Unit.INSTANCE;
            }
        };
        switchResult.observe(switchLifecycleOwner, new Permissions.PermissionObserver(onSwitchResult));
        LiveData<Event<String>> errorMessage = getViewModel().errorMessageLiveData;
        LifecycleOwner errorLifecycleOwner = getViewLifecycleOwner();
        // The string carried by this event is passed as a device id to openTrustedDevice, which
        // ignores blank values.
        final Function1 onErrorMessage = new Function1() {
            public void onChanged(Event<String> event) {
                String contentIfNotHandled = event.getContentIfNotHandled();
                if (contentIfNotHandled != null) {
                    MinutesHomeTitleFragment.this.openTrustedDevice(contentIfNotHandled);
                }
            }

            @Override
            public Object invoke(Object event) {
                onChanged((Event) event);
                return Unit.INSTANCE;
            }
        };
        errorMessage.observe(errorLifecycleOwner, new Permissions.PermissionObserver(onErrorMessage));
        // Another phone holds a recorder; the takeover dialog asks what to do, and its
        // link opens the trusted-device page. The prompts come through the home's
        // filter (unnamed.MinutesHomeViewModel.promptLive, the home screen's recorder state).
        Fragment home = getParentFragment() != null ? getParentFragment() : this;
        // The dialog is built only when both a prompt and the view model's dinger are present;
        // otherwise the event is consumed and nothing is shown.
        new ViewModelProvider(home).get(unnamed.MinutesHomeViewModel.class).promptLive.observe(getViewLifecycleOwner(), event -> {
            TakeoverPrompt prompt = event.getContentIfNotHandled();
            CloudFileService dinger = getViewModel().dinger;
            if (prompt != null && dinger != null) {
                DingerTakeOverDialogs.createDialog(requireContext(), dinger, prompt, () -> {
                    openTrustedDevice(prompt.connectedPhone.deviceId);
                    return Unit.INSTANCE;
                });
            }
        });
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching, so the fragment manager can add the view to the container
        // itself.
        View inflate = inflater.inflate(R.layout.f_minutes_home_title, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026_title, container, false)");
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Settings goes to the host activity, help opens the activation page, and the indicator
        // toggles the device popup.
        view.findViewById(R.id.minutesTitleSettingsIcon).setOnClickListener(v -> MinutesHomeTitleFragment.onSettingsIconClick(this, v));
        view.findViewById(R.id.minutesTitleHelpButton).setOnClickListener(v -> MinutesHomeTitleFragment.onHelpClick(this, v));
        view.findViewById(R.id.minutesTitleDeviceIndicator).setOnClickListener(v -> MinutesHomeTitleFragment.onInfoClick(this, v));
        // The title and memo state are copied from the parent only when that parent is a
        // MinutesHomeFragment. Any other parent gives a null title with progress 0, which hides
        // the title, and an unselected memo.
        Fragment parent = getParentFragment();
        MinutesHomeFragment minutesHomeFragment = parent instanceof MinutesHomeFragment ? (MinutesHomeFragment) parent : null;
        updateTitle(minutesHomeFragment != null ? minutesHomeFragment.titleText : null, minutesHomeFragment != null ? minutesHomeFragment.titleProgress : 0.0f);
        Fragment memoParent = getParentFragment();
        MinutesHomeFragment memoHomeFragment = memoParent instanceof MinutesHomeFragment ? (MinutesHomeFragment) memoParent : null;
        // When the value is already false, setAudioMemoSelected returns early without drawing; the
        // visibility of the indicator and the help button is then set by the observers registered
        // next, which LiveData calls with any value it already holds.
        setAudioMemoSelected(memoHomeFragment != null && memoHomeFragment.isAudioMemoSelected());
        observeViewModel(view);
    }

    /**
     * Forwards to the host activity's onDetach when the activity implements TagListener; any other
     * host ignores the tap.
     */
    public static final void onSettingsIconClick(MinutesHomeTitleFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        TagListener tagListener = activity instanceof TagListener ? (TagListener) activity : null;
        if (tagListener != null) {
            tagListener.onDetach();
        }
    }

    /**
     * The help button shows only when there is no device to indicate, so it leads to the
     * activation page.
     */
    public static final void onHelpClick(MinutesHomeTitleFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openActivationPage();
    }

    /**
     * The indicator tap opens the device popup, or closes it if it is already showing.
     */
    public static final void onInfoClick(MinutesHomeTitleFragment this$0, View anchor) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(anchor, "anchor");
        this$0.togglePopup(anchor);
    }

    /**
     * startObserving here is paired with stopObserving in onStop, so the view model watches
     * devices only while the fragment is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        getViewModel().startObserving();
    }

    /**
     * Tears down the popup and dialog on every stop. pendingDevice is kept only while
     * permissionPending is true, because the system screen that this fragment launched is what
     * stopped it; any other stop abandons the connection attempt.
     */
    @Override
    public void onStop() {
        dismissPopup();
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
        if (!this.permissionPending) {
            clearPendingDevice();
        }
        getViewModel().stopObserving();
        super.onStop();
    }

    /**
     * Unlike onStop, this drops the parked device even when a permission flow is pending, since a
     * result that arrives later finds pendingDevice null and handlePendingDevice simply clears
     * again.
     */
    @Override
    public void onDestroyView() {
        dismissPopup();
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
        clearPendingDevice();
        this.permissionPending = false;
        super.onDestroyView();
    }

    /**
     * Entry point for connecting a device: it replaces any device already parked and runs the
     * setup checks at once.
     */
    public final void selectDevice(DeviceRecord2 device) {
        this.pendingDevice = device;
        handlePendingDevice();
    }

    /**
     * Shows a permission or settings prompt for the parked device. If a dialog is already visible
     * the call is ignored and the device stays parked, waiting for that dialog's outcome.
     */
    public final void showConnectionDialog(DialogType type) {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        ConnectionPermissionDialog instance = ConnectionPermissionDialog.INSTANCE;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Confirm clears the dialog field before starting the matching request, so a later prompt
        // is not blocked by the guard above. Any other dialog type does nothing and leaves the
        // device parked.
        Function0 onConfirm = new Function0() {
            public void confirm() {
                MinutesHomeTitleFragment.this.dialog = null;
                switch (type) {
                    case BLUETOOTH_PERMISSION:
                        MinutesHomeTitleFragment.this.requestPermissions();
                        return;
                    case BLUETOOTH:
                        MinutesHomeTitleFragment.this.requestBluetoothEnable();
                        return;
                    case LOCATION:
                        MinutesHomeTitleFragment.this.requestLocationEnable();
                        return;
                    default:
                        return;
                }
            }

            @Override
            public Object invoke() {
                confirm();
                return Unit.INSTANCE;
            }
        };
        // Cancel both forgets the dialog and drops the parked device, which ends the connection
        // attempt.
        Function0 onCancel = new Function0() {
            public void cancel() {
                MinutesHomeTitleFragment.this.dialog = null;
                MinutesHomeTitleFragment.this.clearPendingDevice();
            }

            @Override
            public Object invoke() {
                cancel();
                return Unit.INSTANCE;
            }
        };
        this.dialog = instance.createDialog(context, type, onConfirm, onCancel);
    }

    /**
     * Asks for the runtime permissions that Permissions lists for this SDK level; the callback
     * continues through onPermissionResult.
     */
    private final void requestPermissions() {
        List<String> requiredPermissions = Permissions.requiredPermissions(Build.VERSION.SDK_INT);
        // An empty list means nothing can be requested at this SDK level, so the attempt ends
        // instead of waiting for a callback that never comes.
        if (requiredPermissions.isEmpty()) {
            clearPendingDevice();
            return;
        }
        // The flag is set before the request because the system permission dialog may stop this
        // fragment before the helper returns.
        this.permissionPending = true;
        String[] strings = requiredPermissions.toArray(new String[0]);
        // mask 4: the third argument takes its default value
        if (!PermissionHelper.requestPermissionsFromFragmentWithText$default(PermissionHelper.INSTANCE, this, strings, null,
                (granted, results) -> MinutesHomeTitleFragment.onPermissionResult(this, granted, results), 4, null)) {
            // A false return means the helper did not start a request, so no callback will reset
            // the flag or resume the device; this branch does it now.
            this.permissionPending = false;
            clearPendingDevice();
        }
    }

    /**
     * Only the aggregate allGranted flag is used, and the per-permission result map is ignored.
     * Granting everything goes back into handlePendingDevice, which may still ask for Bluetooth or
     * location next.
     */
    public static final void onPermissionResult(MinutesHomeTitleFragment this$0, boolean allGranted, Map results) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(results, "<anonymous parameter 1>");
        this$0.permissionPending = false;
        if (allGranted) {
            this$0.handlePendingDevice();
        } else {
            this$0.clearPendingDevice();
        }
    }

    /**
     * Opens the system prompt to enable Bluetooth. If no activity can handle that intent, the flag
     * is reset and the device dropped, since no result will ever arrive.
     */
    public final void requestBluetoothEnable() {
        this.permissionPending = true;
        try {
            this.bluetoothLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
        } catch (ActivityNotFoundException e) {
            this.permissionPending = false;
            clearPendingDevice();
        }
    }

    /**
     * Opens the system location settings, but only once runtime permissions are held; without them
     * the permission request runs first and its result re-enters the setup flow.
     */
    public final void requestLocationEnable() {
        if (!DeviceSessionManager.INSTANCE.hasPermissions()) {
            requestPermissions();
            return;
        }
        this.permissionPending = true;
        try {
            this.locationLauncher.launch(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            this.permissionPending = false;
            clearPendingDevice();
        }
    }

    /**
     * Safe to call repeatedly: with nothing parked it only writes null again.
     */
    public final void clearPendingDevice() {
        DeviceRecord2 deviceInfo = this.pendingDevice;
        if (deviceInfo != null) {
            getViewModel().deselectIfMatch(deviceInfo);
        }
        this.pendingDevice = null;
    }

    /**
     * Decides the next step for the parked device, in a fixed order. The view model's switch
     * action is checked first, and OPEN_DETAILS opens the device page instead of connecting.
     * Devices whose type reports is4G then connect directly, skipping the Bluetooth and location
     * checks. Other devices follow currentSetupStep, and the device stays parked until the READY
     * step connects it.
     */
    public final void handlePendingDevice() {
        DeviceRecord2 pendingDevice = this.pendingDevice;
        // A callback that arrives after the fragment was removed, or with nothing parked, must not
        // touch requireContext, so it only clears.
        if (pendingDevice == null || !isAdded()) {
            clearPendingDevice();
            return;
        }
        // pendingDevice is nulled before deselectIfMatch, so clearPendingDevice will not run
        // deselectIfMatch on this device a second time.
        if (getViewModel().getSwitchAction(pendingDevice) == SwitchAction.OPEN_DETAILS) {
            this.pendingDevice = null;
            getViewModel().deselectIfMatch(pendingDevice);
            openDeviceDetailUrl(pendingDevice.devId);
            return;
        }
        if (pendingDevice.type.is4G()) {
            this.pendingDevice = null;
            getViewModel().connectDevice(pendingDevice);
            return;
        }
        // In the three request steps pendingDevice is left set, so the dialog or result callback
        // can find it and resume.
        switch (currentSetupStep()) {
            case REQUEST_RUNTIME_PERMISSIONS:
                requestPermissions();
                break;
            case ENABLE_BLUETOOTH:
                showConnectionDialog(DialogType.BLUETOOTH);
                break;
            case ENABLE_LOCATION:
                showConnectionDialog(DialogType.LOCATION);
                break;
            case READY:
                this.pendingDevice = null;
                getViewModel().connectDevice(pendingDevice);
                break;
            default:
                break;
        }
    }

    /**
     * Combines the SDK level with the DeviceSessionManager checks for permissions, Bluetooth and
     * location into the single next SetupStep, through Permissions.resolveState.
     */
    public final SetupStep currentSetupStep() {
        int sdkInt = Build.VERSION.SDK_INT;
        DeviceSessionManager deviceSessionManager = DeviceSessionManager.INSTANCE;
        return Permissions.resolveState(sdkInt, deviceSessionManager.hasPermissions(), deviceSessionManager.isBluetoothEnabled(), deviceSessionManager.isLocationEnabled());
    }

    /**
     * Returns early when nothing changed. Selecting the memo closes the popup, and the indicator
     * and help visibility are redrawn only when a view exists.
     */
    public final void setAudioMemoSelected(boolean selected) {
        if (this.audioMemoSelected == selected) {
            return;
        }
        this.audioMemoSelected = selected;
        if (selected) {
            dismissPopup();
        }
        View view = getView();
        if (view != null) {
            updateEmptyState(view);
        }
    }

    /**
     * Sets the title text and its fade. The text stays in the layout but is invisible when empty,
     * null or fully faded.
     */
    public final void updateTitle(@Nullable CharSequence text, float progress) {
        View view = getView();
        if (view == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.minutesTitleText);
        if (textView == null) {
            return;
        }
        textView.setText(text != null ? text : "");
        // Progress is clamped before use as alpha: 1.4 becomes 1.0, and -0.2 becomes 0.0, which
        // hides the title.
        float alpha = RangesKt.coerceIn(progress, 0.0f, 1.0f);
        textView.setAlpha(alpha);
        // INVISIBLE keeps the title's layout space while hidden.
        textView.setVisibility((text == null || text.length() == 0 || alpha == 0.0f) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Every access goes through the lazy holder, so the first call from any method creates the
     * view model.
     */
    public final MinutesHomeTitleViewModel getViewModel() {
        return (MinutesHomeTitleViewModel) this.viewModelHolder.getValue();
    }

    /**
     * Chooses between the device indicator and the help button from the current device list and
     * indicator state. For example, an empty list with state Unknown hides the indicator and shows
     * help, while any bound device or a non-idle state shows the indicator. The popup is closed
     * whenever the indicator is not visible, so it cannot stay open under a hidden anchor.
     */
    public final void updateEmptyState(View root) {
        List<DeviceRecord2> value = getViewModel().devicesLiveData.getValue();
        boolean showIndicator;
        // The indicator is hidden only when there are no devices and nothing connects (Unknown, or the
        // Disconnected that the view model publishes with no running session).
        if ((value != null ? value : EmptyList.INSTANCE).isEmpty() && (getViewModel().indicatorStateLiveData.getValue() instanceof BatteryState.Unknown || getViewModel().indicatorStateLiveData.getValue() instanceof BatteryState.Disconnected)) {
            showIndicator = false;
        } else {
            showIndicator = true;
        }
        // When the audio memo is not selected, exactly one of the
        // indicator and the help button shows; when it is selected, both are gone.
        root.findViewById(R.id.minutesTitleDeviceIndicator).setVisibility(showIndicator && !this.audioMemoSelected ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.minutesTitleHelpButton).setVisibility(showIndicator || this.audioMemoSelected ? View.GONE : View.VISIBLE);
        if (showIndicator && !this.audioMemoSelected) {
            return;
        }
        dismissPopup();
    }

    /**
     * The indicator state falls back in steps: first the view model's state for the selected
     * device, then the live indicator state, and finally Unknown. With no selected device the view
     * shows that state through setSpinning instead of binding a device.
     */
    public final void updateDeviceIndicator(View root) {
        MinutesHomeDeviceIndicatorView minutesHomeDeviceIndicatorView = (MinutesHomeDeviceIndicatorView) root.findViewById(R.id.minutesTitleDeviceIndicator);
        DeviceRecord2 selectedDevice = getViewModel().getSelectedDevice();
        BatteryState indicatorState;
        if (selectedDevice == null || (indicatorState = getViewModel().getIndicatorState(selectedDevice)) == null) {
            indicatorState = getViewModel().indicatorStateLiveData.getValue();
            if (indicatorState == null) {
                indicatorState = BatteryState.Unknown.INSTANCE;
            }
        }
        if (selectedDevice == null) {
            minutesHomeDeviceIndicatorView.setSpinning(indicatorState);
        } else {
            minutesHomeDeviceIndicatorView.bind(selectedDevice, indicatorState);
        }
    }

    /**
     * Opens the device page only when the view model's onBoundDeviceClicked returns OPEN_DETAILS;
     * any other action is left to the view model.
     */
    public final void openDetailsIfNeeded(DeviceRecord2 device) {
        if (getViewModel().onBoundDeviceClicked(device) == SwitchAction.OPEN_DETAILS) {
            openDeviceDetailUrl(device.devId);
        }
    }

    /**
     * Rebuilds the popup rows from the current device list. It does nothing when no popup is open,
     * and it closes the popup when the list has become empty. Observers call it on every state
     * change, so the rows are cleared and inflated again each time rather than patched.
     */
    public final void renderDeviceList() {
        View content = this.popupContent;
        if (content == null) {
            return;
        }
        List<DeviceRecord2> value = getViewModel().devicesLiveData.getValue();
        if (value == null) {
            value = EmptyList.INSTANCE;
        }
        final List<DeviceRecord2> list = value;
        if (list.isEmpty()) {
            dismissPopup();
            return;
        }
        LinearLayout linearLayout = (LinearLayout) content.findViewById(R.id.minutesDeviceRows);
        linearLayout.removeAllViews();
        LayoutInflater from = LayoutInflater.from(content.getContext());
        for (final DeviceRecord2 deviceInfo : list) {
            View childView = from.inflate(R.layout.item_device_profile_list, linearLayout, false);
            final String deviceTitle = getDeviceTitle(deviceInfo);
            ((MinutesHomeDeviceIndicatorView) childView.findViewById(R.id.minutesDeviceRowIndicator)).bind(deviceInfo, getViewModel().getIndicatorState(deviceInfo));
            // The selection mark uses VISIBLE (0) or INVISIBLE (4), so an unselected row keeps the
            // mark's space and all rows stay aligned.
            childView.findViewById(R.id.minutesDeviceRowSelected).setVisibility(getViewModel().isSelected(deviceInfo) ? 0 : 4);
            ((TextView) childView.findViewById(R.id.minutesDeviceRowText)).setText(deviceTitle);
            childView.setContentDescription(deviceTitle);
            childView.findViewById(R.id.minutesDeviceRowUnbind).setOnClickListener(v -> MinutesHomeTitleFragment.onUnbindClick(this, deviceInfo, v));
            childView.setOnClickListener(v -> MinutesHomeTitleFragment.onDeviceRowClick(this, deviceInfo, v));
            linearLayout.addView(childView);
        }
        // For example, 3 devices give 180 dp and 7 devices give 420 dp, capped at 330. dpToPx at
        // density 3 then turns 330 into 990 pixels.
        int listHeight = list.size() * ITEM_HEIGHT_DP;
        int maxListHeight = listHeight > MAX_LIST_HEIGHT_DP ? MAX_LIST_HEIGHT_DP : listHeight;
        NestedScrollView nestedScrollView = (NestedScrollView) content.findViewById(R.id.minutesDeviceScrollView);
        // The height is converted from dp here.
        nestedScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(maxListHeight)));
        content.findViewById(R.id.minutesAddDeviceButton).setOnClickListener(v -> MinutesHomeTitleFragment.onAddDeviceClick(this, v));
        // Repositions the popup after its size changes. During the first render from showPopup,
        // popup is still null, so this is skipped and show() handles the initial placement.
        PopupPositioner current = this.popup;
        if (current != null) {
            current.update();
        }
    }

    /**
     * Closes the popup, asks the view model to unbind the device, and then opens that device's
     * detail page.
     */
    public static final void onUnbindClick(MinutesHomeTitleFragment this$0, DeviceRecord2 device, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(device, "$device");
        this$0.dismissPopup();
        this$0.getViewModel().unbindDevice(device);
        this$0.openDeviceDetailUrl(device.devId);
    }

    /**
     * The popup is closed before openDetailsIfNeeded, so it is gone even when the view model
     * returns an action other than OPEN_DETAILS.
     */
    public static final void onDeviceRowClick(MinutesHomeTitleFragment this$0, DeviceRecord2 device, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(device, "$device");
        this$0.dismissPopup();
        this$0.openDetailsIfNeeded(device);
    }

    /**
     * Same action as the help button: it reloads the parent list and opens the activation page.
     */
    public static final void onAddDeviceClick(MinutesHomeTitleFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismissPopup();
        this$0.openActivationPage();
    }

    /**
     * Safe to call when nothing is shown. Clearing popupContent stops renderDeviceList from
     * touching views that are no longer shown.
     */
    public final void dismissPopup() {
        PopupPositioner popupPositioner = this.popup;
        if (popupPositioner != null) {
            popupPositioner.dismiss();
        }
        this.popup = null;
        this.popupContent = null;
    }

    /**
     * The fraction is truncated, not rounded: 10 dp at density 2.75 gives 27.5, which becomes 27
     * pixels.
     */
    public final int dpToPx(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Picks a row label in order: a non-blank alias, then the model name string for the device
     * type, then a non-blank serial number, and finally devId. For example, a type OTHER device
     * with a blank alias and an empty serial number shows its devId. Both 4G variants reuse the A1
     * name.
     */
    public final String getDeviceTitle(DeviceRecord2 info) {
        Integer nameRes;
        String alias = info.alias;
        if (StringUtils6.isBlank(alias)) {
            alias = null;
        }
        if (alias != null) {
            return alias;
        }
        switch (info.type) {
            case A1:
                nameRes = R.string.device_name_a1;
                break;
            case A1_LITE:
                nameRes = R.string.device_name_a1_lite;
                break;
            case A1_PRO:
                nameRes = R.string.device_name_a1_pro;
                break;
            case A1_4G_V1:
            case A1_4G_V2:
                nameRes = R.string.device_name_a1;
                break;
            case CLEER:
            case OTHER:
            case ALL:
                nameRes = null;
                break;
            default:
                // Reached only for a type value that no case covers; the covered types cannot get
                // here.
                throw new NoWhenBranchMatchedException();
        }
        String resource = nameRes != null ? getString(nameRes.intValue()) : null;
        if (resource != null) {
            return resource;
        }
        String serial = info.sn;
        String nonBlankSerial = !StringUtils6.isBlank(serial) ? serial : null;
        return nonBlankSerial == null ? info.devId : nonBlankSerial;
    }

    /**
     * Checks the popup window itself, not just the field, so a popup that was closed by a tap
     * outside it is shown again on the next tap.
     */
    public final void togglePopup(View anchor) {
        PopupPositioner popupPositioner = this.popup;
        if (popupPositioner != null && popupPositioner.popupWindow.isShowing()) {
            dismissPopup();
            return;
        }
        showPopup(anchor);
    }

    /**
     * With no bound devices nothing pops up; instead the selected device's page opens, if the view
     * model has a selected id. Otherwise the content is inflated, filled and shown below the
     * anchor's end, 10 dp lower (30 pixels at density 3).
     */
    public final void showPopup(View anchor) {
        View content;
        List<DeviceRecord2> value = getViewModel().devicesLiveData.getValue();
        if (value == null) {
            value = EmptyList.INSTANCE;
        }
        if (value.isEmpty()) {
            String selectedDeviceId = getViewModel().getSelectedDeviceId();
            if (selectedDeviceId != null) {
                openDeviceDetailUrl(selectedDeviceId);
            }
        } else {
            LayoutInflater from = LayoutInflater.from(anchor.getContext());
            int layoutId = R.layout.v_minutes_device_popup;
            Context context = anchor.getContext();
            // A throwaway FrameLayout serves as the parent so the layout's root parameters are
            // resolved without attaching the view.
            content = from.inflate(layoutId, new FrameLayout(context), false);
            // Must be assigned before renderDeviceList, which returns at once while popupContent
            // is null.
            this.popupContent = content;
            renderDeviceList();
            int offsetY = (int) (10 * anchor.getResources().getDisplayMetrics().density);
            Intrinsics.checkNotNullExpressionValue(content, "content");
            // mask 16: the fifth argument takes its default value
            PopupPositioner controller = new PopupPositioner(anchor, content, -1, PopupAlignment.BELOW_END, 0, offsetY, 16, null);
            controller.show();
            // Stored only after show(), which is why the renderDeviceList call above skipped
            // popup.update().
            this.popup = controller;
        }
    }

    /**
     * Asks the parent MinutesHomeFragment, if that is the parent, to reload its list before the
     * activation page opens; any other parent just gets the page.
     */
    public final void openActivationPage() {
        Fragment parent = getParentFragment();
        MinutesHomeFragment minutesHomeFragment = parent instanceof MinutesHomeFragment ? (MinutesHomeFragment) parent : null;
        if (minutesHomeFragment != null) {
            minutesHomeFragment.reloadList();
        }
        WebLauncher webLauncher = WebLauncher.INSTANCE;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        webLauncher.openUrl(context, QNWebUrls.INSTANCE.getActivationUrl());
    }

    /**
     * Blank ids are ignored, so callers may pass a device's devId without checking it first.
     */
    public final void openDeviceDetailUrl(String deviceId) {
        if (StringUtils6.isBlank(deviceId)) {
            return;
        }
        WebLauncher webLauncher = WebLauncher.INSTANCE;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        webLauncher.openUrl(context, QNWebUrls.INSTANCE.getMoreUrlForDevice(deviceId));
    }

    /**
     * The URL combines the device id with the current account id from AccountService2; blank ids
     * open nothing.
     */
    public final void openTrustedDevice(String deviceId) {
        if (StringUtils6.isBlank(deviceId)) {
            return;
        }
        WebLauncher webLauncher = WebLauncher.INSTANCE;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        webLauncher.openUrl(context, QNWebUrls.INSTANCE.getTrustedDeviceUrl(deviceId, AccountService2.companion.getInstance().getAccountId()));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
