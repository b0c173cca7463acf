/*
 * Describes one regex match: the matched text, its range, its groups and a link to a following
 * match. Destructured wraps a match to give positional access to capture groups 1 through 10 by
 * indexing groupValues, and Factory builds it. No check is made that a group exists, so asking for
 * a group beyond the list's size throws IndexOutOfBoundsException from the list lookup.
 */
package unnamed;

import java.util.List;
import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.MatchGroupCollection;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RegexMatchResult {
    @NotNull
    Destructured destructured();

    @NotNull
    List<String> groupValues();

    @NotNull
    IntRange range();

    @NotNull
    MatchGroupCollection groups();

    @NotNull
    String getValue();

    @Nullable
    RegexMatchResult next();

    public static final class Factory {
        @NotNull
        public static Destructured createDestructured(@NotNull RegexMatchResult match) {
            return new Destructured(match);
        }
    }

    public static final class Destructured {
        @NotNull
        public final RegexMatchResult match;

        public Destructured(@NotNull RegexMatchResult match) {
            Intrinsics.checkNotNullParameter(match, "match");
            this.match = match;
        }

        @InlineOnly
        public final String getGroup1() {
            // Index 1 is the first capture group; getGroupValues treats index 0 as the part to
            // skip.
            return this.match.groupValues().get(1);
        }

        @InlineOnly
        public final String getGroup10() {
            return this.match.groupValues().get(10);
        }

        @InlineOnly
        public final String getGroup2() {
            return this.match.groupValues().get(2);
        }

        @InlineOnly
        public final String getGroup3() {
            return this.match.groupValues().get(3);
        }

        @InlineOnly
        public final String getGroup4() {
            return this.match.groupValues().get(4);
        }

        @InlineOnly
        public final String getGroup5() {
            return this.match.groupValues().get(5);
        }

        @InlineOnly
        public final String getGroup6() {
            return this.match.groupValues().get(6);
        }

        @InlineOnly
        public final String getGroup7() {
            return this.match.groupValues().get(7);
        }

        @InlineOnly
        public final String getGroup8() {
            return this.match.groupValues().get(8);
        }

        @InlineOnly
        public final String getGroup9() {
            return this.match.groupValues().get(9);
        }

        @NotNull
        public final RegexMatchResult getMatch() {
            return this.match;
        }

        @NotNull
        public final List<String> getGroupValues() {
            // groupValues is called twice, once for the list and once for its size. If it is [ab,
            // a, b], this returns [a, b]; with no capture groups it returns an empty list.
            return this.match.groupValues().subList(1, this.match.groupValues().size());
        }
    }
}
