/*
 * onCreate reads the launch extras and asks the cloud-file service for a clip source through
 * refreshFileToken. On success the source is stored, the end field is pre-filled and save is
 * enabled. The save button runs clip(), which turns the typed seconds into milliseconds, calls
 * clipAudio and, on completion, saveClip. A failure at any step goes to showFailure. Every
 * callback result touches views only through runOnUiThread, and the one piece of shared state is
 * the loaded source.
 */
package com.obtaren.qwnote.saas.clip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obtaren.qwnote.app.R;

import java.util.List;

import unnamed.AppState;
import unnamed.Callback5;
import unnamed.ClipListener;
import unnamed.ClipRequest;
import unnamed.ClipSource;
import unnamed.CloudFileService;
import unnamed.DingerClipResult;
import unnamed.ManagedMinutesFile;

/**
 * The clip screen of a recorder file, which the pages' file module opens (navToClip) and no
 * file of the tree held. It loads the file as a clip source from the cloud-file service, clips the range
 * the user gives (seconds), saves the clip as a new recording and answers RESULT_OK with hasNewFile.
 */
public final class DingerClipActivity extends Activity {
    /**
     * Entry point that callers use to build the launch intent.
     */
    public static final Companion Companion = new Companion();

    /**
     * Extra keys shared by createIntent and onCreate; of these, onCreate reads the file name,
     * device id, fid and smart-clipped flag.
     */
    static final String EXTRA_FID = "fid";
    static final String EXTRA_DEVICE_ID = "deviceId";
    static final String EXTRA_LOCAL_PATH = "localPath";
    static final String EXTRA_FILE_NAME = "fileName";
    static final String EXTRA_SMART_CLIPPED = "isSmartClipped";
    static final String EXTRA_ENCRYPTED = "isEncrypted";
    static final String EXTRA_FILE_ID = "fileId";
    static final String EXTRA_ACCOUNT_TYPE = "accountType";
    static final String EXTRA_ACCOUNT_ID = "accountId";

    /**
     * Null until refreshFileToken succeeds; clip() returns early and showFailure keeps save
     * disabled while it is null.
     */
    private ClipSource source;
    private TextView status;
    private Button save;

    public static final class Companion {
        Companion() {
        }

        public Intent createIntent(Context context, long fid, String deviceId, String localPath, String fileName,
                boolean isSmartClipped, boolean isEncrypted, String fileId, Integer accountType, String accountId) {
            Intent intent = new Intent(context, DingerClipActivity.class).putExtra(EXTRA_FID, fid)
                    .putExtra(EXTRA_DEVICE_ID, deviceId).putExtra(EXTRA_LOCAL_PATH, localPath)
                    .putExtra(EXTRA_FILE_NAME, fileName).putExtra(EXTRA_SMART_CLIPPED, isSmartClipped)
                    .putExtra(EXTRA_ENCRYPTED, isEncrypted).putExtra(EXTRA_FILE_ID, fileId).putExtra(EXTRA_ACCOUNT_ID, accountId);
            // An intent cannot carry a null int extra, so a missing account type is shown by the
            // key being absent.
            if (accountType != null) {
                intent.putExtra(EXTRA_ACCOUNT_TYPE, accountType.intValue());
            }
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dinger_clip);
        Intent intent = getIntent();
        String fileName = intent.getStringExtra(EXTRA_FILE_NAME);
        ((TextView) findViewById(R.id.dinger_clip_title)).setText(fileName);
        status = findViewById(R.id.dinger_clip_status);
        save = findViewById(R.id.dinger_clip_save);
        // The listener is wired before the service check; clip() guards itself against a missing
        // service or source.
        save.setOnClickListener(v -> clip());
        CloudFileService dinger = AppState.cloudFileService;
        // Without the cloud-file service nothing can load, so the screen closes at once.
        if (dinger == null) {
            finish();
            return;
        }
        status.setText(R.string.dinger_clip_loading);
        // String.valueOf turns a missing device id into the text "null" rather than a null
        // argument; a missing fid becomes 0 and a missing smart-clipped flag becomes false.
        ClipRequest request = new ClipRequest(String.valueOf(intent.getStringExtra(EXTRA_DEVICE_ID)),
                intent.getLongExtra(EXTRA_FID, 0L), fileName, intent.getBooleanExtra(EXTRA_SMART_CLIPPED, false));
        dinger.refreshFileToken(request, new Callback5<ClipSource>() {
            @Override
            public void onSuccess(ClipSource loaded) {
                runOnUiThread(() -> {
                    source = loaded;
                    // Duration is shown in whole seconds by integer division, e.g. 95,400 ms reads
                    // as 95. The end field gets the same value, so with an empty start field (read
                    // as 0) the default range is the whole file down to the second.
                    status.setText(getString(R.string.dinger_clip_ready, loaded.durationMs / 1000L));
                    ((EditText) findViewById(R.id.dinger_clip_end)).setText(String.valueOf(loaded.durationMs / 1000L));
                    // Save becomes usable only once a source exists.
                    save.setEnabled(true);
                });
            }

            @Override
            public void onException(String code, String msg) {
                // showFailure posts to the UI thread itself, so it is called directly from the
                // callback.
                showFailure(msg);
            }
        });
    }

    private void clip() {
        CloudFileService dinger = AppState.cloudFileService;
        if (dinger == null || source == null) {
            return;
        }
        // Seconds are scaled to milliseconds, e.g. 12 becomes 12000; the range is passed on as
        // typed.
        long startMs = seconds(R.id.dinger_clip_start) * 1000L;
        long endMs = seconds(R.id.dinger_clip_end) * 1000L;
        // Disabled for the whole clip-and-save run so a second tap cannot start another;
        // showFailure or finish ends that state.
        save.setEnabled(false);
        // Held in a local so the nested callbacks hand saveClip the same source that clipAudio
        // cut.
        ClipSource clipped = source;
        dinger.clipAudio(clipped, startMs, endMs, false, new ClipListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(int progress, List<Long> blankRangesMs) {
                // Progress is shown as the listener reports it; the blank ranges are not used
                // here.
                runOnUiThread(() -> status.setText(getString(R.string.dinger_clip_running, progress)));
            }

            @Override
            public void onCompleted(DingerClipResult result) {
                // Clipping alone adds no recording; the result must be saved as a file before the
                // screen reports success.
                dinger.saveClip(clipped, result, new Callback5<ManagedMinutesFile>() {
                    @Override
                    public void onSuccess(ManagedMinutesFile file) {
                        runOnUiThread(() -> {
                            // The caller sees hasNewFile only after a saved clip; leaving by back
                            // keeps the default result.
                            setResult(RESULT_OK, new Intent().putExtra("hasNewFile", true));
                            finish();
                        });
                    }

                    @Override
                    public void onException(String code, String msg) {
                        showFailure(msg);
                    }
                });
            }

            @Override
            public void onFailure(String code, String message) {
                showFailure(message);
            }
        });
    }

    /**
     * Reads a field as whole seconds; blank or non-numeric text, including decimals such as 1.5,
     * yields 0.
     */
    private long seconds(int id) {
        try {
            return Long.parseLong(((EditText) findViewById(id)).getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private void showFailure(String message) {
        runOnUiThread(() -> {
            status.setText(getString(R.string.dinger_clip_failed, message));
            // Save comes back only if a source loaded, so a load failure leaves it disabled while
            // a clip or save failure lets the user retry.
            save.setEnabled(source != null);
        });
    }
}
