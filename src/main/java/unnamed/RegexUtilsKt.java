/*
 * Helpers that turn java.util.regex Matcher results into the RegexMatchResult and IntRange shapes
 * used by Kotlin regex code, and fold RegexOption collections into an int flag word. The access
 * methods forward unchanged to their counterparts.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import kotlin.jvm.internal.Intrinsics;

public final class RegexUtilsKt {
   public static final RegexMatchResult accessFindNextMatch(Matcher matcher, int start, CharSequence input) {
      return findNextMatch(matcher, start, input);
   }

   public static final RegexMatchResult accessMatchEntire(Matcher matcher, CharSequence input) {
      return matchEntire(matcher, input);
   }

   public static final kotlin.ranges.IntRange accessMatchRange(MatchResult result) {
      return matchRange(result);
   }

   public static final kotlin.ranges.IntRange accessGroupRange(MatchResult result, int groupIndex) {
      return groupRange(result, groupIndex);
   }

   public static final int accessCombineFlags(Iterable flags) {
      return combineFlags(flags);
   }

   /**
    * The matches call tests the whole input, so a partial match gives null; on success the Matcher
    * is wrapped together with input.
    */
   public static final RegexMatchResult matchEntire(Matcher matcher, CharSequence input) {
      if (!matcher.matches()) {
         return null;
      } else {
         return new MatcherResult(matcher, input);
      }
   }

   /**
    * The until call makes the end exclusive: start 2 and end 5 give the range 2..4.
    */
   public static final kotlin.ranges.IntRange matchRange(MatchResult result) {
      return kotlin.ranges.RangesKt.until(result.start(), result.end());
   }

   /**
    * A group that took no part in the match has start and end of -1, which gives an empty range.
    */
   public static final kotlin.ranges.IntRange groupRange(MatchResult result, int groupIndex) {
      return kotlin.ranges.RangesKt.until(result.start(groupIndex), result.end(groupIndex));
   }

   public static final <T extends Enum<T>> Set<T> enumSetFromInt(int value) {
      // Cannot run without a reified type argument; always throws.
      Intrinsics.throwUndefinedForReified();
      throw null;
   }

   public static final int combineFlags(Iterable<? extends kotlin.text.RegexOption> flags) {
      // Each option's value is OR-ed in, so an empty iterable gives 0 and repeated options change
      // nothing.
      int result = 0;
      Iterator<? extends kotlin.text.RegexOption> iterator = flags.iterator();
      while (iterator.hasNext()) {
         result = result | iterator.next().getValue();
      }
      return result;
   }

   public static final RegexMatchResult findNextMatch(final Matcher matcher, final int start, CharSequence input) {
      // The find(start) call resets the matcher and searches from index start. It throws
      // IndexOutOfBoundsException when start is negative or greater than the input length.
      if (!matcher.find(start)) {
         return null;
      } else {
         return new MatcherResult(matcher, input);
      }

   }
}
