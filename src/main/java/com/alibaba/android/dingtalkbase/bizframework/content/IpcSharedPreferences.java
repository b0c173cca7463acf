/*
 * Implements SharedPreferences by forwarding each read and write through ContentResolver.call to
 * SharedPreferencesProvider, which owns the real preferences file. Each getter sends a GET command
 * carrying the key, the value type and the caller's default, and reads the answer from the reply's
 * keyValue slot. A null reply or an exception makes the getter return the caller's default, and
 * the outcome is counted through IpcStat. The editor queues commands locally and sends them as one
 * list on commit or apply. getAll and listener registration are not supported and throw.
 */
package com.alibaba.android.dingtalkbase.bizframework.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.bizframework.ipc.IPC;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IpcStat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.annotation.Nullable;
import unnamed.StringUtils;

public class IpcSharedPreferences implements SharedPreferences {

    public Context context;
    public String prefName;

    public IpcSharedPreferences(Context context, String prefName) {
        this.context = context;
        this.prefName = prefName;
        // The provider's static authority URI is set before the arguments are checked, from the
        // package name of the global application context rather than the passed context, so every
        // later call has a target.
        SharedPreferencesProvider.initAuthority();
        if (TextUtils.isEmpty(this.prefName) || null == this.context) {
            throw new IllegalArgumentException("Invalid preference name or context");
        }
    }

    @Override
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(String key) {
        // The provider answers by writing a boolean into keyValue of the bundle it echoes back.
        CommandBundle cmd = new CommandBundle(CommandBundle.Operation.CONTAINS);
        cmd.putKey(key);
        try {
            Bundle result = context.getContentResolver().call(
                    SharedPreferencesProvider.authorityUri,
                    SharedPreferencesProvider.METHOD_CONTAINS,
                    prefName,
                    cmd.getBundle()
            );
            if (null != result) {
                IpcStat.commitIpcSpSuccess();
                return result.getBoolean(CommandBundle.keyValue);
            } else {
                IpcStat.commitIpcSpFail(key);
            }
        } catch (Exception e) {
            IPC.trace(StringUtils.concat("remote sp failed:",
                    key, StringUtils.toErrorString(e)), false);
            IpcStat.commitIpcSpFail(StringUtils.toErrorString(e));
        }
        // A null reply or a failed call also gives false, which cannot be told apart from an
        // absent key.
        return false;
    }

    /**
     * Buffers edits as CommandBundles in call order; the provider replays them in that same order
     * onto one platform editor, so a put followed by a remove of the same key ends with the key
     * removed.
     */
    public class IpcEditor implements SharedPreferences.Editor {

        /**
         * Guarded by its own monitor, because edits, snapshots and the post-send trimming can run
         * on different threads.
         */
        public ArrayList<CommandBundle> pending = new ArrayList<CommandBundle>();

        /**
         * Snapshots the queued commands into a new list under keyValue. The list is new, but it
         * holds the same Bundle objects as the queue.
         */
        public final Bundle toBundle() {
            Bundle bundle = new Bundle();
            synchronized (pending) {
                ArrayList<Bundle> bundles = new ArrayList<Bundle>(pending.size());
                for (CommandBundle cmd : pending) {
                    bundles.add(cmd.getBundle());
                }
                bundle.putParcelableArrayList(CommandBundle.keyValue, bundles);
            }
            return bundle;
        }

        @Override
        public Editor putString(String key, @Nullable String value) {
            // Each put builds a command carrying the key and type and appends it under the lock;
            // nothing is sent until commit or apply.
            CommandBundle cmd = CommandBundle.newPutCommand(CommandBundle.ValueType.TYPE_STRING, key);
            cmd.putStringValue(value);
            synchronized (pending) {
                pending.add(cmd);
            }
            return this;
        }

        @Override
        public Editor putStringSet(String key, @Nullable Set<String> values) {
            CommandBundle cmd = CommandBundle.newPutCommand(CommandBundle.ValueType.TYPE_STRING_SET, key);
            cmd.putStringSetValue(values);
            synchronized (pending) {
                pending.add(cmd);
            }
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            CommandBundle cmd = CommandBundle.newPutCommand(CommandBundle.ValueType.TYPE_INTEGER, key);
            cmd.putIntValue(value);
            synchronized (pending) {
                pending.add(cmd);
            }
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            CommandBundle cmd = CommandBundle.newPutCommand(CommandBundle.ValueType.TYPE_LONG, key);
            cmd.putLongValue(value);
            synchronized (pending) {
                pending.add(cmd);
            }
            return this;
        }

