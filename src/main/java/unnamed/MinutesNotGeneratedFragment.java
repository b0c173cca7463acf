/*
 * Shows the page for minutes that are not yet generated and drives a generation panel backed by a
 * lazily created ItemConfigViewModel. A tap on the generate button goes to showPanel, which builds
 * at most one MinutesGenerateDialog, copies the current busy flag into it, and requests a load
 * when the detail view model holds a detail. onViewCreated wires four LiveData observers scoped to
 * the view lifecycle. Loading toggles the button and panel, a config is bound into the panel and
 * then cleared, a result dismisses the panel, and a failure shows a toast and resets the flag. The
 * panel field is the shared state, and both the dialog's clear callback and onDestroyView null it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.SourceDebugExtension;

/**
 * 会议纪要未生成页，点击生成按钮打开纪要生成面板
 */
@SourceDebugExtension({"SMAP\nMinutesNotGeneratedFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesNotGeneratedFragment.kt\ncom/obtaren/qwnote/saas/detail/MinutesNotGeneratedFragment\n+ 2 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,326:1\n157#2,8:327\n*S KotlinDebug\n*F\n+ 1 MinutesNotGeneratedFragment.kt\ncom/obtaren/qwnote/saas/detail/MinutesNotGeneratedFragment\n*L\n63#1:327,8\n*E\n"})
public final class MinutesNotGeneratedFragment extends Fragment {

    // Button opacity when idle and while loading; LoadingStateHandler applies the same literal
    // values.
    public static final float ENABLED_ALPHA = 1.0f;
    public static final float DISABLED_ALPHA = 0.38f;

    @NotNull
    public static final Companion Companion = new Companion(null);

    // Resolved on the first getViewModel call; NONE mode skips locking, so it may be read only
    // from one thread, which is the main thread in these fragment callbacks.
    @NotNull
    public final Lazy viewModel$delegate;

    // Non-null only while a dialog is open; showPanel checks it to avoid opening a second one.
    @Nullable
    public MinutesGenerateDialog panel;

