/*
 * Hosts the realtime minutes screen: it starts or attaches a recording session, keeps a running
 * child fragment in its container, and closes its host when a session ends. onStart picks the
 * session path in a fixed order: a create request from the arguments first, then attaching an
 * existing session, then a local session gated by the microphone permission. onStop releases the
 * view model. onViewCreated observes four LiveData streams of the view model (session, offline,
 * create state and transcript visibility), which drive the offline and failure dialogs and the
 * location permission flow. Leaving always goes through notifyHostFinish. The Companion builds the
 * argument Bundle that the getters here read back.
 */
package com.obtaren.qwnote.saas.recordui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import unnamed.BottomSheetHostFragment;
import unnamed.CreateState;
import unnamed.CreateStatus;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.QNAlertDialog;
import unnamed.DeviceState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.RealtimeHost;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.MinutesRealtimeRunningFragment;
import unnamed.MinutesRealtimeViewModel;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.OfflineDialogFactory;
import kotlin.Pair;
import unnamed.PermissionHelper;
import unnamed.RealtimeMinutesRequest;
import unnamed.RealtimeMinutesSession;
import unnamed.ResourceIds13;
import unnamed.ResourceIds16;
import unnamed.SessionOfflineState;
import unnamed.SessionRequest;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.State;
import unnamed.TranscriptVisibility;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmStatic;
import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import android.content.pm.PackageManager;

@SourceDebugExtension({"SMAP\nMinutesRealtimeFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeFragment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,359:1\n1#2:360\n1#2:371\n1603#3,9:361\n1855#3:370\n1856#3:372\n1612#3:373\n*S KotlinDebug\n*F\n+ 1 MinutesRealtimeFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeFragment\n*L\n274#1:371\n274#1:361,9\n274#1:370\n274#1:372\n274#1:373\n*E\n"})
public final class MinutesRealtimeFragment extends Fragment {
    // Read with a default of true by isLocalSessionStartAllowed; buildArguments always writes it.
    @NotNull
    public static final String ALLOW_LOCAL_SESSION_START_KEY = "minutes_realtime_allow_local_session_start";
    // Holds a parcelable MinutesRealtimeCreateIntent, turned back into a SessionRequest by
    // getCreateRequest.
    @NotNull
    public static final String CREATE_INTENT_KEY = "minutes_realtime_create_intent";
    // Device id put into the request built by startLocalSession.
    @NotNull
    public static final String LOCAL_MICROPHONE_ID = "local-microphone";
    // Key of a nested Bundle of string attributes, which is written only when the attribute map is
    // non-empty.
    @NotNull
    public static final String LOCAL_SESSION_ATTRIBUTES_KEY = "minutes_realtime_local_session_attributes";
    // Tag given to the child in the container; replaceFragment compares it to skip needless
    // replacements and getRunningFragment looks it up by it.
    @NotNull
    public static final String RUNNING_FRAGMENT_TAG = "minutes_realtime_running_fragment";
    // buildArguments writes this only for a non-blank title.
    @NotNull
    public static final String TITLE_KEY = "minutes_realtime_title";
    @NotNull
    public static final Companion Companion = new Companion(null);
    // Resolved on first access through the ViewModelInitializer set up in the constructor.
    @NotNull
    public final Lazy viewModel;
    // Last session accepted by SessionObserver, seeded in onViewCreated; compared with each new
    // value to spot the move from an ended session to no session.
    @Nullable
    public RealtimeMinutesSession currentSession;
    // Failure dialog held while shown; while it is showing, showFailureDialog builds no second
    // one. Cleared by its button and by onDestroyView.
    @Nullable
    public QNAlertDialog errorDialog;
    // Offline dialog, held under the same rule as errorDialog; cleared by its confirm action and
    // by onDestroyView.
    @Nullable
    public QNAlertDialog recordingDialog;
    // Id of the ended session that last closed the host, so repeated ENDED updates for the same id
    // finish only once.
    @Nullable
    public String lastEndedSessionId;
    // Set once a microphone request has been issued, so later onStart calls do not ask again;
    // reset only when the request could not be issued.
    public boolean microphonePermissionRequested;

