/*
 * Drives a RecyclerView that lists note rows and ends with one composer row, so the composer
 * always sits at position items.size(). Each note row is bound to a RealtimeNoteState. While the
 * row is attached, it subscribes to that state and redraws from each mark it pushes. A detached
 * row drops its subscription, and a recycled row drops its state as well. User actions leave the
 * adapter only through the constructor callbacks. Focus loss commits a note or the composer text,
 * the image and delete buttons report a note id, and a row tap calls onFinishEditing. updateItems
 * swaps the list only when the sequence of note ids changes. DiffUtil then works out the row
 * moves, and content changes reach rows through their subscriptions instead of adapter
 * notifications.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.ui.widget.QNImageView;
import com.obtaren.qwnote.ui.widget.ShimmerHintEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesRealtimeNoteAdapter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeNoteAdapter.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeNoteAdapter\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,488:1\n1549#2:489\n1620#2,3:490\n*S KotlinDebug\n*F\n+ 1 MinutesRealtimeNoteAdapter.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeNoteAdapter\n*L\n176#1:489\n176#1:490,3\n*E\n")
public final class RealtimeNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Side of the square image view in dp; sizeImageView writes the same 114 inline, so change
     * both together.
     */
    @Deprecated
    public static final int IMAGE_SIZE_DP = 114;

    /**
     * Turns a mark's relativeTimeMs into the text shown in every note row's elapsed time view.
     */
    @NotNull
    public final Function1<Long, String> formatElapsedTime;

    /**
     * The one text state shared by the composer row; every bind of the composer holder receives
     * this same instance.
     */
    @NotNull
    public final TextEditState composerState;

    /**
     * Called when an editable note loses focus, with its mark and the editor text; true makes the
     * state commit the edit, false keeps the text only as a pending draft in editedText.
     */
    @NotNull
    public final Function2<RealtimeMinutesMark, String, Boolean> onCommitTextNote;

    /**
     * Receives the composer text, or an empty string, each time the composer editor loses focus.
     */
    @NotNull
    public final Function1<String, Unit> onCommitComposer;

    /**
     * Note rows in display order; the composer row is not in this list, so adapter positions 0 to
     * size-1 map straight onto it.
     */
    @NotNull
    public final ArrayList<RealtimeNoteState> items;

    /**
     * Receives the note id and the exact path or URL the image view was given, so a cached local
     * file opens instead of the remote one.
     */
    @NotNull
    public final Function2<String, String, Unit> onOpenImage;

    @NotNull
    public final Function1<String, Unit> onDeleteImage;

    /**
     * Called on a row tap; note rows pass their row view as both arguments, while the composer
     * passes its editor first and its row second.
     */
    @NotNull
    public final Function2<View, View, Unit> onFinishEditing;

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Used for every position before the composer, so image notes and text notes share one holder
     * type and layout.
     */
    @Deprecated
    public static final int VIEW_TYPE_AI_NOTE = 1;
    @Deprecated
    public static final int VIEW_TYPE_COMPOSER = 2;
    /**
     * Matches the extra one that getItemCount adds for the composer row.
     */
    @Deprecated
    public static final int COMPOSER_ITEM_COUNT = 1;
    /**
     * Stable id of the composer row; with stable ids on, no note state id may equal this value or
     * the two rows would be taken for one.
     */
    @Deprecated
    public static final long COMPOSER_ITEM_ID = Long.MIN_VALUE;
    /**
     * The renderers compare noteType against the literals 1, 2 and 0, which match these three
     * values.
     */
    @Deprecated
    public static final int NOTE_TYPE_IMAGE = 1;
    @Deprecated
    public static final int NOTE_TYPE_TEXT = 2;
    @Deprecated
    public static final int NOTE_TYPE_AI = 0;

    /**
     * Row for one note: it shows either the image view with its delete button or the text editor,
     * and switches between them on every render.
     */
    public final class AiNoteHolder extends RecyclerView.ViewHolder {

        public final ShimmerHintEditText textEditor;

        public final View deleteButton;

        public final TextView elapsedTimeView;

        public final QNImageView imageView;

        /**
         * Null between unbindState and the next bindState; the watcher and the focus listener
         * check it, so events on an unbound row are dropped.
         */
        @Nullable
        public RealtimeNoteState noteState;

        /**
         * Cancel function returned by the state's subscribe; it is non-null only while subscribed,
         * which is how subscribeState avoids subscribing twice.
         */
        @Nullable
        public Function0<Unit> stateSubscription;

        /**
         * Added once per holder and kept across binds; it reads whichever noteState is current
         * when text changes.
         */
        @NotNull
        public final TextWatcher textWatcher;
        /**
         * True only around renderText's own setText, so the watcher can tell redraws apart from
         * typing.
         */
        public boolean isUpdatingText;

        public AiNoteHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            this.elapsedTimeView = (TextView) itemView.findViewById(R.id.tv_elapsed_time);

            this.textEditor = (ShimmerHintEditText) itemView.findViewById(R.id.screen_edit_text_edit);

            this.imageView = (QNImageView) itemView.findViewById(R.id.screen_iv_result);

            this.deleteButton = itemView.findViewById(R.id.btn_delete);

            this.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(@Nullable Editable s) {
                    RealtimeNoteState state;
                    // Skips text set by renderText, changes made while the editor is not focused,
                    // and changes on an unbound row; only focused typing reaches the state.
                    if (AiNoteHolder.this.isUpdatingText || !AiNoteHolder.this.textEditor.hasFocus() || (state = AiNoteHolder.this.noteState) == null) {
                        return;
                    }
                    String string = "";
                    if (s != null) {
                        String typed = s.toString();
                        if (typed != null) {
                            string = typed;
                        }
                    }
                    // Saves the draft on the state rather than the holder, so it survives a
                    // rebind; renderText then shows editedText in place of the mark's content.
                    state.editedText = string;
                }
            };

            this.textEditor.addTextChangedListener(this.textWatcher);
            // Lets the row itself take focus on touch, which moves focus off the editor so its
            // focus loss listener can commit.
            itemView.setFocusableInTouchMode(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Function2 finishEditing = RealtimeNoteAdapter.getOnFinishEditing(RealtimeNoteAdapter.this);
                    View view = itemView;
                    // The row view goes in both argument slots, unlike the composer, which passes
                    // its editor first.
                    finishEditing.invoke(view, view);
                }
            });
        }

        /**
         * Drops the old subscription first, so the previous state can no longer render into this
         * reused holder. A holder that is not attached at bind time is subscribed later through onViewAttachedToWindow.
         */
        public final void bindState(@NotNull RealtimeNoteState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            cancelSubscription();
            this.noteState = state;
            // Draws from the state's current mark at once, so the row has content even before the
            // subscription pushes anything.
            renderNote(state.note);
            if (this.itemView.isAttachedToWindow()) {
                subscribeState();
            }
        }

        /**
         * Clearing the image tag matters because renderImage reloads only when the tag differs
         * from the URL, so the next image bind always loads fresh.
         */
        public final void unbindState() {
            cancelSubscription();
            this.noteState = null;
            // Detaches the focus listener so a focus change on the reused view cannot commit into
            // a state that is no longer bound.
            this.textEditor.setOnFocusChangeListener(null);
            this.imageView.setTag(null);
            this.imageView.reset();
            this.imageView.setOnClickListener(null);
            this.deleteButton.setOnClickListener(null);
        }

        /**
         * Does nothing when already subscribed; when noteState is null the subscription stays
         * null, and a later bindState on an attached row subscribes it.
         */
        public final void subscribeState() {
            if (this.stateSubscription != null) {
                return;
            }
            RealtimeNoteState realtimeNoteState = this.noteState;
            // The state calls the render function with each mark it publishes, and that function
            // redraws this holder through renderNote.
            this.stateSubscription = realtimeNoteState != null ? realtimeNoteState.subscribe(new AiNoteRenderFunction(this)) : null;
        }

        /**
         * A second call finds the field null and does nothing, so detach followed by recycle
         * cancels only once.
         */
        public final void cancelSubscription() {
            Function0<Unit> function0 = this.stateSubscription;
            if (function0 != null) {
                function0.invoke();
            }
            this.stateSubscription = null;
        }

        /**
         * Function object handed to the state's subscribe; it forwards each mark to renderNote on
         * the holder it was built with.
         */
        public final class AiNoteRenderFunction extends FunctionReference implements Function1 {
            public AiNoteRenderFunction(Object receiver) {
                super(1, receiver, AiNoteHolder.class, "render", "render(Lcom/obtaren/qwnote/paas/record/RealtimeMinutesMark;)V", 0);
            }

            @Override
            public Object invoke(Object p1) {
                // Untyped entry point the state calls; it casts the argument to a mark, renders it
                // and returns Unit.
                invoke((RealtimeMinutesMark) p1);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull RealtimeMinutesMark p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                ((AiNoteHolder) this.receiver).renderNote(p0);
            }
        }

        /**
         * Forces a square of 114 dp, truncated to whole pixels; at density 2.75 that is 114 × 2.75
         * = 313.5, so 313 px for both width and height.
         */
        public final void sizeImageView(QNImageView view) {
            int size = 114;
            size = dpToPixels(view, size);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = size;
            params.height = size;
            view.setLayoutParams(params);
        }

        public final void renderImage(RealtimeMinutesMark mark) {
            QNImageView qNImageView = this.imageView;

            // The listener is removed before the editor is hidden, so any focus loss caused by
            // hiding it does not fire a commit for an image note.
            this.textEditor.setOnFocusChangeListener(null);
            this.textEditor.stopShimmer();
            this.textEditor.setVisibility(View.GONE);
            qNImageView.setVisibility(View.VISIBLE);

            this.deleteButton.setVisibility(View.VISIBLE);
            File cacheDir = this.itemView.getContext().getCacheDir();
            Intrinsics.checkNotNullExpressionValue(cacheDir, "itemView.context.cacheDir");
            // Looks first for a locally cached file for the mark's content in the app cache
            // directory.
            String imageUrl = new ImageCache(cacheDir).findCachedPath(mark.content);
            if (imageUrl == null) {
                // Only when nothing is cached does the URL get built from the content through
                // MediaIdCodec.toUrl.
                imageUrl = MediaIdCodec.toUrl(mark.content, null, false);
            }
            // A push with the same URL keeps the current image without reset or reload; only a new
            // URL resets, resizes and loads.
            if (!Intrinsics.areEqual(qNImageView.getTag(), imageUrl)) {
                qNImageView.setTag(imageUrl);
                qNImageView.reset();
                Intrinsics.checkNotNullExpressionValue(qNImageView, "image");
                sizeImageView(qNImageView);
                qNImageView.setRemoteImageUrl(imageUrl);
            }

            // Copied into a local variable so the click listener opens exactly the URL chosen on
            // this render.
            String displayedUrl = imageUrl;
            qNImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Function2 openImage = RealtimeNoteAdapter.getOnOpenImage(RealtimeNoteAdapter.this);
                    String noteId = mark.noteId;
                    String openedUrl = displayedUrl;
                    openImage.invoke(noteId, openedUrl);
                }
            });

            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Reports only the note id; removing the row is left to whoever then calls
                    // updateItems.
                    RealtimeNoteAdapter.getOnDeleteImage(RealtimeNoteAdapter.this).invoke(mark.noteId);
                }
            });
        }

        public final void renderText(RealtimeMinutesMark mark) {
            this.textEditor.setVisibility(View.VISIBLE);
            // Clears any listener from an earlier render, so a note that is no longer editable
            // keeps no commit listener.
            this.textEditor.setOnFocusChangeListener(null);
            // Text notes are always editable. AI notes become editable only once isBlank no longer
            // holds for their content; until then they show the analyzing hint instead.
            boolean editable = mark.noteType == 2 || (mark.noteType == 0 && !StringUtils6.isBlank(mark.content));
            // Disabling focus as well means a non-editable AI note can never take focus, so it can
            // never start an edit.
            this.textEditor.setEnabled(editable);
            this.textEditor.setFocusable(editable);
            this.textEditor.setFocusableInTouchMode(editable);
            // The draft wins over the mark: with content "abc" and editedText "abcd", the editor
            // shows "abcd".
            String content = mark.content;
            RealtimeNoteState realtimeNoteState = this.noteState;
            if (realtimeNoteState != null) {
                String editedText = realtimeNoteState.editedText;
                if (editedText != null) {
                    content = editedText;
                }
            }
            // Never rewrites a focused editor, so a pushed mark cannot overwrite text the user is
            // typing; unchanged text is also skipped.
            if (!this.textEditor.hasFocus()) {
                Editable text = this.textEditor.getText();
                if (!Intrinsics.areEqual(text != null ? text.toString() : null, content)) {
                    this.isUpdatingText = true;
                    this.textEditor.setText(content);
                    this.isUpdatingText = false;
                }
            }
            // Only a blank AI note shows the analyzing hint; every other text render stops the
            // shimmer.
            if (StringUtils6.isBlank(mark.content) && mark.noteType == 0) {
                ShimmerHintEditText shimmerHintEditText = this.textEditor;
                String string = this.itemView.getContext().getString(R.string.in_realtime_note_analyzing);
                Intrinsics.checkNotNullExpressionValue(string, "itemView.context.getStri\u2026_realtime_note_analyzing)");
                shimmerHintEditText.setShimmerHint(string);
            } else {
                this.textEditor.stopShimmer();
            }
            if (editable) {
                this.textEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public final void onFocusChange(View v, boolean hasFocus) {
                        RealtimeNoteState realtimeNoteState;
                        // Acts only on focus loss while a state is bound; gaining focus does
                        // nothing.
                        if (hasFocus || (realtimeNoteState = AiNoteHolder.this.noteState) == null) return;
                        Function2 commitTextNote = RealtimeNoteAdapter.getOnCommitTextNote(RealtimeNoteAdapter.this);
                        Editable text = AiNoteHolder.this.textEditor.getText();
                        String current = text != null ? text.toString() : null;
                        // The callback decides whether the edit is accepted; a null editor text is
                        // sent as an empty string.
                        if (((Boolean) commitTextNote.invoke(realtimeNoteState.note, current == null ? "" : current)).booleanValue()) {
                            Editable committed = AiNoteHolder.this.textEditor.getText();
                            String committedText = committed != null ? committed.toString() : null;
                            // Accepted: the state takes the text through commitEdit.
                            realtimeNoteState.commitEdit(committedText != null ? committedText : "");
                        } else {
                            Editable edited = AiNoteHolder.this.textEditor.getText();
                            String editedText = edited != null ? edited.toString() : null;
                            // Rejected: the text stays as a draft, so the next render still shows
                            // what the user typed.
                            realtimeNoteState.editedText = editedText != null ? editedText : "";
                        }
                    }
                });
            }
            // Hides the image part and clears its tag and listeners, so a later switch back to an
            // image for this holder reloads and rewires it.
            this.imageView.setVisibility(View.GONE);

            this.imageView.setTag(null);
            this.imageView.reset();
            this.imageView.setOnClickListener(null);

            this.deleteButton.setVisibility(View.GONE);
            this.deleteButton.setOnClickListener(null);
        }

        /**
         * Only image notes whose content is not blank take the image path. An image note with blank
         * content renders as text.
         */
        public final void renderNote(RealtimeMinutesMark mark) {
            // The elapsed time is updated on every render, whichever branch follows.
            this.elapsedTimeView.setText((CharSequence) RealtimeNoteAdapter.getFormatElapsedTime(RealtimeNoteAdapter.this).invoke(mark.relativeTimeMs));
            if (mark.noteType == 1 && !StringUtils6.isBlank(mark.content)) {
                renderImage(mark);
            } else {
                renderText(mark);
            }
        }
    }

    /**
     * Composer row at the end of the list, bound to the adapter's shared composerState.
     */
    public final class TextNoteHolder extends RecyclerView.ViewHolder {

        public final EditText editor;

        @NotNull
        public final TextWatcher textWatcher;

        /**
         * Cancel function from the composer state's subscribe; non-null only while subscribed.
         */
        @Nullable
        public Function0<Unit> renderSubscription;

        /**
         * Null when unbound; the watcher then stops writing typed text anywhere.
         */
        @Nullable
        public TextEditState composerState;

        public TextNoteHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            this.editor = (EditText) itemView.findViewById(R.id.et);
            // Unlike the note row, there is no guard flag here, so text set by setEditorText is
            // written back to the state as well as typed text.
            this.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(@Nullable Editable s) {
                    TextEditState textEditState = TextNoteHolder.this.composerState;
                    if (textEditState == null) return;
                    String string = "";
                    if (s != null) {
                        String typed = s.toString();
                        if (typed != null) {
                            string = typed;
                        }
                    }
                    textEditState.setText(string);
                }
            };
            this.editor.addTextChangedListener(this.textWatcher);
            // Lets the row take focus on touch, which moves focus off the editor and so fires the
            // composer's commit on blur.
            itemView.setFocusableInTouchMode(true);

            RealtimeNoteAdapter realtimeNoteAdapter = RealtimeNoteAdapter.this;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Function2 finishEditing = RealtimeNoteAdapter.getOnFinishEditing(realtimeNoteAdapter);
                    EditText editText = TextNoteHolder.this.editor;
                    Intrinsics.checkNotNullExpressionValue(editText, "editor");
                    View rowView = itemView;
                    // The editor goes first and the row second.
                    finishEditing.invoke(editText, rowView);
                }
            });
        }

        /**
         * Installs the blur commit listener, shows the state's current text, and subscribes now
         * only if attached; otherwise onViewAttachedToWindow subscribes later.
         */
        public final void bind(@NotNull TextEditState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            cancelSubscription();
            this.composerState = state;
            EditText editText = this.editor;
            RealtimeNoteAdapter realtimeNoteAdapter = RealtimeNoteAdapter.this;

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        return;
                    }
                    // The callback is read at blur time and gets the editor text, or an empty
                    // string.
                    Function1<String, Unit> function1 = RealtimeNoteAdapter.getOnCommitComposer(realtimeNoteAdapter);
                    Editable text = TextNoteHolder.this.editor.getText();
                    String string = text != null ? text.toString() : null;
                    if (string == null) {
                        string = "";
                    }
                    function1.invoke(string);
                }
            });
            setEditorText(state.text);
            if (this.itemView.isAttachedToWindow()) {
                subscribeState();
            }
        }

        /**
         * Drops the state and the focus listener so a blur on the reused view commits nothing.
         */
        public final void unbind() {
            cancelSubscription();
            this.composerState = null;
            this.editor.setOnFocusChangeListener(null);
        }

        /**
         * Hands the editor to the callback straight after requestFocus, without checking whether
         * focus was actually granted.
         */
        public final void focusEditor(@NotNull Function1<? super EditText, Unit> onFocused) {
            Intrinsics.checkNotNullParameter(onFocused, "onFocused");
            this.editor.requestFocus();
            EditText editText = this.editor;
            Intrinsics.checkNotNullExpressionValue(editText, "editor");
            onFocused.invoke(editText);
        }

        /**
         * Does nothing when the text is unchanged, so the cursor stays put; after a real change it
         * moves to the end, so "hello" leaves the selection at 5.
         */
        public final void setEditorText(String text) {
            Editable current = this.editor.getText();
            if (!Intrinsics.areEqual(current != null ? current.toString() : null, text)) {
                this.editor.setText(text);
                EditText editText = this.editor;
                CharSequence updated = editText.getText();
                editText.setSelection(updated != null ? updated.length() : 0);
            }
        }

        /**
         * Does nothing if already subscribed or if no state is bound.
         */
        public final void subscribeState() {
            if (this.renderSubscription != null) {
                return;
            }
            TextEditState textEditState = this.composerState;
            this.renderSubscription = textEditState != null ? textEditState.subscribe(new TextNoteRenderFunction(this)) : null;
        }

        public final void cancelSubscription() {
            Function0<Unit> function0 = this.renderSubscription;
            if (function0 != null) {
                function0.invoke();
            }
            this.renderSubscription = null;
        }

        /**
         * Function object the composer state calls with each new text; it forwards the text to
         * setEditorText.
         */
        public final class TextNoteRenderFunction extends FunctionReference implements Function1 {
            public TextNoteRenderFunction(Object receiver) {
                super(1, receiver, TextNoteHolder.class, "render", "render(Ljava/lang/String;)V", 0);
            }

            @Override
            public Object invoke(Object p1) {
                invoke((String) p1);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull String p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                ((TextNoteHolder) this.receiver).setEditorText(p0);
            }
        }
    }

    /**
     * areItemsTheSame pairs old and new rows by note id; areContentsTheSame accepts every pair.
     */
    public static final class NoteDiffCallback extends DiffUtil.Callback {

        public final List<RealtimeNoteState> oldItems;

        public final List<RealtimeNoteState> newItems;

        /**
         * updateItems passes a snapshot as oldItems, because it clears and refills the live list
         * right after the diff.
         */
        public NoteDiffCallback(List<RealtimeNoteState> oldItems, List<RealtimeNoteState> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Always true, so the diff sends no change notifications for rows whose id stays;
            // those rows redraw through their state subscriptions.
            return true;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            String oldNoteId = this.oldItems.get(oldItemPosition).note.noteId;
            String newNoteId = this.newItems.get(newItemPosition).note.noteId;
            // Two null note ids count as the same item.
            return Intrinsics.areEqual(oldNoteId, newNoteId);
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Each callback is checked for null here and stored once; holders read them at event time
     * through the static accessors.
     */
    public RealtimeNoteAdapter(@NotNull TextEditState composerState, @NotNull Function1<? super Long, String> formatElapsedTime, @NotNull Function2<? super RealtimeMinutesMark, ? super String, Boolean> onCommitTextNote, @NotNull Function1<? super String, Unit> onCommitComposer, @NotNull Function2<? super String, ? super String, Unit> onOpenImage, @NotNull Function1<? super String, Unit> onDeleteImage, @NotNull Function2<? super View, ? super View, Unit> onFinishEditing) {
        Intrinsics.checkNotNullParameter(composerState, "composerState");
        Intrinsics.checkNotNullParameter(formatElapsedTime, "formatElapsedTime");
        Intrinsics.checkNotNullParameter(onCommitTextNote, "onCommitTextNote");
        Intrinsics.checkNotNullParameter(onCommitComposer, "onCommitComposer");
        Intrinsics.checkNotNullParameter(onOpenImage, "onOpenImage");
        Intrinsics.checkNotNullParameter(onDeleteImage, "onDeleteImage");
        Intrinsics.checkNotNullParameter(onFinishEditing, "onFinishEditing");
        this.composerState = composerState;
        this.formatElapsedTime = (Function1<Long, String>) formatElapsedTime;
        this.onCommitTextNote = (Function2<RealtimeMinutesMark, String, Boolean>) onCommitTextNote;
        this.onCommitComposer = (Function1<String, Unit>) onCommitComposer;
        this.onOpenImage = (Function2<String, String, Unit>) onOpenImage;
        this.onDeleteImage = (Function1<String, Unit>) onDeleteImage;
        this.onFinishEditing = (Function2<View, View, Unit>) onFinishEditing;
        this.items = new ArrayList<>();
        // Stable ids must be set before any observer is registered, which the constructor
        // guarantees; getItemId gives the composer COMPOSER_ITEM_ID.
        setHasStableIds(true);
    }

    /**
     * Truncates toward zero: 114 dp at density 3.0 gives 342 px, and at 1.5 gives 171 px.
     */
    public final int dpToPixels(View $this$dpToPixels, int dp) {
        return (int) (dp * $this$dpToPixels.getResources().getDisplayMetrics().density);
    }

    public final void focusLastEditor(@NotNull RecyclerView recyclerView, @NotNull Function1<? super EditText, Unit> onFocused) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(onFocused, "onFocused");
        // The last position is always the composer, since getItemCount adds one; with 4 notes this
        // is 4.
        int lastPosition = getItemCount() - 1;
        recyclerView.scrollToPosition(lastPosition);
        // Posting delays the holder lookup until after the scroll has laid out the row; a lookup
        // made right away could find no holder.
        recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                RealtimeNoteAdapter.focusEditorAt(recyclerView, lastPosition, onFocused);
            }
        });
    }

    /**
     * Does nothing when no holder is laid out at that position or the holder there is not the
     * composer.
     */
    public static final void focusEditorAt(RecyclerView recyclerView, int position, Function1 $onFocused) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        TextNoteHolder textNoteHolder = viewHolder instanceof TextNoteHolder ? (TextNoteHolder) viewHolder : null;
        if (textNoteHolder != null) {
            textNoteHolder.focusEditor($onFocused);
        }
    }

    /**
     * Compares only the id sequences. If [a, b] becomes [a, b] again, it returns and keeps the
     * current state objects even when new ones were passed. If it becomes [b, a, c], it diffs,
     * reporting a move and an insert.
     */
    public final void updateItems(@NotNull List<RealtimeNoteState> nextItems) {
        Intrinsics.checkNotNullParameter(nextItems, "nextItems");
        List currentItems = this.items;
        // The old size, or 10 for a non-collection, is used only as the initial capacity.
        Collection currentIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentItems, 10));
        for (Object item : currentItems) {
            RealtimeNoteState state = (RealtimeNoteState) item;
            currentIds.add(state.note.noteId);
        }

        List upcomingItems = nextItems;
        Collection nextIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(upcomingItems, 10));
        for (Object item : upcomingItems) {
            RealtimeNoteState state = (RealtimeNoteState) item;
            nextIds.add(state.note.noteId);
        }

        // ArrayList equality checks the same ids in the same order, so a pure reorder still goes
        // on to the diff.
        if (currentIds.equals(nextIds)) return;

        List oldItems = CollectionsKt.toList(this.items);
        // Passing true turns on move detection, so a reordered note is reported as a move.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new NoteDiffCallback(oldItems, nextItems), true);

        // The new list must be in place before dispatchUpdatesTo notifies the adapter, since later
        // binds read items by position.
        this.items.clear();
        this.items.addAll(nextItems);
        // Diff positions equal adapter positions because the composer is after every note, so it
        // only shifts with inserts and removals.
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        // One more than the notes, for the composer; an empty list still yields 1.
        return this.items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // With 3 notes, position 3 is the composer and gets Long.MIN_VALUE.
        if (position == this.items.size()) {
            return COMPOSER_ITEM_ID;
        }
        // The row id is the state's numeric id, while the diff pairs rows by the mark's noteId
        // string.
        return this.items.get(position).id;
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone decides the type; every index below items.size() is a note row.
        return position == this.items.size() ? VIEW_TYPE_COMPOSER : VIEW_TYPE_AI_NOTE;
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_AI_NOTE) {
            View view = from.inflate(R.layout.record_list_item_ai_note, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026e_ai_note, parent, false)");
            return new AiNoteHolder(view);
        } else if (viewType == VIEW_TYPE_COMPOSER) {
            View view = from.inflate(R.layout.record_view_bottom_edit_text, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026_composer, parent, false)");
            return new TextNoteHolder(view);
        } else {
            // Only the two known view types are handled; anything else throws.
            throw new IllegalStateException(("Unknown Quick Note item type: " + viewType).toString());
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Note holders get the state at their position, while the composer always gets the one
        // shared composerState.
        if (holder instanceof AiNoteHolder) {
            ((AiNoteHolder) holder).bindState(this.items.get(position));
        } else if (holder instanceof TextNoteHolder) {
            ((TextNoteHolder) holder).bind(this.composerState);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NotNull RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Subscribes the holder to its bound state. This pairs with onViewDetachedFromWindow, which stops updates but
        // keeps the state, so they can resume here.
        if (holder instanceof AiNoteHolder) {
            ((AiNoteHolder) holder).subscribeState();
        } else if (holder instanceof TextNoteHolder) {
            ((TextNoteHolder) holder).subscribeState();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Stops updates but keeps the bound state, so onViewAttachedToWindow can resubscribe to the same state.
        if (holder instanceof AiNoteHolder) {
            ((AiNoteHolder) holder).cancelSubscription();
        } else if (holder instanceof TextNoteHolder) {
            ((TextNoteHolder) holder).cancelSubscription();
        }
    }

    @Override
    public void onViewRecycled(@NotNull RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Full release for reuse: a recycled holder keeps no state and no listeners.
        if (holder instanceof AiNoteHolder) {
            ((AiNoteHolder) holder).unbindState();
        } else if (holder instanceof TextNoteHolder) {
            ((TextNoteHolder) holder).unbind();
        }
    }

    /**
     * Static accessors the holders' listeners use, so each call reads the adapter's stored
     * callback at event time.
     */
    public static final Function2 getOnCommitTextNote(RealtimeNoteAdapter realtimeNoteAdapter) {
        return realtimeNoteAdapter.onCommitTextNote;
    }

    public static final Function1 getOnCommitComposer(RealtimeNoteAdapter realtimeNoteAdapter) {
        return realtimeNoteAdapter.onCommitComposer;
    }

    public static final Function2 getOnOpenImage(RealtimeNoteAdapter realtimeNoteAdapter) {
        return realtimeNoteAdapter.onOpenImage;
    }

    public static final Function1 getOnDeleteImage(RealtimeNoteAdapter realtimeNoteAdapter) {
        return realtimeNoteAdapter.onDeleteImage;
    }

    public static final Function2 getOnFinishEditing(RealtimeNoteAdapter realtimeNoteAdapter) {
        return realtimeNoteAdapter.onFinishEditing;
    }

    public static final Function1 getFormatElapsedTime(RealtimeNoteAdapter realtimeNoteAdapter) {
        return realtimeNoteAdapter.formatElapsedTime;
    }

    /**
     * Static form of dpToPixels that takes the adapter explicitly.
     */
    public static final int dpToPixelsFor(RealtimeNoteAdapter realtimeNoteAdapter, View view, int dp) {
        return realtimeNoteAdapter.dpToPixels(view, dp);
    }
}
