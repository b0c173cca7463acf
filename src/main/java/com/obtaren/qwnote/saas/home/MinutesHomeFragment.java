package com.obtaren.qwnote.saas.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.app.R;

import unnamed.AudioMemoListFragment;
import unnamed.OngoingRecordingHost;

/**
 * The home screen's content: the title bar above, and below it either the recordings list for the
 * chosen filter (all, favourites, a tag) or the audio memo list. The children read the title, the
 * filter and the memo choice from here and report scrolling and sync state back.
 */
public final class MinutesHomeFragment extends Fragment implements OngoingRecordingHost {
    public String titleText;
    public float titleProgress;
    private Selection2 selectedFilter = Selection2.AllSelection.INSTANCE;
    private boolean audioMemoSelected;
    private boolean sessionActive;
    private SyncState syncState;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_minutes_home, container, false);
    }

    public final Selection2 getSelectedFilter() {
        return this.selectedFilter;
    }

    public final boolean isAudioMemoSelected() {
        return this.audioMemoSelected;
    }

    public final boolean isSessionActive() {
        return this.sessionActive;
    }

    public final SyncState getSyncState() {
        return this.syncState;
    }

    /** The drawer chose a filter: the recordings list shows it. */
    public final void showSelection(@NonNull Selection2 selection) {
        this.selectedFilter = selection;
        this.audioMemoSelected = false;
        showContent();
    }

    /** The drawer chose the audio memos. */
    public final void showAudioMemos() {
        this.audioMemoSelected = true;
        showContent();
    }

    /** The title bar (MinutesHomeTitleFragment) in minutes_home_title_container, once it is there. */
    @Nullable
    public final MinutesHomeTitleFragment getTitleFragment() {
        Fragment title = isAdded() ? getChildFragmentManager().findFragmentById(R.id.minutes_home_title_container) : null;
        return title instanceof MinutesHomeTitleFragment ? (MinutesHomeTitleFragment) title : null;
    }

    /** Shows the list that the current choice names; the title starts hidden again. */
    private void showContent() {
        updateTitle(null, 0f);
        MinutesHomeTitleFragment title = getTitleFragment();
        if (title != null) {
            title.setAudioMemoSelected(audioMemoSelected);
        }
        reloadList();
    }

    /** The list's scroll moves the title in: text and progress 0..1. */
    public final void updateTitle(@Nullable String text, float progress) {
        this.titleText = text;
        this.titleProgress = progress;
        MinutesHomeTitleFragment title = getTitleFragment();
        if (title != null) {
            title.updateTitle(text, progress);
        }
    }

    public final void onSyncStateChanged(@Nullable SyncState state) {
        this.syncState = state;
    }

    /** An audio memo session runs (selection mode in the memo list): the home chrome is locked. */
    public final void setSessionActive(boolean active) {
        this.sessionActive = active;
    }

    /** Back in the foreground after a stop, the shown list reloads (MinutesHomeForegroundRefreshObserver). */
    private final MinutesHomeForegroundRefreshObserver foregroundRefresh = new MinutesHomeForegroundRefreshObserver();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(foregroundRefresh);
    }

    /**
     * The recorder state that home follows while it shows (unnamed.MinutesHomeViewModel): the
     * ongoing recording that the banner shows, and the takeover prompts the title bar shows.
     */
    public final unnamed.MinutesHomeViewModel getRealtimeViewModel() {
        return new ViewModelProvider(this).get(unnamed.MinutesHomeViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        unnamed.MinutesHomeViewModel realtime = getRealtimeViewModel();
        realtime.start();
        realtime.setBluetoothReady(realtime.bluetoothEnabledProvider.invoke());
    }

    @Override
    public void onPause() {
        getRealtimeViewModel().updateRealtimeState(false, false);
        super.onPause();
    }

    @Override
    public void onStop() {
        getRealtimeViewModel().stop();
        super.onStop();
    }

    /** The banner's tap: the ongoing recording is asked to open (openRequestLive). */
    @Override
    public void onDismissRequested() {
        getRealtimeViewModel().openOngoingRecording();
    }

    /** The banner shows only while a recording is ongoing. */
    @Override
    public void onActiveChanged(boolean active) {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.minutes_home_ongoing_container).setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While home shows, the discovery looks for a nearby recorder that is not bound yet.
        getRealtimeViewModel().updateRealtimeState(true, true);
        if (foregroundRefresh.consumePendingRefresh()) {
            refreshData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRealtimeViewModel().boundDeviceLive.observe(getViewLifecycleOwner(), this::offerDiscoveredDevice);
        getRealtimeViewModel().openRequestLive.observe(getViewLifecycleOwner(), this::openRealtime);
        // After a restore the fragment manager brings the title bar and the list back itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.minutes_home_title_container, new MinutesHomeTitleFragment())
                    .replace(R.id.minutes_home_ongoing_container, new MinutesRealtimeOngoingFragment())
                    .commitNow();
            reloadList();
        }
    }

    /**
     * Puts the recordings list for the current filter into minutes_home_content_container: the
     * list already there takes a filter of its scope (MinutesListFragment.applySelection, which
     * refreshes it); another scope gets a new list. The memo choice shows the memo list embedded
     * (AudioMemoListFragment.newInstance), reloaded when it is there already.
     */
    public final void reloadList() {
        if (getView() == null) {
            return;
        }
        if (audioMemoSelected) {
            Fragment shown = getChildFragmentManager().findFragmentById(R.id.minutes_home_content_container);
            if (shown instanceof AudioMemoListFragment) {
                ((AudioMemoListFragment) shown).reload();
            } else {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.minutes_home_content_container, AudioMemoListFragment.Companion.newInstance())
                        .commitNow();
            }
            return;
        }
        ListScope scope = selectedFilter == Selection2.AllSelection.INSTANCE ? ListScope.ALL_RECORDINGS : ListScope.FILTERED;
        Fragment current = getChildFragmentManager().findFragmentById(R.id.minutes_home_content_container);
        if (current instanceof MinutesListFragment && ((MinutesListFragment) current).getScope() == scope) {
            ((MinutesListFragment) current).applySelection(selectedFilter);
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.minutes_home_content_container, MinutesListFragment.Companion.newInstance(scope))
                .commitNow();
    }

    /**
     * The discovery found a recorder nearby that is not bound: the discovery sheet offers to
     * connect it (DiscoverySheetFragment in a bottom sheet). It is offered once; the discovery ends.
     */
    private void offerDiscoveredDevice(@Nullable unnamed.DiscoveredDevice device) {
        if (device == null || getChildFragmentManager().findFragmentByTag(TAG_DISCOVERY) != null) {
            return;
        }
        Integer devServId = device.type.hexCode == null ? null : Integer.valueOf(device.type.hexCode, 16);
        unnamed.BottomSheetHostFragment.newInstanceWithWrap(DiscoverySheetFragment.class,
                DiscoverySheetFragment.COMPANION.createArguments(device.sn, device.address, devServId), true)
                .show(getChildFragmentManager(), TAG_DISCOVERY);
        getRealtimeViewModel().dismissRealtime();
    }

    private static final String TAG_DISCOVERY = "discovery_sheet";

    /**
     * The banner's open request opens the live recording screen on that
     * recording, as the recording's notice does (MinutesRecordingForegroundService).
     */
    private void openRealtime(@Nullable unnamed.Event<unnamed.OpenRequest> event) {
        unnamed.OpenRequest open = event == null ? null : event.getContentIfNotHandled();
        if (open == null || open.request == null) {
            return;
        }
        startActivity(com.obtaren.qwnote.saas.recordui.MinutesRealtimeActivity.Companion.newIntentWithDefaults(
                com.obtaren.qwnote.saas.recordui.MinutesRealtimeActivity.Companion, requireContext(), null, false,
                com.obtaren.qwnote.saas.recordui.MinutesRealtimeCreateIntent.Companion.fromCreateRequest(open.request), null, 18, null));
    }

    public final void refreshData() {
        reloadList();
    }
}
