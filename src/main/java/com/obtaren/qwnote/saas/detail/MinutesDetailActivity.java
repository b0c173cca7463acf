package com.obtaren.qwnote.saas.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.base.ui.QNBaseActivity;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import unnamed.JsonUtils3;
import unnamed.MinutesDetailFragment;
import unnamed.Logger2;

/**
 * The minutes detail screen. It hosts the detail page (unnamed.MinutesDetailFragment),
 * made by the page's own factories from the intent's extras: the task uuid, a short minutes id, or
 * the whole portal task as JSON. The list opens it with
 * newIntentByPortalTask, search with newIntent, links (QNNavigator) with Companion.createIntent.
 * enterEpochMs/enterElapsedMs are taken when the screen is entered; the summary page reports its
 * load times against them.
 */
public class MinutesDetailActivity extends QNBaseActivity {
    public static final String EXTRA_TASK_UUID = "extra_task_uuid";
    public static final String EXTRA_SHORT_MINUTE_ID = "extra_short_minute_id";
    public static final String EXTRA_PORTAL_TASK = "extra_portal_task";
    static final String FRAGMENT_TAG = "minutes_detail";
    private static final String TAG = "MinutesDetailActivity";

    public static final Companion Companion = new Companion();

    public long enterEpochMs;
    public long enterElapsedMs;

    public static final class Companion {
        private Companion() {
        }

        /** Opens the minutes with the given task uuid. */
        public Intent createIntent(Context context, String taskUuid) {
            return new Intent(context, MinutesDetailActivity.class).putExtra(EXTRA_TASK_UUID, taskUuid);
        }
    }

    public static Intent newIntent(Context context, PortalTaskModel task) {
        return newIntentByPortalTask(context, task);
    }

    public static Intent newIntentByPortalTask(Context context, PortalTaskModel task) {
        return portalTaskIntent(new Intent(context, MinutesDetailActivity.class), task);
    }

    /** A null uuid is sent as empty, so the page falls back to the portal task's own. */
    static Intent portalTaskIntent(Intent intent, PortalTaskModel task) {
        return intent.putExtra(EXTRA_TASK_UUID, task.uuid == null ? "" : task.uuid)
                .putExtra(EXTRA_PORTAL_TASK, JsonUtils3.toJson(task));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enterEpochMs = System.currentTimeMillis();
        enterElapsedMs = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minutes_detail);
        // After a restore the fragment manager brings the page back itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.minutes_detail_container, newPage(getIntent()), FRAGMENT_TAG)
                    .commitNow();
        }
    }

    /** The page, made by its own factories: from the portal task when one came, else by short id or task uuid. */
    static MinutesDetailFragment newPage(Intent intent) {
        String json = intent.getStringExtra(EXTRA_PORTAL_TASK);
        PortalTaskModel task = json == null || json.isEmpty() ? null : JsonUtils3.parseObject(json, PortalTaskModel.class);
        if (task != null) {
            return MinutesDetailFragment.Companion.newInstanceByPortalTask(task);
        }
        String shortMinuteId = intent.getStringExtra(EXTRA_SHORT_MINUTE_ID);
        if (shortMinuteId != null && !shortMinuteId.isEmpty()) {
            return MinutesDetailFragment.Companion.newInstanceByShortMinuteId(shortMinuteId);
        }
        String taskUuid = intent.getStringExtra(EXTRA_TASK_UUID);
        return MinutesDetailFragment.Companion.newInstanceByTaskUuid(taskUuid == null ? "" : taskUuid);
    }

    /** A page-load milestone of the summary page, logged with the screen's trace id. */
    public void tracePageLoadStage(String scene, String detail) {
        Logger2.log("minutes", TAG, "[trace] traceId=" + enterElapsedMs + " scene=" + scene + " detail=" + detail
                + " sinceEnterMs=" + (SystemClock.elapsedRealtime() - enterElapsedMs));
    }
}