    public final void handleSessionUpdate(RealtimeMinutesSession realtimeMinutesSession) {
        // Acts only on an ENDED update for a session not handled yet. For example, two ENDED
        // updates for session "s1" close the host once, because the second finds
        // lastEndedSessionId already equal to "s1".
        if (realtimeMinutesSession.getState() != State.ENDED || Intrinsics.areEqual(this.lastEndedSessionId, realtimeMinutesSession.getSessionId())) {
            return;
        }
        SessionOfflineState sessionOfflineState = getViewModel().sessionOfflineLiveData.getValue();
        // When the current offline state belongs to this same session, the offline dialog is left
        // to close the screen, so nothing is recorded and the host is not finished here.
        if (Intrinsics.areEqual(sessionOfflineState != null ? sessionOfflineState.sessionId : null, realtimeMinutesSession.getSessionId())) {
            return;
        }
        // Recorded before finishing, so any later ENDED update with this id returns at the first
        // check.
        this.lastEndedSessionId = realtimeMinutesSession.getSessionId();
        notifyHostFinish();
    }

    public final void showDeviceOfflineDialog(final SessionOfflineState sessionOfflineState) {
        Dialog dialog = this.recordingDialog;
        // Keeps one offline dialog at a time: a new one is built only when none is held or the
        // held one is no longer showing.
        if (dialog == null || !dialog.isShowing()) {
            OfflineDialogFactory offlineDialogFactory = OfflineDialogFactory.INSTANCE;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Clears the offline state and leaves the screen once the dialog is confirmed.
            final class OfflineDialogAction extends Lambda implements Function0 {
                public OfflineDialogAction() {
                    super(0);
                }

                /**
                 * Dropping the reference first lets a later offline state build a fresh dialog;
                 * the offline state is then cleared for this session id before the host is closed.
                 */
                public final void onConfirm() {
                    MinutesRealtimeFragment.access$setRecordingDialog$p(MinutesRealtimeFragment.this, null);
                    MinutesRealtimeFragment.this.getViewModel().clearSessionOffline(sessionOfflineState.sessionId);
                    MinutesRealtimeFragment.this.notifyHostFinish();
                }

                /**
                 * Function0 entry point; it runs onConfirm and returns Unit.
                 */
                @Override
                public Object invoke() {
                    onConfirm();
                    return Unit.INSTANCE;
                }
            }
            // The dialog from the factory is kept so onDestroyView can dismiss it and so the
            // showing check above can see it.
            this.recordingDialog = offlineDialogFactory.createOfflineDialog(requireContext, new OfflineDialogAction());
        }
    }

    public final void notifyHostFinish() {
        RealtimeHost hostFinishCallback;
        Fragment parentFragment = getParentFragment();
        // A BottomSheetHostFragment parent takes priority. dismissAllowingStateLoss lets the sheet
        // close even after its state was saved, where a plain dismiss would throw.
        BottomSheetHostFragment bottomSheetHostFragment = parentFragment instanceof BottomSheetHostFragment ? (BottomSheetHostFragment) parentFragment : null;
        if (bottomSheetHostFragment != null) {
            bottomSheetHostFragment.dismissAllowingStateLoss();
            return;
        }
        FragmentActivity activity = getActivity();
        // Otherwise the activity is closed through RealtimeHost.finishHost; with neither a
        // bottom-sheet parent nor a RealtimeHost activity, nothing happens.
        if (activity instanceof RealtimeHost) {
            hostFinishCallback = (RealtimeHost) activity;
        } else {
            hostFinishCallback = null;
        }
        if (hostFinishCallback != null) {
            hostFinishCallback.finishHost();
        }
    }

    // Read by SessionObserver for the ended-to-no-session check.
    public static final RealtimeMinutesSession access$getCurrentSession$p(MinutesRealtimeFragment minutesRealtimeFragment) {
        return minutesRealtimeFragment.currentSession;
    }

    // Called by CreateStateObserver.
    public static final void access$showRunningFragment(MinutesRealtimeFragment minutesRealtimeFragment) {
        minutesRealtimeFragment.showRunningFragment();
    }

