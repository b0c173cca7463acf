/*
 * Lists a grid of language header rows, each followed by that language's voice rows, and tracks
 * one selected voice id per language in the selections map. setLanguages flattens the input into
 * items, rebuilds selections from each language's selectedVoiceId and replaces the whole range;
 * updateSelections swaps in a new map and refreshes only the affected voice rows through the
 * PAYLOAD_SELECTION partial bind. A tap on a voice row reports (language, voiceId) through
 * onVoiceClick; the adapter never changes its own selection on a click. Headers span two grid
 * columns via getSpanSizeAt, and ItemSpacingDecoration spaces the two-column layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrovel.protocol.media.MediaIdEncodingException;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.ui.widget.QNImageView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nMinutesRealtimeVoiceAdapter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeVoiceAdapter.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeVoiceAdapter\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,270:1\n1855#2:271\n1855#2,2:272\n1856#2:274\n1179#2,2:275\n1253#2,4:277\n1864#2,3:281\n*S KotlinDebug\n*F\n+ 1 MinutesRealtimeVoiceAdapter.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeVoiceAdapter\n*L\n46#1:271\n48#1:272,2\n46#1:274\n53#1:275,2\n53#1:277,4\n69#1:281,3\n*E\n"})
public final class MinutesVoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   @Deprecated
   public static final int TYPE_VOICE = 0;
   @Deprecated
   public static final int TYPE_HEADER = 1;
   @Deprecated
   public static final int VIEW_TYPE_SECTION = 2;
   @Deprecated
   @NotNull
   public static final String PAYLOAD_SELECTION = "minutes_voice_selection";
   // Called with the tapped row's language and voice id; shared by every VoiceViewHolder this
   // adapter creates.
   @NotNull
   public final Function2<String, String, Unit> onVoiceClick;
   // Flat row list; order is header, then its voices, per language, and position here is the
   // adapter position.
   @NotNull
   public List<? extends MinutesVoiceAdapter.RowItem> items;
   // Maps language to selected voice id; a voice row is shown selected when its language maps to
   // its own voice id.
   @NotNull
   public Map<String, String> selections;
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public MinutesVoiceAdapter(@NotNull Function2<? super String, ? super String, Unit> onVoiceClick) {
      super();
      Intrinsics.checkNotNullParameter(onVoiceClick, "onVoiceClick");
      this.onVoiceClick = (Function2<String, String, Unit>)onVoiceClick;
      this.items = EmptyList.INSTANCE;
      this.selections = MapsKt.emptyMap();
      // Stable ids let RecyclerView keep views across the full remove and insert in setLanguages;
      // RecyclerView refuses this call once observers are registered, so it stays in the
      // constructor.
      this.setHasStableIds(true);
   }

   // Gives the nested VoiceViewHolder access to the Companion's decodeMediaId.
   public static final Companion access$getCompanion$cp() {
      return Companion;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   // Builds the id from a prefixed key string so a header and a voice for the same language get
   // different ids; for example, language "en" gives "header:en" for its header and "voice:en:v1"
   // for voice v1.
   @Override
   public long getItemId(int position) {
      MinutesVoiceAdapter.RowItem item = (MinutesVoiceAdapter.RowItem)this.items.get(position);
      int hash;
      if (item instanceof MinutesVoiceAdapter.RowItem.HeaderItem) {
         hash = ("header:" + ((MinutesVoiceAdapter.RowItem.HeaderItem)item).language).hashCode();
      } else {
         if (!(item instanceof MinutesVoiceAdapter.RowItem.VoiceItem)) {
            // Reached only if a RowItem subclass other than HeaderItem and VoiceItem is placed in
            // items.
            throw new NoWhenBranchMatchedException();
         }

         hash = (
               "voice:"
                  + ((MinutesVoiceAdapter.RowItem.VoiceItem)item).language
                  + ":"
                  + ((MinutesVoiceAdapter.RowItem.VoiceItem)item).value.voiceId
            )
            .hashCode();
      }

      return (long)hash;
   }

   // Anything that is not a header is treated as a voice row, which onCreateViewHolder and
   // onBindViewHolder rely on when choosing holder classes.
   @Override
   public int getItemViewType(int position) {
      return this.items.get(position) instanceof MinutesVoiceAdapter.RowItem.HeaderItem
         ? TYPE_HEADER
         : TYPE_VOICE;
   }

   @Override
   @NotNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View itemView;
      if (viewType == TYPE_HEADER) {
         itemView = inflater.inflate(R.layout.minutes_voice_header, parent, false);
         Intrinsics.checkNotNullExpressionValue(itemView, "inflater.inflate(\n      \u2026 false,\n                )");
         return (RecyclerView.ViewHolder)(new MinutesVoiceAdapter.HeaderViewHolder(itemView));
      } else {
         itemView = inflater.inflate(R.layout.minutes_voice_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(itemView, "inflater.inflate(\n      \u2026 false,\n                )");
         // Every voice holder gets the same click callback, so holders can be recycled across
         // languages freely.
         return (RecyclerView.ViewHolder)(new MinutesVoiceAdapter.VoiceViewHolder(itemView, this.onVoiceClick));
      }
   }

   @Override
   public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      MinutesVoiceAdapter.RowItem item = (MinutesVoiceAdapter.RowItem)this.items.get(position);
      // The casts hold because getItemViewType gives each row kind its matching holder class.
      if (item instanceof MinutesVoiceAdapter.RowItem.HeaderItem) {
         ((MinutesVoiceAdapter.HeaderViewHolder)holder).bindHeader((MinutesVoiceAdapter.RowItem.HeaderItem)item);
      } else if (item instanceof MinutesVoiceAdapter.RowItem.VoiceItem) {
         MinutesVoiceAdapter.VoiceViewHolder voiceHolder = (MinutesVoiceAdapter.VoiceViewHolder)holder;
         MinutesVoiceAdapter.RowItem.VoiceItem voiceItem = (MinutesVoiceAdapter.RowItem.VoiceItem)item;
         // Selected when the voice id stored for this row's language equals this row's voice id; a
         // language with no entry selects nothing.
         voiceHolder.bind(voiceItem, Intrinsics.areEqual(this.selections.get(voiceItem.language), voiceItem.value.voiceId));
      }
   }

   @Override
   public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position, @NotNull List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // An empty payload list means a full rebind, as RecyclerView requests for ordinary changes.
      if (payloads.isEmpty()) {
         this.onBindViewHolder(holder, position);
      } else {
         // getOrNull tolerates a position outside items, in which case nothing is rebound.
         Object item = CollectionsKt.getOrNull(this.items, position);
         MinutesVoiceAdapter.RowItem.VoiceItem voiceItem;
         if (item instanceof MinutesVoiceAdapter.RowItem.VoiceItem) {
            voiceItem = (MinutesVoiceAdapter.RowItem.VoiceItem)item;
         } else {
            voiceItem = null;
         }

         if (voiceItem != null) {
            MinutesVoiceAdapter.VoiceViewHolder voiceHolder;
            if (holder instanceof MinutesVoiceAdapter.VoiceViewHolder) {
               voiceHolder = (MinutesVoiceAdapter.VoiceViewHolder)holder;
            } else {
               voiceHolder = null;
            }

            if (voiceHolder != null) {
               // Only the selection payload is handled; any other payload leaves the view
               // unchanged, and labels and avatar are not reloaded.
               if (payloads.contains(PAYLOAD_SELECTION)) {
                  voiceHolder.setSelectedState(Intrinsics.areEqual(this.selections.get(voiceItem.language), voiceItem.value.voiceId));
               }
            }
         }
      }
   }

   // Header rows take two spans and voice rows one, so with a two-span grid each header fills its
   // own line and voices sit in pairs; a position outside items gives 1.
   public final int getSpanSizeAt(int position) {
      return (CollectionsKt.getOrNull(this.items, position) instanceof MinutesVoiceAdapter.RowItem.HeaderItem)
         ? VIEW_TYPE_SECTION
         : 1;
   }

   @NotNull
   public final RecyclerView.ItemDecoration createItemDecoration(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Horizontal and vertical gaps both come from the same itemSpacing dimension; headers get
      // bottomSpacing below them.
      return (RecyclerView.ItemDecoration)(new MinutesVoiceAdapter.ItemSpacingDecoration(
            context.getResources().getDimensionPixelSize(R.dimen.itemSpacing),
            context.getResources().getDimensionPixelSize(R.dimen.itemSpacing),
            context.getResources().getDimensionPixelSize(R.dimen.bottomSpacing)
         ));
   }

   // Refreshes only the voice rows whose selected state changed.
   public final void updateSelections(@NotNull Map<String, String> newSelections) {
      Intrinsics.checkNotNullParameter(newSelections, "newSelections");
      // An equal map means no row changes, so no notifications are sent.
      if (!Intrinsics.areEqual(this.selections, newSelections)) {
         Map<String, String> oldSelections = this.selections;
         this.selections = newSelections;
         // TYPE_VOICE is 0 here, so the loop counts adapter positions from zero.
         int index = TYPE_VOICE;

         for (Object element : this.items) {
            // Guards against the running index wrapping past Integer.MAX_VALUE.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

            MinutesVoiceAdapter.RowItem item = (MinutesVoiceAdapter.RowItem)element;
            if (item instanceof MinutesVoiceAdapter.RowItem.VoiceItem) {
               MinutesVoiceAdapter.RowItem.VoiceItem voiceItem = (MinutesVoiceAdapter.RowItem.VoiceItem)item;
               // A row is refreshed if it was selected before or is selected now; for example, old
               // {en: a} and new {en: b} refresh rows a and b of "en" and leave the rest.
               if (Intrinsics.areEqual(oldSelections.get(voiceItem.language), voiceItem.value.voiceId)
                  || Intrinsics.areEqual(newSelections.get(voiceItem.language), voiceItem.value.voiceId)) {
                  this.notifyItemChanged(index, PAYLOAD_SELECTION);
               }
            }

            ++index;
         }
      }
   }

   // Replaces every row and every selection from the given languages; earlier selections are
   // discarded.
   public final void setLanguages(@NotNull List<RealtimeVoiceBroadcastLanguage> languages) {
      Intrinsics.checkNotNullParameter(languages, "languages");
      int oldCount = this.items.size();
      List<MinutesVoiceAdapter.RowItem> rows = CollectionsKt.createListBuilder();

      for (RealtimeVoiceBroadcastLanguage language : languages) {
         // Each language adds one header, then one voice row per voice in list order, so two
         // voices in "en" and one in "fr" give five rows.
         rows.add(new MinutesVoiceAdapter.RowItem.HeaderItem(language.language, language.displayName));

         for (RealtimeVoice voice : language.voices) {
            rows.add(new MinutesVoiceAdapter.RowItem.VoiceItem(language.language, voice));
         }
      }

      this.items = CollectionsKt.build(rows);
      List<RealtimeVoiceBroadcastLanguage> playableLanguages = languages;
      // Capacity is sized from the language count with a floor of 16 entries.
      int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(playableLanguages, 10));
      if (capacity < 16) {
         capacity = 16;
      }

      Map<String, String> initialSelections = new LinkedHashMap<>(capacity);

      // A language listed twice keeps the selectedVoiceId of its last occurrence.
      for (RealtimeVoiceBroadcastLanguage element2 : playableLanguages) {
         Pair<String, String> pair = new Pair<>(element2.language, element2.selectedVoiceId);
         initialSelections.put(pair.getFirst(), pair.getSecond());
      }

      this.selections = initialSelections;
      // The old range is removed and the new one inserted instead of computing a diff; the removal
      // is skipped when there were no rows.
      if (oldCount > 0) {
         this.notifyItemRangeRemoved(TYPE_VOICE, oldCount);
      }

      if (!this.items.isEmpty()) {
         this.notifyItemRangeInserted(TYPE_VOICE, this.items.size());
      }
   }

   // Holds the title text view of a header row.
   public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
      public final TextView titleView;

      public HeaderViewHolder(@NotNull View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         // The header layout must contain a TextView with id titleView.
         this.titleView = (TextView)itemView.findViewById(R.id.titleView);
      }

      public final void bindHeader(@NotNull MinutesVoiceAdapter.RowItem.HeaderItem row) {
         Intrinsics.checkNotNullParameter(row, "row");
         this.titleView.setText((CharSequence)row.displayName);
      }
   }

   // Adds spacing around rows, assuming a grid of two columns for voice rows.
   public static final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
      public final int horizontalSpacing;
      public final int verticalSpacing;
      public final int bottomSpacing;

      public ItemSpacingDecoration(int horizontalSpacing, int verticalSpacing, int bottomSpacing) {
         this.horizontalSpacing = horizontalSpacing;
         this.verticalSpacing = verticalSpacing;
         this.bottomSpacing = bottomSpacing;
      }

      @Override
      public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
         Intrinsics.checkNotNullParameter(outRect, "outRect");
         Intrinsics.checkNotNullParameter(view, "view");
         Intrinsics.checkNotNullParameter(parent, "parent");
         Intrinsics.checkNotNullParameter(state, "state");
         // NO_POSITION comes back for a view with no adapter position, such as one being removed,
         // and such views get no offsets.
         int position = parent.getChildAdapterPosition(view);
         RecyclerView.Adapter adapter = parent.getAdapter();
         MinutesVoiceAdapter voiceAdapter;
         if (adapter instanceof MinutesVoiceAdapter) {
            voiceAdapter = (MinutesVoiceAdapter)adapter;
         } else {
            voiceAdapter = null;
         }

         if (voiceAdapter == null || position == RecyclerView.NO_POSITION) {
            return;
         }

         // Headers get only bottom spacing; their other offsets stay as passed in.
         if (voiceAdapter.getItemViewType(position) == MinutesVoiceAdapter.TYPE_HEADER) {
            outRect.bottom = this.bottomSpacing;
         } else {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            GridLayoutManager gridManager;
            if (layoutManager instanceof GridLayoutManager) {
               gridManager = (GridLayoutManager)layoutManager;
            } else {
               gridManager = null;
            }

            GridLayoutManager.SpanSizeLookup spanSizeLookup;
            int spanIndex;
            if (gridManager != null && (spanSizeLookup = gridManager.getSpanSizeLookup()) != null) {
               // Span count is taken as 2 here; without a GridLayoutManager every voice row counts
               // as column 0.
               spanIndex = spanSizeLookup.getSpanIndex(position, MinutesVoiceAdapter.VIEW_TYPE_SECTION);
            } else {
               spanIndex = 0;
            }

            // Each column gets half the gap on its inner side, so the two halves meet as one full
            // gap; spacing 16 gives 8 right on column 0 and 8 left on column 1, while an odd 15
            // gives 7 and 7.
            if (spanIndex == 0) {
               outRect.right = this.horizontalSpacing / MinutesVoiceAdapter.VIEW_TYPE_SECTION;
            } else {
               outRect.left = this.horizontalSpacing / MinutesVoiceAdapter.VIEW_TYPE_SECTION;
            }

            outRect.bottom = this.verticalSpacing;
         }
      }
   }

   // Shows one voice row and forwards taps on its background to the adapter's callback.
   public static final class VoiceViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      public final Function2<String, String, Unit> onVoiceClick;
      public final View rowBackground;
      public final QNImageView avatarImage;
      public final TextView languageLabel;
      public final TextView valueLabel;
      /**
       * Row last bound to this holder; null until the first bind.
       */
      @Nullable
      public MinutesVoiceAdapter.RowItem.VoiceItem boundRow;

      public VoiceViewHolder(@NotNull View itemView, @NotNull Function2<? super String, ? super String, Unit> onVoiceClick) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         Intrinsics.checkNotNullParameter(onVoiceClick, "onVoiceClick");
         this.onVoiceClick = (Function2<String, String, Unit>)onVoiceClick;
         this.rowBackground = itemView.findViewById(R.id.rowBackground);
         this.avatarImage = (QNImageView)itemView.findViewById(R.id.avatarImage);
         this.languageLabel = (TextView)itemView.findViewById(R.id.languageLabel);
         this.valueLabel = (TextView)itemView.findViewById(R.id.valueLabel);
         MinutesVoiceAdapter.VoiceViewHolder holder = this;
         // The listener is set once; the row is read at click time, so a recycled holder reports
         // whatever row it now shows.
         this.rowBackground.setOnClickListener(view -> handleClick(holder, view));
      }

      /**
       * Clicks before any bind do nothing because boundRow is still null.
       */
      public static final void handleClick(MinutesVoiceAdapter.VoiceViewHolder holder, View it) {
         Intrinsics.checkNotNullParameter(holder, "this$0");
         MinutesVoiceAdapter.RowItem.VoiceItem row = holder.boundRow;
         if (row != null) {
            holder.onVoiceClick.invoke(row.language, row.value.voiceId);
         }

      }

      /**
       * boundRow is set before the views so a click during binding already reports the new row.
       */
      public final void bind(@NotNull MinutesVoiceAdapter.RowItem.VoiceItem row, boolean isSelected) {
         Intrinsics.checkNotNullParameter(row, "row");
         this.boundRow = row;
         this.languageLabel.setText((CharSequence)row.value.name);
         this.valueLabel.setText((CharSequence)row.value.description);
         // The avatar reference is turned into a URL first; a null result is passed on unchanged.
         this.avatarImage.setRemoteImageUrl(MinutesVoiceAdapter.access$getCompanion$cp().decodeMediaId(row.value.avatarMediaId));
         this.setSelectedState(isSelected);
      }

      /**
       * Only the background drawable marks selection, which is why the selection payload needs no
       * other view updates.
       */
      public final void setSelectedState(boolean selected) {
         this.rowBackground
            .setBackgroundResource(
               selected ? R.drawable.minutes_voice_selected_bg : R.drawable.minutes_voice_unselected_bg
            );
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
      }

      /**
       * Blank input gives null, input that is not a media id comes back as is, and a media id
       * becomes a download URL, or null if encoding fails.
       */
      @Nullable
      public final String decodeMediaId(@NotNull String value) {
         Intrinsics.checkNotNullParameter(value, "value");
         if (StringUtils6.isBlank(value)) {
            return null;
         } else if (!MediaIdCodec.isMediaId(value)) {
            return value;
         } else {
            String decoded;
            try {
               // The two extra arguments are passed as null and false.
               decoded = MediaIdCodec.toDownloadUrl(value, null, false);
            } catch (MediaIdEncodingException e) {
               decoded = null;
            }

            return decoded;
         }
      }
   }

   // Row model for the list: HeaderItem for a language title, VoiceItem for one voice under a
   // language.
   public abstract static class RowItem {
      public RowItem() {
      }

      public RowItem(DefaultConstructorMarker marker) {
      }

      public static final class HeaderItem extends RowItem {
         @NotNull
         public final String language;
         @NotNull
         public final String displayName;

         public HeaderItem(@NotNull String language, @NotNull String displayName) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(language, "language");
            Intrinsics.checkNotNullParameter(displayName, "displayName");
            this.language = language;
            this.displayName = displayName;
         }

         /**
          * Bit 1 of the mask keeps the current language and bit 2 keeps the current display name,
          * so mask 3 yields an equal copy.
          */
         public static MinutesVoiceAdapter.RowItem.HeaderItem copyWithDefaults(
            MinutesVoiceAdapter.RowItem.HeaderItem $this, String language, String displayName, int $mask, Object $this_$iv
         ) {
            if (($mask & 1) != 0) {
               language = $this.language;
            }

            if (($mask & 2) != 0) {
               displayName = $this.displayName;
            }

            return $this.copy(language, displayName);
         }

         @NotNull
         public final String getLanguage() {
            return this.language;
         }

         @NotNull
         public final String getDisplayName() {
            return this.displayName;
         }

         @NotNull
         public final MinutesVoiceAdapter.RowItem.HeaderItem copy(@NotNull String language, @NotNull String displayName) {
            Intrinsics.checkNotNullParameter(language, "language");
            Intrinsics.checkNotNullParameter(displayName, "displayName");
            return new MinutesVoiceAdapter.RowItem.HeaderItem(language, displayName);
         }

         @NotNull
         public final String getDisplayLabel() {
            return this.displayName;
         }

         /**
          * Equal when language and display name both match; the hash below combines the same two
          * fields.
          */
         @Override
         public boolean equals(@Nullable Object o) {
            if (this == o) {
               return true;
            } else if (!(o instanceof MinutesVoiceAdapter.RowItem.HeaderItem)) {
               return false;
            } else {
               MinutesVoiceAdapter.RowItem.HeaderItem other = (MinutesVoiceAdapter.RowItem.HeaderItem)o;
               if (!Intrinsics.areEqual(this.language, other.language)) {
                  return false;
               } else {
                  return Intrinsics.areEqual(this.displayName, other.displayName);
               }
            }
         }

         @NotNull
         public final String getLanguageCode() {
            return this.language;
         }

         /**
          * Combines the two field hashes as language * 31 + displayName, matching equals.
          */
         @Override
         public int hashCode() {
            return this.language.hashCode() * 31 + this.displayName.hashCode();
         }

         @Override
         @NotNull
         public String toString() {
            return StringBuilders.finish(new StringBuilder("Header(language=").append(this.language).append(", displayName="), this.displayName, ')');
         }
      }

      public static final class VoiceItem extends RowItem {
         @NotNull
         public final String language;
         @NotNull
         public final RealtimeVoice value;

         public VoiceItem(@NotNull String language, @NotNull RealtimeVoice value) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(language, "language");
            Intrinsics.checkNotNullParameter(value, "value");
            this.language = language;
            this.value = value;
         }

         /**
          * Bit 1 of the mask keeps the current language and bit 2 keeps the current voice, so mask
          * 0 uses both given arguments.
          */
         public static MinutesVoiceAdapter.RowItem.VoiceItem copyWithDefaults(
            MinutesVoiceAdapter.RowItem.VoiceItem $this, String language, RealtimeVoice value, int $mask, Object $this_$iv
         ) {
            if (($mask & 1) != 0) {
               language = $this.language;
            }

            if (($mask & 2) != 0) {
               value = $this.value;
            }

            return $this.copy(language, value);
         }

         @NotNull
         public final String getLanguage() {
            return this.language;
         }

         @NotNull
         public final RealtimeVoice getValue() {
            return this.value;
         }

         @NotNull
         public final MinutesVoiceAdapter.RowItem.VoiceItem copy(@NotNull String language, @NotNull RealtimeVoice value) {
            Intrinsics.checkNotNullParameter(language, "language");
            Intrinsics.checkNotNullParameter(value, "value");
            return new MinutesVoiceAdapter.RowItem.VoiceItem(language, value);
         }

         @NotNull
         public final String getVoiceLanguage() {
            return this.language;
         }

         /**
          * Equal when language matches and the voices are equal by RealtimeVoice's own equals.
          */
         @Override
         public boolean equals(@Nullable Object o) {
            if (this == o) {
               return true;
            } else if (!(o instanceof MinutesVoiceAdapter.RowItem.VoiceItem)) {
               return false;
            } else {
               MinutesVoiceAdapter.RowItem.VoiceItem other = (MinutesVoiceAdapter.RowItem.VoiceItem)o;
               if (!Intrinsics.areEqual(this.language, other.language)) {
                  return false;
               } else {
                  return Intrinsics.areEqual(this.value, other.value);
               }
            }
         }

         @NotNull
         public final RealtimeVoice getVoiceValue() {
            return this.value;
         }

         @Override
         public int hashCode() {
            return this.language.hashCode() * 31 + this.value.hashCode();
         }

         @Override
         @NotNull
         public String toString() {
            return "Voice(language=" + this.language + ", value=" + this.value + ")";
         }
      }
   }
}
