/*
 * Builds and shows a bottom-sheet dialog for renaming a speaker. It has a name field prefilled
 * with the current name, up to eight marked names that fill the field when tapped, a two-row
 * option choice, and an optional audio preview of a time range. Confirm trims the name; if the
 * result is non-empty, it hands the name and the option flag to onConfirm and dismisses. The
 * sheet's dismiss listener releases the preview player. SpeakerPreviewController coordinates
 * playback through its loading, pendingRange, playing and paused fields, plus a main-thread ticker
 * that stops playback at the range end.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.obtaren.qwnote.app.R;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.ui.icon.QNIconView;
import com.obtaren.qwnote.ui.widget.QNRadioButton;
import com.obtaren.qwnote.ui.widget.QNTextInputLayout;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class SpeakerChangeDialog {
    @NotNull
    public static final SpeakerChangeDialog INSTANCE = new SpeakerChangeDialog();

    public static final long MILLIS_PER_SECOND = 1000L;
    /**
     * Equals View.GONE.
     */
    public static final int GONE = 8;

    public SpeakerChangeDialog() {}

    /** @noinspection unused*/
    public static void onPlayClick(SpeakerPreviewController controller, View view) {
        // Static entry point forwarding to handlePlayClick. The listeners registered in this class
        // call the handle* methods directly.
        SpeakerChangeDialog.handlePlayClick(controller, view);
    }

    /** @noinspection unused*/
    public static void onPreviewDismiss(SpeakerPreviewController controller, DialogInterface dialogInterface) {
        SpeakerChangeDialog.handlePreviewDismiss(controller, dialogInterface);
    }

    /** @noinspection unused*/
    public static void onCancelClick(BottomSheetController dialog, View view) {
        SpeakerChangeDialog.handleCancelClick(dialog, view);
    }

    /** @noinspection unused*/
    public static void onConfirmClick(QNTextInputLayout layout, Function2 onConfirm, SpeakerOptionsGroup scope, BottomSheetController dialog, View view) {
        SpeakerChangeDialog.handleConfirmClick(layout, onConfirm, scope, dialog, view);
    }

    /** @noinspection unused*/
    public static final long getSegmentCount(SpeakerChangeDialog dialog, SpeakerAudioPreview range) {
        // Static form of computeSegmentCount on the given instance.
        return dialog.computeSegmentCount(range);
    }

    /** @noinspection unused*/
    public static final void handlePlayClick(SpeakerPreviewController controller, View view) {
        // Throws at once if the controller is null.
        Intrinsics.checkNotNullParameter(controller, "$controller");
        // The controller itself decides whether this tap pauses, resumes, restarts or starts
        // loading.
        controller.onToggleClick();
    }

    /** @noinspection unused*/
    public static final void handleCancelClick(BottomSheetController dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    /** @noinspection unused*/
    public static final void handleConfirmClick(QNTextInputLayout layout, Function2 onConfirm, SpeakerOptionsGroup scope, BottomSheetController dialog, View view) {
        Intrinsics.checkNotNullParameter(onConfirm, "$onConfirm");
        Intrinsics.checkNotNullParameter(scope, "$scope");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // A null Editable is treated as an empty name.
        Editable text = layout.getText();
        String name = text != null ? text.toString() : null;
        // Surrounding whitespace is removed, so "  Host  " becomes "Host". A name of only spaces
        // becomes empty.
        CharSequence trimmedName = StringsKt.trim(name == null ? "" : name).toString();
        // An empty name does nothing: onConfirm is not called and the dialog stays open.
        if (trimmedName.length() > 0) {
            // The second argument is true when the second option row is chosen.
            onConfirm.invoke(trimmedName, scope.selected);
            dialog.dismiss();
        }
    }

    /** @noinspection unused*/
    public static final void handlePreviewDismiss(SpeakerPreviewController previewController, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(previewController, "$previewController");
        previewController.releasePlayer();
    }

    public final void setupSpeakerList(View root, List<String> speakers, EditText nameView) {
        // The container for marked names is hidden below when there is nothing to show.
        View companionEmpty = root.findViewById(R.id.marked_speakers_container);
        RecyclerView companionList = (RecyclerView) root.findViewById(R.id.marked_speakers_list);
        // HORIZONTAL gives a single scrolling row of names.
        companionList.setLayoutManager(new LinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A tapped name goes through SpeakerNameSetter, which writes it into nameView and moves
        // the cursor to the end.
        SpeakerAdapter adapter = new SpeakerAdapter(new SpeakerNameSetter(nameView));
        companionList.setAdapter(adapter);
        // At most the first eight names are kept. For example, 12 names give 8, and 3 names stay
        // 3.
        List<String> limited = CollectionsKt.take((Iterable) speakers, 8);
        // 0 is View.VISIBLE, so the section shows only when at least one name remains.
        companionEmpty.setVisibility(limited.isEmpty() ? GONE : 0);
        adapter.setSpeakers(limited);
    }

    public final SpeakerPreviewController createPreviewController(View root, SpeakerAudioPreview range) {
        View previewContainer = root.findViewById(R.id.speaker_preview_container);
        // The preview starts hidden; setRange below shows it only for a non-null range.
        previewContainer.setVisibility(GONE);
        Context context = root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        View toggleView = root.findViewById(R.id.speaker_preview_toggle);
        Intrinsics.checkNotNullExpressionValue(toggleView, "root.findViewById(R.id.m…s_speaker_preview_toggle)");
        QNIconView previewToggle = (QNIconView) toggleView;
        View durationView = root.findViewById(R.id.speaker_preview_duration);
        Intrinsics.checkNotNullExpressionValue(durationView, "root.findViewById(R.id.m…speaker_preview_duration)");
        SpeakerPreviewController controller = new SpeakerPreviewController(context, previewContainer, previewToggle, (TextView) durationView);
        // Taps on the toggle go to the controller through handlePlayClick.
        root.findViewById(R.id.speaker_preview_toggle).setOnClickListener(v -> handlePlayClick(controller, v));
        // A null range keeps the preview hidden and disables the toggle, so onToggleClick ignores
        // taps.
        controller.setRange(range);
        return controller;
    }

    // Length of the range in whole seconds, rounded up and at least 1.
    public final long computeSegmentCount(SpeakerAudioPreview range) {
        // Integer division truncates toward zero. For example, 1500 ms gives 1499/1000 + 1 = 2,
        // 1000 ms gives 1, and 0 ms gives -1/1000 + 1 = 1. A range reversed by 2500 ms gives
        // -2501/1000 + 1 = -1, which the next line lifts to 1.
        long seconds = ((range.endTimeMs - range.startTimeMs) - 1) / 1000 + 1;
        return seconds < 1 ? 1L : seconds;
    }

    public final void showDialog(@NotNull Context context,
                                 @NotNull String currentName,
                                 @Nullable SpeakerAudioPreview range,
                                 @NotNull List<String> markedSpeakers,
                                 @NotNull Function2<? super String, ? super Boolean, Unit> onConfirm) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currentName, "currentName");
        Intrinsics.checkNotNullParameter(markedSpeakers, "markedSpeakers");
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        // Inflated with no parent and without attaching; the view is handed to the sheet in the
        // next steps.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_change_speaker, null, false);
        BottomSheetController dialog = new BottomSheetController(context);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        dialog.setContent(root);
        int backgroundColor = ColorCompat.ColorHelper.getColor(context, R.color.dialog_background);
        dialog.card.setCardBackgroundColor(backgroundColor);
        // The sheet is made full-size and non-draggable, and both flags are set before
        // applySettings runs.
        dialog.setWrapContent(false);
        dialog.draggable = false;
        dialog.applySettings();
        QNTextInputLayout nameInput = (QNTextInputLayout) root.findViewById(R.id.speaker_name_input);
        nameInput.setText(currentName);
        // range may be null here; the controller then keeps the preview hidden and disabled.
        SpeakerPreviewController previewController = createPreviewController(root, range);
        // The option group starts with the second row selected.
        SpeakerOptionsGroup optionsGroup = new SpeakerOptionsGroup(root, true);
        // The field's inner EditText is passed so that tapping a marked name fills this same
        // input.
        setupSpeakerList(root, markedSpeakers, nameInput.getEditText());
        root.findViewById(R.id.speaker_cancel).setOnClickListener(v -> handleCancelClick(dialog, v));
        root.findViewById(R.id.speaker_confirm).setOnClickListener(v -> handleConfirmClick(nameInput, onConfirm, optionsGroup, dialog, v));
        // Releasing on dismiss stops audio and pending ticker callbacks once the sheet closes.
        dialog.setOnDismissListener(v -> handlePreviewDismiss(previewController, v));
        dialog.show();
    }

    /**
     * A two-row single choice held in one boolean. When selected is false, the first row's radio
     * is checked; when it is true, the second row's radio is checked.
     */
    public static final class SpeakerOptionsGroup {
        public final LinearLayout firstRow;
        public final LinearLayout secondRow;
        public final QNRadioButton firstRadio;
        public final QNRadioButton secondRadio;
        public boolean selected;

        public SpeakerOptionsGroup(@NotNull View root, boolean initialSelected) {
            Intrinsics.checkNotNullParameter(root, "root");
            this.selected = initialSelected;
            this.firstRow = (LinearLayout) root.findViewById(R.id.speaker_option_first);
            this.secondRow = (LinearLayout) root.findViewById(R.id.speaker_option_second);
            this.firstRadio = (QNRadioButton) root.findViewById(R.id.speaker_option_first_radio);
            this.secondRadio = (QNRadioButton) root.findViewById(R.id.speaker_option_second_radio);
            // Tapping the first row sets selected to false, and tapping the second row sets it to
            // true.
            this.firstRow.setOnClickListener(v -> selectFirst(this, v));
            this.secondRow.setOnClickListener(v -> selectSecond(this, v));
            // The radios must be synced here, because setSelected skips the refresh when the value
            // does not change.
            refreshRadios();
        }

        /** @noinspection unused*/
        public static void onSecondRowClick(SpeakerOptionsGroup group, View view) {
            selectSecond(group, view);
        }

        /** @noinspection unused*/
        public static void onFirstRowClick(SpeakerOptionsGroup group, View view) {
            selectFirst(group, view);
        }

        /** @noinspection unused*/
        public static final void selectFirst(SpeakerOptionsGroup group, View view) {
            Intrinsics.checkNotNullParameter(group, "this$0");
            group.setSelected(false);
        }

        /** @noinspection unused*/
        public static final void selectSecond(SpeakerOptionsGroup group, View view) {
            Intrinsics.checkNotNullParameter(group, "this$0");
            group.setSelected(true);
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final void refreshRadios() {
            this.firstRadio.setChecked(!this.selected);
            this.secondRadio.setChecked(this.selected);
        }

        public final void setSelected(boolean selected) {
            // Setting the current value again is a no-op and leaves the radios untouched.
            if (this.selected != selected) {
                this.selected = selected;
                refreshRadios();
            }
        }
    }

    /**
     * Plays one time range of a speaker's audio with a single play/pause toggle. loadRange
     * prepares the URL; onPrepared stores the range as pendingRange and applyRange seeks to its
     * start and plays. The ticker polls every 200 ms on the main thread and pauses at endMillis or
     * when the player stops. After a user pause, the next tap resumes; after the range end is
     * reached, the next tap restarts from the range start.
     */
    @SourceDebugExtension("SMAP\nMinutesChangeSpeakerDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesChangeSpeakerDialog.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesChangeSpeakerDialog$SpeakerPreviewController\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,348:1\n1#2:349\n*E\n")
    public static final class SpeakerPreviewController {
        /**
         * Equals the 200 ms the ticker waits between checks.
         */
        @Deprecated
        public static final long POLL_INTERVAL_MS = 200L;
        /** @noinspection unused*/
        @NotNull
        public static final Companion COMPANION = new Companion(null);
        public final Context context;
        @NotNull
        public final View container;
        @NotNull
        public final QNIconView toggleIcon;
        @NotNull
        public final TextView durationLabel;
        @NotNull
        public final AudioPlayer player;
        @NotNull
        public final Handler handler;
        @NotNull
        public final Runnable ticker;
        /**
         * Once set, this is never cleared, and the ticker, onPrepared, resetPlayback and
         * onToggleClick all stop doing anything.
         */
        public boolean released;
        /**
         * The position where the ticker stops playback; applyRange sets it, clamped to the audio
         * duration when that is known.
         */
        public long endMillis;
        @Nullable
        public SpeakerAudioPreview range;
        /**
         * Non-null once the player has been prepared for a range; it is cleared by resetPlayback.
         */
        @Nullable
        public SpeakerAudioPreview pendingRange;
        /**
         * True from prepare until onPrepared or onError, so repeated taps do not start a second
         * load.
         */
        public boolean loading;
        public boolean playing;
        /**
         * Set only when the range end is reached, which makes the next tap restart from the range
         * start instead of resuming.
         */
        public boolean paused;

        public SpeakerPreviewController(@NotNull Context context, @NotNull View previewContainer, @NotNull QNIconView playbackToggle, @NotNull TextView durationLabel) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(previewContainer, "previewContainer");
            Intrinsics.checkNotNullParameter(playbackToggle, "playbackToggle");
            Intrinsics.checkNotNullParameter(durationLabel, "durationLabel");
            this.container = previewContainer;
            this.toggleIcon = playbackToggle;
            this.durationLabel = durationLabel;
            // Both the player and the string lookups use the application context, not the context
            // passed in.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            this.player = new DefaultAudioPlayer(applicationContext);
            this.context = context.getApplicationContext();
            Looper mainLooper = Looper.getMainLooper();
            // Bound to the main looper, so the ticker runs on the main thread where it updates the
            // toggle icon.
            this.handler = new Handler(mainLooper);
            this.ticker = new Runnable() {
                @Override
                public void run() {
                    // A ticker still queued at release time stops here.
                    if (SpeakerPreviewController.isReleased(SpeakerPreviewController.this)) {
                        return;
                    }
                    long position = SpeakerPreviewController.getPlayer(SpeakerPreviewController.this).getCurrentPosition();
                    // Reaching the range end goes through pausePlayback, which marks paused so the
                    // next tap restarts the range.
                    if (position >= SpeakerPreviewController.getEndMillis(SpeakerPreviewController.this)) {
                        SpeakerPreviewController.this.pausePlayback();
                    } else if (!SpeakerPreviewController.getPlayer(SpeakerPreviewController.this).isPlaying()) {
                        // The player stopped by itself before the end; pausePlayer leaves paused
                        // false, so the next tap resumes.
                        SpeakerPreviewController.this.pausePlayer();
                    } else {
                        // Still playing inside the range, so check again in 200 ms.
                        SpeakerPreviewController.getHandler(SpeakerPreviewController.this).postDelayed(this, 200L);
                    }
                }
            };
            // The toggle starts with the play icon.
            updateToggleIcon(false);
        }

        /** @noinspection unused*/
        public static final void handleEnded(SpeakerPreviewController previewController) {
            // Runs when playback completes and treats completion like reaching the range end.
            previewController.pausePlayback();
        }

        /** @noinspection unused*/
        public static final Handler getHandler(SpeakerPreviewController controller) {
            return controller.handler;
        }

        /** @noinspection unused*/
        public static final AudioPlayer getPlayer(SpeakerPreviewController controller) {
            return controller.player;
        }

        /** @noinspection unused*/
        public static final long getEndMillis(SpeakerPreviewController controller) {
            return controller.endMillis;
        }

        /** @noinspection unused*/
        public static final boolean isReleased(SpeakerPreviewController controller) {
            return controller.released;
        }

        /** @noinspection unused*/
        public static final void handleReset(SpeakerPreviewController previewController) {
            previewController.resetPlayback();
        }

        /** @noinspection unused*/
        public static final void handleStop(SpeakerPreviewController previewController) {
            previewController.pausePlayer();
        }

        /** @noinspection unused*/
        public static final void setLoading(SpeakerPreviewController previewController, boolean loading) {
            previewController.loading = loading;
        }

        /** @noinspection unused*/
        public static final void setPendingRange(SpeakerPreviewController previewController, SpeakerAudioPreview range) {
            previewController.pendingRange = range;
        }

        /** @noinspection unused*/
        public static final void handleRangeUpdate(SpeakerPreviewController previewController) {
            previewController.applyRange();
        }

        public final void setRange(@Nullable SpeakerAudioPreview range) {
            this.range = range;
            this.container.setVisibility(range == null ? GONE : View.VISIBLE);
            this.toggleIcon.setEnabled(range != null);
            if (range != null) {
                // Shows the range length in seconds from computeSegmentCount. For example, a 1500
                // ms range shows 2.
                this.durationLabel.setText(this.context.getString(R.string.speaker_preview_duration, Long.valueOf(INSTANCE.computeSegmentCount(range))));
            }
        }

        /**
         * Repeated calls are ignored. Clearing all callbacks and messages also drops any queued
         * ticker run.
         */
        public final void releasePlayer() {
            if (this.released) {
                return;
            }
            this.released = true;
            this.handler.removeCallbacksAndMessages(null);
            this.player.release();
        }

        public final void updateToggleIcon(boolean isPlaying) {
            this.toggleIcon.setIconResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
            this.toggleIcon.setContentDescription(this.context.getString(isPlaying ? R.string.speaker_preview_pause : R.string.speaker_preview_play));
        }

        /**
         * Resumes from the current position without seeking. The ticker is removed before it is
         * posted, so only one polling chain runs.
         */
        public final void startPlayback() {
            this.player.play();
            updateToggleIcon(true);
            this.handler.removeCallbacks(this.ticker);
            this.handler.post(this.ticker);
        }

        /**
         * Differs from pausePlayer only in setting paused, which makes the next toggle call
         * applyRange and seek back to the range start.
         */
        public final void pausePlayback() {
            this.paused = true;
            this.player.pause();
            this.handler.removeCallbacks(this.ticker);
            updateToggleIcon(false);
        }

        public final void pausePlayer() {
            this.handler.removeCallbacks(this.ticker);
            this.player.pause();
            updateToggleIcon(false);
        }

        /**
         * Clamps and plays pendingRange. For example, with a 60000 ms duration and a range of
         * 55000 to 70000, endMillis becomes 60000. A start of 65000 would be past the audio and
         * reset instead. A duration of 0 or less leaves the range end unclamped.
         */
        public final void applyRange() {
            SpeakerAudioPreview range = this.pendingRange;
            if (range == null) {
                return;
            }
            long audioDuration = this.player.getDuration();
            long startMillis = range.startTimeMs;
            if (audioDuration > 0 && startMillis >= audioDuration) {
                resetPlayback();
                return;
            }
            this.endMillis = audioDuration > 0 ? Math.min(range.endTimeMs, audioDuration) : range.endTimeMs;
            // An empty or reversed range resets instead of playing.
            if (this.endMillis <= startMillis) {
                resetPlayback();
                return;
            }
            // playing true with paused false means a later tap after a user pause resumes instead
            // of seeking back.
            this.playing = true;
            this.paused = false;
            this.handler.removeCallbacks(this.ticker);
            // The seek must come before play so that playback begins at the range start.
            this.player.seekTo(startMillis);
            this.player.play();
            updateToggleIcon(true);
            this.handler.post(this.ticker);
        }

        /**
         * Drops the prepared state, so the next tap reloads through loadRange. It does not set
         * released, so the controller stays usable.
         */
        public final void resetPlayback() {
            if (this.released) {
                return;
            }
            this.loading = false;
            this.pendingRange = null;
            this.playing = false;
            this.paused = false;
            this.handler.removeCallbacks(this.ticker);
            this.player.release();
            updateToggleIcon(false);
        }

        /**
         * Starts an asynchronous prepare. The callbacks below come back later and may arrive after
         * release.
         */
        public final void loadRange(SpeakerAudioPreview segment) {
            this.loading = true;
            this.player.prepare(segment.url, new AudioPlayer.PlayerListener() {
                @Override
                public void onCompletion() {
                    SpeakerPreviewController.handleEnded(SpeakerPreviewController.this);
                }

                @Override
                public void onPrepared(long durationMs) {
                    // A prepare that finishes after release is ignored.
                    if (SpeakerPreviewController.isReleased(SpeakerPreviewController.this)) {
                        return;
                    }
                    SpeakerPreviewController.setLoading(SpeakerPreviewController.this, false);
                    // The duration passed to onPrepared is not used; applyRange reads it from the
                    // player instead.
                    SpeakerPreviewController.setPendingRange(SpeakerPreviewController.this, segment);
                    SpeakerPreviewController.handleRangeUpdate(SpeakerPreviewController.this);
                }

                @Override
                public void onError(@NotNull String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    // A failed load clears the loading and range state so a later tap can try
                    // again.
                    SpeakerPreviewController.handleReset(SpeakerPreviewController.this);
                }

                @Override
                public void onProgress(long positionMs) {
                }
            });
        }

        public final void onToggleClick() {
            // A disabled toggle means there is no range to play.
            if (this.released || !this.toggleIcon.isEnabled()) {
                return;
            }
            // A tap during playback pauses without marking paused, so the next tap resumes.
            if (this.player.isPlaying()) {
                pausePlayer();
                return;
            }
            // The audio is already prepared: resume when the last stop was a user pause, otherwise
            // restart the range from its start.
            if (this.pendingRange != null) {
                if (this.playing && !this.paused) {
                    startPlayback();
                    return;
                } else {
                    applyRange();
                    return;
                }
            }
            // A load already in progress absorbs repeated taps.
            if (this.loading) {
                return;
            }
            SpeakerAudioPreview range = this.range;
            // The first tap with a range starts loading; playback begins in onPrepared.
            if (range != null) {
                loadRange(range);
            }
        }

        /** @noinspection unused*/
        public static final class Companion {
            public Companion() {
            }

            /**
             * The marker argument is ignored; this simply calls the no-argument constructor.
             */
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
