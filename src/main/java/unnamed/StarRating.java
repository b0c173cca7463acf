package unnamed;

import androidx.media3.common.util.UnstableApi;

import android.os.Bundle;

import java.util.Objects;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

/**
 * A rating out of maxStars. The value -1 marks an unrated instance.
 */
public final class StarRating extends b5a {
    public static final int STAR_RATING_TYPE = 2;
    public static final int DEFAULT_MAX_STARS = 5;
    public static final String FIELD_MAX_STARS = dwc.s1(1);
    /**
     * Base 36 of 2 gives the key "2".
     */
    public static final String FIELD_STAR_RATING = Integer.toString(2, 36);
    @IntRange(from = 1L)
    public final int maxStars;
    public final float starRating;

    /**
     * Creates an unrated instance.
     *
     * @param maxStars The maximum number of stars.
     */
    public StarRating(@IntRange(from = 1L) int maxStars) {
        super(0);
        bf9.e(maxStars > 0, "maxStars must be a positive integer");
        this.maxStars = maxStars;
        // The sentinel must stay exactly -1f, since b() and fromBundle compare against it.
        starRating = -1f;
    }

    /**
     * Creates an instance with a fractional rating.
     *
     * @param maxStars   The maximum number of stars which should be positive.
     * @param starRating The star rating for this item.
     */
    public StarRating(@IntRange(from = 1L) int maxStars, @FloatRange(from = 0.0) float starRating) {
        super(0);
        bf9.e(maxStars > 0, "maxStars must be a positive integer");
        // The bounds are inclusive, so 5 stars allows 0.0 to 5.0. NaN fails this check, which
        // keeps the float == in equals consistent with hashCode.
        bf9.e(
                starRating >= 0 && starRating <= maxStars, "starRating is out of range [0, maxStars]");
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    /**
     * Returns whether a rating has been set.
     */
    @Override
    public boolean b() {
        return starRating != -1f;
    }

    /**
     * Returns the maximum number of stars.
     */
    @IntRange(from = 1L)
    public int getMaxStars() {
        return maxStars;
    }

    /**
     * Returns the star rating or -1 if unrated.
     */
    public float getStarRating() {
        return starRating;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (!(other instanceof StarRating)) {
            return false;
        }
        StarRating otherRating = (StarRating) other;
        return maxStars == otherRating.maxStars && starRating == otherRating.starRating;
    }

    @Override
    public int hashCode() {
        return Objects.hash(maxStars, starRating);
    }

    /**
     * Restores a {@link StarRating} from a {@link Bundle}.
     */
    @UnstableApi
    public static StarRating fromBundle(Bundle bundle) {
        // The bundle must carry type 2. A missing maxStars defaults to 5.
        bf9.d(bundle.getInt(b5a.g, -1) == STAR_RATING_TYPE);
        int maxStars = bundle.getInt(FIELD_MAX_STARS, DEFAULT_MAX_STARS);
        float starRating = bundle.getFloat(FIELD_STAR_RATING, /* defaultValue= */ -1f);
        // A stored -1 goes back to the unrated constructor, because the rating constructor would
        // reject it.
        return starRating == -1f ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
    }

    /**
     * Converts this {@link StarRating} object into a {@link Bundle}.
     */
    @UnstableApi
    @Override
    public Bundle c() {
        // Written keys match those read by fromBundle. An unrated instance stores -1.
        Bundle bundle = new Bundle();
        bundle.putInt(b5a.g, STAR_RATING_TYPE);
        bundle.putInt(FIELD_MAX_STARS, maxStars);
        bundle.putFloat(FIELD_STAR_RATING, starRating);
        return bundle;
    }
}
