/*
 * Headless fragment that asks for runtime permissions and reports the outcome once to a
 * PermissionsCallback. newInstance stores the permission list, a title and a usage text in the
 * arguments. onStart keeps only the permissions not yet granted and shows a TopMarginTip whose
 * callback calls requestPermissions. The framework result, or the case where nothing is missing,
 * goes to checkPermissions. It builds a permission-to-granted map and either reports it or first
 * shows a settings dialog for the denied ones. requestStarted is kept in the saved state so that a
 * recreated fragment does not prompt twice.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;

@SourceDebugExtension("SMAP\nQNPermissionRequestFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNPermissionRequestFragment.kt\ncom/example/notes/ui/permission/QNPermissionRequestFragment\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n*L\n1#1,286:1\n766#2:287\n857#2,2:288\n1271#2,2:290\n1285#2,4:292\n1747#2,3:296\n1726#2,3:306\n483#3,7:299\n*S KotlinDebug\n*F\n+ 1 QNPermissionRequestFragment.kt\ncom/example/notes/ui/permission/QNPermissionRequestFragment\n*L\n58#1:287\n58#1:288,2\n111#1:290,2\n111#1:292,4\n115#1:296,3\n153#1:306,3\n124#1:299,7\n*E\n")
public final class PermissionRequestFragment extends Fragment {

    /**
     * Holds newInstance, the only shown way to build a fragment with the arguments that onStart
     * needs.
     */
    @NonNull
    public static final Companion Companion = new Companion(null);
    /**
     * onRequestPermissionsResult compares against the literal 1, so the two must stay equal or
     * results are ignored.
     */
    public static final int REQUEST_CODE = 1;
    @NonNull
    public static final String KEY_PERMISSIONS = "permissions";
    @NonNull
    public static final String KEY_TITLE = "title";
    @NonNull
    public static final String KEY_USAGE = "usage";
    @NonNull
    public static final String KEY_REQUEST_STARTED = "request_started";

    /**
     * Not kept in the saved state, so after recreation it is null and onStart removes the fragment
     * unless a caller sets it again first.
     */
    @Nullable
    public PermissionsCallback resultCallback;
    /**
     * True once the system prompt is requested; this blocks a second prompt in onStart after a
     * restart.
     */
    public boolean requestStarted;
    /**
     * Tip shown while the prompt is pending; checkPermissions and onDestroy dismiss it and clear
     * the field.
     */
    @Nullable
    public TopMarginTip loadingDialog;
    /**
     * Settings dialog from showRationale; cleared on reporting and dismissed in onDestroy.
     */
    @Nullable
    public QNAlertDialog activeDialog;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        boolean started = true;
        super.onCreate(bundle);
        // A fresh start, or a bundle without the flag, means no prompt has been made yet.
        if (bundle == null || !bundle.getBoolean(KEY_REQUEST_STARTED)) {
            started = false;
        }
        this.requestStarted = started;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a receiver for the result there is nothing to do, so the fragment removes itself
        // at once.
        if (this.resultCallback == null) {
            removeSelf();
            return;
        }
        boolean value = this.requestStarted;
        // A prompt is already running from before recreation; its result arrives through
        // onRequestPermissionsResult.
        if (value) {
            return;
        }
        Bundle bundle = requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments()");
        ArrayList list = bundle.getStringArrayList(KEY_PERMISSIONS);
        CharSequence charSequence = bundle.getCharSequence(KEY_TITLE);
        CharSequence charSequence2 = bundle.getCharSequence(KEY_USAGE);
        // All three arguments must be present and the list non-empty, or the fragment is removed
        // at the end of onStart without reporting.
        if (list != null && !list.isEmpty() && charSequence != null && charSequence2 != null) {
            Iterable iterable = (Iterable) list;
            Collection arrayList = new ArrayList();
            for (Object object : iterable) {
                String permission = (String) object;
                // Only permissions not yet granted go to the prompt.
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    arrayList.add(object);
                }
            }
            List list2 = (List) arrayList;
            // Everything is already granted, so the result is reported right away with no tip and
            // no prompt.
            if (list2.isEmpty()) {
                checkPermissions();
                return;
            }
            // Set before the tip is shown so that the requester's check passes and so the flag is
            // saved if the activity is recreated meanwhile.
            this.requestStarted = true;

            @SourceDebugExtension("SMAP\nQNPermissionRequestFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNPermissionRequestFragment.kt\ncom/example/notes/ui/permission/QNPermissionRequestFragment$onStart$1\n+ 2 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n*L\n1#1,286:1\n37#2,2:287\n*S KotlinDebug\n*F\n+ 1 QNPermissionRequestFragment.kt\ncom/example/notes/ui/permission/QNPermissionRequestFragment$onStart$1\n*L\n75#1:287,2\n*E\n")
            final class PermissionRequester extends Lambda implements Function0 {

                public final void request() {
                    // The request is skipped if the fragment was detached or the flag was cleared
                    // by the time the tip calls back.
                    if (PermissionRequestFragment.this.isAdded()) {
                        PermissionRequestFragment fragment = PermissionRequestFragment.this;
                        if (fragment.requestStarted) {
                            // Only the missing permissions (list2) are requested, under
                            // REQUEST_CODE, so the result comes back to this fragment.
                            fragment.requestPermissions(
                                (String[]) ((Collection) list2).toArray(new String[0])
                            ,REQUEST_CODE);
                        }
                    }
                }

                @Override
                public Object invoke() {
                    request();
                    return Unit.INSTANCE;
                }

                public PermissionRequester() {
                    super(0);
                }
            }
            // The tip receives the requester as a Function0; the system prompt is requested only
            // when the tip invokes it.
            this.loadingDialog = TopMarginTip.Companion.show(requireActivity(), charSequence, charSequence2,
                    new PermissionRequester());
            return;
        }
        removeSelf();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        // Saves the flag that onCreate reads back.
        bundle.putBoolean(KEY_REQUEST_STARTED, this.requestStarted);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] strArr, @NonNull int[] iArr) {
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        Intrinsics.checkNotNullParameter(iArr, "grantResults");
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
        // Results for other request codes belong to other requests and are ignored.
        if (requestCode != 1) {
            return;
        }
        checkPermissions();
    }

    public final void checkPermissions() {
        // The tip is closed before the check, whatever the outcome.
        TopMarginTip loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.loadingDialog = null;
        List list = requireArguments().getStringArrayList(KEY_PERMISSIONS);
        // A missing list is treated as empty. The map then stays empty, and the result is reported
        // as all granted.
        Iterable permissions = list == null ? (Iterable) EmptyList.INSTANCE : list;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(permissions, 10));
        // Sizes the map from the list length, never below 16.
        Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object object : permissions) {
            String permission = (String) object;
            // The map keeps list order, and a permission listed twice collapses into one entry.
            // Every listed permission is checked again, not only those that were requested.
            linkedHashMap.put(object, ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED);
        }
        Iterable<Boolean> iterable = (Iterable) linkedHashMap.values();
        boolean allGranted = true;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            onPermissionsResult(linkedHashMap);
            return;
        }
        for (Boolean granted : iterable) {
            if (!granted) {
                allGranted = false;
                break;
            }
        }
        // For example, {CAMERA=true, RECORD_AUDIO=false} has one denial, so the settings dialog is
        // shown instead of reporting.
        if (allGranted) {
            onPermissionsResult(linkedHashMap);
        } else {
            showRationale(linkedHashMap);
        }
    }

    /**
     * Shows a dialog that names only the denied permissions. Both dialog callbacks still receive
     * the full map, including granted entries.
     */
    public final void showRationale(Map<String, Boolean> map) {
        Map linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : map.entrySet()) {
            Object value = entry.getValue();
            if (!(Boolean) value) {
                linkedHashMap.put(entry.getKey(), value);
            }
        }
        Set permissions = linkedHashMap.keySet();
        PermissionHelper permissionUtil = PermissionHelper.INSTANCE;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String joinPermissionNames = permissionUtil.joinPermissionNames(requireContext, permissions);
        PermissionDialogs dialogHelper = PermissionDialogs.INSTANCE;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");

        // Dialog callback that reports the map unchanged.
        final class ResultForwarder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                forward();
                return Unit.INSTANCE;
            }

            public final void forward() {
                PermissionRequestFragment.forwardResult(PermissionRequestFragment.this, map);
            }

            ResultForwarder() {
                super(0);
            }
        }

        // Dialog callback that reports the map and then opens the app's settings page.
        final class SettingsForwarder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                forward();
                return Unit.INSTANCE;
            }

            public final void forward() {
                PermissionRequestFragment.forwardSettingsResult(PermissionRequestFragment.this, map);
            }

            SettingsForwarder() {
                super(0);
            }
        }

        // The returned dialog is kept so that onDestroy can dismiss it.
        this.activeDialog = dialogHelper.showSettingsDialog(requireActivity, joinPermissionNames, new ResultForwarder(), new SettingsForwarder());
    }

    /**
     * The callback is cleared before it is called, so the result is delivered at most once. An
     * empty map counts as all granted. The fragment is removed afterwards whether or not a
     * callback was present.
     */
    public final void onPermissionsResult(Map<String, Boolean> map) {
        boolean allGranted = true;
        this.activeDialog = null;
        PermissionsCallback resultCallback = this.resultCallback;
        this.resultCallback = null;
        if (resultCallback != null) {
            Iterable<Boolean> iterable = (Iterable) map.values();
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (Boolean granted : iterable) {
                    if (!granted) {
                        allGranted = false;
                        break;
                    }
                }
            }
            resultCallback.onResult(allGranted, map);
        }
        removeSelf();
    }

    public final void removeSelf() {
        androidx.fragment.app.FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.remove(this);
        // Allowing state loss lets the removal go through even after the activity has saved its
        // state, for example when a result arrives late.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Closes both dialogs and drops the callback, so nothing is shown or reported after
        // destruction.
        TopMarginTip loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.loadingDialog = null;
        QNAlertDialog activeDialog = this.activeDialog;
        if (activeDialog != null) {
            activeDialog.dismiss();
        }
        this.activeDialog = null;
        this.resultCallback = null;
        super.onDestroy();
    }

    public final void setResultCallback(@Nullable PermissionsCallback callback) {
        this.resultCallback = callback;
    }

    @Nullable
    public final PermissionsCallback getResultCallback() {
        return this.resultCallback;
    }

    public static final void forwardResult(PermissionRequestFragment permissionRequestFragment, Map map) {
        permissionRequestFragment.onPermissionsResult(map);
    }

    public static final void forwardSettingsResult(PermissionRequestFragment permissionRequestFragment, Map map) {
        permissionRequestFragment.openAppSettings(map);
    }

    public static final boolean isRequestStarted(PermissionRequestFragment permissionRequestFragment) {
        return permissionRequestFragment.requestStarted;
    }

    /**
     * The activity is read before reporting, because reporting removes the fragment; the settings
     * page for this package opens afterwards.
     */
    public final void openAppSettings(Map<String, Boolean> map) {
        Context context = requireActivity();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        onPermissionsResult(map);
        context.startActivity(intent);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final PermissionRequestFragment newInstance(@NonNull List<String> list, @NonNull CharSequence charSequence, @NonNull CharSequence charSequence2) {
            Intrinsics.checkNotNullParameter(list, "permissions");
            Intrinsics.checkNotNullParameter(charSequence, "title");
            Intrinsics.checkNotNullParameter(charSequence2, "usage");
            PermissionRequestFragment fragment = new PermissionRequestFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(PermissionRequestFragment.KEY_PERMISSIONS, new ArrayList((Collection) list));
            bundle.putCharSequence(PermissionRequestFragment.KEY_TITLE, charSequence);
            bundle.putCharSequence(PermissionRequestFragment.KEY_USAGE, charSequence2);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }
    }
}
