/*
 * Asks the user for Android runtime permissions from an activity or a fragment, and each request
 * method that passes its own checks ends in requestIfNeeded. That method drops blank names and
 * refuses when the host is below STARTED, has saved its state or already shows a request. It then
 * checks each permission: if all are granted it calls back at once, otherwise it adds a
 * PermissionRequestFragment carrying the list, a rationale built from localized names and an
 * explanatory message. Single-permission variants wrap the caller's PermissionCallback so it
 * receives only that permission's outcome.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import androidx.core.content.ContextCompat;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.content.pm.PackageManager;

@SourceDebugExtension({"SMAP\nQNPermissionHelper.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNPermissionHelper.kt\ncom/obtaren/qwnote/ui/permission/QNPermissionHelper\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,288:1\n766#2:289\n857#2,2:290\n1271#2,2:292\n1285#2,4:294\n1726#2,3:298\n1549#2:301\n1620#2,3:302\n1549#2:305\n1620#2,3:306\n*S KotlinDebug\n*F\n+ 1 QNPermissionHelper.kt\ncom/obtaren/qwnote/ui/permission/QNPermissionHelper\n*L\n185#1:289\n185#1:290,2\n194#1:292,2\n194#1:294,4\n198#1:298,3\n235#1:301\n235#1:302,3\n243#1:305\n243#1:306,3\n*E\n"})
public final class PermissionHelper {

    // requestIfNeeded returns false while a fragment with this tag is present in the target
    // fragment manager, so at most one request fragment is added per manager at a time.
    @NotNull
    public static final String REQUEST_FRAGMENT_TAG = "com.obtaren.qwnote.ui.permission.QNPermissionRequestFragment";

    // Shared instance; the class holds only static final fields, so every method can be called on
    // it.
    @NotNull
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    public PermissionHelper() {
    }

    // Reduces the multi-permission result to this one permission: it is true only when the results
    // map holds Boolean.TRUE for it, so a missing or null entry reports false; allGranted is
    // ignored.
    public static final void requestPermissionFromActivityWithText$lambda$9(PermissionCallback callback, String permission, boolean allGranted, Map results) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(permission, "$permission");
        Intrinsics.checkNotNullParameter(results, "results");
        callback.onResult(permission, Intrinsics.areEqual(results.get(permission), Boolean.TRUE));
    }

    // Same reduction as the activity variant, used for requests started from a fragment.
    public static final void requestPermissionFromFragmentWithText$lambda$6(PermissionCallback callback, String permission, boolean allGranted, Map results) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(permission, "$permission");
        Intrinsics.checkNotNullParameter(results, "results");
        callback.onResult(permission, Intrinsics.areEqual(results.get(permission), Boolean.TRUE));
    }

    // Switches on the exact permission string: every Bluetooth permission shares one name, fine
    // and coarse location share another, and any unlisted string falls back to the default name. A
    // null string throws, as any switch on a null String does.
    @StringRes
    public final int getPermissionNameRes(String permission) {
        switch (permission) {
            case "android.permission.POST_NOTIFICATIONS":
                return ResourceIds16.Ids2.resNameNotification;
            case "android.permission.ACCESS_FINE_LOCATION":
                return ResourceIds16.Ids2.resNameLocation;
            case "android.permission.BLUETOOTH_CONNECT":
                return ResourceIds16.Ids2.resNameBluetooth;
            case "android.permission.BLUETOOTH":
                return ResourceIds16.Ids2.resNameBluetooth;
            case "android.permission.BLUETOOTH_ADMIN":
                return ResourceIds16.Ids2.resNameBluetooth;
            case "android.permission.READ_EXTERNAL_STORAGE":
                return ResourceIds16.Ids2.resNameStorage;
            case "android.permission.ACCESS_COARSE_LOCATION":
                return ResourceIds16.Ids2.resNameLocation;
            case "android.permission.CAMERA":
                return ResourceIds16.Ids2.resNameCamera;
            case "android.permission.BLUETOOTH_ADVERTISE":
                return ResourceIds16.Ids2.resNameBluetooth;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                return ResourceIds16.Ids2.resNameStorage;
            case "android.permission.RECORD_AUDIO":
                return ResourceIds16.Ids2.resNameRecordAudio;
            case "android.permission.BLUETOOTH_SCAN":
                return ResourceIds16.Ids2.resNameBluetooth;
            default:
                break;
        }
        return ResourceIds16.Ids2.resDefaultName;
    }

    // Works like getPermissionNameRes but for explanations; the two external storage permissions
    // have a name case but no description case here, so they get the default description.
    @StringRes
    public final int getPermissionDescriptionRes(String permission) {
        switch (permission) {
            case "android.permission.POST_NOTIFICATIONS":
                return ResourceIds16.Ids2.resDescriptionNotification;
            case "android.permission.ACCESS_FINE_LOCATION":
                return ResourceIds16.Ids2.resDescriptionLocation;
            case "android.permission.BLUETOOTH_CONNECT":
                return ResourceIds16.Ids2.resDescriptionBluetooth;
            case "android.permission.BLUETOOTH":
                return ResourceIds16.Ids2.resDescriptionBluetooth;
            case "android.permission.BLUETOOTH_ADMIN":
                return ResourceIds16.Ids2.resDescriptionBluetooth;
            case "android.permission.ACCESS_COARSE_LOCATION":
                return ResourceIds16.Ids2.resDescriptionLocation;
            case "android.permission.CAMERA":
                return ResourceIds16.Ids2.resDescriptionCamera;
            case "android.permission.BLUETOOTH_ADVERTISE":
                return ResourceIds16.Ids2.resDescriptionBluetooth;
            case "android.permission.RECORD_AUDIO":
                return ResourceIds16.Ids2.resDescriptionRecordAudio;
            case "android.permission.BLUETOOTH_SCAN":
                return ResourceIds16.Ids2.resDescriptionBluetooth;
            default:
                break;
        }
        return ResourceIds16.Ids2.resDefaultDescription;
    }

    // Mask bit value 4 marks the message argument as omitted, so it becomes null and
    // requestIfNeeded later substitutes the built description text.
    public static /* synthetic */ boolean requestPermissionFromFragmentWithText$default(PermissionHelper permissionHelper, Fragment fragment, String permission, CharSequence message, PermissionCallback permissionCallback, int mask, Object unused) {
        if ((mask & 4) != 0) {
            message = null;
        }
        return permissionHelper.requestPermissionFromFragmentWithText(fragment, permission, message, permissionCallback);
    }

    // Returns false without requesting when the fragment is not added, before getText resolves
    // messageRes against it.
    @ExperimentalApi3
    public final boolean requestPermissionFromFragment(@NotNull Fragment fragment, @NotNull String permission, @StringRes int messageRes, @NotNull PermissionCallback callback) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!fragment.isAdded()) {
            return false;
        }
        return requestPermissionFromFragmentWithText(fragment, permission, fragment.getText(messageRes), callback);
    }

    // Uses the child fragment manager and the fragment's own lifecycle, so the request fragment is
    // nested in the caller and the started-state check applies to the fragment rather than to its
    // activity.
    @ExperimentalApi3
    public final boolean requestPermissionFromFragmentWithText(@NotNull Fragment fragment, @NotNull final String permission, @Nullable CharSequence message, @NotNull final PermissionCallback callback) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!fragment.isAdded()) {
            return false;
        }
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
        Lifecycle lifecycle = fragment.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "fragment.lifecycle");
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "fragment.requireActivity()");
        // listOf wraps the single permission, and the anonymous PermissionsCallback forwards to
        // the static helper with the captured permission and callback.
        return requestIfNeeded(childFragmentManager, lifecycle, activity, CollectionsKt.listOf(permission), message, new PermissionsCallback() {
            @Override
            public final void onResult(boolean allGranted, Map results) {
                PermissionHelper.requestPermissionFromFragmentWithText$lambda$6(callback, permission, allGranted, results);
            }
        });
    }

    // Same mask handling as the fragment default: bit value 4 replaces message with null.
    public static /* synthetic */ boolean requestPermissionFromActivityWithText$default(PermissionHelper permissionHelper, FragmentActivity fragmentActivity, String permission, CharSequence message, PermissionCallback permissionCallback, int mask, Object unused) {
        if ((mask & 4) != 0) {
            message = null;
        }
        return permissionHelper.requestPermissionFromActivityWithText(fragmentActivity, permission, message, permissionCallback);
    }

    // Unlike the fragment entry points there is no attachment check; the message resource is
    // resolved through the activity.
    @ExperimentalApi3
    public final boolean requestPermissionFromActivity(@NotNull FragmentActivity activity, @NotNull String permission, @StringRes int messageRes, @NotNull PermissionCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return requestPermissionFromActivityWithText(activity, permission, activity.getText(messageRes), callback);
    }

    // Requests through the activity's support fragment manager and lifecycle, wrapping the
    // callback so only this permission's result is delivered.
    @ExperimentalApi3
    public final boolean requestPermissionFromActivityWithText(@NotNull FragmentActivity activity, @NotNull final String permission, @Nullable CharSequence message, @NotNull final PermissionCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(callback, "callback");
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        Lifecycle lifecycle = activity.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "activity.lifecycle");
        return requestIfNeeded(supportFragmentManager, lifecycle, activity, CollectionsKt.listOf(permission), message, new PermissionsCallback() {
            @Override
            public final void onResult(boolean allGranted, Map results) {
                PermissionHelper.requestPermissionFromActivityWithText$lambda$9(callback, permission, allGranted, results);
            }
        });
    }

    // Mask bit value 4 nulls the message, as in the single-permission defaults.
    public static /* synthetic */ boolean requestPermissionsFromFragmentWithText$default(PermissionHelper permissionHelper, Fragment fragment, String[] permissions, CharSequence message, PermissionsCallback permissionsCallback, int mask, Object unused) {
        if ((mask & 4) != 0) {
            message = null;
        }
        return permissionHelper.requestPermissionsFromFragmentWithText(fragment, permissions, message, permissionsCallback);
    }

    // Returns false for an unattached fragment before its text is resolved; otherwise it delegates
    // with the resolved message.
    @ExperimentalApi3
    public final boolean requestPermissionsFromFragment(@NotNull Fragment fragment, @NotNull String[] permissions, @StringRes int messageRes, @NotNull PermissionsCallback callback) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!fragment.isAdded()) {
            return false;
        }
        return requestPermissionsFromFragmentWithText(fragment, permissions, fragment.getText(messageRes), callback);
    }

    // Passes the array on as a list with the caller's PermissionsCallback unchanged, so that
    // callback receives the allGranted flag and the full per-permission map.
    @ExperimentalApi3
    public final boolean requestPermissionsFromFragmentWithText(@NotNull Fragment fragment, @NotNull String[] permissions, @Nullable CharSequence message, @NotNull PermissionsCallback callback) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!fragment.isAdded()) {
            return false;
        }
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
        Lifecycle lifecycle = fragment.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "fragment.lifecycle");
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "fragment.requireActivity()");
        return requestIfNeeded(childFragmentManager, lifecycle, activity, ArraysKt.toList(permissions), message, callback);
    }

    // Mask bit value 4 nulls the message before delegating.
    public static /* synthetic */ boolean requestPermissionsFromActivityWithText$default(PermissionHelper permissionHelper, FragmentActivity fragmentActivity, String[] permissions, CharSequence message, PermissionsCallback permissionsCallback, int mask, Object unused) {
        if ((mask & 4) != 0) {
            message = null;
        }
        return permissionHelper.requestPermissionsFromActivityWithText(fragmentActivity, permissions, message, permissionsCallback);
    }

    // Resolves messageRes with the activity and delegates.
    @ExperimentalApi3
    public final boolean requestPermissionsFromActivity(@NotNull FragmentActivity activity, @NotNull String[] permissions, @StringRes int messageRes, @NotNull PermissionsCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return requestPermissionsFromActivityWithText(activity, permissions, activity.getText(messageRes), callback);
    }

    // Activity counterpart of the multi-permission fragment path, using the support fragment
    // manager and the activity lifecycle.
    @ExperimentalApi3
    public final boolean requestPermissionsFromActivityWithText(@NotNull FragmentActivity activity, @NotNull String[] permissions, @Nullable CharSequence message, @NotNull PermissionsCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(callback, "callback");
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        Lifecycle lifecycle = activity.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "activity.lifecycle");
        return requestIfNeeded(supportFragmentManager, lifecycle, activity, ArraysKt.toList(permissions), message, callback);
    }

    // Returns true when it either reports the result directly or commits a request fragment, and
    // false when it did neither, so the callback will not run from this call.
    public final boolean requestIfNeeded(FragmentManager fm, Lifecycle lifecycle, FragmentActivity activity, List<String> permissions, CharSequence message, final PermissionsCallback callback) {
        // Blank entries are dropped before any check: for example CAMERA, a blank entry and CAMERA
        // become CAMERA, CAMERA, with the duplicate kept.
        Collection arrayList = new ArrayList();
        for (Object permission : permissions) {
            if (!StringUtils6.isBlank((String) permission)) {
                arrayList.add(permission);
            }
        }
        // toList copies the filtered items into the list handed to the fragment and to the text
        // builders.
        final List validPermissions = CollectionsKt.toList((List) arrayList);
        // Refuses when nothing is left to ask for, the host is below STARTED, the fragment manager
        // has saved its state so a commit would throw, or a request fragment with the shared tag
        // is already present.
        if (validPermissions.isEmpty() || !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED) || fm.isStateSaved() || fm.findFragmentByTag(REQUEST_FRAGMENT_TAG) != null) {
            return false;
        }
        List list = validPermissions;
        // Map capacity is at least 16, and LinkedHashMap keeps the entries in the order of the
        // filtered list.
        int capacity = MapsKt.mapCapacity(IterablesKt.sizeOrDefault(list, 10));
        Map map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object permission : list) {
            // A duplicate permission overwrites its own key, so the map has one entry per distinct
            // permission.
            map.put(permission, Boolean.valueOf(ContextCompat.checkSelfPermission(activity, (String) permission) == PackageManager.PERMISSION_GRANTED));
        }
        Iterable iterable = map.values();
        boolean anyDenied = false;
        // Stops at the first false value; the filtered list is not empty here, so the map always
        // has at least one entry.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (!((Boolean) it.next()).booleanValue()) {
                    anyDenied = true;
                    break;
                }
            }
        }
        // The request fragment is shown only if some permission is not granted yet
        if (anyDenied) {
            // The rationale names each permission; CAMERA and RECORD_AUDIO, for example, give the
            // rationale resource formatted with the two localized names joined by the separator
            // resource.
            String rationale = buildRationaleMessage(activity, validPermissions);
            // A null or blank caller message is replaced by one description line per permission.
            if (message == null || StringUtils6.isBlank(message)) {
                message = buildDescriptionText(activity, validPermissions);
            }
            PermissionRequestFragment requestFragment = PermissionRequestFragment.Companion.newInstance(validPermissions, rationale, message);
            // The fragment is given the caller's callback; on this path this method does not call
            // the callback itself.
            requestFragment.resultCallback = callback;
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(requestFragment, REQUEST_FRAGMENT_TAG);
            // The fragment is added without a view, under the shared tag checked above.
            transaction.commit();
        } else {
            // All granted: the callback runs synchronously with true and the map, in which every
            // permission is true.
            callback.onResult(true, map);
        }
        return true;
    }

    // Looks up each permission's description resource and joins the strings with newlines, with no
    // limit on their number; repeated permissions, or ones that share a description, give repeated
    // lines.
    public final String buildDescriptionText(FragmentActivity activity, List<String> permissions) {
        Collection arrayList = new ArrayList(IterablesKt.sizeOrDefault(permissions, 10));
        Iterator<String> it = permissions.iterator();
        while (true) {
            if (!it.hasNext()) {
                return CollectionsKt.joinToString(CollectionsKt.toList((List) arrayList), "\n", "", "", -1, "...", null);
            }
            arrayList.add(activity.getString(getPermissionDescriptionRes(it.next())));
        }
    }

    @NotNull
    public final String joinPermissionNames(@NotNull Context context, @NotNull Collection<String> permissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Collection arrayList = new ArrayList(IterablesKt.sizeOrDefault(permissions, 10));
        Iterator<String> it = permissions.iterator();
        while (it.hasNext()) {
            arrayList.add(context.getString(getPermissionNameRes(it.next())));
        }
        return CollectionsKt.joinToString(CollectionsKt.toList((List) arrayList), context.getString(ResourceIds16.Ids2.resPermissionNameSeparator), "", "", -1, "...", null);
    }

    // Formats the rationale resource with the joined permission names as its argument.
    public final String buildRationaleMessage(FragmentActivity activity, List<String> permissions) {
        String string = activity.getString(ResourceIds16.Ids2.resRationaleMessage, joinPermissionNames(activity, permissions));
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(\n    …vity, permissions),\n    )");
        return string;
    }
}
