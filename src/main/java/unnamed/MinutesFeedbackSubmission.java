package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MinutesFeedbackSubmission {
	@NotNull
	public final Feedback feedback;
	@NotNull
	public final List<FeedbackTag> tags;
	@NotNull
	public final String remarks;
	public final boolean shareChecked;
	
	/**
	 * Checks feedback, tags and remarks with Intrinsics.checkNotNullParameter, then stores the tags list as given rather than
	 * a copy of it.
	 */
	public MinutesFeedbackSubmission(@NotNull Feedback feedback, @NotNull List<FeedbackTag> tags, @NotNull String remarks, boolean shareChecked) {
		Intrinsics.checkNotNullParameter(feedback, "feedback");
		Intrinsics.checkNotNullParameter(tags, "tags");
		Intrinsics.checkNotNullParameter(remarks, "remarks");
		this.feedback = feedback;
		this.tags = tags;
		this.remarks = remarks;
		this.shareChecked = shareChecked;
	}
	
	// Default-argument constructor: bits of the mask select the defaults for tags, remarks and shareChecked
	public MinutesFeedbackSubmission(Feedback feedback, List tags, String remarks, boolean shareChecked, int mask, DefaultConstructorMarker marker) {
		// Bit 2 puts EmptyList.INSTANCE in for tags, bit 4 an empty remarks string, and bit 8 sets shareChecked
		// to true. Feedback has no default, so bit 1 is never read. For example, mask 12 keeps the
		// given tags but resets remarks and sharing.
		this(feedback, (mask & 2) != 0 ? EmptyList.INSTANCE : tags, (mask & 4) != 0 ? "" : remarks, (mask & 8) != 0 ? true : shareChecked);
	}
	
	// Copy with defaults: bits of the mask keep this instance's values
	public static MinutesFeedbackSubmission copy$default(MinutesFeedbackSubmission submission, Feedback feedback, List tags, String remarks, boolean shareChecked, int mask, Object marker) {
		// Unlike the constructor, bit 1 here does keep the current feedback. Mask 15 therefore
		// returns a copy equal to the submission.
		return submission.copy((mask & 1) != 0 ? submission.feedback : feedback, (mask & 2) != 0 ? submission.tags : tags, (mask & 4) != 0 ? submission.remarks : remarks,
				(mask & 8) != 0 ? submission.shareChecked : shareChecked);
	}
	
	@NotNull
	public final Feedback component1() {
		return this.feedback;
	}
	
	@NotNull
	public final List<FeedbackTag> component2() {
		return this.tags;
	}
	
	@NotNull
	public final String component3() {
		return this.remarks;
	}
	
	public final boolean component4() {
		return this.shareChecked;
	}
	
	@NotNull
	public final MinutesFeedbackSubmission copy(@NotNull Feedback feedback, @NotNull List<FeedbackTag> tags, @NotNull String remarks, boolean shareChecked) {
		Intrinsics.checkNotNullParameter(feedback, "feedback");
		Intrinsics.checkNotNullParameter(tags, "tags");
		Intrinsics.checkNotNullParameter(remarks, "remarks");
		return new MinutesFeedbackSubmission(feedback, tags, remarks, shareChecked);
	}
	
	@Override
	@NotNull
	public String toString() {
		return StringBuilders.finish(new StringBuilder("MinutesFeedbackSubmission(feedback=").append(this.feedback).append(", tags=").append(this.tags)
				.append(", remarks=").append(this.remarks).append(", shareChecked="), this.shareChecked, ')');
	}
	
	@Override
	public int hashCode() {
		// Folds the same four fields that equals compares, using multiplier 31, so equal
		// submissions get equal hashes.
		int result = this.feedback.hashCode() * 31;
		int tagsResult = HashUtils.combine(this.tags, result, 31);
		int remarksResult = HashUtils.combine(this.remarks, tagsResult, 31);
		int share = this.shareChecked ? 1 : 0;
		// Adds 1 when sharing is checked and 0 otherwise.
		return remarksResult + (share != 0 ? 1 : share);
	}
	
	@Override
	public boolean equals(@Nullable Object other) {
		if (this == other)
			return true;
		if (!(other instanceof MinutesFeedbackSubmission))
			return false;
		MinutesFeedbackSubmission submission = (MinutesFeedbackSubmission) other;
		// Feedback is compared by identity, not with equals.
		if (this.feedback != submission.feedback)
			return false;
		if (!Intrinsics.areEqual(this.tags, submission.tags))
			return false;
		if (!Intrinsics.areEqual(this.remarks, submission.remarks))
			return false;
		return this.shareChecked == submission.shareChecked;
	}
	
	@NotNull
	public final Feedback getFeedbackValue() {
		return this.feedback;
	}
	
	@NotNull
	public final String getRemarks() {
		return this.remarks;
	}
	
	public final boolean isShareChecked() {
		return this.shareChecked;
	}
	
	@NotNull
	public final List<FeedbackTag> getTags() {
		return this.tags;
	}
}
