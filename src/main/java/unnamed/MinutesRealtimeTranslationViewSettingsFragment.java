/*
 * Settings page shown inside a parent fragment that lets the user choose a realtime-translation
 * view mode, toggle autoSpeechOnHeadset and open a voice picker. onCreate loads settings and
 * bidirectionalMode from saved state, or else from the arguments built by createArguments. When
 * bidirectionalMode is set, the mode is forced to SPLIT and the other two cards are drawn
 * disabled. Each edit replaces settings with a copy and restyles the cards. Only the confirm
 * button publishes the result, on the parent fragment's parent FragmentManager; close just
 * dismisses the parent dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.card.MaterialCardView;
import com.obtaren.qwnote.ui.icon.QNIconView;
import com.obtaren.qwnote.ui.widget.QNListActionItemView;
import com.obtaren.qwnote.ui.widget.QNListSwitcherItemView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

@SourceDebugExtension("SMAP\nMinutesRealtimeTranslationViewSettingsFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeTranslationViewSettingsFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeTranslationViewSettingsFragment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,334:1\n1#2:335\n157#3,8:336\n*S KotlinDebug\n*F\n+ 1 MinutesRealtimeTranslationViewSettingsFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeTranslationViewSettingsFragment\n*L\n294#1:336,8\n*E\n")
public final class MinutesRealtimeTranslationViewSettingsFragment extends Fragment {
    /**
     * The result bundle is set on requireParentFragment().getParentFragmentManager(), so a
     * listener for this key must be registered on that manager.
     */
    @NotNull
    public static final String RESULT_KEY = "minutes_realtime_translation_view_settings_result";
    /**
     * Written both by createArguments and by onSaveInstanceState, so onCreate reads it the same
     * way from either bundle.
     */
    @NotNull
    public static final String BIDIRECTIONAL_MODE_KEY = "minutes_realtime_translation_bidirectional_mode";
    /**
     * The voice sheet is looked up by this tag before it is shown, so repeated taps do not stack
     * duplicate sheets.
     */
    @NotNull
    public static final String VOICE_SELECTION_SHEET_TAG = "minutes_realtime_voice_selection_sheet";
    /**
     * Set once in onCreate; while true, every mode except SPLIT is rejected with a toast.
     */
    public boolean bidirectionalMode;
    /**
     * Working copy of the user's edits, replaced through copy$default on each change; the initial
     * value is overwritten in onCreate.
     */
    @NotNull
    public RealtimeTranslationViewSettings settings = new RealtimeTranslationViewSettings(null, false, 3, null);
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final Bundle createArguments(@NotNull RealtimeTranslationViewSettings settings, boolean bidirectionalMode) {
            Intrinsics.checkNotNullParameter(settings, "settings");
            Bundle args = new Bundle();
            settings.saveToBundle(args);
            args.putBoolean(MinutesRealtimeTranslationViewSettingsFragment.BIDIRECTIONAL_MODE_KEY, bidirectionalMode);
            return args;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        boolean bidirectional;
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments, so edits made before a recreation survive; with neither
        // bundle the flag is false.
        if (savedInstanceState != null) {
            bidirectional = savedInstanceState.getBoolean(BIDIRECTIONAL_MODE_KEY);
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                bidirectional = arguments.getBoolean(BIDIRECTIONAL_MODE_KEY);
            } else {
                bidirectional = false;
            }
        }
        this.bidirectionalMode = bidirectional;
        RealtimeTranslationViewSettings.Companion companion = RealtimeTranslationViewSettings.Companion;
        Bundle bundle = savedInstanceState;
        // Settings come from the same bundle as the flag; when both saved state and arguments are
        // absent, fromBundle receives null.
        if (savedInstanceState == null) {
            bundle = getArguments();
        }
        RealtimeTranslationViewSettings fromBundle = companion.fromBundle(bundle);
        this.settings = fromBundle;
        // Mask 2 keeps autoSpeechOnHeadset and replaces only viewMode, so, for example, a stored
        // LINE_BY_LINE becomes SPLIT in bidirectional mode.
        if (this.bidirectionalMode) {
            this.settings = RealtimeTranslationViewSettings.copy$default(fromBundle, RealtimeTranslationMode.SPLIT, false, 2, null);
        }
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(ResourceIds13.layout.layoutTranslationSettings, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(\n      \u2026ner,\n        false,\n    )");
        return inflate;
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Saves the unconfirmed edits, so a configuration change does not lose them before the
        // user confirms.
        this.settings.saveToBundle(outState);
        outState.putBoolean(BIDIRECTIONAL_MODE_KEY, this.bidirectionalMode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupInsets(view);
        view.findViewById(ResourceIds13.id.qwnote_translation_settings_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                MinutesRealtimeTranslationViewSettingsFragment.onCloseClick(MinutesRealtimeTranslationViewSettingsFragment.this, view2);
            }
        });
        // Each card is tied to one mode; the click handler receives the root view so it can
        // restyle all three cards.
        bindModeOption(view, ResourceIds13.id.cardViewLineByLine, RealtimeTranslationMode.LINE_BY_LINE);
        bindModeOption(view, ResourceIds13.id.cardViewSideBySide, RealtimeTranslationMode.SPLIT);
        bindModeOption(view, ResourceIds13.id.cardViewSubtitleOnly, RealtimeTranslationMode.TRANSLATION_ONLY);
        ((QNListActionItemView) view.findViewById(ResourceIds13.id.listItemChangeVoice)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                MinutesRealtimeTranslationViewSettingsFragment.onChangeVoiceClick(MinutesRealtimeTranslationViewSettingsFragment.this, view2);
            }
        });
        // Despite its id, this switch reads and writes autoSpeechOnHeadset, not bidirectionalMode.
        final QNListSwitcherItemView qNListSwitcherItemView = (QNListSwitcherItemView) view.findViewById(ResourceIds13.id.listItemBidirectional);
        qNListSwitcherItemView.setChecked(this.settings.autoSpeechOnHeadset);
        qNListSwitcherItemView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MinutesRealtimeTranslationViewSettingsFragment.onAutoSpeechCheckedChange(MinutesRealtimeTranslationViewSettingsFragment.this, compoundButton, isChecked);
            }
        });
        // A tap anywhere on the row flips the switch by reading the inner switcher's current
        // state.
        qNListSwitcherItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                MinutesRealtimeTranslationViewSettingsFragment.onSwitcherClick(qNListSwitcherItemView, view2);
            }
        });
        ((AppCompatButton) view.findViewById(ResourceIds13.id.btnConfirmTranslationSettings)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                MinutesRealtimeTranslationViewSettingsFragment.onConfirmClick(MinutesRealtimeTranslationViewSettingsFragment.this, view2);
            }
        });
        // Draws the initial selected and disabled state from the settings loaded in onCreate.
        bindModeOptions(view);
    }

    public static final void onCloseClick(MinutesRealtimeTranslationViewSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Closing publishes nothing, so any edits are dropped.
        this$0.dismissParent();
    }

    public static final void onChangeVoiceClick(MinutesRealtimeTranslationViewSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showVoiceSelectionSheet();
    }

    public static final void onAutoSpeechCheckedChange(MinutesRealtimeTranslationViewSettingsFragment this$0, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
        // Mask 1 keeps viewMode and replaces only autoSpeechOnHeadset with the new checked state.
        this$0.settings = RealtimeTranslationViewSettings.copy$default(this$0.settings, null, isChecked, 1, null);
    }

    public static final void onSwitcherClick(QNListSwitcherItemView this_apply, View view) {
        // Sets the item to the opposite of the inner switcher's current checked state.
        this_apply.setChecked(!this_apply.switcher.isChecked());
    }

    /**
     * This is the only path that publishes settings; requireParentFragment throws
     * IllegalStateException when the fragment has no parent fragment.
     */
    public static final void onConfirmClick(MinutesRealtimeTranslationViewSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Bundle result = new Bundle();
        this$0.settings.saveToBundle(result);
        this$0.requireParentFragment().getParentFragmentManager().setFragmentResult(RESULT_KEY, result);
        this$0.dismissParent();
    }

    /**
     * The root view is captured by the listener so onModeOptionClick can restyle the sibling
     * cards.
     */
    public final void bindModeOption(final View $this$bindModeOption, int cardId, final RealtimeTranslationMode mode) {
        $this$bindModeOption.findViewById(cardId).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MinutesRealtimeTranslationViewSettingsFragment.onModeOptionClick(MinutesRealtimeTranslationViewSettingsFragment.this, mode, $this$bindModeOption, view);
            }
        });
    }

    public static final void onModeOptionClick(MinutesRealtimeTranslationViewSettingsFragment this$0, RealtimeTranslationMode mode, View root, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(mode, "$mode");
        Intrinsics.checkNotNullParameter(root, "$root");
        // In bidirectional mode a tap on a non-SPLIT card shows a toast and leaves settings
        // unchanged.
        if (this$0.bidirectionalMode && mode != RealtimeTranslationMode.SPLIT) {
            Context context = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ToastUtils.show(context, ResourceIds13.string.bidirectionalModeToast, 0);
            return;
        }
        RealtimeTranslationViewSettings realtimeTranslationViewSettings = this$0.settings;
        // A tap on the already selected mode does nothing; a change copies the settings with the
        // new mode and restyles all three cards.
        if (realtimeTranslationViewSettings.viewMode != mode) {
            this$0.settings = RealtimeTranslationViewSettings.copy$default(realtimeTranslationViewSettings, mode, false, 2, null);
            this$0.bindModeOptions(root);
        }
    }

    public final void bindModeOptions(View $this$bindModeOptions) {
        // Restyles every card, because selecting one mode must also clear the highlight on the
        // previous one.
        styleModeOption($this$bindModeOptions, ResourceIds13.id.cardViewLineByLine, ResourceIds13.id.iconViewLineByLine, ResourceIds13.id.textViewLineByLine, RealtimeTranslationMode.LINE_BY_LINE);
        styleModeOption($this$bindModeOptions, ResourceIds13.id.cardViewSideBySide, ResourceIds13.id.iconViewSideBySide, ResourceIds13.id.textViewSideBySide, RealtimeTranslationMode.SPLIT);
        styleModeOption($this$bindModeOptions, ResourceIds13.id.cardViewSubtitleOnly, ResourceIds13.id.iconViewSubtitleOnly, ResourceIds13.id.textViewSubtitleOnly, RealtimeTranslationMode.TRANSLATION_ONLY);
    }

    public final void styleModeOption(View $this$styleModeOption, int cardId, int iconId, int textId, RealtimeTranslationMode mode) {
        boolean disabled;
        boolean selected;
        // Example: with bidirectionalMode true and SPLIT selected, the line-by-line card is
        // disabled and unselected, while the side-by-side card is enabled and selected.
        if (this.bidirectionalMode && mode != RealtimeTranslationMode.SPLIT) {
            disabled = true;
        } else {
            disabled = false;
        }
        if (this.settings.viewMode == mode) {
            selected = true;
        } else {
            selected = false;
        }
        MaterialCardView card = (MaterialCardView) $this$styleModeOption.findViewById(cardId);
        card.setSelected(selected);
        int backgroundColor = ColorCompat.ColorHelper.getColor(requireContext(), disabled ? ResourceIds16.color.cardBackgroundDisabled : ResourceIds16.color.cardBackground);
        card.setCardBackgroundColor(backgroundColor);
        // Disabled cards lose their stroke; this method never sets the width on enabled cards, so
        // they keep the width from the layout.
        if (disabled) {
            card.setStrokeWidth(0);
        }
        card.setStrokeColor(ColorCompat.ColorHelper.getColor(requireContext(), selected ? ResourceIds16.color.accent : ResourceIds16.color.strokeDefault));
        // Disabled takes precedence over selected for the icon and text color, so a card that is
        // both disabled and selected still shows the disabled color.
        int color = ColorCompat.ColorHelper.getColor(requireContext(), disabled ? ResourceIds16.color.contentDisabled : selected ? ResourceIds16.color.accent : ResourceIds16.color.contentDefault);
        ((QNIconView) $this$styleModeOption.findViewById(iconId)).setIconColor(color);
        ((TextView) $this$styleModeOption.findViewById(textId)).setTextColor(color);
    }

    public final void showVoiceSelectionSheet() {
        // Uses the same FragmentManager that receives RESULT_KEY, which is the one hosting the
        // parent fragment.
        FragmentManager fragmentManager = requireParentFragment().getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireParentFragment().parentFragmentManager");
        if (fragmentManager.findFragmentByTag(VOICE_SELECTION_SHEET_TAG) != null) {
            return;
        }
        // The sheet is created from the VoiceSelectionFragment class with no arguments and shown
        // under the tag checked above.
        BottomSheetHostFragment.newInstanceWithWrap(VoiceSelectionFragment.class, null, true).show(fragmentManager, VOICE_SELECTION_SHEET_TAG);
    }

    private final void setupInsets(final View $this$setupInsets) {
        // The padding is captured once before any insets arrive, so repeated inset dispatches
        // compute from the layout value and do not keep adding.
        final int basePaddingBottom = $this$setupInsets.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener($this$setupInsets, (view, insets) -> applyInsetsPadding(basePaddingBottom, view, insets));
        // Requests a dispatch so the listener runs even if insets were already delivered before it
        // was set.
        ViewCompat.requestApplyInsets($this$setupInsets);
    }

    /**
     * Returns the insets unchanged so they keep propagating after the padding is adjusted.
     */
    public static WindowInsetsCompat applyInsetsPadding(int basePaddingBottom, View $this$applyInsetsPadding, WindowInsetsCompat insets) {
        applyBottomPadding(basePaddingBottom, $this$applyInsetsPadding, insets);
        return insets;
    }

    public static final WindowInsetsCompat applyBottomPadding(int bottomPadding, View $this$applyBottomPadding, WindowInsetsCompat insets) {
        int bottomInset = InsetsTypeHelper.getInsets($this$applyBottomPadding, "view", insets, "insets", 2).bottom;
        // Uses the larger value, not the sum: for example, a base of 16 with an inset of 48 gives
        // 48, and with an inset of 0 gives 16.
        $this$applyBottomPadding.setPadding($this$applyBottomPadding.getPaddingLeft(), $this$applyBottomPadding.getPaddingTop(), $this$applyBottomPadding.getPaddingRight(), Math.max(bottomPadding, bottomInset));
        return insets;
    }

    /**
     * Does nothing when there is no parent fragment or the parent is not a DialogFragment.
     */
    private final void dismissParent() {
        Fragment parentFragment = getParentFragment();
        DialogFragment dialogFragment = parentFragment instanceof DialogFragment ? (DialogFragment) parentFragment : null;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }
}
