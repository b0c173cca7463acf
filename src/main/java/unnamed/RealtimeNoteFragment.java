/*
 * Shows the realtime note list in a RecyclerView and routes note edits to a host fragment found
 * two levels up the parent chain. The notes on screen live in marks and the unsent draft in
 * textEditState; changes to marks are pushed to the adapter as snapshots and the count label is
 * refreshed. The adapter receives its behaviour as function objects that call back into this
 * fragment, so text commits, new notes, image taps and editing focus all end in methods here.
 * Image picking and the full-screen viewer use objects built in the constructor, and their results
 * are passed to the host.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.ui.image.FullScreenImageActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nMinutesRealtimeNoteFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeNoteFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeNoteFragment\n+ 2 Context.kt\nandroidx/core/content/ContextKt\n*L\n1#1,252:1\n31#2:253\n*S KotlinDebug\n*F\n+ 1 MinutesRealtimeNoteFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeNoteFragment\n*L\n205#1:253\n*E\n"})
public final class RealtimeNoteFragment extends Fragment {

    @Nullable
    public RecyclerView recyclerView;
    @Nullable
    public RealtimeNoteAdapter adapter;

    // Local list of the notes on screen; toggle, replaceAll and removeById report whether anything
    // changed, and the methods here push a new snapshot to the adapter only when they report true.
    @NotNull
    public final MarkSelection marks = new MarkSelection();
    // Draft text of the new-note editor, shared with the adapter; it is cleared only in
    // createTextNote, after the host accepts the note.
    @NotNull
    public final TextEditState textEditState = new TextEditState();

    // Opens the full-screen image viewer; its result is handled by onImagePicked.
    @NotNull
    public final ActivityResultLauncher<Intent> imageLauncher;
    // Image picker whose menu is shown by the toolbar action; a chosen uri goes to the host and a
    // failure shows a toast.
    @NotNull
    public final CameraImagePicker editController;

    public RealtimeNoteFragment() {
        // The activity-result API requires registration before the fragment is created, which is
        // why the launcher is built during construction.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onImagePicked(RealtimeNoteFragment.this, result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026        }\n        }\n    }");
        this.imageLauncher = launcher;
        // Receives the uri chosen in the picker and hands it to the host; with no host the choice
        // is dropped.
        final class UriCallback extends Lambda implements Function1 {
            UriCallback() {
                super(1);
            }

            public final void handleUri(@NotNull Uri uri) {
                Intrinsics.checkNotNullParameter(uri, "uri");
                RealtimeNoteHost realtimeHost = RealtimeNoteFragment.this.findRealtimeHost();
                if (realtimeHost != null) {
                    realtimeHost.onImageUriSelected(uri);
                }
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object uri) {
                handleUri((Uri) uri);
                return Unit.INSTANCE;
            }
        }
        final class PickerErrorCallback extends Lambda implements Function1 {
            PickerErrorCallback() {
                super(1);
            }

            /**
             * Shows the picker error toast, skipped when the fragment is not attached and
             * getContext returns null.
             */
            public final void handlePickerError(@NotNull PickerError pickerError) {
                Intrinsics.checkNotNullParameter(pickerError, "it");
                Context context = RealtimeNoteFragment.this.getContext();
                Context notNull = context;
                if (notNull != null) {
                    ToastUtils.show(notNull, CommonR.string.image_picker_error, 0);
                }
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object error) {
                handlePickerError((PickerError) error);
                return Unit.INSTANCE;
            }
        }
        // Both callbacks look up the host and context when they run, not at construction, so they
        // act on whatever the fragment is attached to at that moment.
        this.editController = new CameraImagePicker(this, true, new UriCallback(), new PickerErrorCallback());
    }

    // Closes the enclosing sheet only when the direct parent implements SheetClosable; any other
    // parent, or none, makes this a no-op.
    private final void notifyParentFragment() {
        SheetClosable sheet;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SheetClosable) {
            sheet = (SheetClosable) parentFragment;
        } else {
            sheet = null;
        }
        if (sheet != null) {
            sheet.closeSheet();
        }
    }

    // Result handler for the viewer opened by openImageNote. Only result code 2 with a non-null
    // delete token leads to host removeNoteById with that token; any other result, or a missing
    // host, is ignored.
    public static final void onImagePicked(RealtimeNoteFragment minutesRealtimeNoteFragment, ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(minutesRealtimeNoteFragment, "this$0");
        if (activityResult.getResultCode() == 2) {
            String deleteToken = FullScreenImageActivity.launcher.getDeleteToken(activityResult.getData());
            if (deleteToken != null) {
                RealtimeNoteHost realtimeHost = minutesRealtimeNoteFragment.findRealtimeHost();
                if (realtimeHost != null) {
                    realtimeHost.removeNoteById(deleteToken);
                }
            }
        }
    }

    // Pads the root view's bottom by the navigation-bar inset so the content is not drawn under
    // that bar, and resets the other sides to zero. The insets are returned unchanged, so child
    // views still receive them.
    public static final WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
        view.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
        return insets;
    }

    // Close button: dismisses the enclosing sheet; it does not call saveNotes.
    public static final void onCloseClick(RealtimeNoteFragment minutesRealtimeNoteFragment, View view) {
        Intrinsics.checkNotNullParameter(minutesRealtimeNoteFragment, "this$0");
        minutesRealtimeNoteFragment.notifyParentFragment();
    }

    // Save button: asks the host to persist the notes; with no host nothing happens, and the sheet
    // stays open either way.
    public static final void onSaveClick(RealtimeNoteFragment minutesRealtimeNoteFragment, View view) {
        Intrinsics.checkNotNullParameter(minutesRealtimeNoteFragment, "this$0");
        RealtimeNoteHost realtimeHost = minutesRealtimeNoteFragment.findRealtimeHost();
        if (realtimeHost != null) {
            realtimeHost.saveNotes();
        }
    }

    // Toolbar action opens the image picker menu; its outcome arrives in the callbacks built in
    // the constructor.
    public static final void onToolbarAction(RealtimeNoteFragment minutesRealtimeNoteFragment, View view) {
        Intrinsics.checkNotNullParameter(minutesRealtimeNoteFragment, "this$0");
        minutesRealtimeNoteFragment.editController.showPickerMenu();
    }

    // Finish button: submits the draft, then closes the sheet even when the draft was blank or the
    // host refused it, so a refused draft stays in textEditState.
    public static final void onCreateTextClick(RealtimeNoteFragment minutesRealtimeNoteFragment, View view) {
        Intrinsics.checkNotNullParameter(minutesRealtimeNoteFragment, "this$0");
        minutesRealtimeNoteFragment.createTextNote(minutesRealtimeNoteFragment.textEditState.text);
        minutesRealtimeNoteFragment.notifyParentFragment();
    }

    // Click on the list container: hides the keyboard using the list's window token and moves
    // focus to the clicked container.
    public static final void onListItemTouch(RealtimeNoteFragment minutesRealtimeNoteFragment, RecyclerView list, View view) {
        Intrinsics.checkNotNullParameter(minutesRealtimeNoteFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "list");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        minutesRealtimeNoteFragment.finishTextEditing(list, view);
    }

    // Applies an edit to an existing note and returns whether it was accepted. The text is trimmed
    // first, and without a host the edit fails. When the trimmed text equals the stored content
    // the host is not asked and the result is true: content "hi" edited to " hi " trims to "hi"
    // and returns true.
    public final boolean commitExistingTextNote(RealtimeMinutesMark realtimeMinutesMark, String text) {
        boolean result = false;
        String trimmed = StringsKt.trim(text).toString();
        RealtimeNoteHost realtimeHost = findRealtimeHost();
        if (realtimeHost == null) {
            return false;
        }
        if (trimmed.length() == 0) {
            // Empty text deletes the note once the host confirms it
            boolean confirmDeleteNote = realtimeHost.confirmDeleteNote(realtimeMinutesMark.noteId);
            result = confirmDeleteNote;
            // Only a confirmed delete also removes the note from marks; a refused one returns
            // false and leaves the list as it is.
            if (confirmDeleteNote) {
                deleteNote(realtimeMinutesMark.noteId);
            }
        } else if (Intrinsics.areEqual(trimmed, realtimeMinutesMark.content) ^ true) {
            return realtimeHost.updateNoteText(realtimeMinutesMark.noteId, trimmed);
        } else {
            result = true;
        }
        return result;
    }

    // Adds a new text note from the draft. Blank text such as "   " trims to empty and is ignored;
    // the draft is cleared only when a host exists and addTextNote returns true, so a refused note
    // keeps its text for another try.
    public final void createTextNote(String text) {
        String trimmed = StringsKt.trim(text).toString();
        if (trimmed.length() != 0) {
            RealtimeNoteHost realtimeHost = findRealtimeHost();
            if (realtimeHost != null && realtimeHost.addTextNote(trimmed)) {
                this.textEditState.clear();
            }
        }
    }

    // Ends text input: focus moves to focusView so the editor loses it, then the keyboard is
    // hidden using view's window token. When the fragment is detached getContext is null and only
    // the focus change happens.
    public final void finishTextEditing(View view, View focusView) {
        InputMethodManager service;
        focusView.requestFocus();
        Context context = getContext();
        if (!(context == null || (service = ContextCompat.getSystemService(context, InputMethodManager.class)) == null)) {
            service.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // The value is divided by 1000.0 before formatting, so 90500 is passed on as 90.5;
    // requireContext throws if the fragment is not attached.
    public final String formatElapsedTime(long elapsed) {
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        return DurationFormatter.formatDuration(requireContext(), elapsed / 1000.0);
    }

    // Adds tap-outside handling to the list; onViewCreated calls it for each new RecyclerView, so
    // each list gets its own detector.
    public final void setupGestures(final RecyclerView recyclerView) {
        // A tap on empty list space ends text editing
        final class TapOutsideListener extends GestureDetector.SimpleOnGestureListener {
            TapOutsideListener() {
                super();
            }

            @Override
            public boolean onDown(@NotNull MotionEvent motionEvent) {
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                return true;
            }

            @Override
            public boolean onSingleTapUp(@NotNull MotionEvent motionEvent) {
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                boolean outside = false;
                // findChildViewUnder returns null only when no item lies under the tap point, and
                // that is the only case that ends editing; taps on items are left to the items.
                if (recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY()) == null) {
                    outside = true;
                }
                if (outside) {
                    finishTextEditing(recyclerView, recyclerView);
                }
                return outside;
            }
        }
        GestureDetector detector = new GestureDetector(requireContext(), new TapOutsideListener());
        // Feeds every list touch to the detector but always returns false, so it only observes:
        // scrolling and item clicks keep working while the tap check runs alongside them.
        final class GestureTouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {
            final GestureDetector gestureDetector;

            GestureTouchInterceptor(GestureDetector gestureDetector) {
                this.gestureDetector = gestureDetector;
            }

            @Override
            public boolean onInterceptTouchEvent(@NotNull RecyclerView recyclerView, @NotNull MotionEvent motionEvent) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                this.gestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        }

        recyclerView.addOnItemTouchListener(new GestureTouchInterceptor(detector));
    }

    // Toggles one mark and pushes a snapshot when the toggle reports a change; unlike
    // onNoteChanged, the count label is refreshed even when nothing changed.
    public final void onMarkChanged(@NotNull RealtimeMinutesMark realtimeMinutesMark) {
        Intrinsics.checkNotNullParameter(realtimeMinutesMark, "mark");
        if (this.marks.toggle(realtimeMinutesMark)) {
            RealtimeNoteAdapter noteAdapter = this.adapter;
            if (noteAdapter != null) {
                noteAdapter.updateItems(this.marks.snapshot());
            }
        }
        updateCountLabel();
    }

    // Same toggle as onMarkChanged, but the count label is refreshed only when the toggle reports
    // a change.
    public final void onNoteChanged(@NotNull RealtimeMinutesMark realtimeMinutesMark) {
        Intrinsics.checkNotNullParameter(realtimeMinutesMark, "note");
        if (this.marks.toggle(realtimeMinutesMark)) {
            RealtimeNoteAdapter noteAdapter = this.adapter;
            if (noteAdapter != null) {
                noteAdapter.updateItems(this.marks.snapshot());
            }
            updateCountLabel();
        }
    }

    // Replaces the marks with the given notes; the adapter is updated only when replaceAll reports
    // a change, while the label is always refreshed.
    public final void onNotesLoaded(@NotNull List<RealtimeMinutesMark> list) {
        Intrinsics.checkNotNullParameter(list, "notes");
        if (this.marks.replaceAll(list)) {
            RealtimeNoteAdapter noteAdapter = this.adapter;
            if (noteAdapter != null) {
                noteAdapter.updateItems(this.marks.snapshot());
            }
        }
        updateCountLabel();
    }

    // Opens the full-screen viewer for one image, passing the note id and the delete confirmation
    // title and message; the viewer's result, including any delete token, is handled by
    // onImagePicked.
    public final void openImageNote(String noteId, String imageUrl) {
        ActivityResultLauncher<Intent> launcher = this.imageLauncher;
        FullScreenImageActivity.Launcher companion = FullScreenImageActivity.launcher;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        launcher.launch(companion.buildSingleIntent(requireContext, imageUrl, true, true, noteId, getString(R.string.delete_confirmation_title), getString(R.string.delete_confirmation_message)));
    }

    // Removes a note from the local list only; the host is not told. commitExistingTextNote
    // reaches this after the host has confirmed the delete.
    public final void deleteNote(String noteId) {
        if (this.marks.removeById(noteId)) {
            RealtimeNoteAdapter noteAdapter = this.adapter;
            if (noteAdapter != null) {
                noteAdapter.updateItems(this.marks.snapshot());
            }
        }
        updateCountLabel();
    }

    // The host is the parent of this fragment's parent
    public final RealtimeNoteHost findRealtimeHost() {
        // Returns null when there is no parent, when the parent has no parent, or when the
        // grandparent is not a RealtimeNoteHost.
        Fragment parentFragment = getParentFragment();
        Fragment grandParent;
        if (parentFragment != null) {
            grandParent = parentFragment.getParentFragment();
        } else {
            grandParent = null;
        }
        if (grandParent instanceof RealtimeNoteHost) {
            return (RealtimeNoteHost) grandParent;
        }
        return null;
    }

    // Shows the number of items in marks in the noteCount view; before the view exists or after it
    // is destroyed, getView is null and nothing is updated.
    public final void updateCountLabel() {
        View view = getView();
        TextView textView;
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.noteCount);
        } else {
            textView = null;
        }
        if (textView != null) {
            textView.setText(String.valueOf(this.marks.items.size()));
        }
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View inflate = layoutInflater.inflate(R.layout.layout_realtime_note, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026e_note, container, false)");
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter and drops the list and adapter references so the destroyed views
        // are not held. Later calls such as onMarkChanged then find adapter null and skip the list
        // update while marks still changes.
        RecyclerView current = this.recyclerView;
        if (current != null) {
            current.setAdapter(null);
        }
        this.recyclerView = null;
        this.adapter = null;
        super.onDestroyView();
    }

    // Builds the adapter, wires gestures, insets and buttons, loads the host's notes, then focuses
    // the last editor. The adapter is stored before onNotesLoaded runs so that the first load can
    // reach it.
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final RecyclerView notesView = (RecyclerView) view.findViewById(R.id.recyclerView);
        final class NoteIdCallback extends Lambda implements Function1 {
            NoteIdCallback() {
                super(1);
            }

            /**
             * Adapter callback that asks the host to remove a note by id; the local marks are not
             * changed here.
             */
            public final void handleNoteId(@NotNull String noteId) {
                Intrinsics.checkNotNullParameter(noteId, "noteId");
                RealtimeNoteHost findRealtimeHost = RealtimeNoteFragment.this.findRealtimeHost();
                if (findRealtimeHost != null) {
                    findRealtimeHost.removeNoteById(noteId);
                }
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object noteId) {
                handleNoteId((String) noteId);
                return Unit.INSTANCE;
            }
        }
        // Each function object wraps a method of this fragment, so the adapter's time formatting,
        // text commits, new notes, image taps and editing end all run here.
        RealtimeNoteAdapter realtimeNoteAdapter = new RealtimeNoteAdapter(this.textEditState, new ElapsedTimeFormatter(this), new ExistingNoteCommitter(this), new TextNoteCreator(this), new ImageNoteOpener(this), new NoteIdCallback(), new TextEditingFinisher(this));
        this.recyclerView = notesView;
        this.adapter = realtimeNoteAdapter;
        notesView.setLayoutManager(new LinearLayoutManager(requireContext()));
        notesView.setAdapter(realtimeNoteAdapter);
        setupGestures(notesView);
        ViewCompat.setOnApplyWindowInsetsListener(view, RealtimeNoteFragment::onApplyInsets);
        // Requesting insets makes the listener run now, so the bottom padding is set without
        // waiting for the next inset change.
        ViewCompat.requestApplyInsets(view);
        view.findViewById(R.id.closeButton).setOnClickListener(v -> onCloseClick(this, v));
        view.findViewById(R.id.saveButton).setOnClickListener(v -> onSaveClick(this, v));
        view.findViewById(R.id.toolbarAction).setOnClickListener(v -> onToolbarAction(this, v));
        view.findViewById(R.id.finishButton).setOnClickListener(v -> onCreateTextClick(this, v));
        view.findViewById(R.id.listContainer).setOnClickListener(v -> onListItemTouch(this, notesView, v));
        RealtimeNoteHost findRealtimeHost = findRealtimeHost();
        List list = null;
        if (findRealtimeHost != null) {
            list = findRealtimeHost.getNotes();
        }
        // Without a host, or when the host returns null, the list starts empty.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        onNotesLoaded(list);
        // Pushed again without a check because onNotesLoaded updates the adapter only when
        // replaceAll reports a change; a recreated view whose notes already match marks would
        // otherwise not receive them.
        realtimeNoteAdapter.updateItems(this.marks.snapshot());

        final class EditorFocusCallback extends Lambda implements Function1 {
            EditorFocusCallback() {
                super(1);
            }

            public final void onEditorReady(@NotNull EditText editor) {
                Intrinsics.checkNotNullParameter(editor, "editor");
                final RealtimeNoteFragment fragment = RealtimeNoteFragment.this;
                // post delays the keyboard request to a later pass of the main loop, after the
                // editor handed over by the adapter is in place; SHOW_IMPLICIT marks the request
                // as not explicitly made by the user.
                editor.post(() -> {
                    InputMethodManager service;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(editor, "$editor");
                    Context context = fragment.getContext();
                    if (context != null && (service = ContextCompat.getSystemService(context, InputMethodManager.class)) != null) {
                        service.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }

            @Override
            public Object invoke(Object editText) {
                onEditorReady((EditText) editText);
                return Unit.INSTANCE;
            }
        }
        // Asks the adapter to focus the last editor in the list and passes the callback that then
        // shows the keyboard for it.
        realtimeNoteAdapter.focusLastEditor(notesView, new EditorFocusCallback());
    }
}
