/*
 * Wraps ScanActivity as an activity-result contract: createIntent passes the prompt under
 * EXTRA_PROMPT, and parseResult reads what ScanActivity stored under EXTRA_RESULT.
 */
package com.obtaren.qwnote.webview.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import unnamed.ScanRequest;

/** Opens the scan screen with the request's prompt; its result is the scanned text, or null. */
public final class ScanContract extends ActivityResultContract<ScanRequest, String> {
    public static final String EXTRA_PROMPT = "scan_prompt";
    public static final String EXTRA_RESULT = "scan_result";

    @Override
    public Intent createIntent(Context context, ScanRequest input) {
        return new Intent(context, ScanActivity.class).putExtra(EXTRA_PROMPT, input.prompt);
    }

    @Override
    public String parseResult(int resultCode, Intent intent) {
        // A cancel, a camera failure or a missing intent all give null, so a string comes back
        // only after RESULT_OK.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getStringExtra(EXTRA_RESULT);
    }
}
