package unnamed;

import androidx.fragment.app.Fragment;

/**
 * How the minutes detail page's child screens reach the page's shared state.
 * The detail page (MinutesDetailFragment) owns the MinutesDetailViewModel; its children (title,
 * summary, the transcript page and that page's own children) find it at the nearest enclosing
 * fragment that is a {@link Host}. The callers name that one view model getViewModel,
 * getDetailViewModel, detailViewModelOf, detailViewModel and pageViewModel. The tab checks read
 * the loaded detail's page tabs ("content" is the transcript, "note" the recorder notes).
 */
public final class DetailViewModelAccess {
    /** The detail page that owns the view model its children share. */
    public interface Host {
        MinutesDetailViewModel detailViewModel();

        /** Closes what the page shows over its content (its find-in-page panel). */
        default void clearOverlays() {
        }
    }

    private DetailViewModelAccess() {
    }

    public static Host hostOf(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof Host) {
                return (Host) f;
            }
        }
        throw new IllegalStateException(fragment + " is not inside the minutes detail page");
    }

    public static MinutesDetailViewModel getViewModel(Fragment fragment) {
        return hostOf(fragment).detailViewModel();
    }

    public static MinutesDetailViewModel getDetailViewModel(Fragment fragment) {
        return getViewModel(fragment);
    }

    public static MinutesDetailViewModel detailViewModelOf(Fragment fragment) {
        return getViewModel(fragment);
    }

    public static MinutesDetailViewModel detailViewModel(Fragment fragment) {
        return getViewModel(fragment);
    }

    public static MinutesDetailViewModel pageViewModel(Fragment fragment) {
        return getViewModel(fragment);
    }

    /** The page's transcript reader, one for the page: the transcript and its search panel share it. */
    public static ParagraphViewModel paragraphViewModelOf(Fragment fragment) {
        return new androidx.lifecycle.ViewModelProvider((Fragment) hostOf(fragment), viewModelFactoryOf(fragment)).get(ParagraphViewModel.class);
    }

    public static DetailViewModelFactory getViewModelFactory(Fragment fragment) {
        return viewModelFactoryOf(fragment);
    }

    public static DetailViewModelFactory audioViewModelFactory(Fragment fragment) {
        return viewModelFactoryOf(fragment);
    }

    /** The factory of the page's per-screen view models (notes, transcript reader), over the page's view model. */
    public static DetailViewModelFactory viewModelFactoryOf(Fragment fragment) {
        return new DetailViewModelFactory(getViewModel(fragment), fragment.requireContext());
    }

    /**
     * Back goes through the activity's back dispatcher, so the page's own back handling (closing
     * its transcript page) comes first and the screen closes otherwise.
     */
    public static NavigationController getNavigator(Fragment fragment) {
        Host host = hostOf(fragment);
        return new NavigationController() {
            @Override
            public void clearOverlays() {
                host.clearOverlays();
            }

            @Override
            public void navigateBack() {
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        };
    }

    /** The page's task status (its taskStore's statusData); CREATED until the first task is loaded. */
    public static DetailUiState getUiState(Fragment fragment) {
        DetailUiState state = getViewModel(fragment).taskStore.statusData.getValue();
        return state != null ? state : DetailUiState.CREATED;
    }

    /** The tab the title bar's navigation names: the transcript page's first tab. */
    public static String getCurrentTab(DetailState state) {
        return defaultTab(state);
    }

    public static boolean hasTranscript(DetailState state) {
        return MinutesDetailModelsKt.hasTab(state, MinutesDetailModelsKt.TAB_CONTENT);
    }

    /** The transcript's tab id, or null when the minutes has no transcript tab. */
    public static String transcriptTabId(DetailState state) {
        return hasTranscript(state) ? MinutesDetailModelsKt.TAB_CONTENT : null;
    }

    /** The transcript page's first tab: the transcript, else the notes, else none. */
    public static String defaultTab(DetailState state) {
        if (hasTranscript(state)) {
            return MinutesDetailModelsKt.TAB_CONTENT;
        }
        return state.hasNoteTab ? MinutesDetailModelsKt.TAB_NOTE : null;
    }

    /** A recorder's minutes kept in the cloud (A1 business, cloud scene). */
    public static boolean isCloudScene(DetailState state) {
        return MinutesDetailModelsKt.getRecordingType(state) == AudioSource.A1_CLOUD;
    }

    /** A minutes under a policy that refuses sharing (see PolicyChecker). */
    public static boolean isRestricted(DetailState state) {
        return !PolicyChecker.INSTANCE.isAllowed(state.task.policyId);
    }

    public static boolean isTranscribing(DetailUiState uiState) {
        return uiState == DetailUiState.TRANSCRIBING;
    }

    /**
     * Which summary page a minutes item gets: GENERATING while its summary is made,
     * SUMMARY once made, NOT_GENERATED otherwise (a failed one may be asked for again).
     */
    public static SummaryState getSummaryState(MinutesItemViewModel item) {
        DetailUiState status = item.getStatus();
        if (status == DetailUiState.SUMMARY_GENERATING) {
            return SummaryState.GENERATING;
        }
        if (status == DetailUiState.SUMMARY_COMPLETED) {
            return SummaryState.SUMMARY;
        }
        return SummaryState.NOT_GENERATED;
    }
}
