/*
 * Holds an immutable request to open a URL in the lite web view: the URL, a title, a page context,
 * a panel-target flag, an optional panel height and a page id. The defaulting constructor fills in
 * omitted values. It derives targetPanel from the URL's own query through
 * LiteWebViewUrlConfig.fromUrl and generates a random UUID as the page id. Presentation comes from
 * the stored flag. Drag and semi-panel behaviour are recomputed from the URL on every call, and
 * isSemiPanel lets the stored panelHeight override the URL.
 */
package com.obtaren.qwnote.webview;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LiteWebPageContext;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.SheetStyle;

public final class LiteWebViewOpenRequest {
    @NotNull
    public final LiteWebPageContext pageContext;
    @NotNull
    public final String pageId;
    @Nullable
    public final String panelHeight;
    public final boolean targetPanel;
    @NotNull
    public final String title;
    @NotNull
    public final String url;

    /**
     * Only url, title, pageContext and pageId are null-checked, so panelHeight may be null.
     * Nothing here makes targetPanel agree with the URL's own target parameter.
     */
    public LiteWebViewOpenRequest(@NotNull String url, @NotNull String title, @NotNull LiteWebPageContext pageContext, boolean targetPanel, @Nullable String panelHeight, @NotNull String pageId) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(pageContext, "pageContext");
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        this.url = url;
        this.title = title;
        this.pageContext = pageContext;
        this.targetPanel = targetPanel;
        this.panelHeight = panelHeight;
        this.pageId = pageId;
    }

    // Bits of mask mark the arguments that take their default values
    public LiteWebViewOpenRequest(String url, String title, LiteWebPageContext liteWebPageContext, boolean targetPanel, String panelHeight, String pageId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // url is never defaulted. The targetPanel default is computed from url, so with bit 8 a
        // url ending "?target=panel" yields true and one without target yields false. Bit 32 gives
        // each request a fresh UUID string, so two defaulted requests for the same url are not
        // equal.
        this(url,
                (mask & 2) != 0 ? "" : title,
                (mask & 4) != 0 ? new LiteWebPageContext(false, 0L, 0L, null, null, 31, null) : liteWebPageContext,
                (mask & 8) != 0 ? LiteWebViewUrlConfig.Companion.fromUrl(url).isTargetPanel() : targetPanel,
                (mask & 16) != 0 ? null : panelHeight,
                (mask & 32) != 0 ? UUID.randomUUID().toString() : pageId);
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final LiteWebPageContext getPageContext() {
        return this.pageContext;
    }

    public final boolean getTargetPanel() {
        return this.targetPanel;
    }

    @Nullable
    public final String getPanelHeight() {
        return this.panelHeight;
    }

    @NotNull
    public final String getPageId() {
        return this.pageId;
    }

    @NotNull
    public final LiteWebViewOpenRequest copy(@NotNull String url, @NotNull String title, @NotNull LiteWebPageContext pageContext, boolean targetPanel, @Nullable String panelHeight, @NotNull String pageId) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(pageContext, "pageContext");
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        return new LiteWebViewOpenRequest(url, title, pageContext, targetPanel, panelHeight, pageId);
    }

    /**
     * Each set bit of mask keeps the current value: 1 url, 2 title, 4 pageContext, 8 targetPanel, 16
     * panelHeight, 32 pageId. For example, mask = 6 keeps title and pageContext and takes the rest
     * from the arguments.
     */
    public static LiteWebViewOpenRequest copy$default(LiteWebViewOpenRequest liteWebViewOpenRequest, String url, String title, LiteWebPageContext liteWebPageContext, boolean targetPanel, String panelHeight, String pageId, int mask, Object unused) {
        if ((mask & 1) != 0) {
            url = liteWebViewOpenRequest.url;
        }
        if ((mask & 2) != 0) {
            title = liteWebViewOpenRequest.title;
        }
        if ((mask & 4) != 0) {
            liteWebPageContext = liteWebViewOpenRequest.pageContext;
        }
        if ((mask & 8) != 0) {
            targetPanel = liteWebViewOpenRequest.targetPanel;
        }
        if ((mask & 16) != 0) {
            panelHeight = liteWebViewOpenRequest.panelHeight;
        }
        if ((mask & 32) != 0) {
            pageId = liteWebViewOpenRequest.pageId;
        }
        // The merged values pass through copy, so a null title or pageId whose bit is clear fails
        // copy's null checks.
        return liteWebViewOpenRequest.copy(url, title, liteWebPageContext, targetPanel, panelHeight, pageId);
    }

    @Override
    @NotNull
    public String toString() {
        return "LiteWebViewOpenRequest(url=" + this.url + ", title=" + this.title + ", pageContext=" + this.pageContext + ", targetPanel=" + this.targetPanel + ", panelHeight=" + this.panelHeight + ", pageId=" + this.pageId + ')';
    }

    @Override
    public int hashCode() {
        // The 31-multiplier combination runs over all six fields in declaration order. targetPanel
        // adds 1 or 0 and a null panelHeight adds 0, which keeps it consistent with equals.
        return (((((((((this.url.hashCode() * 31) + this.title.hashCode()) * 31) + this.pageContext.hashCode()) * 31) + (this.targetPanel ? 1 : 0)) * 31) + (this.panelHeight == null ? 0 : this.panelHeight.hashCode())) * 31) + this.pageId.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiteWebViewOpenRequest)) {
            return false;
        }
        LiteWebViewOpenRequest liteWebViewOpenRequest = (LiteWebViewOpenRequest) other;
        // Fields are compared in declaration order, stopping at the first difference. panelHeight
        // goes through Intrinsics.areEqual, so two nulls match.
        return !Intrinsics.areEqual(this.url, liteWebViewOpenRequest.url) ? false : !Intrinsics.areEqual(this.title, liteWebViewOpenRequest.title) ? false : !Intrinsics.areEqual(this.pageContext, liteWebViewOpenRequest.pageContext) ? false : this.targetPanel == liteWebViewOpenRequest.targetPanel ? !Intrinsics.areEqual(this.panelHeight, liteWebViewOpenRequest.panelHeight) ? false : !Intrinsics.areEqual(this.pageId, liteWebViewOpenRequest.pageId) ? false : true : false;
    }

    @NotNull
    public final SheetStyle getPresentation() {
        // Only the stored flag decides: true gives BOTTOM_SHEET and false gives ACTIVITY, whatever
        // panelHeight or the URL says.
        return this.targetPanel ? SheetStyle.BOTTOM_SHEET : SheetStyle.ACTIVITY;
    }

    public final boolean isDraggable() {
        // The URL is reparsed on each call. fromUrl defaults draggable to true, so a URL with no
        // draggable parameter, or one that is neither true nor false, reports draggable.
        return LiteWebViewUrlConfig.Companion.fromUrl(this.url).isDraggableEnabled();
    }

    @NotNull
    public final LiteWebPageContext getPageContextValue() {
        return this.pageContext;
    }

    @NotNull
    public final String getPageIdValue() {
        return this.pageId;
    }

    @Nullable
    public final String getPanelHeightValue() {
        return this.panelHeight;
    }

    public final boolean isTargetPanel() {
        return this.targetPanel;
    }

    @NotNull
    public final String getTitleValue() {
        return this.title;
    }

    @NotNull
    public final String getUrlValue() {
        return this.url;
    }

    public final boolean isSemiPanel() {
        // A stored panelHeight replaces the URL's height text unless it is null or
        // StringUtils6.isBlank accepts it. For example, url "?panelHeight=semi" with panelHeight
        // "60percent" gives false.
        return LiteWebViewUrlConfig.Companion.fromUrl(this.url).withPanelHeight(this.panelHeight).isSemiPanelValue();
    }
}
