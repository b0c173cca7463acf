/*
 * Turns a list of MinutesNote into RecyclerView rows. Each note whose type is not 1 becomes a text
 * row. Each run of adjacent type-1 image notes sharing a timestamp is cut into image rows of up to
 * three, and only the run's first row shows the timestamp. submitNotes rebuilds the items list and
 * notifies the view; getItemViewType maps text rows to 0 and image rows to 1, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it. Both holders use bindTimestampView,
 * and taps go to the onTimestampClicked and onImageClicked functions given to the constructor.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.ui.widget.QNImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotesAdapter
	extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	/**
	 * Within this class the code uses the literal values directly rather than these names, except
	 * IMAGE_SIZE_DP, which calculateImageHeight reads.
	 */
	@Deprecated
	public static final int NOTE_TYPE_IMAGE = 1;

	@Deprecated
	public static final int VIEW_TYPE_TEXT = 0;

	@Deprecated
	public static final int VIEW_TYPE_IMAGES = 1;

	@Deprecated
	public static final int MAX_IMAGES_PER_ROW = 3;

	/**
	 * Size in dp; calculateImageHeight converts it to pixels.
	 */
	@Deprecated
	public static final int IMAGE_SIZE_DP = 114;

	/**
	 * One formatter shared by every adapter; it holds no state.
	 */
	@NotNull
	public static final DurationFormatter FORMATTER = new DurationFormatter(null);

	/**
	 * Invoked with the note whose timestamp view was tapped.
	 */
	@NotNull
	public final Function1<MinutesNote, Unit> onTimestampClicked;

	/**
	 * Invoked with an image note's content, the same string createImageView loads as a remote
	 * image URL.
	 */
	@NotNull
	public final Function1<String, Unit> onImageClicked;

	/**
	 * Flat row model in which RecyclerView position n is items[n]; only submitNotes changes it,
	 * and its notify calls keep the view in step.
	 */
	@NotNull
	public final ArrayList<NoteItem> items;

	@Override
	public int getItemViewType(int position)
	{
		// TextItem gives 0 and ImagesItem gives 1; onCreateViewHolder and onBindViewHolder depend
		// on this pairing, and any other NoteItem subclass throws NoWhenBranchMatchedException.
		NoteItem item = items.get(position);
		if(item instanceof NoteItem.TextItem) {
			return 0;
		}
		if(!(item instanceof NoteItem.ImagesItem)) {
			throw new NoWhenBranchMatchedException();
		}
		return 1;
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	@NotNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType)
	{
		// Any viewType other than 0 gets the images layout; attachToRoot is false because
		// RecyclerView attaches the view itself.
		int layoutId = viewType == 0 ? ResourceIds13.ResourceIdsC.notes_text_item : ResourceIds13.ResourceIdsC.notes_images_item;
		View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		if(viewType == 0) {
			Intrinsics.checkNotNullExpressionValue(view, "view");
			return new NotesAdapter.TextHolder(view);
		} else {
			Intrinsics.checkNotNullExpressionValue(view, "view");
			return new NotesAdapter.ImagesHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position)
	{
		Object element = items.get(position);
		Intrinsics.checkNotNullExpressionValue(element, "items[position]");
		NoteItem item = (NoteItem) element;
		// The holder casts assume the view type returned by getItemViewType for this position; a
		// mismatch throws ClassCastException.
		if(item instanceof NoteItem.TextItem) {
			((NotesAdapter.TextHolder) holder).bind(((NoteItem.TextItem) item).note);
		} else if(item instanceof NoteItem.ImagesItem) {
			((NotesAdapter.ImagesHolder) holder).bindImages((NoteItem.ImagesItem) item);
		}
	}

	/**
	 * Replaces every row with rows built from notes. Grouping depends on adjacency in the given
	 * order, not on any sorting here.
	 */
	public final void submitNotes(@NotNull List<MinutesNote> notes)
	{
		Intrinsics.checkNotNullParameter(notes, "notes");
		// Old rows are cleared and reported as one removal of oldSize, then the new rows as one
		// insertion; there is no per-item diff.
		int oldSize = items.size();
		items.clear();
		if(oldSize > 0) {
			this.notifyItemRangeRemoved(0, oldSize);
		}

		int i = 0;
		while(i < notes.size()) {
			MinutesNote currentNote = notes.get(i);
			// Any note whose type is not 1 becomes its own TextItem.
			if(currentNote.type != 1) {
				items.add(new NoteItem.TextItem(currentNote));
				++i;
				continue;
			}

			// consecutive image notes with the same timestamp are split into rows of three
			Collection<MinutesNote> timestampImages = new ArrayList<>();
			// Collects the run that starts at currentNote and stops at the first note that is not
			// an image or has another timestamp. For example, image@5, image@5, image@5, image@5,
			// text, image@5 yields an image row of 3 (timestamp shown), an image row of 1
			// (hidden), a text row, and an image row of 1 (shown), because the text note breaks
			// the run. The run always contains at least currentNote.
			while(i < notes.size() && notes.get(i).type == 1 && notes.get(i).timestamp == currentNote.timestamp) {
				timestampImages.add(notes.get(i));
				++i;
			}

			// Windows of 3 stepping by 3, keeping the short tail: 7 images give rows of 3, 3 and
			// 1.
			Iterator rows = CollectionsKt.windowed(timestampImages, 3, 3, true).iterator();
			int index = 0;
			while(rows.hasNext()) {
				Object row = rows.next();
				int nextIndex = index + 1;
				// Guards the row counter against wrapping past Integer.MAX_VALUE.
				if(index < 0) {
					CollectionsKt.throwIndexOverflow();
					throw null;
				}
				List imageRow = (List) row;
				// Every row of a run keeps currentNote as its timestampNote, but only the first
				// row shows it.
				items.add(new NoteItem.ImagesItem(currentNote, imageRow, index == 0));
				index = nextIndex;
			}
		}

		// Skipped when notes produced no rows.
		if(!items.isEmpty()) {
			this.notifyItemRangeInserted(0, items.size());
		}

	}

	/**
	 * Shared by both holders; the click listener is replaced on every bind, so it always reports
	 * the note currently bound.
	 */
	public final void bindTimestampView(View itemView, MinutesNote note, boolean show)
	{
		TextView timestampView = (TextView) itemView.findViewById(ResourceIds13.DrawableIds2.note_timestamp);
		// A hidden timestamp takes no space.
		timestampView.setVisibility(show ? View.VISIBLE : View.GONE);
		timestampView.setText(FORMATTER.formatDuration(note.timestamp));
		timestampView.setOnClickListener(view -> this.onTimestampClicked.invoke(note));
	}

	/**
	 * Converts IMAGE_SIZE_DP to pixels and truncates: at density 2.75, 114 * 2.75 = 313.5 gives
	 * 313.
	 */
	public final int calculateImageHeight(ViewGroup parent)
	{
		return (int) (IMAGE_SIZE_DP * parent.getResources().getDisplayMetrics().density);
	}

	public NotesAdapter(@NotNull Function1<? super MinutesNote, Unit> onTimestampClicked, @NotNull Function1<? super String, Unit> onImageClicked)
	{
		Intrinsics.checkNotNullParameter(onTimestampClicked, "onTimestampClicked");
		Intrinsics.checkNotNullParameter(onImageClicked, "onImageClicked");

		this.onTimestampClicked = (Function1<MinutesNote, Unit>) onTimestampClicked;
		this.onImageClicked = (Function1<String, Unit>) onImageClicked;
		this.items = new ArrayList<>();
	}

	/**
	 * Base of the row model; the two subclasses here call the marker constructor through
	 * super(null).
	 */
	public abstract static class NoteItem
	{

		public NoteItem()
		{
		}

		public NoteItem(DefaultConstructorMarker marker)
		{
		}

		/**
		 * Row for one text note; equality and hash depend on the note alone.
		 */
		public static final class TextItem
		extends NoteItem
		{
			@NotNull
			public final MinutesNote note;

			@NotNull
			public final MinutesNote component1()
			{
				return this.note;
			}

			@NotNull
			public final TextItem copyWithNote(@NotNull MinutesNote note)
			{
				Intrinsics.checkNotNullParameter(note, "note");
				return new TextItem(note);
			}

			/**
			 * Bit 1 of mask keeps this item's note in place of the argument.
			 */
			public static TextItem copyWithNote$default(TextItem item, MinutesNote note, int mask, Object unused)
			{
				if((mask & 1) != 0) {
					note = item.note;
				}

				return item.copyWithNote(note);
			}

			@NotNull
			public final MinutesNote getNote()
			{
				return this.note;
			}

			@Override
			@NotNull
			public String toString()
			{
				return "Text(note=" + this.note + ")";
			}

			@Override
			public int hashCode()
			{
				return this.note.hashCode();
			}

			@Override
			public boolean equals(@Nullable Object other)
			{
				if(this == other) {
					return true;
				} else if(!(other instanceof TextItem)) {
					return false;
				} else {
					TextItem otherItem = (TextItem) other;
					return Intrinsics.areEqual(this.note, otherItem.note);
				}
			}

			public TextItem(@NotNull MinutesNote note) {
				super(null);
				Intrinsics.checkNotNullParameter(note, "note");

				this.note = note;
			}
		}

		/**
		 * Row of one to three image notes from a single run; equals and hashCode cover
		 * timestampNote, images and showTimestamp.
		 */
		public static final class ImagesItem
		extends NoteItem
		{
			@NotNull
			public final MinutesNote getTimestampNote()
			{
				return this.timestampNote;
			}

			@NotNull
			public final List<MinutesNote> getImages()
			{
				return this.images;
			}

			public final boolean getShowTimestamp()
			{
				return this.showTimestamp;
			}

			@NotNull
			public final ImagesItem copy(@NotNull MinutesNote timestampNote, @NotNull List<MinutesNote> images, boolean showTimestamp)
			{
				Intrinsics.checkNotNullParameter(timestampNote, "timestampNote");
				Intrinsics.checkNotNullParameter(images, "images");
				return new ImagesItem(timestampNote, images, showTimestamp);
			}

			/**
			 * Each mask bit reuses this item's field instead of the argument: 1 for timestampNote,
			 * 2 for images, 4 for showTimestamp. For example, mask 6 replaces only timestampNote.
			 */
			public static ImagesItem copy$default(ImagesItem item, MinutesNote timestampNote, List images, boolean showTimestamp, int mask, Object unused)
			{
				if((mask & 1) != 0) {
					timestampNote = item.timestampNote;
				}

				if((mask & 2) != 0) {
					images = item.images;
				}

				if((mask & 4) != 0) {
					showTimestamp = item.showTimestamp;
				}

				return item.copy(timestampNote, images, showTimestamp);
			}

			@NotNull
			public final MinutesNote component1()
			{
				return this.timestampNote;
			}

			@NotNull
			public final List<MinutesNote> component2()
			{
				return this.images;
			}

			public final boolean component3()
			{
				return this.showTimestamp;
			}

			@Override
			@NotNull
			public String toString()
			{
				StringBuilder builder = (new StringBuilder()).append("Images(timestampNote=").append(this.timestampNote).append(", images=").append(this.images).append(", showTimestamp=");
				return builder.append(this.showTimestamp).append(')').toString();
			}

			@Override
			public int hashCode()
			{
				// Combines the field hashes as (a * 31 + b) * 31 + c, with showTimestamp counted
				// as 1 or 0.
				int result = this.timestampNote.hashCode() * 31;
				result = (result + this.images.hashCode()) * 31;
				return result + (this.showTimestamp ? 1 : 0);
			}

			@Override
			public boolean equals(@Nullable Object other)
			{
				if(this == other) {
					return true;
				} else if(!(other instanceof ImagesItem)) {
					return false;
				} else {
					ImagesItem otherItem = (ImagesItem) other;
					if(!Intrinsics.areEqual(this.timestampNote, otherItem.timestampNote)) {
						return false;
					} else if(!Intrinsics.areEqual(this.images, otherItem.images)) {
						return false;
					} else {
						return this.showTimestamp == otherItem.showTimestamp;
					}
				}
			}

			public ImagesItem(@NotNull MinutesNote timestampNote, @NotNull List<MinutesNote> images, boolean showTimestamp) {
				super(null);
				Intrinsics.checkNotNullParameter(timestampNote, "timestampNote");
				Intrinsics.checkNotNullParameter(images, "images");
				this.timestampNote = timestampNote;
				this.images = images;
				this.showTimestamp = showTimestamp;
			}

			@NotNull
			public final MinutesNote timestampNote;
			@NotNull
			public final List<MinutesNote> images;
			public final boolean showTimestamp;
		}
	}

	/**
	 * Holder for a text row; bind always shows the timestamp and puts the note content in
	 * note_text.
	 */
	public final class TextHolder
	extends RecyclerView.ViewHolder
	{

		public TextHolder(@NotNull View itemView)
		{
			super(itemView);
			Intrinsics.checkNotNullParameter(itemView, "itemView");
		}

		public final void bind(@NotNull MinutesNote note)
		{
			Intrinsics.checkNotNullParameter(note, "note");
			View view = this.itemView;
			Intrinsics.checkNotNullExpressionValue(view, "itemView");
			NotesAdapter.this.bindTimestampView(view, note, true);
			((TextView) this.itemView.findViewById(ResourceIds13.DrawableIds2.note_text)).setText(note.content);
		}
	}

	public final class ImagesHolder
	extends RecyclerView.ViewHolder
	{

		public ImagesHolder(@NotNull View itemView)
		{
			super(itemView);
			Intrinsics.checkNotNullParameter(itemView, "itemView");
		}

		public final void bindImages(@NotNull NoteItem.ImagesItem item)
		{
			Intrinsics.checkNotNullParameter(item, "item");
			View view = this.itemView;
			Intrinsics.checkNotNullExpressionValue(view, "itemView");
			NotesAdapter.this.bindTimestampView(view, item.timestampNote, item.showTimestamp);
			// Holders are reused, so the previous row's children are removed before this row's
			// views are added.
			ViewGroup container = (LinearLayout) this.itemView.findViewById(ResourceIds13.DrawableIds2.note_images);
			container.removeAllViews();
			int index = 0;

			for(Object image : item.images) {
				int nextIndex = index + 1;
				if(index < 0) {
					CollectionsKt.throwIndexOverflow();
					throw null;
				}

				// Every image after the first gets a start margin, so gaps appear only between
				// images.
				container.addView(this.createImageView(container, ((MinutesNote) image).content, index > 0));
				index = nextIndex;
			}

			// fill the remaining slots of the row so images keep the same width
			for(int i = 0, placeholders = 3 - item.images.size(); i < placeholders; ++i) {
				// A row with one image gets two placeholders; a row with three gets none.
				container.addView(this.createPlaceholderView(container));
			}

		}

		/**
		 * Builds an image view with width 0 and weight 1 at the fixed height from
		 * calculateImageHeight, so the images and placeholders in a row share its width equally.
		 * Rounded corners come from an outline clip, and a tap passes url to onImageClicked.
		 */
		public final QNImageView createImageView(ViewGroup container, String url, boolean hasLeftSpace)
		{
			// Read once here and captured by the outline provider below.
			float radius = container.getResources().getDimension(ResourceIds13.ResourceIdTable.note_image_radius);
			Context context = container.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "parent.context");
			QNImageView imageView = new QNImageView(context, null, 0, 6, null);
			int height = NotesAdapter.this.calculateImageHeight(container);
			ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(0, height, 1.0F);
			if(hasLeftSpace) {
				layoutParams.setMarginStart(container.getResources().getDimensionPixelSize(ResourceIds13.ResourceIdTable.note_image_spacing));
			}

			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setClipToOutline(true);
			imageView.setOutlineProvider(new ViewOutlineProvider()
			{
				@Override
				public void getOutline(@NotNull View view, @NotNull Outline outline)
				{
					Intrinsics.checkNotNullParameter(view, "view");
					Intrinsics.checkNotNullParameter(outline, "outline");
					// Uses the view's size when the outline is requested, so the rounding follows
					// the laid-out size.
					outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
				}
			});
			imageView.setRemoteImageUrl(url);
			imageView.setOnClickListener(view -> NotesAdapter.this.onImageClicked.invoke(url));
			return imageView;
		}

		/**
		 * Invisible filler that matches an image in any slot after the first, with the same
		 * weight, height and start margin. Each row holds at least one image, so a placeholder
		 * never takes the first slot.
		 */
		public final View createPlaceholderView(ViewGroup container)
		{
			View view = new View(container.getContext());
			ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(0, NotesAdapter.this.calculateImageHeight(container), 1.0F);
			layoutParams.setMarginStart(container.getResources().getDimensionPixelSize(ResourceIds13.ResourceIdTable.note_image_spacing));
			view.setLayoutParams(layoutParams);
			// The placeholder keeps its space but draws nothing.
			view.setVisibility(View.INVISIBLE);
			return view;
		}
	}

	public static final class DurationFormatter
	{
		public DurationFormatter()
		{
		}

		@NotNull
		public final String formatDuration(long durationMs)
		{
			// Negative input counts as zero, and milliseconds are truncated to whole seconds.
			long totalSeconds = (durationMs < 0L ? 0L : durationMs) / 1000L;
			long hours = totalSeconds / 3600L;
			long minutes = totalSeconds % 3600L / 60L;
			long seconds = totalSeconds % 60L;
			// Hours appear only when nonzero: 3,725,000 ms is 3725 s and prints as 01:02:05, while
			// 65,000 ms prints as 01:05. %02d pads to at least two digits, so 100 hours prints as
			// 100.
			if(hours > 0L) {
				Object[] args = new Object[] {hours, minutes, seconds};
				return String.format(Locale.getDefault(), "%02d:%02d:%02d", Arrays.copyOf(args, args.length));
			} else {
				Object[] args = new Object[] {minutes, seconds};
				return String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(args, args.length));
			}
		}

		public DurationFormatter(DefaultConstructorMarker marker)
		{
		}
	}
}
