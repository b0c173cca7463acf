/*
 * Confirmation dialog for deleting a slide tag, built and shown in one step through
 * Companion.show. The constructor captures the host's view, its view lifecycle owner and the
 * activity-scoped MinutesHomeViewModel. It then builds a dialog whose title includes the tag name
 * and registers itself on the view lifecycle. Confirming calls the view model's deleteTag. A
 * failure posts a toast, but only while the host still shows the same view. The registration is
 * removed when the dialog is dismissed, and onDestroy dismisses the dialog and removes it too.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import unnamed.QNAlertDialog;
import unnamed.ActivityLifecycleObserver;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorMessages;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import unnamed.ResourceIds13;
import unnamed.ResultCallback20;
import unnamed.ServiceError;
import unnamed.SlideTag;
import unnamed.ToastUtils;
import kotlin.Unit;

public final class SlideTagDeleteDialog implements ActivityLifecycleObserver {

    @NotNull
    public static final Companion companion = new Companion(null);

    @NotNull
    public final Fragment host;

    @NotNull
    public final SlideTag tag;

    @NotNull
    public final View hostView;

    @NotNull
    public final LifecycleOwner lifecycleOwner;

    @NotNull
    public final MinutesHomeViewModel viewModel;

    @NotNull
    public final QNAlertDialog dialog;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The host must currently have a view, activity and context; the constructor's require
         * calls throw otherwise, so call this only while the host's view exists.
         */
        public final void show(@NotNull Fragment host, @NotNull SlideTag tag) {
            Intrinsics.checkNotNullParameter(host, "host");
            Intrinsics.checkNotNullParameter(tag, "tag");
            new SlideTagDeleteDialog(host, tag, null).showDialog();
        }
    }

    public SlideTagDeleteDialog(Fragment host, SlideTag tag, DefaultConstructorMarker marker) {
        // Marker overload used by show; it only delegates.
        this(host, tag);
    }

    public SlideTagDeleteDialog(Fragment host, SlideTag tag) {
        this.host = host;
        this.tag = tag;
        View requireView = host.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "host.requireView()");
        this.hostView = requireView;
        LifecycleOwner viewLifecycleOwner = host.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "host.viewLifecycleOwner");
        this.lifecycleOwner = viewLifecycleOwner;
        FragmentActivity activity = host.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "host.requireActivity()");
        // Scoped to the activity, so this is the instance shared by every fragment in that
        // activity.
        this.viewModel = new ViewModelProvider(activity).get(
                MinutesHomeViewModel.class);

        QNAlertDialog.Companion dialogs = QNAlertDialog.Companion;
        Context hostContext = host.requireContext();
        Intrinsics.checkNotNullExpressionValue(hostContext, "host.requireContext()");
        QNAlertDialog.Builder builder;
        builder = dialogs.createBuilder(hostContext);
        builder.setTitle(host.getString(ResourceIds13.Ids2.slideTagDeleteTitle, tag.name));
        builder.setMessageRes(ResourceIds13.Ids2.slideTagDeleteMessage);
        // No listener is set, so cancelling starts no delete.
        builder.setNegativeButtonRes(ResourceIds13.Ids2.cancel, null);
        builder.setPositiveButtonRes(ResourceIds13.Ids2.confirmDelete,
                new DialogInterface.OnClickListener() {
                    public final void onClick(final DialogInterface p0, final int p1) {
                        SlideTagDeleteDialog.onConfirmDelete(SlideTagDeleteDialog.this, p0, p1);
                    }
                });
        this.dialog = builder.build();
        // The observer is registered before the dismiss listener that unregisters it is set, and
        // both happen before showDialog, so a dismissal always follows registration.
        lifecycleOwner.getLifecycle().addObserver(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(final DialogInterface p0) {
                SlideTagDeleteDialog.onDismissed(SlideTagDeleteDialog.this, p0);
            }
        });
    }

    /**
     * Static form of the positive click. The delete starts here and its outcome arrives later
     * through the callback.
     */
    public static final void onConfirmDelete(SlideTagDeleteDialog owner, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.deleteTag();
    }

    /**
     * Removing the observer on dismiss drops the lifecycle's reference to this object once the
     * dialog has closed.
     */
    public static final void onDismissed(SlideTagDeleteDialog owner, DialogInterface it) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.lifecycleOwner.getLifecycle().removeObserver(owner);
    }

    public final void deleteTag() {
        this.viewModel.deleteTag(this.tag.id, new ResultCallback20<Unit>() {

            @Override
            public void onSuccess(@NotNull Unit value) {
                // A successful delete needs no work in this class.
                Intrinsics.checkNotNullParameter(value, "value");
            }

            @Override
            public void onError(@NotNull ServiceError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                View view = SlideTagDeleteDialog.this.hostView;
                SlideTagDeleteDialog owner = SlideTagDeleteDialog.this;
                // The toast is posted to the host view so it runs on the main thread, whichever
                // thread the callback arrives on.
                view.post(new Runnable() {
                    public final void run() {
                        onError$lambda$0(owner, error);
                    }
                });
            }

            // Shows the error only while the host still shows the same view
            public static final void onError$lambda$0(SlideTagDeleteDialog owner, ServiceError error) {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(error, "$error");
                // This check also keeps requireContext below from throwing when the host has been
                // detached.
                if (!owner.host.isAdded() || owner.host.getView() != owner.hostView) {
                    return;
                }
                Context requireContext = owner.host.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "host.requireContext()");
                // messageOf receives the generic delete-failed string as the fallback text for the
                // error.
                ToastUtils.show(requireContext, ErrorMessages.messageOf(error, owner.host.getString(ResourceIds13.Ids2.slideTagDeleteFailed)), 0);
            }
        });
    }

    public final void showDialog() {
        this.dialog.show();
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Dismissing also fires onDismissed, which removes the observer as well; the removal here
        // covers the case where the dialog is already gone.
        this.dialog.dismiss();
        owner.getLifecycle().removeObserver(this);
    }
}
