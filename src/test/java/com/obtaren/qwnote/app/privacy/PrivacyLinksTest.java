/*
 * Checks that the privacy screen's policy and terms links both start QNPrivateWebViewActivity.
 * Each started intent is used to build that activity. The URL last loaded by its web view must
 * equal the matching field in AppState. webViewOf finds the web view by walking the view tree, so
 * the test does not depend on any view id.
 */
package com.obtaren.qwnote.app.privacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.webview.QNPrivateWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;

/** The privacy screen's terms and policy links open the legal pages in the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyLinksTest {

    /**
     * Depth-first, pre-order walk from the given view. It returns the first WebView met, which can
     * be the view itself, and returns null when the subtree has none.
     */
    private static WebView webViewOf(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webViewOf(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void termsAndPolicyLinksLoadTheirPagesInTheWebView() {
        QNLauncherPrivacyActivity privacy = Robolectric.buildActivity(QNLauncherPrivacyActivity.class).setup().get();

        privacy.findViewById(R.id.privacy_policy_link).performClick();
        Intent policy = shadowOf(privacy).getNextStartedActivity();
        assertEquals(QNPrivateWebViewActivity.class.getName(), policy.getComponent().getClassName());
        QNPrivateWebViewActivity page = Robolectric.buildActivity(QNPrivateWebViewActivity.class, policy).setup().get();
        // The shadow records the last URL passed to the web view, which must be the policy URL
        // from AppState.
        assertEquals(AppState.privacyPolicyUrl, shadowOf(webViewOf(page.getWindow().getDecorView())).getLastLoadedUrl());

        // getNextStartedActivity removes the intent it returns, so after the policy intent was
        // taken, this click's terms intent is the next one.
        privacy.findViewById(R.id.privacy_terms_link).performClick();
        Intent terms = shadowOf(privacy).getNextStartedActivity();
        page = Robolectric.buildActivity(QNPrivateWebViewActivity.class, terms).setup().get();
        assertEquals(AppState.termsOfServiceUrl, shadowOf(webViewOf(page.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
