package com.obtaren.qwnote.saas.detail;

import android.content.Context;
import android.content.Intent;

/**
 * The detail screen opened from the assistant ("detail_agent" links, QNNavigator):
 * the same page as MinutesDetailActivity, in its own activity.
 */
public class MinutesDetailAgentActivity extends MinutesDetailActivity {
    public static final Companion2 Companion2 = new Companion2();

    public static final class Companion2 {
        private Companion2() {
        }

        public Intent createIntent(Context context, String taskUuid) {
            return new Intent(context, MinutesDetailAgentActivity.class).putExtra(EXTRA_TASK_UUID, taskUuid);
        }
    }
}