    public static final void access$handleSessionUpdate(MinutesRealtimeFragment minutesRealtimeFragment, RealtimeMinutesSession realtimeMinutesSession) {
        minutesRealtimeFragment.handleSessionUpdate(realtimeMinutesSession);
    }

    // Used by OfflineDialogAction to drop the dialog reference on confirm.
    public static final void access$setRecordingDialog$p(MinutesRealtimeFragment minutesRealtimeFragment, QNAlertDialog noteAlertDialog) {
        minutesRealtimeFragment.recordingDialog = noteAlertDialog;
    }

    public static final void access$setCurrentSession$p(MinutesRealtimeFragment minutesRealtimeFragment, RealtimeMinutesSession realtimeMinutesSession) {
        minutesRealtimeFragment.currentSession = realtimeMinutesSession;
    }

    public static final void access$showFailureDialog(MinutesRealtimeFragment minutesRealtimeFragment, CreateState createState) {
        minutesRealtimeFragment.showFailureDialog(createState);
    }

    // Called by SessionOfflineObserver for DEVICE_OFFLINE states.
    public static final void access$showDeviceOfflineDialog(MinutesRealtimeFragment minutesRealtimeFragment, SessionOfflineState sessionOfflineState) {
        minutesRealtimeFragment.showDeviceOfflineDialog(sessionOfflineState);
    }

    // Called by TranscriptVisibilityObserver when the permission is required.
    public static final void access$requestLocationPermission(MinutesRealtimeFragment minutesRealtimeFragment) {
        minutesRealtimeFragment.requestLocationPermission();
    }

