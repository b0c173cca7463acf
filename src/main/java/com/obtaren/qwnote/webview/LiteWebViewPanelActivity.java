/*
 * Shows a web page inside a bottom sheet hosted by an otherwise empty, transparent activity.
 * onCreate reads the url, panel height and page id from the intent; a blank url unregisters the
 * page id and finishes at once. Otherwise a BottomSheetHostFragment wrapping LiteWebPageFragment
 * is shown under PANEL_FRAGMENT_TAG. A fragment lifecycle listener, registered in onCreate and
 * removed in onDestroy, finishes the activity once that tagged sheet is destroyed, unless the
 * destruction is part of a configuration change. The Companion writes and reads the three intent
 * extras.
 */
package com.obtaren.qwnote.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obtaren.qwnote.base.ui.QNBaseActivity;

import java.util.UUID;

import unnamed.BottomSheetHostFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.StringUtils6;
import unnamed.WebPageRegistry;

public final class LiteWebViewPanelActivity extends QNBaseActivity {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String EXTRA_PAGE_ID = "extra_page_id";

    @NotNull
    public static final String EXTRA_PANEL_HEIGHT = "extra_panel_height";

    @NotNull
    public static final String EXTRA_URL = "extra_url";

    @NotNull
    public static final String PANEL_FRAGMENT_TAG = "lite_webview_panel";
    /**
     * Links the sheet's lifetime to the activity's: when the fragment tagged PANEL_FRAGMENT_TAG is
     * destroyed for good, the empty host has nothing left to show, so it closes.
     */
    @NotNull
    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentDestroyed(@NotNull FragmentManager fm, @NotNull Fragment f) {
            Intrinsics.checkNotNullParameter(fm, "fragmentManager");
            Intrinsics.checkNotNullParameter(f, "fragment");
            // isChangingConfigurations is true during recreation such as a rotation, when the
            // sheet is destroyed only to be restored; finishing then would close a panel that
            // should survive.
            if (Intrinsics.areEqual(f.getTag(), LiteWebViewPanelActivity.PANEL_FRAGMENT_TAG) && !LiteWebViewPanelActivity.this.isChangingConfigurations()) {
                LiteWebViewPanelActivity.this.finish();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readRequest always yields a non-blank page id, so the unregister below gets a real id
        // even when none was sent.
        LiteWebViewOpenRequest request = Companion.readRequest(getIntent());
        if (StringUtils6.isBlank(request.url)) {
            WebPageRegistry.INSTANCE.unregister(request.pageId);
            finish();
            return;
        }
        // Non-recursive: only fragments of this manager are reported, which is enough because the
        // sheet is shown on this same manager.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentLifecycleCallbacks, false);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Transparent, so everything outside the sheet shows what lies beneath the activity.
        frameLayout.setBackgroundColor(0);
        setContentView(frameLayout);
        // On recreation the fragment manager restores the sheet by its tag; showing it again here
        // would stack a second sheet.
        if (savedInstanceState == null) {
            // The third argument of createArguments, which LiteWebViewActivity fills with its
            // launch timestamp, is 0 here.
            BottomSheetHostFragment panelFragment = BottomSheetHostFragment.newInstanceWithOptions(LiteWebPageFragment.class, LiteWebPageFragment.Companion.createArguments(request, false, 0L), true, false);
            panelFragment.setDraggable(request.isDraggable());
            panelFragment.setAvoidIme(request.isSemiPanel());
            // The tag passed here is the one the lifecycle listener matches on; changing either
            // one alone stops the activity from closing with the sheet.
            panelFragment.show(getSupportFragmentManager(), PANEL_FRAGMENT_TAG);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration in onCreate so the listener, which holds this activity, is not
        // called after the activity is gone.
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.fragmentLifecycleCallbacks);
        super.onDestroy();
    }

    @SourceDebugExtension("SMAP\nLiteWebViewPanelActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteWebViewPanelActivity.kt\ncom/obtaren/qwnote/webview/LiteWebViewPanelActivity$Companion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,92:1\n1#2:93\n*E\n")
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context, @NotNull LiteWebViewOpenRequest request) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(request, "request");
            Intent intent = new Intent(context, (Class<?>) LiteWebViewPanelActivity.class);
            intent.putExtra(EXTRA_URL, request.url);
            intent.putExtra(EXTRA_PANEL_HEIGHT, request.panelHeight);
            intent.putExtra(EXTRA_PAGE_ID, request.pageId);
            return intent;
        }

        /**
         * Never returns null fields for the url or page id: a missing url becomes the empty
         * string, which onCreate treats as blank and closes on.
         */
        public final LiteWebViewOpenRequest readRequest(Intent intent) {
            String url = intent.getStringExtra(LiteWebViewPanelActivity.EXTRA_URL);
            if (url == null) {
                url = "";
            }
            // May be null; it is passed on unchanged.
            String panelHeight = intent.getStringExtra(LiteWebViewPanelActivity.EXTRA_PANEL_HEIGHT);
            String pageId = intent.getStringExtra(LiteWebViewPanelActivity.EXTRA_PAGE_ID);
            // A missing or blank page id is replaced by a random one
            if (pageId != null) {
                String nonBlankPageId = StringUtils6.isBlank(pageId) ? null : pageId;
                if (nonBlankPageId == null) {
                    nonBlankPageId = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(nonBlankPageId, "randomUUID().toString()");
                }
                pageId = nonBlankPageId;
            } else {
                pageId = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(pageId, "randomUUID().toString()");
            }
            return new LiteWebViewOpenRequest(url, null, null, true, panelHeight, pageId, 6, null);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