    public MinutesNotGeneratedFragment() {
        final class ViewModelInit extends Lambda<ItemConfigViewModel> implements Function0<ItemConfigViewModel> {
            public ViewModelInit() {
                super(0);
            }

            @Override
            @NotNull
            public final ItemConfigViewModel invoke() {
                // The provider is keyed to this fragment, so the same view model instance survives
                // view recreation; ViewModelFactory2 builds it on first request.
                return new ViewModelProvider(MinutesNotGeneratedFragment.this, new ViewModelFactory2(0)).get(ItemConfigViewModel.class);
            }
        }
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInit());
    }

    // Target of the button's click listener; the clicked view is not used.
    public static final void onGenerateClick(MinutesNotGeneratedFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showPanel();
    }

    // Static accessors that let LoadingStateHandler and the local handler classes read and write
    // panel and reach the view model.
    public static final MinutesGenerateDialog getPanel(MinutesNotGeneratedFragment fragment) {
        return fragment.panel;
    }

    public static final ItemConfigViewModel getViewModelOf(MinutesNotGeneratedFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void setPanel(MinutesNotGeneratedFragment fragment, MinutesGenerateDialog panel) {
        fragment.panel = panel;
    }

    public final ItemConfigViewModel getViewModel() {
        return (ItemConfigViewModel) this.viewModel$delegate.getValue();
    }

    public final void showPanel() {
        // Repeated taps while a panel is open do nothing, so dialogs never stack.
        if (this.panel != null) {
            return;
        }

        Object unused = MinutesGenerateDialog.Companion;
        // requireContext throws if the fragment is not attached.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        final class OptionsHandler extends Lambda implements Function1 {
            public OptionsHandler() {
                super(1);
            }

            /**
             * Given to the dialog as its options callback: it does nothing until the detail view
             * model holds a detail, then asks ItemConfigViewModel to load with the task store and
             * the chosen options.
             */
            public final void handleOptions(@NotNull DingerGenerateMinutesOptions options) {
                Intrinsics.checkNotNullParameter(options, "options");

                MinutesDetailViewModel detailViewModel = DetailViewModelAccess.detailViewModelOf(MinutesNotGeneratedFragment.this);
                if (detailViewModel.detail == null) return;

                ItemConfigViewModel viewModel = getViewModelOf(MinutesNotGeneratedFragment.this);
                viewModel.loadItem(detailViewModel.taskStore, options);
            }

            @Override
            public Object invoke(Object o) {
                handleOptions((DingerGenerateMinutesOptions) o);
                return Unit.INSTANCE;
            }
        }
        OptionsHandler optionsHandler = new OptionsHandler();

        final class ClearHandler extends Lambda implements Function0 {
            public ClearHandler() {
                super(0);
            }

            /**
             * Given to the dialog as its clear callback; nulling the field reopens the guard so
             * the next tap can build a fresh panel.
             */
            public final void clear() {
                setPanel(MinutesNotGeneratedFragment.this, null);
            }

            @Override
            public Object invoke() {
                clear();
                return Unit.INSTANCE;
            }
        }
        ClearHandler clearHandler = new ClearHandler();

        MinutesGenerateDialog dialog = new MinutesGenerateDialog(context, optionsHandler, clearHandler);

        dialog.showMainSheet();

        // The busy flag is pushed here because LoadingStateHandler only updates a panel already
        // stored in the field, which is assigned last. areEqual with TRUE treats an unset or null
        // value as not busy, e.g. null gives false.
        boolean isLoading = Intrinsics.areEqual(getViewModel().loadingLive.getValue(), Boolean.TRUE);
        dialog.setBusy(isLoading);

        MinutesDetailViewModel detailViewModel = DetailViewModelAccess.detailViewModelOf(this);
        // Without a detail no load by item is requested.
        if (detailViewModel.detail != null) {
            getViewModel().loadByItem(detailViewModel.taskStore);
        }

        // Assigned after setup; from here the guard blocks further taps and the loading and config
        // observers reach this dialog.
        this.panel = dialog;
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(AppResources5.ResourceIdsC.minutesNotGeneratedLayout, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…erated, container, false)");
        return view;
    }

    @Override
    public void onDestroyView() {
        // The open dialog is dismissed with the view and the field cleared, so a new view starts
        // with no panel; the observers end at the same point because they use the view lifecycle
        // owner.
        MinutesGenerateDialog current = this.panel;
        if (current != null) {
            current.dismissAll();
        }
        this.panel = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View content = view.findViewById(AppResources5.DrawableResources.minutesNotGeneratedContent);
        Intrinsics.checkNotNullExpressionValue(content, "view.findViewById<View>(…es_not_generated_content)");
        int dimensionPixelSize = getResources().getDimensionPixelSize(AppResources5.BoolResources.contentTopPadding);
        // Only the top padding is replaced by the dimension resource; left, right and bottom keep
        // their layout values.
        content.setPadding(content.getPaddingLeft(), dimensionPixelSize, content.getPaddingRight(), content.getPaddingBottom());

        View generateButton = view.findViewById(AppResources5.DrawableResources.generateButton);

        // Each click is routed through onGenerateClick to showPanel.
        generateButton.setOnClickListener(clicked -> onGenerateClick(this, clicked));

        LiveData loadingLive = getViewModel().loadingLive;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        LoadingStateHandler loadingHandler = new LoadingStateHandler(generateButton, this);
        // Using the view lifecycle owner registers fresh observers for each new view and removes
        // them when that view is destroyed.
        loadingLive.observe(viewLifecycleOwner, new FunctionSourceObserver(loadingHandler));

        LiveData configLiveData = getViewModel().configLive;
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();

        final class ResultObserver extends Lambda implements Function1 {
            public ResultObserver() {
                super(1);
            }

            /**
             * Null values are skipped; otherwise the config is bound into the open panel, if any,
             * and passed to clearConfig whether or not a panel was open.
             */
            public final void handleConfig(@Nullable GenerateConfig config) {
                if (config == null) return;
                MinutesGenerateDialog dialog = getPanel(MinutesNotGeneratedFragment.this);
                if (dialog != null) {
                    dialog.bindConfig(config);
                }
                MinutesNotGeneratedFragment.this.getViewModel().clearConfig(config);
            }

            @Override
            public Object invoke(Object o) {
                handleConfig((GenerateConfig) o);
                return Unit.INSTANCE;
            }
        }
        ResultObserver resultObserver = new ResultObserver();
        configLiveData.observe(viewLifecycleOwner1, new FunctionSourceObserver(resultObserver));

        LiveData resultLiveData = getViewModel().resultLive;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();

        final class ErrorObserver extends Lambda implements Function1 {
            public ErrorObserver() {
                super(1);
            }

            public final void handleResult(@Nullable Unit result) {
                // Null values are skipped; a real result closes the panel through dismissAll and
                // is then passed to clearResult.
                if (result == null) return;

                MinutesGenerateDialog panel = getPanel(MinutesNotGeneratedFragment.this);
                if (panel != null) panel.dismissAll();

                MinutesNotGeneratedFragment.this.getViewModel().clearResult(result);
            }

            @Override
            public Object invoke(Object o) {
                handleResult((Unit) o);
                return Unit.INSTANCE;
            }
        }
        ErrorObserver errorObserver = new ErrorObserver();
        resultLiveData.observe(viewLifecycleOwner2, new FunctionSourceObserver(errorObserver));

        LiveData failedLiveData = getViewModel().failedLive;
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();

        final class ToastObserver extends Lambda implements Function1 {
            public ToastObserver() {
                super(1);
            }

            public final void handleToast(Boolean failed) {
                // Only an explicit TRUE shows the toast; null and false return early.
                if (!Intrinsics.areEqual(failed, Boolean.TRUE)) return;

                Context context = MinutesNotGeneratedFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Shows the failure message resource with the utility's default arguments, then
                // asks the view model to reset the failed flag.
                ToastUtils.showResourceWithDefaults(context, AppResources5.Ids2.generateFailedToast, 0, null, 0, 24, null);

                MinutesNotGeneratedFragment.this.getViewModel().resetFailed();
            }

            @Override
            public Object invoke(Object o) {
                handleToast((Boolean) o);
                return Unit.INSTANCE;
            }
        }
        ToastObserver toastObserver = new ToastObserver();
        failedLiveData.observe(viewLifecycleOwner3, new FunctionSourceObserver(toastObserver));
    }


    // Holds no members.
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker parameter only selects this constructor and is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
