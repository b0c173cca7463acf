package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.nio.CharBuffer;
import java.util.Locale;

/** A collection of static text direction heuristics. */
public final class TextDirectionHeuristics {

    /**
     * Always decides that the direction of the text is left to right.
     */
    public static final RegionMatcher LTR = new TextDirectionHeuristics.FixedDirectionHeuristic(null, false);

    /**
     * Always decides that the direction of the text is right to left.
     */
    public static final RegionMatcher RTL = new TextDirectionHeuristics.FixedDirectionHeuristic(null, true);

    /**
     * Decides the direction from the first strong directional character; left to right if there is none.
     */
    public static final RegionMatcher FIRSTSTRONG_LTR = new TextDirectionHeuristics.FixedDirectionHeuristic(TextDirectionHeuristics.FirstStrongAlgorithm.INSTANCE, false);

    /**
     * Decides the direction from the first strong directional character; right to left if there is none.
     */
    public static final RegionMatcher FIRSTSTRONG_RTL = new TextDirectionHeuristics.FixedDirectionHeuristic(TextDirectionHeuristics.FirstStrongAlgorithm.INSTANCE, true);

    /**
     * Determines the direction of text as right to left if any character in the text has a strong right to left directionality.
     * Otherwise the direction is left to right
     */
    public static final RegionMatcher ANYRTL_LTR = new TextDirectionHeuristics.FixedDirectionHeuristic(TextDirectionHeuristics.AnyStrongAlgorithm.INSTANCE, false);

    /**
     * Decides the direction from the layout direction of the default locale.
     */
    public static final RegionMatcher LOCALE = LocaleDirectionHeuristic.INSTANCE;

    /**
     * checkWithAlgorithm maps RTL to true and LTR to false. UNKNOWN falls back to the heuristic's
     * default.
     */
    public static final int RESULT_RTL = 0;
    public static final int RESULT_LTR = 1;
    public static final int RESULT_UNKNOWN = 2;

