package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public interface RegexMatchResult {
    @ye8
    Destructured destructured();

    @ye8
    List<String> groupValues();

    @ye8
    vj5 range();

    @ye8
    wn6 groups();

    @ye8
    String getValue();

    @gh8
    RegexMatchResult next();

    public static final class Factory {
        @ye8
        public static Destructured createDestructured(@ye8 RegexMatchResult match) {
            return new Destructured(match);
        }
    }

    /**
     * Reads capture groups by position from groupValues, where index 0 is the whole match.
     */
    public static final class Destructured {
        @ye8
        public final RegexMatchResult match;

        public Destructured(@ye8 RegexMatchResult match) {
            Intrinsics.checkNotNullParameter(match, "match");
            this.match = match;
        }

        /**
         * Group numbers index groupValues directly. Asking for a group the pattern lacks throws
         * IndexOutOfBoundsException.
         */
        @kh5
        public final String getGroup1() {
            return this.match.groupValues().get(1);
        }

        @kh5
        public final String getGroup10() {
            return this.match.groupValues().get(10);
        }

        @kh5
        public final String getGroup2() {
            return this.match.groupValues().get(2);
        }

        @kh5
        public final String getGroup3() {
            return this.match.groupValues().get(3);
        }

        @kh5
        public final String getGroup4() {
            return this.match.groupValues().get(4);
        }

        @kh5
        public final String getGroup5() {
            return this.match.groupValues().get(5);
        }

        @kh5
        public final String getGroup6() {
            return this.match.groupValues().get(6);
        }

        @kh5
        public final String getGroup7() {
            return this.match.groupValues().get(7);
        }

        @kh5
        public final String getGroup8() {
            return this.match.groupValues().get(8);
        }

        @kh5
        public final String getGroup9() {
            return this.match.groupValues().get(9);
        }

        @ye8
        public final RegexMatchResult getMatch() {
            return this.match;
        }

        /**
         * Drops the whole match. With three groups, groupValues has size 4 and this returns
         * indices 1 to 3.
         */
        @ye8
        public final List<String> getGroupValues() {
            return this.match.groupValues().subList(1, this.match.groupValues().size());
        }
    }
}
