/*
 * Rebuilds a LiteWebViewOpenRequest from an intent's extras, field by field, with a default for
 * each absent extra.
 */
package unnamed;

import android.content.Intent;

import com.obtaren.qwnote.webview.LiteWebViewActivity;
import com.obtaren.qwnote.webview.LiteWebViewOpenRequest;

/** Reads back the page request that LiteWebViewActivity.Companion.createIntentFromRequest wrote into an intent. */
public final class LiteWebViewIntents {
    private LiteWebViewIntents() {
    }

    public static LiteWebViewOpenRequest readRequest(Intent intent) {
        String url = intent.getStringExtra(LiteWebViewActivity.EXTRA_URL);
        String title = intent.getStringExtra(LiteWebViewActivity.EXTRA_TITLE);
        String sourceUrl = intent.getStringExtra(LiteWebViewActivity.EXTRA_SOURCE_URL);
        String panelEnvironment = intent.getStringExtra(LiteWebViewActivity.EXTRA_PANEL_ENVIRONMENT);
        // Missing strings become "", a missing before-login flag becomes false, and missing app or
        // agent ids become Long.MAX_VALUE.
        LiteWebPageContext context = new LiteWebPageContext(intent.getBooleanExtra(LiteWebViewActivity.EXTRA_BEFORE_LOGIN, false),
                intent.getLongExtra(LiteWebViewActivity.EXTRA_APP_ID, Long.MAX_VALUE), intent.getLongExtra(LiteWebViewActivity.EXTRA_AGENT_ID, Long.MAX_VALUE),
                sourceUrl == null ? "" : sourceUrl, panelEnvironment == null ? "" : panelEnvironment);
        String pageId = intent.getStringExtra(LiteWebViewActivity.EXTRA_PAGE_ID);
        // The seventh argument is 32 when the intent carries no page id and 0 when it does; the
        // fourth is always false and the fifth and eighth are null.
        return new LiteWebViewOpenRequest(url == null ? "" : url, title == null ? "" : title, context, false, null, pageId, pageId == null ? 32 : 0, null);
    }
}
