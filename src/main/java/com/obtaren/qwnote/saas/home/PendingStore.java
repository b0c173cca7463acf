package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AccountKeyProvider;
import unnamed.AccountLoginResult;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import unnamed.PendingPromptRule;
import unnamed.PendingPromptState;
import unnamed.PendingPromptStore;
import kotlin.text.StringsKt;

/** 基于 SharedPreferences 的 PendingStore 实现 */
public final class PendingStore implements PendingPromptStore {

    /**
     * One preferences file for all accounts. Entries are kept apart by per-account key prefixes
     * (see keyFor).
     */
    public static final String PREFS_NAME = "minutes_dingtalk_data_sync";
    public static final String PENDING_KEY = "pending";
    public static final String PROMPT_KEY = "prompt_triggered";
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final SharedPreferences prefs;

    public PendingStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public PendingPromptState getState(String accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // A blank id is treated as "no prompt" without reading preferences.
        if (StringsKt.isBlank(accountId)) {
            return PendingPromptState.HIDDEN;
        }
        boolean pending = prefs.getBoolean(keyFor(accountId, PENDING_KEY), false);
        return pending ? PendingPromptState.PENDING : PendingPromptState.HIDDEN;
    }

    @Override
    public void clearPending(String accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // Writes false rather than removing the entry. getState treats false and missing alike.
        prefs.edit().putBoolean(keyFor(accountId, PENDING_KEY), false).apply();
    }

    public String keyFor(String accountId, String suffix) {
        // Key shape is keyOf(accountId) + ":" + suffix, for example "<key>:pending".
        return AccountKeyProvider.INSTANCE.keyOf(accountId) + ":" + suffix;
    }

    /**
     * 记录登录结果，更新 pending 状态。
     * accountId 为空白时跳过；需要提示时同时置 prompt_triggered 与 pending 为 true，否则移除 pending。
     */
    public void recordResult(AccountLoginResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        String accountId = result.accountId;
        if (StringsKt.isBlank(accountId)) {
            return;
        }

        String promptKey = keyFor(accountId, PROMPT_KEY);
        // Read before any write, so the rule sees whether a prompt was already triggered for this
        // account.
        boolean promptTriggered = prefs.getBoolean(promptKey, false);
        // Case-sensitive, exact match on the provider string.
        boolean isDingTalk = Intrinsics.areEqual(result.accountSource, "DINGTALK");
        boolean shouldPend = PendingPromptRule.shouldMarkPending(isDingTalk, promptTriggered);

        SharedPreferences.Editor editor = prefs.edit();
        if (shouldPend) {
            // Both flags go into one editor and one apply, so they are saved together.
            editor.putBoolean(promptKey, true)
                  .putBoolean(keyFor(accountId, PENDING_KEY), true);
        } else {
            // Removing the entry reads the same as false in getState.
            editor.remove(keyFor(accountId, PENDING_KEY));
        }
        editor.apply();
    }

    public static final class Companion {
        public PendingStore from(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The application context avoids holding an Activity. MODE_PRIVATE keeps the file
            // within this app.
            SharedPreferences sp = context.getApplicationContext()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            return new PendingStore(sp);
        }
    }
}
