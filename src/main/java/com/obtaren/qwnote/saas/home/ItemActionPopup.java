/*
 * Shows an action popup for one task row and keeps the window it returns. PopupFactory.create
 * first checks that the anchor view is laid out. showMenu then builds two ActionItem lists and
 * stores the shown window in popup. Delete and export clicks pass through checkAndRun, which runs
 * the action only when PortalTaskUtils.hasStatusFlag accepts the model. Open, share and the
 * collect toggle run directly. Closing goes through dismiss, or through PopupDismissHandler
 * calling forget; both leave dismissed true and popup null.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.view.View;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.List;

import unnamed.ActionItem;
import unnamed.ActionPopupKt;
import unnamed.PopupPlacement;
import unnamed.PortalTaskUtils;
import unnamed.QNActionPopupWindow;
import com.obtaren.qwnote.app.R;
import unnamed.ToastUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

/**
 * 操作管理类
 */
public final class ItemActionPopup {
    public static final PopupFactory Companion = new PopupFactory(null);
    /**
     * Window returned by the last showMenu call. It is null before showing and after dismiss or
     * forget.
     */
    public QNActionPopupWindow popup;
    /**
     * Set by dismiss or forget and never reset in this class, so once set, later dismiss calls
     * return immediately.
     */
    public boolean dismissed;

    public ItemActionPopup() {
    }

    public ItemActionPopup(DefaultConstructorMarker marker) {
    }

    /**
     * Static hook invoked by PopupDismissHandler. It drops the stored window without calling
     * dismiss on it.
     */
    public static final void onPopupDismissed(ItemActionPopup itemPopup) {
        itemPopup.forget();
    }

    public static final void checkAndRunFor(ItemActionPopup itemPopup, View view, PortalTaskModel model, Function0 onAction) {
        itemPopup.checkAndRun(view, model, onAction);
    }

    public static final void showMenuFor(ItemActionPopup itemPopup, View view, PortalTaskModel model, Function0 onExport) {
        itemPopup.showMenu(view, model, onExport);
    }

    /**
     * The flag is set and the field cleared before the window is closed. A callback that runs
     * during current.dismiss therefore sees the state already cleared, and a repeated call stops
     * at the guard. A window that is not showing is left open.
     */
    public final void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        QNActionPopupWindow current = popup;
        popup = null;
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
    }

    public final void forget() {
        dismissed = true;
        popup = null;
    }

    /**
     * Invokes onAction only when hasStatusFlag returns true for the model. Otherwise it shows the
     * task_not_completed string as a toast, using the anchor's Context, and skips the action.
     */
    public final void checkAndRun(final View view, final PortalTaskModel model, final Function0<Unit> onAction) {
        if (!PortalTaskUtils.hasStatusFlag(model)) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "anchor.context");
            ToastUtils.showResourceWithDefaults(context, R.string.task_not_completed, 0, null, 0, 24, null);
            return;
        }
        onAction.invoke();
    }

    public final void showMenu(final View view, final PortalTaskModel model, final Function0<Unit> onExport) {
        // areEqual against Boolean.TRUE treats a null collected as false. So collected == null
        // gives the ic_menu_collect icon with the menu_collect title.
        boolean isCollected = Intrinsics.areEqual(model.collected, Boolean.TRUE);
        ActionItem openItem = new ActionItem(R.drawable.ic_menu_open, R.string.menu_open, new OpenItemAction(view, model), false, false, null, null, 120, null);
        ActionItem shareItem = new ActionItem(R.drawable.ic_menu_share, R.string.menu_share, new ShareItemAction(view, model), true, false, null, null, 112, null);
        List<ActionItem> paramQuickList = CollectionsKt.listOf(openItem, shareItem);

        // Runs the delete action only once the task is ready
        final class DeleteItemClick extends Lambda implements Function0 {
            public DeleteItemClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                runAction();
                return Unit.INSTANCE;
            }

            public final void runAction() {
                // Wraps DeleteItemAction in the status gate, so the delete helper runs only for
                // models that hasStatusFlag accepts.
                checkAndRunFor(ItemActionPopup.this, view, model, new DeleteItemAction(view, model));
            }
        }
        ActionItem deleteItem = new ActionItem(
                R.drawable.ic_menu_delete,
                R.string.menu_delete,
                new DeleteItemClick(),
                false,
                false,
                null,
                null,
                120,
                null
        );

        // Runs the export callback only once the task is ready
        final class ExportItemClick extends Lambda implements Function0 {
            public ExportItemClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                runAction();
                return Unit.INSTANCE;

            }

            public final void runAction() {
                // The caller's onExport runs only after the same status gate.
                checkAndRunFor(ItemActionPopup.this, view, model, onExport);
            }
        }
        ActionItem exportItem = new ActionItem(
                R.drawable.ic_menu_export,
                R.string.menu_export,
                new ExportItemClick(),
                false,
                false,
                null,
                null,
                120,
                null
        );
        
        int trackModeIcon = isCollected ? R.drawable.ic_menu_collected : R.drawable.ic_menu_collect;
        int trackModeTitle = isCollected ? R.string.menu_collected : R.string.menu_collect;
        // The collect toggle runs MoveItemAction directly, with no status gate.
        ActionItem trackMode = new ActionItem(trackModeIcon, trackModeTitle, new MoveItemAction(view, model), false, false, null, null, 120, null);

        // The first list holds open and share; the second holds delete, export and the collect
        // toggle. The returned window is kept in popup so dismiss can close it later, and
        // PopupDismissHandler routes the window's close back to onPopupDismissed.
        popup = ActionPopupKt.showActionPopupDefaults(
                view,
                paramQuickList,
                CollectionsKt.listOf(deleteItem, exportItem, trackMode),
                PopupPlacement.ABOVE_END_OUTSIDE,
                null,
                null,
                null,
                new PopupDismissHandler(this),
                56,
                null
        );
    }

    public static final class PopupFactory {
        public PopupFactory() {
        }

        public PopupFactory(DefaultConstructorMarker marker) {
        }

        public final ItemActionPopup create(View sourceItemView, PortalTaskModel portalTaskModel, Function0<Unit> onExport) {
            Intrinsics.checkNotNullParameter(sourceItemView, "sourceItemView");
            Intrinsics.checkNotNullParameter(portalTaskModel, "portalTaskModel");
            Intrinsics.checkNotNullParameter(onExport, "onExport");
            // Returns null and shows nothing unless the anchor is attached with nonzero width and
            // height. For example, a view measured 0 pixels wide yields null, so callers must
            // handle that result.
            if (sourceItemView.isAttachedToWindow() && sourceItemView.getWidth() > 0 && sourceItemView.getHeight() > 0) {
                ItemActionPopup itemPopup = new ItemActionPopup();
                itemPopup.showMenu(sourceItemView, portalTaskModel, onExport);
                return itemPopup;
            }
            return null;
        }
    }
}