    /**
     * Lenient mapping: only L, R and AL count, and embeddings, overrides and neutrals give
     * UNKNOWN.
     */
    public static int fromDirectionFlag(int type) {
        switch(type) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                return RESULT_LTR;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return RESULT_RTL;
            default:
                return RESULT_UNKNOWN;
        }
    }

    /**
     * Strict mapping also counts embedding and override codes as strong.
     */
    public static int fromDirectionFlagStrict(int type) {
        switch(type) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                return RESULT_LTR;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                return RESULT_RTL;
            default:
                return RESULT_UNKNOWN;
        }
    }

    /**
     * Interface for an algorithm to guess the direction of a paragraph of text.
     */
    public interface DirectionAlgorithm {

        /**
         * Returns RESULT_RTL, RESULT_LTR or RESULT_UNKNOWN for the given region of {@code cs}.
         */
        int checkDirection(CharSequence cs, int start, int count);
    }

    /**
     * Algorithm that uses the first strong directional character
     * to determine the direction of a piece of text.
     */
    public static class FirstStrongAlgorithm implements TextDirectionHeuristics.DirectionAlgorithm {
        public static final TextDirectionHeuristics.FirstStrongAlgorithm INSTANCE = new TextDirectionHeuristics.FirstStrongAlgorithm();

        public FirstStrongAlgorithm() {
        }

        @Override
        public int checkDirection(CharSequence text, int start, int count) {
            int result = RESULT_UNKNOWN;

            int bound = count + start;
            int index = start;

            // Stops at the first strong character. For "123abc" the digits give UNKNOWN and 'a'
            // gives LTR. A count of 0 scans nothing and returns UNKNOWN.
            while(index < bound && result == RESULT_UNKNOWN) {
                result = TextDirectionHeuristics.fromDirectionFlagStrict(Character.getDirectionality(text.charAt(index)));
                index++;
            }

            return result;
        }
    }

    /**
     * Algorithm that uses the presence of any strong directional non-format
     * character (e.g. excludes LEFT-TO-RIGHT_EMBEDDING) to
     * determine the direction of text.
     */
    public static class AnyStrongAlgorithm implements TextDirectionHeuristics.DirectionAlgorithm {
        /**
         * This shared instance looks for RTL and is the one ANYRTL_LTR uses.
         */
        public static final TextDirectionHeuristics.AnyStrongAlgorithm INSTANCE = new TextDirectionHeuristics.AnyStrongAlgorithm(true);

        public final boolean mLookForRtl;

        public AnyStrongAlgorithm(boolean lookForRtl) {
            super();
            mLookForRtl = lookForRtl;
        }

        @Override
        public int checkDirection(CharSequence text, int start, int count) {
            int bound = count + start;
            boolean haveUnlookedFor = false;

            int index = start;

            // When looking for RTL, any R or AL character returns at once. Earlier LTR characters
            // only set haveUnlookedFor.
            while(index < bound) {
                int dir = TextDirectionHeuristics.fromDirectionFlag(Character.getDirectionality(text.charAt(index)));
                // Uses the lenient mapping, so embedding and override codes are skipped like
                // neutrals.
                if (dir != RESULT_LTR) {
                    if (dir != RESULT_RTL) {
                        ++index;
                        continue;
                    }

                    if (mLookForRtl) {
                        return RESULT_RTL;
                    }

                    haveUnlookedFor = true;
                } else {
                    if (!mLookForRtl) {
                        return RESULT_LTR;
                    }

                    haveUnlookedFor = true;
                }

                ++index;
            }

            // Only the other direction seen gives that direction; no strong character gives
            // UNKNOWN.
            return haveUnlookedFor ? (mLookForRtl ? RESULT_LTR : RESULT_RTL) : RESULT_UNKNOWN;
        }
    }

    /**
     * Abstract parent class for most common estimation algorithms.
     */
    public static abstract class BaseDirectionHeuristic implements RegionMatcher {

        public final DirectionAlgorithm algorithm;

        public BaseDirectionHeuristic(DirectionAlgorithm algorithm) {
            super();
            this.algorithm = algorithm;
        }

        @Override
        public boolean matchesSequence(CharSequence text, int start, int count) {

            // Arguments are always checked first. Comparing length - count instead of start +
            // count cannot overflow, since both are non-negative.
            if (text == null || start < 0 || count < 0 || text.length() - count < start) {
                throw new IllegalArgumentException();
            }

            // With no algorithm the default decides, as for LOCALE.
            if (algorithm == null) {
                return defaultIsRtl();
            }

            return checkWithAlgorithm(text, start, count);
        }

        @Override
        public boolean matchesArray(char[] text, int start, int count) {

            // Wraps the array without copying.
            return matchesSequence(CharBuffer.wrap(text), start, count);
        }

        public final boolean checkWithAlgorithm(CharSequence text, int start, int count) {
            switch(algorithm.checkDirection(text, start, count)) {
                case RESULT_RTL:
                    return true;
                case RESULT_LTR:
                    return false;
                default:
                    return defaultIsRtl();
            }
        }

        public abstract boolean defaultIsRtl();
    }

    /**
     * Heuristic whose result, when undecided, is a fixed direction.
     */
    public static class FixedDirectionHeuristic extends TextDirectionHeuristics.BaseDirectionHeuristic {

        /**
         * Answer used when the algorithm is absent or undecided.
         */
        public final boolean defaultValue;

        public FixedDirectionHeuristic(DirectionAlgorithm algorithm, boolean result) {
            super(algorithm);
            defaultValue = result;
        }

        @Override
        public boolean defaultIsRtl() {
            return defaultValue;
        }
    }

    /**
     * EstimateDirectionHeuristic that checks the running locale.
     */
    public static class LocaleDirectionHeuristic extends TextDirectionHeuristics.BaseDirectionHeuristic {

        public static final TextDirectionHeuristics.LocaleDirectionHeuristic INSTANCE = new TextDirectionHeuristics.LocaleDirectionHeuristic();

        public LocaleDirectionHeuristic() {
            super(null);
        }

        @Override
        public boolean defaultIsRtl() {
            // Reads the default locale on every call, so a locale change applies to the next
            // query.
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        }
    }
}
