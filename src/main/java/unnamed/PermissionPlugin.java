/*
 * Exposes two JS API methods to a web view, hasSelfPermissions and requestPermissions, each taking
 * a JSON object whose "permissions" array names the permissions. Both parse that array with
 * parsePermissions and answer error 16 when it is missing or empty. Checking and requesting are
 * pluggable: a null permissionCheck falls back to the web view context's checkSelfPermission, and
 * a null permissionRequester falls back to requestSystemPermissions, which asks PermissionHelper
 * through the hosting FragmentActivity. Request results arrive as a ResultCallback23, allGranted
 * plus a per-permission map, and become a success reply or error 4.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.obtaren.qwnote.webview.LiteWebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.content.pm.PackageManager;

@SourceDebugExtension("SMAP\nPermissionPlugin.kt\nKotlin\n*S Kotlin\n*F\n+ 1 PermissionPlugin.kt\ncom/obtaren/qwnote/webview/jsapi/plugin/PermissionPlugin\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n+ 4 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,109:1\n1726#2,3:110\n1549#2:121\n1620#2,3:122\n37#3,2:113\n9496#4,2:115\n9646#4,4:117\n*S KotlinDebug\n*F\n+ 1 PermissionPlugin.kt\ncom/obtaren/qwnote/webview/jsapi/plugin/PermissionPlugin\n*L\n36#1:110,3\n83#1:121\n83#1:122,3\n47#1:113,2\n75#1:115,2\n75#1:117,4\n*E\n")
public final class PermissionPlugin extends JsApiPlugin {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Reply code for a missing or empty permissions array; the methods pass the literal 16.
     */
    @Deprecated
    public static final int ERROR_INVALID_PARAMS = 16;

    /**
     * Reply code for a denied request, sent as the literal 4.
     */
    @Deprecated
    public static final int ERROR_PERMISSION_DENIED = 4;

    /**
     * Decides whether one permission is granted; null selects the context-based check in
     * hasSelfPermissions.
     */
    @Nullable
    public final Function1<String, Boolean> permissionCheck;

    /**
     * Gets the permission names and a callback for the results; null selects
     * requestSystemPermissions.
     */
    @Nullable
    public final Function2<String[], ResultCallback23, Unit> permissionRequester;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Default-argument form: bit 1 of mask nulls permissionCheck and bit 2 nulls
     * permissionRequester; the no-argument constructor passes 3.
     */
    public PermissionPlugin(Function1 permissionCheck, Function2 permissionRequester, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : permissionCheck, (mask & 2) != 0 ? null : permissionRequester);
    }

    public PermissionPlugin(@Nullable Function1<? super String, Boolean> permissionCheck, @Nullable Function2<? super String[], ? super ResultCallback23, Unit> permissionRequester) {
        this.permissionCheck = (Function1<String, Boolean>) permissionCheck;
        this.permissionRequester = (Function2<String[], ResultCallback23, Unit>) permissionRequester;
    }

    public PermissionPlugin() {
        this(null, null, 3, null);
    }

    public static final LiteWebView webViewOf(PermissionPlugin plugin) {
        return plugin.getWebView();
    }

    /**
     * Only allGranted decides the reply, success or error 4; the per-permission map is not
     * forwarded.
     */
    public static final void requestPermissions$lambda$4(ResultCallback9 responder, boolean allGranted, Map results) {
        if (allGranted) {
            Responses.respondSuccess(responder);
        } else {
            responder.onErrorCode(4, "permission onDenied");
        }
    }

    public final List<String> parsePermissions(JSONObject params) {
        JSONArray permissionArray = params.optJSONArray("permissions");
        // A missing and an empty array both give null, which callers answer with error 16.
        if (permissionArray == null) {
            return null;
        }
        if (permissionArray.length() == 0) {
            return null;
        }
        // optString reads each index in order, turning non-string elements into strings;
        // duplicates are kept.
        Iterable indices = RangesKt.until(0, permissionArray.length());
        ArrayList<String> permissions = new ArrayList<>(IterablesKt.sizeOrDefault(indices, 10));
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            permissions.add(permissionArray.optString(((IntIterator) it).nextInt()));
        }
        return permissions;
    }

    public final void requestSystemPermissions(String[] permissions, ResultCallback23 callback) {
        Context context = getWebView().getContext();
        FragmentActivity activity = ContextExtension.findFragmentActivity(context);
        // When PermissionHelper accepts the request its results reach callback through the lambda,
        // and returning here avoids a second reply.
        if (activity != null && PermissionHelper.requestPermissionsFromActivityWithText$default(PermissionHelper.INSTANCE, activity, permissions, null,
                (allGranted, results) -> requestSystemPermissions$lambda$6(callback, allGranted, results), 4, null)) {
            return;
        }
        // No activity, or the helper declined: every permission is reported denied. LinkedHashMap
        // keeps the request order, capacity is at least 16, and duplicate names become one entry.
        int capacity;
        Map<String, Boolean> denied = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(permissions.length)) < 16 ? 16 : capacity);
        for (String str : permissions) {
            denied.put(str, Boolean.FALSE);
        }
        callback.onResult(false, denied);
    }

    public static final void requestSystemPermissions$lambda$6(ResultCallback23 callback, boolean allGranted, Map results) {
        callback.onResult(allGranted, results);
    }

    @JsApiMethod
    public final void hasSelfPermissions(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        List<String> permissions = parsePermissions(params);
        if (permissions == null) {
            responder.onErrorCode(16, "invalid permissions");
            return;
        }
        Function1 checker = this.permissionCheck;
        if (checker == null) {
            // Default check: asks the web view's context whether each permission is granted
            final class SelfPermissionCheck extends LambdaBase<Boolean> implements Function1<String, Boolean> {
                public SelfPermissionCheck() {
                    super(1);
                }

                @Override
                @NotNull
                public final Boolean invoke(@NotNull String permission) {
                    // Granted only when checkSelfPermission returns PERMISSION_GRANTED; any other
                    // result counts as not granted.
                    return PermissionPlugin.webViewOf(PermissionPlugin.this).getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                }
            }
            checker = new SelfPermissionCheck();
        }
        boolean allGranted = true;
        // Stops at the first rejected permission; if every check passes, the loop replies true
        // itself. E.g. CAMERA denied in [CAMERA, RECORD_AUDIO] replies false without checking
        // RECORD_AUDIO.
        if (!permissions.isEmpty()) {
            Iterator<String> it = permissions.iterator();
            do {
                if (!it.hasNext()) {
                    responder.onValue(allGranted);
                    return;
                }
            } while (((Boolean) checker.invoke(it.next())).booleanValue());
            allGranted = false;
        }
        responder.onValue(allGranted);
    }

    @JsApiMethod
    public final void requestPermissions(@NotNull JSONObject params, @NotNull final ResultCallback9 responder) {
        List<String> permissions = parsePermissions(params);
        if (permissions == null) {
            responder.onErrorCode(16, "invalid permissions");
            return;
        }
        // An array because both the custom requester and requestSystemPermissions take String[].
        Object[] array = permissions.toArray(new String[0]);
        final String[] permissionArray = (String[]) array;
        ResultCallback23 callback = (allGranted, results) -> requestPermissions$lambda$4(responder, allGranted, results);
        Function2<String[], ResultCallback23, Unit> requester = this.permissionRequester;
        // A custom requester replaces the whole system flow, including the all-denied fallback
        // when no activity is found.
        if (requester == null) {
            requestSystemPermissions(permissionArray, callback);
        } else {
            requester.invoke(permissionArray, callback);
        }
    }
}
