/*
 * Edits one tag in a form: arguments from Companion.createArguments prefill it, and a fetch of the
 * server's copy completes the description and auto-match unless the user has already changed them.
 * Save checks the name, disables the button, then calls addTag or updateTag. The reply is posted
 * to the main thread, where it either reloads the home view model and closes the host or
 * re-enables saving and shows the message.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.home.MinutesHomeViewModel;

import kotlin.Unit;

/**
 * The drawer's tag editor (shown by SlideTagEditor in a bottom sheet): a new tag when no tag is
 * given, else the given tag's name, description and auto-match setting. Saving sends the tag to
 * the server through AppState's TagService; on success the drawer's tag list reloads and the
 * sheet closes, on failure the reason shows under the fields.
 */
public final class SlideTagEditorFragment extends Fragment {
    public static final Companion Companion = new Companion();
    // Replies arrive on the RPC thread; the fields are touched on the main thread.
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Argument keys: createArguments writes them and onViewCreated reads them, so both must change
     * together.
     */
    static final String ARG_TAG_ID = "tag_id";
    static final String ARG_TAG_NAME = "tag_name";
    static final String ARG_AUTO_MATCH = "auto_match";
    static final String ARG_DESCRIPTION = "description";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slide_tag_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A fragment created without arguments acts as a new-tag editor, since the empty bundle
        // has no tag id.
        Bundle args = getArguments() == null ? Bundle.EMPTY : getArguments();
        String tagId = args.getString(ARG_TAG_ID);
        ((TextView) view.findViewById(R.id.slide_tag_editor_title))
                .setText(tagId == null ? R.string.slide_tag_editor_add_title : R.string.slide_tag_editor_edit_title);
        // Only on first creation: after recreation the fields restore their own state, and filling
        // them here would overwrite the user's edits.
        if (savedInstanceState == null) {
            ((EditText) view.findViewById(R.id.slide_tag_editor_name)).setText(args.getString(ARG_TAG_NAME, ""));
            ((EditText) view.findViewById(R.id.slide_tag_editor_description)).setText(args.getString(ARG_DESCRIPTION, ""));
            ((CheckBox) view.findViewById(R.id.slide_tag_editor_auto_match)).setChecked(args.getBoolean(ARG_AUTO_MATCH));
            // Without a tag service the prefilled values stay as they are and no fetch is made.
            if (tagId != null && AppState.tagService != null) {
                // The drawer's list has no description or auto-match: the server's copy fills them.
                AppState.tagService.getTag(tagId, new ResultCallback20<MinutesTagDetail>() {
                    @Override
                    public void onError(ServiceError error) {
                        MAIN.post(() -> {
                            // A failed fetch disables saving; a disabled button takes no clicks,
                            // so save cannot run again in this editor.
                            view.findViewById(R.id.slide_tag_editor_save).setEnabled(false);
                            // A missing or empty server message falls back to the generic failure
                            // text.
                            showError(view, error.message == null || error.message.isEmpty() ? view.getContext().getString(R.string.slide_tag_editor_failed) : error.message);
                        });
                    }

                    @Override
                    public void onSuccess(MinutesTagDetail detail) {
                        MAIN.post(() -> {
                            EditText description = view.findViewById(R.id.slide_tag_editor_description);
                            // The field is replaced only while it still equals the argument,
                            // meaning the user has not edited it; text the user typed wins over
                            // the server's.
                            if (description.getText().toString().equals(args.getString(ARG_DESCRIPTION, ""))) {
                                description.setText(detail.description);
                            }
                            CheckBox autoMatch = view.findViewById(R.id.slide_tag_editor_auto_match);
                            // Same rule for the checkbox: with the argument false and the box
                            // still unchecked, the server's value is applied; a box the user
                            // toggled is left alone.
                            if (autoMatch.isChecked() == args.getBoolean(ARG_AUTO_MATCH)) {
                                autoMatch.setChecked(detail.autoMatch);
                            }
                        });
                    }
                });
            }
        }
        view.findViewById(R.id.slide_tag_editor_save).setOnClickListener(v -> save(view, tagId));
    }

    private void save(View view, @Nullable String tagId) {
        // The name is trimmed, so "  " counts as empty and is rejected before any request.
        String name = ((EditText) view.findViewById(R.id.slide_tag_editor_name)).getText().toString().trim();
        if (name.isEmpty()) {
            showError(view, getString(R.string.slide_tag_editor_name_empty));
            return;
        }
        TagService service = AppState.tagService;
        if (service == null) {
            showError(view, getString(R.string.slide_tag_editor_failed));
            return;
        }
        MessageType draft = new MessageType(name,
                ((CheckBox) view.findViewById(R.id.slide_tag_editor_auto_match)).isChecked(),
                ((EditText) view.findViewById(R.id.slide_tag_editor_description)).getText().toString().trim());
        // Disabled before the request so a second tap cannot send the same tag twice; only an
        // error re-enables it.
        view.findViewById(R.id.slide_tag_editor_save).setEnabled(false);
        ResultCallback20<Unit> done = new ResultCallback20<Unit>() {
            @Override
            public void onError(ServiceError error) {
                MAIN.post(() -> {
                    view.findViewById(R.id.slide_tag_editor_save).setEnabled(true);
                    showError(view, error.message == null || error.message.isEmpty() ? view.getContext().getString(R.string.slide_tag_editor_failed) : error.message);
                });
            }

            @Override
            public void onSuccess(Unit result) {
                MAIN.post(() -> {
                    // The reply can arrive after the fragment has left its activity;
                    // requireActivity would throw then, so reload and close are skipped.
                    if (isAdded()) {
                        // The view model is scoped to the activity, so the reload reaches the
                        // instance shared across the activity's fragments.
                        new ViewModelProvider(requireActivity()).get(MinutesHomeViewModel.class).reload();
                        close();
                    }
                });
            }
        };
        if (tagId == null) {
            service.addTag(draft, done);
        } else {
            service.updateTag(tagId, draft, done);
        }
    }

    private static void showError(View view, String message) {
        TextView error = view.findViewById(R.id.slide_tag_editor_error);
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    /** Closes the sheet that hosts the editor, or the editor itself when nothing hosts it. */
    private void close() {
        Fragment parent = getParentFragment();
        // When a dialog fragment hosts the editor, dismissing it closes the editor and the sheet
        // together; state loss is allowed because the reply may arrive after state was saved.
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
        } else {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public static final class Companion {
        /** The editor's arguments: none for a new tag, the tag's fields to edit it. */
        public final Bundle createArguments(@Nullable SlideTag tag) {
            // A null tag gives an empty bundle, which onViewCreated reads as a new tag.
            Bundle args = new Bundle();
            if (tag != null) {
                args.putString(ARG_TAG_ID, tag.id);
                args.putString(ARG_TAG_NAME, tag.name);
                args.putBoolean(ARG_AUTO_MATCH, tag.autoMatch);
                args.putString(ARG_DESCRIPTION, tag.description);
            }
            return args;
        }
    }
}
