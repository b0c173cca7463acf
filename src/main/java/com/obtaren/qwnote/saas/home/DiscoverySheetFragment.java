/*
 * Content for a device-discovery sheet that shows a found device, lets the user connect to it, and
 * redraws itself from a DeviceConnectViewModel. Arguments built by ArgumentsFactory carry a serial
 * number, a MAC and an optional service id. Once the view exists, bindViews reads them, fills the
 * fixed texts and wires the close and action buttons. It then observes the view model's state,
 * image and name streams before asking the view model to check the product. Each state change runs
 * bindState, which picks the one visible panel and sets the action button's label and
 * clickability. A click on the action button then connects, closes with a possible home refresh,
 * or opens a web activation page, depending on the current state.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import kotlin.NoWhenBranchMatchedException;

import unnamed.BottomSheetHostFragment;
import unnamed.CloudInfo;
import unnamed.ConnectStatus;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeviceConnectViewModel;
import unnamed.DeviceServiceIds;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import kotlin.LazyKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.obtaren.qwnote.app.R;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.Unit;
import kotlin.Lazy;

import com.obtaren.qwnote.webview.WebLauncher;

@SourceDebugExtension("SMAP\nA1DiscoverySheetFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1DiscoverySheetFragment.kt\ncom/obtaren/qwnote/saas/home/A1DiscoverySheetFragment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,231:1\n1#2:232\n256#3,2:233\n256#3,2:235\n256#3,2:237\n256#3,2:239\n*S KotlinDebug\n*F\n+ 1 A1DiscoverySheetFragment.kt\ncom/obtaren/qwnote/saas/home/A1DiscoverySheetFragment\n*L\n197#1:233,2\n198#1:235,2\n199#1:237,2\n200#1:239,2\n*E\n")
public final class DiscoverySheetFragment extends Fragment {

    /**
     * Shared argument factory, created once in the static initializer.
     */
    @NotNull
    public static final ArgumentsFactory COMPANION;
    /**
     * Bundle keys; bindViews, finishWithDevice and ArgumentsFactory write the same literal strings
     * themselves, so changing a constant here alone changes nothing they read or write.
     */
    @NotNull
    public static final String KEY_DEV_SERV_ID = "dev_serv_id";
    @NotNull
    public static final String KEY_MAC = "mac";
    @NotNull
    public static final String KEY_SN = "sn";
    /**
     * Deferred until the first getViewModel call, because ViewModelProvider needs the fragment's
     * ViewModelStore, which is only available once the fragment is attached.
     */
    @NotNull
    public final Lazy viewModel$delegate;

    static {
        COMPANION = new ArgumentsFactory(null);
    }

    public DiscoverySheetFragment() {
        // Builds the view model scoped to this fragment, so the instance outlives configuration
        // changes but not the fragment's removal.
        final class ViewModelInitializer extends LambdaBase<DeviceConnectViewModel> implements Function0<DeviceConnectViewModel> {
            @Override
            @NotNull
            public final DeviceConnectViewModel invoke() {
                return new ViewModelProvider(DiscoverySheetFragment.this).get(DeviceConnectViewModel.class);
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * Target for the close button; it only forwards to notifyClose.
     */
    public static final void onCloseClick(DiscoverySheetFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.notifyClose();
    }

    // Success closes the sheet, failure opens the activation page, any other state starts connecting.
    public static final void onConnectClick(DiscoverySheetFragment fragment, String sn, String mac, Integer devServId, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(sn, "$sn");
        Intrinsics.checkNotNullParameter(mac, "$mac");
        // The value is null until the LiveData is first set; the null check keeps the switch from
        // throwing, and null as well as DISCOVERED, CHECKING_PRODUCT and CONNECTING all fall
        // through to connect.
        ConnectStatus status = fragment.getViewModel().state.getValue();
        if(status != null) {
            switch(status) {
                case SUCCESS: {
                    fragment.finishWithDevice();
                    return;
                }
                case FAILURE: {
                    fragment.openActivationPage();
                    return;
                }
            }
        }
        // devServId is null here when the arguments held no positive id, and it is passed to
        // CloudInfo.Companion.of unchanged.
        fragment.getViewModel().connect(sn, mac, CloudInfo.Companion.of(devServId));
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.discovery_sheet, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026_sheet, container, false)");
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.bindViews(view);
    }

    /**
     * Missing sn or mac arguments become empty strings, and dev_serv_id becomes null unless it is
     * positive.
     */
    public final void bindViews(View root) {
        String sn = this.requireArguments().getString("sn");
        String mac = "";
        if(sn == null) {
            sn = "";
        }
        String macArgument = this.requireArguments().getString("mac");
        if(macArgument != null) {
            mac = macArgument;
        }
        // getInt returns 0 for an absent key, so an id that createArguments left out, or one
        // stored as 0 or below, ends up null: createArguments("X", "M", null) gives rawDevServId 0
        // and devServId null, while a stored 12 stays 12.
        Integer rawDevServId = this.requireArguments().getInt("dev_serv_id");
        Integer devServId = null;
        if(((int)rawDevServId) > 0) {
            devServId = rawDevServId;
        }
        // The same formatted serial text goes into both the discovered panel and the connecting
        // panel.
        String serialNumber = this.getString(R.string.discovery_serial_number, sn);
        Intrinsics.checkNotNullExpressionValue(serialNumber, "getString(R.string.qwenn\u2026covery_serial_number, sn)");
        ((TextView)root.findViewById(R.id.discovery_serial_number)).setText(serialNumber);
        ((TextView)root.findViewById(R.id.discovery_connecting_serial_number)).setText(serialNumber);
        TextView successTitle = (TextView)root.findViewById(R.id.discovery_success_title);
        // Starts with the default device name; SubtitleObserver overwrites this title with the
        // view model's deviceName once that stream emits.
        successTitle.setText(this.getString(R.string.discovery_success_title, this.getString(R.string.discovery_device_name)));
        root.findViewById(R.id.discovery_close_button).setOnClickListener((View clicked) -> DiscoverySheetFragment.onCloseClick(this, clicked));
        // Effectively final copies, so the click lambda can capture the resolved argument values.
        final String finalSn = sn;
        final String finalMac = mac;
        final Integer finalDevServId = devServId;
        ((AppCompatButton)root.findViewById(R.id.discovery_action_button)).setOnClickListener((View clicked) -> DiscoverySheetFragment.onConnectClick(this, finalSn, finalMac, finalDevServId, clicked));
        LiveData stateData = this.getViewModel().state;
        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed,
        // and a recreated view registers new ones through another bindViews call.
        LifecycleOwner stateOwner = this.getViewLifecycleOwner();
        // Redraws the panels and the button on the same root for every state emission, via
        // applyState.
        final class StateObserver extends LambdaBase implements Function1 {
            public final void invoke(ConnectStatus status) {
                DiscoverySheetFragment fragment = DiscoverySheetFragment.this;
                View view = root;
                // Throws if the state LiveData emits null.
                Intrinsics.checkNotNullExpressionValue(status, "state");
                DiscoverySheetFragment.applyState(fragment, view, status);
            }

            @Override
            public Object invoke(Object value) {
                this.invoke(((ConnectStatus)value));
                return Unit.INSTANCE;
            }

            public StateObserver() {
                super(1);
            }
        }
        StateObserver stateObserver = new StateObserver();
        stateData.observe(stateOwner, new FunctionObserver(stateObserver));
        // The deviceId stream goes to ImageUrlObserver, which uses each value as an image URL.
        LiveData imageUrlData = this.getViewModel().deviceId;
        LifecycleOwner imageUrlOwner = this.getViewLifecycleOwner();
        ImageUrlObserver imageUrlObserver = new ImageUrlObserver(root);
        imageUrlData.observe(imageUrlOwner, new FunctionObserver(imageUrlObserver));
        LiveData deviceNameData = this.getViewModel().deviceName;
        LifecycleOwner deviceNameOwner = this.getViewLifecycleOwner();
        SubtitleObserver subtitleObserver = new SubtitleObserver(successTitle, this);
        deviceNameData.observe(deviceNameOwner, new FunctionObserver(subtitleObserver));
        // Runs after all three observers are attached, with the same possibly-null id that a later
        // connect click uses.
        this.getViewModel().checkProduct(devServId);
    }

    /**
     * Exactly one content panel is visible per state, with DISCOVERED and CHECKING_PRODUCT sharing
     * the discovered panel.
     */
    public final void bindState(View root, ConnectStatus status) {
        boolean clickable = true;
        boolean discovered = status == ConnectStatus.DISCOVERED || status == ConnectStatus.CHECKING_PRODUCT;
        boolean connecting = status == ConnectStatus.CONNECTING;
        boolean success = status == ConnectStatus.SUCCESS;
        boolean failure = status == ConnectStatus.FAILURE;
        View discoveredContent = root.findViewById(R.id.discovery_discovered_content);
        Intrinsics.checkNotNullExpressionValue(discoveredContent, "root.findViewById<View>(\u2026overy_discovered_content)");
        discoveredContent.setVisibility((discovered ? View.VISIBLE : View.GONE));
        View connectingContent = root.findViewById(R.id.discovery_connecting_content);
        Intrinsics.checkNotNullExpressionValue(connectingContent, "root.findViewById<View>(\u2026overy_connecting_content)");
        connectingContent.setVisibility((connecting ? View.VISIBLE : View.GONE));
        View successContent = root.findViewById(R.id.discovery_success_content);
        Intrinsics.checkNotNullExpressionValue(successContent, "root.findViewById<View>(\u2026iscovery_success_content)");
        successContent.setVisibility((success ? View.VISIBLE : View.GONE));
        View failureContent = root.findViewById(R.id.discovery_failure_content);
        Intrinsics.checkNotNullExpressionValue(failureContent, "root.findViewById<View>(\u2026iscovery_failure_content)");
        failureContent.setVisibility((failure ? View.VISIBLE : View.GONE));
        AppCompatButton actionButton = (AppCompatButton)root.findViewById(R.id.discovery_action_button);
        // The button is never disabled, only made unclickable, so it does not show the disabled
        // state while it ignores taps.
        actionButton.setEnabled(true);
        // Taps are blocked only while connecting or checking the product; in every other state the
        // click goes to onConnectClick.
        if(status == ConnectStatus.CONNECTING || status == ConnectStatus.CHECKING_PRODUCT) {
            clickable = false;
        }
        actionButton.setClickable(clickable);
        // Focusability follows clickability, so an unclickable button cannot take keyboard focus
        // either.
        actionButton.setFocusable(actionButton.isClickable());
        // DISCOVERED and CHECKING_PRODUCT share the connect label; CHECKING_PRODUCT differs only
        // in being unclickable.
        switch(status) {
            case SUCCESS: {
                actionButton.setText(R.string.discovery_success_action);
                break;
            }
            case FAILURE: {
                actionButton.setText(R.string.discovery_failure_action);
                break;
            }
            case DISCOVERED: {
                actionButton.setText(R.string.discovery_connect);
                break;
            }
            case CHECKING_PRODUCT: {
                actionButton.setText(R.string.discovery_connect);
                break;
            }
            case CONNECTING: {
                actionButton.setText(R.string.discovery_connecting);
                break;
            }
            // Reached only by a ConnectStatus that none of the five cases above covers.
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Static bridge used by StateObserver; it only delegates to bindState.
     */
    public static final void applyState(DiscoverySheetFragment fragment, View root, ConnectStatus status) {
        fragment.bindState(root, status);
    }

    /**
     * Does nothing when there is no parent fragment or the parent is not a
     * BottomSheetHostFragment.
     */
    public final void notifyClose() {
        Fragment parent = this.getParentFragment();
        if(!(parent instanceof BottomSheetHostFragment)) {
            parent = null;
        }
        BottomSheetHostFragment host = (BottomSheetHostFragment)parent;
        if(host != null) {
            host.dismiss();
        }
    }

    /**
     * Returns null when the fragment has no activity, when fragment_container holds no fragment,
     * or when it holds a fragment of another type.
     */
    private final MinutesHomeFragment findHostFragment() {
        FragmentActivity activity = this.getActivity();
        FragmentManager manager = activity == null ? null : activity.getSupportFragmentManager();
        Fragment fragment = manager == null ? null : manager.findFragmentById(R.id.fragment_container);
        return fragment instanceof MinutesHomeFragment ? ((MinutesHomeFragment)fragment) : null;
    }

    /**
     * Reapplies the positive-id rule from bindViews, lets DeviceServiceIds decide whether home
     * data needs a refresh, and closes the sheet afterwards in every case, even when no home
     * fragment is found.
     */
    public final void finishWithDevice() {
        Integer devServId = this.requireArguments().getInt("dev_serv_id") > 0 ? this.requireArguments().getInt("dev_serv_id") : null;
        if(DeviceServiceIds.INSTANCE.shouldRefresh(devServId)) {
            MinutesHomeFragment homeFragment = this.findHostFragment();
            if(homeFragment != null) {
                homeFragment.refreshData();
            }
        }
        this.notifyClose();
    }

    /**
     * Every call returns the one instance made by the lazy initializer.
     */
    public final DeviceConnectViewModel getViewModel() {
        return (DeviceConnectViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Opens a fixed web page through WebLauncher; requireContext throws if the fragment is not
     * attached.
     */
    public final void openActivationPage() {
        WebLauncher launcher = WebLauncher.INSTANCE;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        launcher.openUrl(context, "https://n.notes.example/dingding/a1-activation-h5/note-bind/index.html?initialPhase=failed&dd_darkmode=true&dd_full_screen=true&dd_nav_translucent=true&dd_android_translucent=true&dt_editor=true#/note-bind");
    }

    @SourceDebugExtension("SMAP\nA1DiscoverySheetFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1DiscoverySheetFragment.kt\ncom/obtaren/qwnote/saas/home/A1DiscoverySheetFragment$Companion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,231:1\n1#2:232\n*E\n")
    public static final class ArgumentsFactory {
        public ArgumentsFactory() {
        }

        /**
         * Used by the static initializer; the marker argument is ignored.
         */
        public ArgumentsFactory(DefaultConstructorMarker marker) {
        }

        /**
         * The id is stored only when non-null, so readers get 0 for an omitted id and turn it back
         * into null; an id of 0 or below is likewise read back as null.
         */
        @NotNull
        public final Bundle createArguments(@NotNull String sn, @NotNull String mac, @Nullable Integer devServId) {
            Intrinsics.checkNotNullParameter(sn, "sn");
            Intrinsics.checkNotNullParameter(mac, "mac");
            Bundle bundle = new Bundle();
            bundle.putString("sn", sn);
            bundle.putString("mac", mac);
            if(devServId != null) {
                bundle.putInt("dev_serv_id", ((int)devServId));
            }
            return bundle;
        }
    }

}
