/*
 * Serves the requests sent by IpcSharedPreferences. Its call method opens the preferences file
 * named by the arg parameter in this process and runs GET, CONTAINS, COMMIT or APPLY requests
 * encoded as CommandBundle bundles. Requests are handled only when the Binder calling uid equals
 * the app's own uid; any other call, and any unknown method, goes to ContentProvider.call. Reads
 * write their result back into the request bundle under keyValue and return that bundle, while
 * writes replay the queued commands onto a single editor. The query, insert, delete, update and
 * getType methods throw UnsupportedOperationException.
 */
package com.alibaba.android.dingtalkbase.bizframework.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppContext2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SharedPreferencesProvider extends ContentProvider {

    public static String authority;
    public static Uri authorityUri;

    public static void initAuthority() {
        authority = AppContext2.getInstance().getContext().getPackageName() + ".preference";
        authorityUri = Uri.parse("content://" + authority);
    }

    public static final String METHOD_GET = "method_get";
    public static final String METHOD_COMMIT = "method_commit";
    public static final String METHOD_APPLY = "method_apply";
    public static final String METHOD_CONTAINS = "method_contains";


    @Override
    public boolean onCreate() {
        // Nothing needs setting up here; preference files are opened on each call.
        Log.e("Provider", "BaseSp.onCreate");
        return true;
    }

    @Override
    @Nullable
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Both a request bundle and a file name are required for every method.
        if ((null == extras) || (TextUtils.isEmpty(arg))) {
            throw new IllegalArgumentException();
        }

        // The calling uid is read before any other binder call is made, so it still identifies the
        // remote caller.
        int uid = Binder.getCallingUid();
        if (uid == CommonUtils.getApplicationUid(getContext())) {
            // The arg value is the prefName sent by the client, so each client instance maps to
            // its own private file.
            SharedPreferences sp = getContext().getSharedPreferences(arg, Context.MODE_PRIVATE);
            if (METHOD_GET.equals(method)) {
                return getValue(sp, extras);
            } else if (METHOD_COMMIT.equals(method)) {
                // COMMIT and APPLY return null, and the client only checks that the call did not
                // throw.
                ArrayList<Bundle> values = extras.getParcelableArrayList(CommandBundle.keyValue);
                applyBundles(sp, values, true);
                return null;
            } else if (METHOD_APPLY.equals(method)) {
                ArrayList<Bundle> values = extras.getParcelableArrayList(CommandBundle.keyValue);
                applyBundles(sp, values, false);
                return null;
            } else if (METHOD_CONTAINS.equals(method)) {
                // The answer is written into the request bundle itself and returned, which is
                // where IpcSharedPreferences.contains reads it.
                boolean result = sp.contains(extras.getString(CommandBundle.keyValueKey));
                extras.putBoolean(CommandBundle.keyValue, result);
                return extras;
            }
        }
        // other uids and unknown methods go to the default implementation
        return super.call(method, arg, extras);
    }

    /**
     * Uses the caller's default, found in keyValue, as the fallback of the real getter and then
     * overwrites keyValue with the result. Example: an int request with default 7 for an absent
     * key writes 7 back into keyValue. A value type outside the six known ones fails with an
     * exception.
     */
    public final Bundle getValue(SharedPreferences sp, @Nullable Bundle bundle) {
        CommandBundle.ValueType valueType = CommandBundle.ValueType.fromInt(bundle.getInt(CommandBundle.keyValueType));
        String key = bundle.getString(CommandBundle.keyValueKey);
        switch (valueType) {
            case TYPE_INTEGER:
                bundle.putInt(CommandBundle.keyValue, sp.getInt(key, bundle.getInt(CommandBundle.keyValue)));
                break;
            case TYPE_LONG:
                bundle.putLong(CommandBundle.keyValue, sp.getLong(key, bundle.getLong(CommandBundle.keyValue)));
                break;
            case TYPE_FLOAT:
                bundle.putFloat(CommandBundle.keyValue, sp.getFloat(key, bundle.getFloat(CommandBundle.keyValue)));
                break;
            case TYPE_BOOLEAN:
                bundle.putBoolean(CommandBundle.keyValue, sp.getBoolean(key, bundle.getBoolean(CommandBundle.keyValue)));
                break;
            case TYPE_STRING:
                bundle.putString(CommandBundle.keyValue, sp.getString(key, bundle.getString(CommandBundle.keyValue)));
                break;
            case TYPE_STRING_SET:
                // The default set arrives as an ArrayList, and the result is converted back to an
                // ArrayList for the reply; a null stays null in both directions.
                ArrayList<String> defList = bundle.getStringArrayList(CommandBundle.keyValue);
                Set<String> def = defList == null ? null : new HashSet<String>(defList);
                Set<String> stringSet = sp.getStringSet(key, def);
                bundle.putStringArrayList(CommandBundle.keyValue,
                        stringSet != null ? new ArrayList<String>(stringSet) : null);
                break;
            default:
                throw new IllegalArgumentException("Unknown value type");
        }
        return bundle;
    }

    /**
     * Replays the client's commands in order onto one editor, then writes them all at once,
     * synchronously when sync is true and with apply otherwise. A missing list is rejected before
     * the editor is opened.
     */
    public final void applyBundles(SharedPreferences sp, ArrayList<Bundle> values, boolean sync) {
        if (null == values) {
            throw new IllegalArgumentException();
        }
        SharedPreferences.Editor editor = sp.edit();
        for (Bundle bundle : values) {
            // The command is stored as an ordinal, which fromCode maps back correctly because
            // codes equal ordinals. GET, CONTAINS, APPLY and COMMIT entries match no case and are
            // skipped.
            CommandBundle.Operation op = CommandBundle.Operation.fromCode(bundle.getInt(CommandBundle.keyCommand));
            switch (op) {
                case EDITOR_PUT:
                    putValue(editor, bundle);
                    break;
                case EDITOR_REMOVE:
                    String key = bundle.getString(CommandBundle.keyValueKey);
                    editor.remove(key);
                    break;
                case EDITOR_CLEAR:
                    editor.clear();
                    break;
            }
        }
        if (sync) {
            editor.commit(); // 需要同步
        } else {
            editor.apply(); // 异步提交
        }
    }

    /**
     * Writes one put command using the key, value type and the value in keyValue. For putString
     * and putStringSet, a null value has the same effect as removing the key.
     */
    public final void putValue(SharedPreferences.Editor editor, Bundle bundle) {
        String key = bundle.getString(CommandBundle.keyValueKey);
        CommandBundle.ValueType vt = CommandBundle.ValueType.fromInt(bundle.getInt(CommandBundle.keyValueType));
        switch (vt) {
            case TYPE_INTEGER:
                editor.putInt(key, bundle.getInt(CommandBundle.keyValue));
                break;
            case TYPE_LONG:
                editor.putLong(key, bundle.getLong(CommandBundle.keyValue));
                break;
            case TYPE_FLOAT:
                editor.putFloat(key, bundle.getFloat(CommandBundle.keyValue));
                break;
            case TYPE_BOOLEAN:
                editor.putBoolean(key, bundle.getBoolean(CommandBundle.keyValue));
                break;
            case TYPE_STRING:
                editor.putString(key, bundle.getString(CommandBundle.keyValue));
                break;
            case TYPE_STRING_SET:
                ArrayList<String> defList = bundle.getStringArrayList(CommandBundle.keyValue);
                Set<String> def = defList == null ? null : new HashSet<String>(defList);
                editor.putStringSet(key, def);
                break;
            default:
                throw new IllegalArgumentException("Unknown value type");
        }
    }

    /**
     * The provider is reached only through call, so the table-style operations are all rejected.
     */
    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        throw new UnsupportedOperationException();
    }
}