    // Static forms of the Companion factories; each one only delegates to the Companion method of
    // the same name.
    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final Bundle createArguments() {
        return Companion.createArguments();
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final Bundle createArgumentsWithAttributes(@Nullable String title, boolean allowLocalSessionStart, @Nullable SessionRequest sessionRequest, @NotNull Map<String, String> localSessionAttributes) {
        return Companion.createArgumentsWithAttributes(title, allowLocalSessionStart, sessionRequest, localSessionAttributes);
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final Bundle createArgumentsWithIntent(@Nullable String title, boolean allowLocalSessionStart, @Nullable SessionRequest sessionRequest) {
        return Companion.createArgumentsWithIntent(title, allowLocalSessionStart, sessionRequest);
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final Bundle createArgumentsWithTitle(@Nullable String title) {
        return Companion.createArgumentsWithTitle(title);
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final Bundle createArgumentsWithTitleAndStart(@Nullable String title, boolean allowLocalSessionStart) {
        return Companion.createArgumentsWithTitleAndStart(title, allowLocalSessionStart);
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final MinutesRealtimeFragment newInstance() {
        return Companion.newInstanceWithIntent$default(Companion, null, null, 3, null);
    }

    // Used from onViewCreated; through replaceFragment it adds the running fragment only when the
    // container does not already hold it.
    public final void reloadRunningFragment() {
        showRunningFragment();
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final MinutesRealtimeFragment newInstanceWithIntent(@Nullable String title, @Nullable SessionRequest sessionRequest) {
        return Companion.newInstanceWithIntent(title, sessionRequest);
    }

    public final boolean isLocalSessionStartAllowed() {
        Bundle arguments = getArguments();
        // Missing arguments or a missing key both count as allowed, so a fragment created without
        // arguments may start a local session.
        return arguments != null ? arguments.getBoolean(ALLOW_LOCAL_SESSION_START_KEY, true) : true;
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final MinutesRealtimeFragment newInstanceWithTitle(@Nullable String title) {
        return Companion.newInstanceWithIntent$default(Companion, title, null, 2, null);
    }

    public final void startLocalSession() {
        String title;
        MinutesRealtimeViewModel viewModel = getViewModel();
        Bundle arguments = getArguments();
        // Here a missing title becomes an empty string, unlike getTitle, which returns null for a
        // missing or blank title.
        if (arguments == null || (title = arguments.getString(TITLE_KEY)) == null) {
            title = "";
        }
        // The request carries the local microphone id, the title and the filtered attributes from
        // getLocalSessionAttributes.
        viewModel.startRealtimeWithRequest(new RealtimeMinutesRequest(LOCAL_MICROPHONE_ID, 0, null, title, null, null, null, getLocalSessionAttributes(), null, false, 886, null));
    }

    public final void showFailureDialog(CreateState createState) {
        // Only FAILED states open a dialog; any other status returns without touching errorDialog.
        if (createState.status == CreateStatus.FAILED) {
            Dialog dialog = this.errorDialog;
            if (dialog == null || !dialog.isShowing()) {
                QNAlertDialog.Builder createBuilder = QNAlertDialog.createBuilder(requireContext());
                // Retryable failures get a different title resource from final ones.
                createBuilder.setTitleRes(createState.retryable ? ResourceIds13.Ids2.errorTitleRetry : ResourceIds13.Ids2.errorTitle);
                // The message may be null when the error has no non-blank message; see
                // getStateMessage.
                createBuilder.setMessage(RealtimeStateUtilsKt.getStateMessage(createState));
                createBuilder.setPositiveButtonResource(ResourceIds16.Ids2.resPositiveButton, (dialogInterface, i) -> showFailureDialog$lambda$6(this, dialogInterface, i));
                // Not cancelable, so the positive button is the only way out, and it always closes
                // the host.
                createBuilder.setCancelable(false);
                this.errorDialog = createBuilder.show();
            }
        }
    }

    // Clears the held dialog before closing, so no stale reference remains if the view lives on.
    public static final void showFailureDialog$lambda$6(MinutesRealtimeFragment minutesRealtimeFragment, DialogInterface dialogInterface, int i) {
        minutesRealtimeFragment.errorDialog = null;
        minutesRealtimeFragment.notifyHostFinish();
    }

    public final void replaceFragment(String tag, Function0<? extends Fragment> function0) {
        // commitNow after the state is saved would throw, so the replacement is skipped and
        // retried on the next call, such as the next onResume.
        if (getChildFragmentManager().isStateSaved()) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentById(ResourceIds13.DrawableIds2.fragmentContainer);
        // Replaces only when the tag in the container differs. Repeated calls from onResume and
        // the observers are then no-ops, and the factory is not invoked, so the running fragment
        // is not recreated.
        if (!Intrinsics.areEqual(fragment != null ? fragment.getTag() : null, tag)) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setReorderingAllowed(true);
            transaction.replace(ResourceIds13.DrawableIds2.fragmentContainer, function0.invoke(), tag);
            // commitNow applies the change at once, so getRunningFragment finds the new child
            // right after this returns.
            transaction.commitNow();
        }
    }

    public final void showRunningFragment() {
        // RunningFragmentFactory supplies a new MinutesRealtimeRunningFragment each time a
        // replacement happens.
        replaceFragment(RUNNING_FRAGMENT_TAG, RunningFragmentFactory.INSTANCE);
    }

    public final void requestMicrophonePermission() {
        // With the permission already granted, the local session starts at once; otherwise it
        // starts from the result callback.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            startLocalSession();
        } else {
            if (this.microphonePermissionRequested) {
                return;
            }
            this.microphonePermissionRequested = true;
            // The helper's result says whether a request was issued. When it was not, the flag
            // goes back to false so a later onStart can try again.
            if (!PermissionHelper.INSTANCE.requestPermissionFromFragment(this, "android.permission.RECORD_AUDIO", ResourceIds13.Ids2.recordAudioRequestCode, (permission, granted) -> onMicrophonePermissionResult$lambda$10(this, permission, granted))) {
                this.microphonePermissionRequested = false;
            }
        }
    }

    public static final void onMicrophonePermissionResult$lambda$10(MinutesRealtimeFragment minutesRealtimeFragment, String permission, boolean granted) {
        // Starts only when granted and the fragment is at least STARTED, so a result that arrives
        // after onStop does not start a session.
        if (granted && minutesRealtimeFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            minutesRealtimeFragment.startLocalSession();
        }
    }

    @Nullable
    public final SessionRequest getCreateRequest() {
        MinutesRealtimeCreateIntent minutesRealtimeCreateIntent;
        Bundle arguments = getArguments();
        // Null when there are no arguments or no stored create intent; onStart then falls back to
        // attaching or a local session.
        if (arguments != null) {
            minutesRealtimeCreateIntent = (MinutesRealtimeCreateIntent) arguments.getParcelable(CREATE_INTENT_KEY);
        } else {
            minutesRealtimeCreateIntent = null;
        }
        if (minutesRealtimeCreateIntent != null) {
            return minutesRealtimeCreateIntent.toCreateRequest();
        }
        return null;
    }

    @NotNull
    public final MinutesRealtimeViewModel getViewModel() {
        // The lazy holder has no locking, so it is meant to be read from one thread.
        // ViewModelProvider(this) scopes the view model to this fragment, so all observers and
        // calls here share one instance.
        return (MinutesRealtimeViewModel) this.viewModel.getValue();
    }

    public final void requestLocationPermission() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Either location permission is enough. The request path runs only when fine and coarse
        // are both missing; otherwise the pending task is flushed with true.
        if (ContextCompat.checkSelfPermission(requireContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // Asks only when the view model has a pending realtime task. If the request cannot be
            // issued, the task is flushed with false so it is not left waiting; with no pending
            // task nothing happens.
            if (getViewModel().hasPendingRealtimeTask() && !PermissionHelper.requestPermissionsFromFragmentWithText$default(PermissionHelper.INSTANCE, this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, null, (allGranted, results) -> onLocationPermissionResult$lambda$8(this, allGranted, results), 4, null)) {
                getViewModel().flushRealtimeTask(false);
                return;
            }
            return;
        }
        getViewModel().flushRealtimeTask(true);
    }

    public static final void onLocationPermissionResult$lambda$8(MinutesRealtimeFragment minutesRealtimeFragment, boolean allGranted, Map results) {
        boolean anyGranted;
        Intrinsics.checkNotNullParameter(results, "results");
        // The allGranted flag is ignored; one granted entry is enough. For example, fine denied
        // and coarse granted gives true.
        if (!Intrinsics.areEqual(results.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE) && !Intrinsics.areEqual(results.get("android.permission.ACCESS_COARSE_LOCATION"), Boolean.TRUE)) {
            anyGranted = false;
        } else {
            anyGranted = true;
        }
        minutesRealtimeFragment.getViewModel().flushRealtimeTask(anyGranted);
    }

    public final Map<String, String> getLocalSessionAttributes() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Returns an empty map when there are no arguments or no nested attributes bundle.
            Bundle bundle = arguments.getBundle(LOCAL_SESSION_ATTRIBUTES_KEY);
            if (bundle != null) {
                Set<String> keySet = bundle.keySet();
                Intrinsics.checkNotNullExpressionValue(keySet, "attributes.keySet()");
                ArrayList arrayList = new ArrayList();
                // Keeps only attributes with a non-blank value.
                for (String key : keySet) {
                    Pair pair = null;
                    String value = bundle.getString(key);
                    if (value != null) {
                        // A blank value is treated like a missing one and dropped. For example,
                        // {"room":"A", "note":"  "} yields {"room":"A"}.
                        if (StringsKt.isBlank(value)) {
                            value = null;
                        }
                        if (value != null) {
                            pair = new Pair(key, value);
                        }
                    }
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                // Keys come from the bundle's key set, so each appears once in the resulting map.
                return MapsKt.toMap(arrayList);
            }
        }
        return MapsKt.emptyMap();
    }

    @Nullable
    public final String getTitle() {
        String string;
        Bundle arguments = getArguments();
        // Null for missing arguments, a missing key or a blank title; otherwise the title is
        // returned untrimmed.
        if (arguments == null || (string = arguments.getString(TITLE_KEY)) == null || StringsKt.isBlank(string)) {
            return null;
        }
        return string;
    }

    @Nullable
    public final MinutesRealtimeRunningFragment getRunningFragment() {
        // Null when no child has the tag or the child has another type.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(RUNNING_FRAGMENT_TAG);
        if (fragment instanceof MinutesRealtimeRunningFragment) {
            return (MinutesRealtimeRunningFragment) fragment;
        }
        return null;
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(ResourceIds13.LayoutIds.layoutMinutesRealtime, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026altime, container, false)");
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Both dialogs are dismissed and their references dropped, so none outlives the view and
        // the next view starts with no dialog held.
        QNAlertDialog shownRecordingDialog = this.recordingDialog;
        if (shownRecordingDialog != null) {
            shownRecordingDialog.dismiss();
        }
        this.recordingDialog = null;
        QNAlertDialog shownErrorDialog = this.errorDialog;
        if (shownErrorDialog != null) {
            shownErrorDialog.dismiss();
        }
        this.errorDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; replaceFragment makes this a no-op when the running fragment is
        // already in place.
        showRunningFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        SessionRequest createRequest = getCreateRequest();
        // A create request wins. Without one, the view model first tries to attach an existing
        // session, and only when none is attached and local start is allowed is the microphone
        // flow started.
        if (createRequest != null) {
            getViewModel().ensureSessionOrCreate(createRequest);
        } else if (!getViewModel().attachRealtimeSession() && isLocalSessionStartAllowed()) {
            requestMicrophonePermission();
        }
    }

    @Override
    public void onStop() {
        // Runs before super.onStop and pairs with the session work done in onStart.
        getViewModel().release();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Seeded before the observers are registered, so the first emitted session is compared
        // with the value already present.
        this.currentSession = getViewModel().sessionLiveData.getValue();
        // Makes sure the running child exists before any observer fires.
        reloadRunningFragment();

        final class SessionOfflineObserver extends Lambda implements Function1 {
            public SessionOfflineObserver() {
                super(1);
            }

            /**
             * Null states and every device state other than DEVICE_OFFLINE are ignored.
             */
            public final void onSessionOffline(@Nullable SessionOfflineState sessionOfflineState) {
                if (sessionOfflineState != null) {
                    DeviceState deviceState = sessionOfflineState.deviceState;
                    switch (deviceState) {
                        case DEVICE_OFFLINE:
                            MinutesRealtimeFragment.access$showDeviceOfflineDialog(MinutesRealtimeFragment.this, sessionOfflineState);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public Object invoke(Object state) {
                onSessionOffline((SessionOfflineState) state);
                return Unit.INSTANCE;
            }
        }
        // All four observers are bound to the view lifecycle owner, so they stop with the view and
        // are registered again with each new view.
        getViewModel().sessionOfflineLiveData.observe(getViewLifecycleOwner(), new FunctionObserver(new SessionOfflineObserver()));

        // Ignores the switch from an ended session to no session.
        final class SessionObserver extends Lambda implements Function1 {
            public SessionObserver() {
                super(1);
            }

            public final void onSession(@Nullable RealtimeMinutesSession realtimeMinutesSession) {
                // A skipped update also leaves currentSession on the ended session, so later null
                // values are skipped the same way.
                if (!RealtimeStateUtilsKt.isEndedWithoutNext(MinutesRealtimeFragment.access$getCurrentSession$p(MinutesRealtimeFragment.this), realtimeMinutesSession)) {
                    MinutesRealtimeFragment minutesRealtimeFragment = MinutesRealtimeFragment.this;
                    minutesRealtimeFragment.currentSession = realtimeMinutesSession;
                    minutesRealtimeFragment.showRunningFragment();
                    // A null session only updates currentSession and the child; the end-of-session
                    // check needs a session.
                    if (realtimeMinutesSession != null) {
                        MinutesRealtimeFragment.this.handleSessionUpdate(realtimeMinutesSession);
                    }
                }
            }

            @Override
            public Object invoke(Object session) {
                onSession((RealtimeMinutesSession) session);
                return Unit.INSTANCE;
            }
        }
        getViewModel().sessionLiveData.observe(getViewLifecycleOwner(), new FunctionObserver(new SessionObserver()));

        final class CreateStateObserver extends Lambda implements Function1 {
            public CreateStateObserver() {
                super(1);
            }

            /**
             * The running fragment is ensured first; the failure dialog then appears only for
             * FAILED states.
             */
            public final void onCreateState(CreateState state) {
                MinutesRealtimeFragment.access$showRunningFragment(MinutesRealtimeFragment.this);
                MinutesRealtimeFragment minutesRealtimeFragment = MinutesRealtimeFragment.this;
                // Fails fast if the LiveData emits null instead of a CreateState.
                Intrinsics.checkNotNullExpressionValue(state, "state");
                minutesRealtimeFragment.showFailureDialog(state);
            }

            @Override
            public Object invoke(Object state) {
                onCreateState((CreateState) state);
                return Unit.INSTANCE;
            }
        }
        getViewModel().createStateLiveData.observe(getViewLifecycleOwner(), new FunctionObserver(new CreateStateObserver()));

        final class TranscriptVisibilityObserver extends Lambda implements Function1 {
            public TranscriptVisibilityObserver() {
                super(1);
            }

            public final void onTranscriptVisibility(TranscriptVisibility transcriptVisibility) {
                // Only PERMISSION_REQUIRED starts the location permission flow; other visibilities
                // are ignored.
                if (transcriptVisibility == TranscriptVisibility.PERMISSION_REQUIRED) {
                    MinutesRealtimeFragment.access$requestLocationPermission(MinutesRealtimeFragment.this);
                }
            }

            @Override
            public Object invoke(Object visibility) {
                onTranscriptVisibility((TranscriptVisibility) visibility);
                return Unit.INSTANCE;
            }
        }
        getViewModel().transcriptVisibilityLiveData.observe(getViewLifecycleOwner(), new FunctionObserver(new TranscriptVisibilityObserver()));
    }

    // Sets up only the lazy view model holder; nothing is resolved until getViewModel is first
    // called.
    public MinutesRealtimeFragment() {
        final class ViewModelInitializer extends Lambda<MinutesRealtimeViewModel> implements Function0<MinutesRealtimeViewModel> {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final MinutesRealtimeViewModel invoke() {
                return new ViewModelProvider(MinutesRealtimeFragment.this).get(MinutesRealtimeViewModel.class);
            }
        }
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer());
    }

    @SourceDebugExtension({"SMAP\nMinutesRealtimeFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeFragment$Companion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,359:1\n1#2:360\n215#3,2:361\n*S KotlinDebug\n*F\n+ 1 MinutesRealtimeFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeFragment$Companion\n*L\n327#1:361,2\n*E\n"})
    public static final class Companion {
        public Companion() {
        }

        // Each set bit in mask replaces one argument with its default. Bit 1 sets a null title, 2
        // sets allowLocalSessionStart to true, 4 sets a null request and 8 sets the map from
        // MapsKt.emptyMap().
        public static Bundle createArgumentsWithAttributes$default(Companion companion, String title, boolean allowLocalSessionStart, SessionRequest sessionRequest, Map map, int mask, Object unused) {
            if ((mask & 1) != 0) {
                title = null;
            }
            if ((mask & 2) != 0) {
                allowLocalSessionStart = true;
            }
            if ((mask & 4) != 0) {
                sessionRequest = null;
            }
            if ((mask & 8) != 0) {
                map = MapsKt.emptyMap();
            }
            return companion.createArgumentsWithAttributes(title, allowLocalSessionStart, sessionRequest, map);
        }

        public static Bundle buildArguments$default(Companion companion, String title, boolean allowLocalSessionStart, MinutesRealtimeCreateIntent minutesRealtimeCreateIntent, Map map, int mask, Object unused) {
            if ((mask & 1) != 0) {
                title = null;
            }
            if ((mask & 2) != 0) {
                allowLocalSessionStart = true;
            }
            if ((mask & 4) != 0) {
                minutesRealtimeCreateIntent = null;
            }
            if ((mask & 8) != 0) {
                map = MapsKt.emptyMap();
            }
            return companion.buildArguments(title, allowLocalSessionStart, minutesRealtimeCreateIntent, map);
        }

        public static MinutesRealtimeFragment newInstanceWithIntent$default(Companion companion, String title, SessionRequest sessionRequest, int mask, Object unused) {
            if ((mask & 1) != 0) {
                title = null;
            }
            if ((mask & 2) != 0) {
                sessionRequest = null;
            }
            return companion.newInstanceWithIntent(title, sessionRequest);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final Bundle createArguments() {
            // Mask 15 applies all four defaults, so the false passed here is replaced: title null,
            // local start allowed, no request, no attributes.
            return createArgumentsWithAttributes$default(this, null, false, null, null, 15, null);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final Bundle createArgumentsWithTitle(@Nullable String title) {
            // Mask 14 keeps the title and defaults the rest, so local start is allowed.
            return createArgumentsWithAttributes$default(this, title, false, null, null, 14, null);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final Bundle createArgumentsWithTitleAndStart(@Nullable String title, boolean allowLocalSessionStart) {
            // Mask 12 keeps the title and the start flag; the request and attributes take their
            // defaults.
            return createArgumentsWithAttributes$default(this, title, allowLocalSessionStart, null, null, 12, null);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final Bundle createArgumentsWithIntent(@Nullable String title, boolean allowLocalSessionStart, @Nullable SessionRequest createRequest) {
            // Mask 8 keeps title, flag and request; only the attributes default to an empty map.
            return createArgumentsWithAttributes$default(this, title, allowLocalSessionStart, createRequest, null, 8, null);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final Bundle createArgumentsWithAttributes(@Nullable String title, boolean allowLocalSessionStart, @Nullable SessionRequest createRequest, @NotNull Map<String, String> localSessionAttributes) {
            Intrinsics.checkNotNullParameter(localSessionAttributes, "localSessionAttributes");
            // A non-null request is stored as a parcelable MinutesRealtimeCreateIntent;
            // getCreateRequest converts it back with toCreateRequest.
            return buildArguments(title, allowLocalSessionStart, createRequest != null ? MinutesRealtimeCreateIntent.Companion.fromCreateRequest(createRequest) : null, localSessionAttributes);
        }

        @NotNull
        public final Bundle buildArguments(@Nullable String title, boolean allowLocalSessionStart, @Nullable MinutesRealtimeCreateIntent createIntent, @NotNull Map<String, String> localSessionAttributes) {
            Intrinsics.checkNotNullParameter(localSessionAttributes, "localSessionAttributes");
            Bundle bundle = new Bundle();
            // A blank title is not written at all, so getTitle later reads null for it.
            if (title != null) {
                if (StringsKt.isBlank(title)) {
                    title = null;
                }
                if (title != null) {
                    bundle.putString(MinutesRealtimeFragment.TITLE_KEY, title);
                }
            }
            // Always written, so a Bundle built here never relies on the read default of true.
            bundle.putBoolean(MinutesRealtimeFragment.ALLOW_LOCAL_SESSION_START_KEY, allowLocalSessionStart);
            if (createIntent != null) {
                bundle.putParcelable(MinutesRealtimeFragment.CREATE_INTENT_KEY, createIntent);
            }
            // Attributes go into their own nested Bundle only when there are any;
            // getLocalSessionAttributes reads the same key.
            if (!localSessionAttributes.isEmpty()) {
                Bundle attributesBundle = new Bundle();
                for (Map.Entry<String, String> entry : localSessionAttributes.entrySet()) {
                    attributesBundle.putString(entry.getKey(), entry.getValue());
                }
                bundle.putBundle(MinutesRealtimeFragment.LOCAL_SESSION_ATTRIBUTES_KEY, attributesBundle);
            }
            return bundle;
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final MinutesRealtimeFragment newInstance() {
            // Mask 3 defaults both title and request to null.
            return newInstanceWithIntent$default(this, null, null, 3, null);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final MinutesRealtimeFragment newInstanceWithTitle(@Nullable String title) {
            // Mask 2 defaults only the request to null.
            return newInstanceWithIntent$default(this, title, null, 2, null);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final MinutesRealtimeFragment newInstanceWithIntent(@Nullable String title, @Nullable SessionRequest createRequest) {
            MinutesRealtimeFragment minutesRealtimeFragment = new MinutesRealtimeFragment();
            // Mask 10 defaults the start flag to true and the attributes to empty, so fragments
            // from these factories always allow a local session.
            minutesRealtimeFragment.setArguments(createArgumentsWithAttributes$default(MinutesRealtimeFragment.Companion, title, false, createRequest, null, 10, null));
            return minutesRealtimeFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
