package com.obtaren.qwnote.saas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.QNNavigator;

public final class QNNavigationActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDataString returns null when the intent has no data URI; intents that come later
        // arrive through onNewIntent.
        QNNavigator.INSTANCE.handleUrl(
                this,
                getIntent().getDataString()
        );
        // Finishing at once makes each launch a pass-through that hands off the URL and leaves no
        // screen behind.
        finish();
    }

    /**
     * 处理新传入的 Intent，按其中的 URL 进行跳转后关闭页面。
     *
     * @param intent 新传入的 Intent
     */
    @Override
    public void onNewIntent(@NotNull Intent intent) {
        // Ensure the received intent is not null
        Intrinsics.checkNotNullParameter(intent, "intent");

        // Call the superclass's onNewIntent method to handle the intent
        super.onNewIntent(intent);

        // Update the current activity's intent to the new intent
        setIntent(intent);

        // Navigate using the URL contained in the new intent
        QNNavigator.INSTANCE.handleUrl(this, intent.getDataString());

        // Finish the current activity
        finish();
    }

}
