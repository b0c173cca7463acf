/*
 * Builds the side drawer of the minutes home screen. It has fixed rows for all recordings, voice
 * memos, favorites, settings, search and add tag, followed by a list of tag rows rebuilt from the
 * shared view model. The view model is scoped to the activity, and its tags, edit-tag and error
 * LiveData are observed for the lifetime of the view. Row clicks are passed to the host activity
 * through TagListener or start other screens, and the tag rows open an edit/delete popup. The
 * stored content state decides which single row looks selected, and refreshSelection reapplies
 * that look whenever the state or the tag list changes.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.saas.settings.SettingsActivity;
import com.obtaren.qwnote.ui.icon.QNIconView;

import java.util.List;

import unnamed.AppConfig;
import unnamed.ActionItem;
import unnamed.ActionPopupKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorMessages;
import unnamed.Event;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import kotlin.LazyKt;
import com.obtaren.qwnote.saas.home.MinutesHomeViewModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.PopupPlacement;
import unnamed.QNActionPopupWindow;
import com.obtaren.qwnote.app.R;
import unnamed.ServiceError;
import unnamed.SlideTag;
import unnamed.SlideTagEditor;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.TagListener;
import unnamed.ToastUtils;
import kotlin.Unit;
import kotlin.Lazy;
import unnamed.WindowInsetsKt;

@SourceDebugExtension({"SMAP\nSlideFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SlideFragment.kt\ncom/obtaren/qwnote/saas/home/SlideFragment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,260:1\n1#2:261\n1855#3,2:262\n*S KotlinDebug\n*F\n+ 1 SlideFragment.kt\ncom/obtaren/qwnote/saas/home/SlideFragment\n*L\n128#1:262,2\n*E\n"})
public final class SlideFragment extends Fragment {

    // Created lazily on the first getViewModel call. Because the initializer calls
    // requireActivity, the first access must happen while the fragment is attached.
    @NotNull
    public final Lazy viewModel$delegate = LazyKt.lazy((Function0) (new ViewModelInitializer(this)));
    // Holds the tag popup that is open, so that opening a new one or destroying the view can
    // dismiss it. It is null when no popup is open.
    @Nullable
    public QNActionPopupWindow popup;
    // Selection state applied by refreshSelection. The default is AllSelection, so the first
    // render highlights the all-recordings row.
    @NotNull
    public MinutesState content = (MinutesState) (new MinutesState.MinutesSelected(Selection2.AllSelection.INSTANCE));
    @Deprecated
    @NotNull
    public static final String FONT_SANS = "sans-serif";
    @Deprecated
    @NotNull
    public static final String FONT_SANS_MEDIUM = "sans-serif-medium";
    @NotNull
    public static final SlideFragment.Companion Companion = new SlideFragment.Companion((DefaultConstructorMarker) null);

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_minutes_slide, container, false);
        Intrinsics.checkNotNullExpressionValue(root, "inflater.inflate(R.layou…_slide, container, false)");
        return root;
    }

    // Dismisses and clears the popup before the superclass tears down the view, so a popup
    // anchored to a row of the old hierarchy does not stay on screen.
    @Override
    public void onDestroyView() {
        QNActionPopupWindow current = this.popup;
        if (current != null) {
            current.dismiss();
        }

        this.popup = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NotNull final View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        WindowInsetsKt.applyStatusBarPadding(view);
        // Each tag list emission rebuilds the tag rows inside this view, and TagsObserver keeps a
        // reference to that view for the rebuild.
        LiveData tags = this.getViewModel().tags;
        LifecycleOwner tagsOwner = this.getViewLifecycleOwner();
        SlideFragment.TagsObserver tagsObserver = new SlideFragment.TagsObserver(this, view);
        tags.observe(tagsOwner, new ValueObserver(tagsObserver));
        // An edit-tag event opens the tag editor for the tag it carries.
        LiveData editTagEvent = this.getViewModel().editTagEvent;
        LifecycleOwner editTagOwner = this.getViewLifecycleOwner();
        SlideFragment.TagEventObserver tagEventObserver = new SlideFragment.TagEventObserver(this);
        editTagEvent.observe(editTagOwner, new ValueObserver(tagEventObserver));
        // Each error event shows its service error as a toast.
        LiveData errorEvent = this.getViewModel().errorEvent;
        LifecycleOwner errorOwner = this.getViewLifecycleOwner();
        SlideFragment.MessageObserver messageObserver = new SlideFragment.MessageObserver(this);
        errorEvent.observe(errorOwner, new ValueObserver(messageObserver));
        view.findViewById(R.id.minutes_slide_all_recordings).setOnClickListener(v -> onAllRecordingsClick(this, v));
        View voiceMemos = view.findViewById(R.id.minutes_slide_voice_memos);
        AppConfig.INSTANCE.getClass();
        // Voice memos are hidden in the work app, settings in the SDK build.
        voiceMemos.setVisibility(AppConfig.appType == AppConfig.AppType.QWEN_WORK_APP ? View.GONE : View.VISIBLE);
        voiceMemos.setOnClickListener(v -> onVoiceMemosClick(this, v));
        view.findViewById(R.id.minutes_slide_favorites).setOnClickListener(v -> onFavoritesClick(this, v));
        View settings = view.findViewById(R.id.minutes_slide_settings);
        // The hidden row takes no space in the layout.
        settings.setVisibility(AppConfig.appType == AppConfig.AppType.QWEN_NOTE_SDK ? View.GONE : View.VISIBLE);
        settings.setOnClickListener(v -> onSettingsClick(this, v));
        view.findViewById(R.id.minutes_slide_search).setOnClickListener(v -> onSearchClick(this, v));
        view.findViewById(R.id.minutes_slide_add_tag).setOnClickListener(v -> onAddTagClick(this, v));
        // Applies whatever content was set before the view existed. A setContent call made before
        // onCreateView only stored the state.
        this.refreshSelection(view);
        // Requests fresh data. The tag rows appear when the tags LiveData emits.
        this.getViewModel().reload();
    }

    // Makes at most one row look selected. The fixed rows are compared with the Selection inside a
    // MinutesSelected state, and each tag row is compared with the TagSelection stored as its view
    // tag. For example, with content MinutesSelected(TagSelection(5, "Work")), only the tag row
    // whose stored tag matches according to StateComparator.isSameState is highlighted. The all
    // and favorites rows stay plain, and voice memos stays plain because the content is not
    // Initial.
    public final void refreshSelection(View view) {
        MinutesState state = this.content;
        // Any state other than MinutesSelected leaves selection null, so every row that depends on
        // it is shown as unselected.
        MinutesState.MinutesSelected selected = state instanceof MinutesState.MinutesSelected ? (MinutesState.MinutesSelected) state : null;
        Selection2 selection = null;
        if (selected != null) {
            selection = selected.getSelection();
        }

        View allRecordings = view.findViewById(R.id.minutes_slide_all_recordings);
        Intrinsics.checkNotNullExpressionValue(allRecordings, "root.findViewById(R.id.m\u2026tes_slide_all_recordings)");
        View allRecordingsLabel = view.findViewById(R.id.minutes_slide_all_recordings);
        Intrinsics.checkNotNullExpressionValue(allRecordingsLabel, "root.findViewById(R.id.m\u2026tes_slide_all_recordings)");
        this.applySelection(allRecordings, (TextView) allRecordingsLabel, selection != null && StateComparator.isSameState(selection, Selection2.AllSelection.INSTANCE));
        View voiceMemos = view.findViewById(R.id.minutes_slide_voice_memos);
        Intrinsics.checkNotNullExpressionValue(voiceMemos, "root.findViewById(R.id.minutes_slide_voice_memos)");
        View voiceMemosLabel = view.findViewById(R.id.minutes_slide_voice_memos);
        Intrinsics.checkNotNullExpressionValue(voiceMemosLabel, "root.findViewById(R.id.minutes_slide_voice_memos)");
        // The voice memos row is tied to the Initial state itself rather than to a Selection
        // value.
        this.applySelection(voiceMemos, (TextView) voiceMemosLabel, this.content == MinutesState.Initial.INSTANCE);
        View favorites = view.findViewById(R.id.minutes_slide_favorites);
        Intrinsics.checkNotNullExpressionValue(favorites, "root.findViewById(R.id.minutes_slide_favorites)");
        View favoritesLabel = view.findViewById(R.id.minutes_slide_favorites);
        Intrinsics.checkNotNullExpressionValue(favoritesLabel, "root.findViewById(R.id.minutes_slide_favorites)");
        this.applySelection(favorites, (TextView) favoritesLabel, selection != null && StateComparator.isSameState(selection, (Selection2) Selection2.CollectedSelection.INSTANCE));
        LinearLayout container = (LinearLayout) view.findViewById(R.id.minutes_slide_tags_container);
        int childCount = container.getChildCount();

        // Rows whose view tag is not a TagSelection compare as unselected. The loop reads the tags
        // that renderTags stored.
        for (int i = 0; i < childCount; ++i) {
            View item = container.getChildAt(i);
            Object itemTag = item.getTag();
            Selection2.TagSelection tagSelection = itemTag instanceof Selection2.TagSelection ? (Selection2.TagSelection) itemTag : null;
            View name = item.findViewById(R.id.minutes_slide_tag_name);
            Intrinsics.checkNotNullExpressionValue(name, "item.findViewById(R.id.minutes_slide_tag_name)");
            this.applySelection(item, (TextView) name, selection != null && tagSelection != null && StateComparator.isSameState(selection, tagSelection));
        }

    }

    // Sets three things together, the selected flag, the background drawable and the medium or
    // regular font, so a row never shows a mix of both looks. The style 0 passed to
    // Typeface.create is Typeface.NORMAL.
    public final void applySelection(View view, TextView label, boolean selected) {
        view.setSelected(selected);
        view.setBackgroundResource(selected ? R.drawable.bg_minutes_slide_item_selected : R.drawable.bg_minutes_slide_item);
        label.setTypeface(Typeface.create(selected ? "sans-serif-medium" : "sans-serif", Typeface.NORMAL));
    }

    // Replaces all tag rows with one row per tag, in list order. An empty list leaves the
    // container empty.
    public final void renderTags(View view, List<SlideTag> tags) {
        LinearLayout container = (LinearLayout) view.findViewById(R.id.minutes_slide_tags_container);
        // Clearing first means repeated emissions replace the rows instead of adding to them.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        for (final SlideTag tag : tags) {
            // Inflating with attachToRoot false followed by addView keeps the container's layout
            // params on each row.
            View item = inflater.inflate(R.layout.item_minutes_slide_tag, (ViewGroup) container, false);
            ((QNIconView) item.findViewById(R.id.minutes_slide_tag_icon)).setIconResource(tag.recommended ? R.drawable.ic_minutes_slide_tag_recommended : R.drawable.ic_minutes_slide_tag);
            ((TextView) item.findViewById(R.id.minutes_slide_tag_name)).setText(tag.name);
            // refreshSelection and isSameState read back this id/name pair to decide whether the
            // row is highlighted.
            item.setTag(new Selection2.TagSelection(tag.id, tag.name));
            View more = item.findViewById(R.id.minutes_slide_tag_more);
            // A tag that cannot be edited hides its menu button
            // but keeps its space, so tag names stay aligned.
            more.setVisibility(tag.editable ? View.VISIBLE : View.INVISIBLE);
            more.setOnClickListener(v -> onTagMoreClick(this, tag, v));
            item.setOnClickListener(v -> onTagClick(this, tag, v));
            container.addView(item);
        }

        // The rebuilt rows begin unstyled, so the current selection is applied to them again.
        this.refreshSelection(view);
    }

    // Stores the state in all cases. The rows are restyled only when a view exists, and otherwise
    // onViewCreated applies the state later.
    public final void setContent(@NotNull MinutesState content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
        View root = this.getView();
        if (root != null) {
            this.refreshSelection(root);
        }

    }

    // Opens a two-item menu below and to the end of the anchor. The first item (edit) calls the view
    // model's deleteTag(tag), which publishes the edit event, through DeleteTagAction. The second item opens the delete
    // confirmation dialog through DeleteTagConfirmAction and uses its own text color.
    public final void showTagMenu(View anchor, SlideTag tag) {
        // Only one tag popup may be open at a time, so any earlier popup is dismissed before the
        // new one replaces it in the field.
        QNActionPopupWindow current = this.popup;
        if (current != null) {
            current.dismiss();
        }

        ActionItem[] items = new ActionItem[]{new ActionItem(R.drawable.ic_slide_tag_action, R.string.slide_tag_action, (Function0) (new SlideFragment.DeleteTagAction(this, tag)), false, false, null, null, 120, null), new ActionItem(R.drawable.ic_slide_tag_delete, R.string.slide_tag_delete, (Function0) (new SlideFragment.DeleteTagConfirmAction(this, tag)), true, false, null, Integer.valueOf(R.color.slide_tag_delete_text), 48, null)};
        this.popup = ActionPopupKt.showActionPopupDefaults(anchor, CollectionsKt.listOf(items), null, PopupPlacement.BELOW_END, null, null, null, null, 122, null);
    }

    // Shows the tag editor on the parent fragment manager. An existing tag comes from the edit
    // event, while the add-tag button passes null.
    public final void showTagDialog(SlideTag tag) {
        SlideTagEditor editor = SlideTagEditor.INSTANCE;
        FragmentManager fragmentManager = this.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
        editor.show(fragmentManager, tag);
    }

    public final void refresh() {
        this.getViewModel().reload();
    }

    // The drawer is closed before the search activity starts.
    public final void openSearch() {
        this.closeDrawer();
        MinutesSearchActivity.Companion launcher = MinutesSearchActivity.Companion;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        this.startActivity(launcher.createIntent(context));
    }

    // Does nothing unless the host is MinutesHomeActivity, so the fragment can be hosted elsewhere
    // without failing here.
    public final void closeDrawer() {
        FragmentActivity activity = this.getActivity();
        MinutesHomeActivity homeActivity;
        if (activity instanceof MinutesHomeActivity) {
            homeActivity = (MinutesHomeActivity) activity;
        } else {
            homeActivity = null;
        }

        if (homeActivity != null) {
            homeActivity.closeDrawer();
        }

    }

    public final MinutesHomeViewModel getViewModel() {
        return (MinutesHomeViewModel) this.viewModel$delegate.getValue();
    }

    // viewModelOf, updateTags and onTagEdit are static bridges that let the nested callback
    // classes reach instance members through the fragment they hold.
    public static final MinutesHomeViewModel viewModelOf(SlideFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void updateTags(SlideFragment fragment, View view, List tags) {
        fragment.renderTags(view, tags);
    }

    public static final void onTagEdit(SlideFragment fragment, SlideTag tag) {
        fragment.showTagDialog(tag);
    }

    // The row clicks below forward to the host activity only when it implements TagListener.
    // Otherwise the click is ignored without any error.
    public static final void onAllRecordingsClick(SlideFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        TagListener listener;
        if (activity instanceof TagListener) {
            listener = (TagListener) activity;
        } else {
            listener = null;
        }

        if (listener != null) {
            listener.showAllRecordings();
        }

    }

    public static final void onVoiceMemosClick(SlideFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        TagListener listener;
        if (activity instanceof TagListener) {
            listener = (TagListener) activity;
        } else {
            listener = null;
        }

        if (listener != null) {
            listener.showVoiceMemos();
        }

    }

    public static final void onFavoritesClick(SlideFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        TagListener listener;
        if (activity instanceof TagListener) {
            listener = (TagListener) activity;
        } else {
            listener = null;
        }

        if (listener != null) {
            listener.showFavorites();
        }

    }

    // Unlike the rows above, settings starts its own activity and does not go through the host.
    public static final void onSettingsClick(SlideFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SettingsActivity.IntentFactory factory = SettingsActivity.INTENT_FACTORY;
        Context context = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        this$0.startActivity(factory.createIntent(context));
    }

    public static final void onSearchClick(SlideFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openSearch();
    }

    // When canAddTag allows it, the editor opens with a null tag. Otherwise a short toast shows
    // the refusal message with selectionCount formatted into it, and no dialog opens.
    public static final void onAddTagClick(SlideFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getViewModel().canAddTag()) {
            this$0.showTagDialog((SlideTag) null);
        } else {
            Context context = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String message = this$0.getString(R.string.slide_tag_add_unavailable, new Object[]{Integer.valueOf(this$0.getViewModel().selectionCount)});
            Intrinsics.checkNotNullExpressionValue(message, "getString(\n             \u2026(),\n                    )");
            ToastUtils.showTextWithDefaults(context, message, 0, null, 0, 24, null);
        }

    }

    // Passes both the id and the name to the host, which is the same pair stored in the row's
    // TagSelection.
    public static final void onTagClick(SlideFragment this$0, SlideTag $tag, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($tag, "$tag");
        FragmentActivity activity = this$0.getActivity();
        TagListener listener;
        if (activity instanceof TagListener) {
            listener = (TagListener) activity;
        } else {
            listener = null;
        }

        if (listener != null) {
            listener.onTagChanged($tag.id, $tag.name);
        }

    }

    // The tapped menu button becomes the popup's anchor.
    public static final void onTagMoreClick(SlideFragment this$0, SlideTag $tag, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($tag, "$tag");
        Intrinsics.checkNotNullExpressionValue(it, "anchor");
        this$0.showTagMenu(it, $tag);
    }

    // Holds no state. Only its marker constructor is used, for the Companion field.
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    // Turns each delivered error event into a toast message through ErrorMessages.toMessage.
    private static final class MessageObserver extends LambdaBase<Unit> implements Function1<Event<ServiceError>, Unit> {
        @NotNull
        private final SlideFragment fragment;

        MessageObserver(SlideFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Event<ServiceError> event) {
            // A toast appears only when getContentIfNotHandled returns content. A null result
            // shows nothing.
            ServiceError error = event.getContentIfNotHandled();
            if (error != null) {
                Context context = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ToastUtils.showTextWithDefaults(context, ErrorMessages.messageOf(error, null), 0, null, 0, 24, null);
            }

            return Unit.INSTANCE;
        }
    }

    // Forwards the tag from each edit event to showTagDialog through onTagEdit. When the event
    // yields null, nothing happens.
    @SourceDebugExtension({"SMAP\nSlideFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SlideFragment.kt\ncom/obtaren/qwnote/saas/home/SlideFragment$onViewCreated$2\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,260:1\n1#2:261\n*E\n"})
    private static final class TagEventObserver extends LambdaBase<Unit> implements Function1<Event<SlideTag>, Unit> {
        @NotNull
        private final SlideFragment fragment;

        TagEventObserver(SlideFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Event<SlideTag> event) {
            SlideTag tag = event.getContentIfNotHandled();
            if (tag != null) {
                SlideFragment.onTagEdit(this.fragment, tag);
            }

            return Unit.INSTANCE;
        }
    }

    // Passes each tag list emission to renderTags, using the root view captured in onViewCreated.
    private static final class TagsObserver extends LambdaBase<Unit> implements Function1<List<SlideTag>, Unit> {

        @NotNull
        private final SlideFragment fragment;

        @Nullable
        private final View view;

        TagsObserver(SlideFragment fragment, View view) {
            super(1);
            this.fragment = fragment;
            this.view = view;
        }

        /**
         * The check before updateTags fails fast if the LiveData ever emits a null list.
         */
        @Override
        public Unit invoke(List<SlideTag> tags) {
            SlideFragment target = this.fragment;
            View root = this.view;
            Intrinsics.checkNotNullExpressionValue(tags, "tags");
            SlideFragment.updateTags(target, root, tags);
            return Unit.INSTANCE;
        }
    }

    // Bound to the second popup item. It shows the delete confirmation dialog for the tag and does
    // not delete anything directly.
    private static final class DeleteTagConfirmAction extends LambdaBase<Unit> implements Function0<Unit> {
        @NotNull
        private final SlideTag tag;

        @NotNull
        private final SlideFragment fragment;

        DeleteTagConfirmAction(SlideFragment fragment, SlideTag tag) {
            super(0);
            this.fragment = fragment;
            this.tag = tag;
        }

        @Override
        public Unit invoke() {
            SlideTagDeleteDialog.companion.show(this.fragment, this.tag);
            return Unit.INSTANCE;
        }
    }

    // Bound to the first popup item (edit). Its deleteTag(tag) on the view model publishes the
    // edit event, which opens the tag editor.
    private static final class DeleteTagAction extends LambdaBase<Unit> implements Function0<Unit> {
        @NotNull
        private final SlideTag tag;

        @NotNull
        private final SlideFragment fragment;

        DeleteTagAction(SlideFragment fragment, SlideTag tag) {
            super(0);
            this.fragment = fragment;
            this.tag = tag;
        }

        @Override
        public Unit invoke() {
            SlideFragment.viewModelOf(this.fragment).deleteTag(this.tag);
            return Unit.INSTANCE;
        }
    }

    // Runs once, on the first getViewModel call, because the lazy delegate caches its result.
    private static final class ViewModelInitializer extends LambdaBase<MinutesHomeViewModel> implements Function0<MinutesHomeViewModel> {

        @NotNull
        private final SlideFragment fragment;

        ViewModelInitializer(SlideFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        @NotNull
        public final MinutesHomeViewModel invoke() {
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Scoping the view model to the activity means this fragment shares the same
            // MinutesHomeViewModel instance as every other user of that activity's store.
            return (new ViewModelProvider(activity)).get(MinutesHomeViewModel.class);
        }
    }
}