        @Override
        public Editor putFloat(String key, float value) {
            CommandBundle cmd = CommandBundle.newPutCommand(CommandBundle.ValueType.TYPE_FLOAT, key);
            cmd.putFloatValue(value);
            synchronized (pending) {
                pending.add(cmd);
            }
            return this;
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            CommandBundle cmd = CommandBundle.newPutCommand(CommandBundle.ValueType.TYPE_BOOLEAN, key);
            cmd.putBooleanValue(value);
            synchronized (pending) {
                pending.add(cmd);
            }
            return this;
        }

        @Override
        public Editor remove(String key) {
            // Remove and clear are queued just like puts and are replayed in the order they were
            // called.
            CommandBundle cmd = CommandBundle.newRemoveCommand(key);
            synchronized (pending) {
                pending.add(cmd);
            }
            return this;
        }

        @Override
        public Editor clear() {
            CommandBundle cmd = CommandBundle.newClearCommand();
            synchronized (pending) {
                pending.add(cmd);
            }
            return this;
        }

        @Override
        public boolean commit() {
            // Only the commands that are in this snapshot are sent. Commands added while the call
            // is in flight stay queued for the next send.
            Bundle bundle = toBundle();
            try {
                context.getContentResolver().call(SharedPreferencesProvider.authorityUri,
                        SharedPreferencesProvider.METHOD_COMMIT, prefName, bundle);
                // Trims only as many entries as were sent. Example: 3 commands are snapshotted,
                // another thread adds a 4th during the call, sent is 3, so the first 3 are cleared
                // and 1 remains queued.
                int sent = bundle.getParcelableArrayList(CommandBundle.keyValue).size();
                synchronized (pending) {
                    pending.subList(0, Math.min(sent, pending.size())).clear();
                }
                // The result is true whenever the call does not throw; the provider commits
                // synchronously but returns nothing to report. On an exception the queue is
                // untouched, so a later commit resends it.
                return true;
            } catch (Exception e) {
                IPC.trace(StringUtils.concat("remote sp commit failed:", StringUtils.toErrorString(e)), false);
                IpcStat.commitIpcSpFail(StringUtils.toErrorString(e));
                return false;
            }
        }

        @Override
        public void apply() {
            // Same flow as commit, but the provider stores the changes with the asynchronous
            // apply; failures are only logged and counted, and the queue is kept.
            Bundle bundle = toBundle();
            try {
                context.getContentResolver().call(SharedPreferencesProvider.authorityUri,
                        SharedPreferencesProvider.METHOD_APPLY, prefName, bundle);
                int sent = bundle.getParcelableArrayList(CommandBundle.keyValue).size();
                synchronized (pending) {
                    pending.subList(0, Math.min(sent, pending.size())).clear();
                }
            } catch (Exception e) {
                IPC.trace(StringUtils.concat("remote sp apply failed:", StringUtils.toErrorString(e)), false);
                IpcStat.commitIpcSpFail(StringUtils.toErrorString(e));
            }
        }
    }

    @Override
    public Editor edit() {
        // Each call returns a new editor with its own empty queue, so edits made through one
        // editor are never sent by another.
        return new IpcEditor();
    }

    @Override
    @Nullable
    public String getString(String key, @Nullable String defValue) {
        CommandBundle cmd = CommandBundle.newGetCommand(CommandBundle.ValueType.TYPE_STRING, key);
        // The default travels in keyValue so the provider can use it as its own fallback; for an
        // absent key the reply therefore carries this same default back.
        cmd.putStringValue(defValue);
        try {
            Bundle result = context.getContentResolver().call(SharedPreferencesProvider.authorityUri,
                    SharedPreferencesProvider.METHOD_GET, prefName, cmd.getBundle());
            if (null != result) {
                IpcStat.commitIpcSpSuccess();
                return result.getString(CommandBundle.keyValue);
            } else {
                IpcStat.commitIpcSpFail(key);
            }
        } catch (Exception e) {
            IpcStat.commitIpcSpFail(StringUtils.toErrorString(e));
            return defValue;
        }
        return defValue;
    }

