/*
 * Holds groups of public static int values, one nested class per kind, for other code to read by
 * field name. None of the fields is final, so none is a compile-time constant: readers load the
 * current value at run time, and any code may reassign it. Plain int fields form runs of 0, 1, 2
 * and so on beside int arrays, and several array entries equal values held in AttrIds.
 */
package unnamed;

/**
 * Declared final, with only static nested classes and no instance members, so it serves purely as
 * a namespace.
 */
final public class AppResources2 {
    /**
     * Mixes index fields with int arrays. Each run of index fields restarts at 0 and rises by one,
     * so each value is a position rather than an identifier.
     */
    final public static class StyleableIds {
        /**
         * Has no initializer, so Java gives it 0, and the run continues 1 through 11 in styleable2
         * to styleable12.
         */
        public static int styleable1;
        public static int styleable2 = 1;
        public static int styleable3 = 2;
        public static int styleable4 = 3;
        public static int styleable5 = 4;
        public static int styleable6 = 5;
        public static int styleable7 = 6;
        public static int styleable8 = 7;
        public static int styleable9 = 8;
        public static int styleable10 = 9;
        public static int styleable11 = 10;
        public static int styleable12 = 11;
        /**
         * Its fourth entry, 2130903089, equals AttrIds.attr1; the first three entries match no
         * field declared here.
         */
        public static int styleableArray1[] = {16843173, 16843551, 16844359, 2130903089, 2130903691
        };
        /**
         * Starts a new run at 0 by default, so styleable13 and styleable14 are 0 and 1.
         */
        public static int styleable13;
        public static int styleable14 = 1;
        /**
         * Its first six entries equal AttrIds.attr3 through attr8 in order; the seventh,
         * 2130903598, matches no field here.
         */
        public static int styleableArray2[] = {2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598
        };
        /**
         * Another run from 0, ending at 4 in styleable19.
         */
        public static int styleable15;
        public static int styleable16 = 1;
        public static int styleable17 = 2;
        public static int styleable18 = 3;
        public static int styleable19 = 4;
        /**
         * Its last five entries equal AttrIds.attr2, attr9, attr10, attr11 and attr12; the first
         * five match no field here.
         */
        public static int styleableArray3[] = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903590, 2130903599, 2130903600, 2130903601, 2130904379
        };
        /**
         * A run from 0 to 6 across styleable20 to styleable26.
         */
        public static int styleable20;
        public static int styleable21 = 1;
        public static int styleable22 = 2;
        public static int styleable23 = 3;
        public static int styleable24 = 4;
        public static int styleable25 = 5;
        public static int styleable26 = 6;
        /**
         * None of its twelve entries equals a value in AttrIds.
         */
        public static int styleableArray4[] = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
        };
        /**
         * A run from 0 to 9 across styleable27 to styleable36.
         */
        public static int styleable27;
        public static int styleable28 = 1;
        public static int styleable29 = 2;
        public static int styleable30 = 3;
        public static int styleable31 = 4;
        public static int styleable32 = 5;
        public static int styleable33 = 6;
        public static int styleable34 = 7;
        public static int styleable35 = 8;
        public static int styleable36 = 9;
        /**
         * Its first entry, 16843173, is also the first entry of styleableArray1.
         */
        public static int styleableArray5[] = {16843173, 16844052
        };
    }

    /**
     * A single value; like every field in these classes, it can be reassigned because it is not
     * final.
     */
    final public static class FontIds {
        public static int font1 = 2131296325;
    }

    /**
     * Values rise across the class but with gaps; for example, 2130903597 to 2130903599 skips
     * 2130903598, which appears only in styleableArray2.
     */
    final public static class AttrIds {
        public static int attr1 = 2130903089;
        public static int attr2 = 2130903590;
        public static int attr3 = 2130903592;
        public static int attr4 = 2130903593;
        public static int attr5 = 2130903594;
        public static int attr6 = 2130903595;
        public static int attr7 = 2130903596;
        public static int attr8 = 2130903597;
        public static int attr9 = 2130903599;
        public static int attr10 = 2130903600;
        public static int attr11 = 2130903601;
        public static int attr12 = 2130904379;
    }

    final public static class InterpolatorIds {
        public static int interpolator1 = 2131694279;
    }

    /**
     * Values ascend with gaps, such as the jump from 2131427600 to 2131427607.
     */
    final public static class IntegerIds {
        public static int integer1 = 2131427599;
        public static int integer2 = 2131427600;
        public static int integer3 = 2131427607;
        public static int integer4 = 2131427608;
        public static int integer5 = 2131427612;
        public static int integer6 = 2131427613;
    }

    /**
     * Ascending; layout5 to layout6 jumps from 2131755509 to 2131755871.
     */
    final public static class LayoutIds {
        public static int layout1 = 2131755501;
        public static int layout2 = 2131755502;
        public static int layout3 = 2131755504;
        public static int layout4 = 2131755507;
        public static int layout5 = 2131755509;
        public static int layout6 = 2131755871;
        public static int layout7 = 2131755872;
    }

    /**
     * Two consecutive blocks: color1 to color7 step by one from 2131099793, and color8 to color22
     * step by one from 2131100612.
     */
    final public static class ColorIds {
        public static int color1 = 2131099793;
        public static int color2 = 2131099794;
        public static int color3 = 2131099795;
        public static int color4 = 2131099796;
        public static int color5 = 2131099797;
        public static int color6 = 2131099798;
        public static int color7 = 2131099799;
        public static int color8 = 2131100612;
        public static int color9 = 2131100613;
        public static int color10 = 2131100614;
        public static int color11 = 2131100615;
        public static int color12 = 2131100616;
        public static int color13 = 2131100617;
        public static int color14 = 2131100618;
        public static int color15 = 2131100619;
        public static int color16 = 2131100620;
        public static int color17 = 2131100621;
        public static int color18 = 2131100622;
        public static int color19 = 2131100623;
        public static int color20 = 2131100624;
        public static int color21 = 2131100625;
        public static int color22 = 2131100626;
    }

    /**
     * Steps by one from 2131165605 to 2131165612, then resumes at 2131165615 for dimen9 to
     * dimen12.
     */
    final public static class DimenIds {
        public static int dimen1 = 2131165605;
        public static int dimen2 = 2131165606;
        public static int dimen3 = 2131165607;
        public static int dimen4 = 2131165608;
        public static int dimen5 = 2131165609;
        public static int dimen6 = 2131165610;
        public static int dimen7 = 2131165611;
        public static int dimen8 = 2131165612;
        public static int dimen9 = 2131165615;
        public static int dimen10 = 2131165616;
        public static int dimen11 = 2131165617;
        public static int dimen12 = 2131165618;
    }

    /**
     * Ascending; bool2 and bool3 lie far apart, at 2131034972 and 2131035447.
     */
    final public static class BoolIds {
        public static int bool1 = 2131034971;
        public static int bool2 = 2131034972;
        public static int bool3 = 2131035447;
        public static int bool4 = 2131035449;
    }

    /**
     * Ascending across all 28 fields, with short consecutive stretches such as drawable16 to
     * drawable19.
     */
    final public static class DrawableIds {
        public static int drawable1 = 2131230784;
        public static int drawable2 = 2131230786;
        public static int drawable3 = 2131230787;
        public static int drawable4 = 2131230793;
        public static int drawable5 = 2131230794;
        public static int drawable6 = 2131230816;
        public static int drawable7 = 2131230828;
        public static int drawable8 = 2131230868;
        public static int drawable9 = 2131230999;
        public static int drawable10 = 2131231026;
        public static int drawable11 = 2131231028;
        public static int drawable12 = 2131231042;
        public static int drawable13 = 2131231047;
        public static int drawable14 = 2131231072;
        public static int drawable15 = 2131231073;
        public static int drawable16 = 2131231722;
        public static int drawable17 = 2131231723;
        public static int drawable18 = 2131231724;
        public static int drawable19 = 2131231725;
        public static int drawable20 = 2131231915;
        public static int drawable21 = 2131231916;
        public static int drawable22 = 2131232006;
        public static int drawable23 = 2131232007;
        public static int drawable24 = 2131232008;
        public static int drawable25 = 2131232010;
        public static int drawable26 = 2131232011;
        public static int drawable27 = 2131232033;
        public static int drawable28 = 2131232035;
    }
}