    @Override
    @Nullable
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        CommandBundle cmd = CommandBundle.newGetCommand(CommandBundle.ValueType.TYPE_STRING_SET, key);
        cmd.putStringSetValue(defValues);
        try {
            Bundle result = context.getContentResolver().call(SharedPreferencesProvider.authorityUri,
                    SharedPreferencesProvider.METHOD_GET, prefName, cmd.getBundle());
            if (null != result) {
                IpcStat.commitIpcSpSuccess();
                // The provider returns the set as an ArrayList, which is rebuilt here into a
                // HashSet. A null list, such as a null default for an absent key, gives null.
                ArrayList<String> sl = result.getStringArrayList(CommandBundle.keyValue);
                return sl == null ? null : new HashSet<String>(sl);
            } else {
                IpcStat.commitIpcSpFail(key);
            }
        } catch (Exception e) {
            IpcStat.commitIpcSpFail(StringUtils.toErrorString(e));
            return defValues;
        }
        return defValues;
    }

    @Override
    public int getInt(String key, int defValue) {
        CommandBundle cmd = CommandBundle.newGetCommand(CommandBundle.ValueType.TYPE_INTEGER, key);
        // Same round trip as getString: the default goes out in keyValue and comes back unchanged
        // when the key is absent. Example: getInt("count", 7) with no stored "count" returns 7.
        cmd.putIntValue(defValue);
        try {
            Bundle result = context.getContentResolver().call(SharedPreferencesProvider.authorityUri,
                    SharedPreferencesProvider.METHOD_GET, prefName, cmd.getBundle());
            if (null != result) {
                IpcStat.commitIpcSpSuccess();
                return result.getInt(CommandBundle.keyValue);
            } else {
                IpcStat.commitIpcSpFail(key);
            }
        } catch (Exception e) {
            IpcStat.commitIpcSpFail(StringUtils.toErrorString(e));
            return defValue;
        }
        return defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        CommandBundle cmd = CommandBundle.newGetCommand(CommandBundle.ValueType.TYPE_LONG, key);
        // The long default is sent and echoed back the same way as the int default.
        cmd.putLongValue(defValue);
        try {
            Bundle result = context.getContentResolver().call(SharedPreferencesProvider.authorityUri,
                    SharedPreferencesProvider.METHOD_GET, prefName, cmd.getBundle());
            if (null != result) {
                IpcStat.commitIpcSpSuccess();
                return result.getLong(CommandBundle.keyValue);
            } else {
                IpcStat.commitIpcSpFail(key);
            }
        } catch (Exception e) {
            IpcStat.commitIpcSpFail(StringUtils.toErrorString(e));
            return defValue;
        }
        return defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        CommandBundle cmd = CommandBundle.newGetCommand(CommandBundle.ValueType.TYPE_FLOAT, key);
        // The float default is sent and echoed back the same way as the int default.
        cmd.putFloatValue(defValue);
        try {
            Bundle result = context.getContentResolver().call(SharedPreferencesProvider.authorityUri,
                    SharedPreferencesProvider.METHOD_GET, prefName, cmd.getBundle());
            if (null != result) {
                IpcStat.commitIpcSpSuccess();
                return result.getFloat(CommandBundle.keyValue);
            } else {
                IpcStat.commitIpcSpFail(key);
            }
        } catch (Exception e) {
            IpcStat.commitIpcSpFail(StringUtils.toErrorString(e));
            return defValue;
        }
        return defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        CommandBundle cmd = CommandBundle.newGetCommand(CommandBundle.ValueType.TYPE_BOOLEAN, key);
        // The boolean default is sent and echoed back the same way as the int default.
        cmd.putBooleanValue(defValue);
        try {
            Bundle result = context.getContentResolver().call(SharedPreferencesProvider.authorityUri,
                    SharedPreferencesProvider.METHOD_GET, prefName, cmd.getBundle());
            if (null != result) {
                IpcStat.commitIpcSpSuccess();
                return result.getBoolean(CommandBundle.keyValue);
            } else {
                IpcStat.commitIpcSpFail(key);
            }
        } catch (Exception e) {
            IpcStat.commitIpcSpFail(StringUtils.toErrorString(e));
            return defValue;
        }
        return defValue;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Changes are made in the provider's process, so listener registration is rejected here
        // rather than silently never firing.
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }
}
