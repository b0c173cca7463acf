/*
 * Holds integer resource ids grouped by kind in nested classes, plus Styleable position values and
 * the attribute-id arrays those positions line up with. Every field is public static int and not
 * final, so none is a compile-time constant. Callers therefore read each value at run time rather
 * than having javac inline it, and any code can reassign it.
 */
package unnamed;

public final class AppResources3 {
    /**
     * Several of these ids reappear as decimal literals inside the Styleable arrays. Changing a
     * value here leaves those arrays unchanged, so both must be edited together.
     */
    public static final class Attr {
        /**
         * 0x7f030031 equals 2130903089, the fourth element of styleableArray1.
         */
        public static int attr1 = 0x7f030031;
        /**
         * 0x7f030226 equals 2130903590, the sixth element of styleableArray3.
         */
        public static int attr2 = 0x7f030226;
        /**
         * attr3 through attr8 (0x7f030228 to 0x7f03022d) equal 2130903592 through 2130903597, the
         * first six elements of styleableArray2.
         */
        public static int attr3 = 0x7f030228;
        public static int attr4 = 0x7f030229;
        public static int attr5 = 0x7f03022a;
        public static int attr6 = 0x7f03022b;
        public static int attr7 = 0x7f03022c;
        public static int attr8 = 0x7f03022d;
        /**
         * attr9 to attr11 equal 2130903599 to 2130903601 in styleableArray3, and attr12
         * (0x7f03053b) equals that array's last element, 2130904379.
         */
        public static int attr9 = 0x7f03022f;
        public static int attr10 = 0x7f030230;
        public static int attr11 = 0x7f030231;
        public static int attr12 = 0x7f03053b;

    }

    /**
     * All ids in one nested class share their upper two bytes: 0x7f05 here, 0x7f03 in Attr, 0x7f06
     * in Color2, and so on for each class.
     */
    public static final class Bool {
        public static int bool1 = 0x7f05035b;
        public static int bool2 = 0x7f05035c;
        public static int bool3 = 0x7f050537;
        public static int bool4 = 0x7f050539;
    }

    public static final class Color2 {
        public static int color1 = 0x7f060091;
        public static int color2 = 0x7f060092;
        public static int color3 = 0x7f060093;
        public static int color4 = 0x7f060094;
        public static int color5 = 0x7f060095;
        public static int color6 = 0x7f060096;
        public static int color7 = 0x7f060097;
        public static int color8 = 0x7f0603c4;
        public static int color9 = 0x7f0603c5;
        public static int color10 = 0x7f0603c6;
        public static int color11 = 0x7f0603c7;
        public static int color12 = 0x7f0603c8;
        public static int color13 = 0x7f0603c9;
        public static int color14 = 0x7f0603ca;
        public static int color15 = 0x7f0603cb;
        public static int color16 = 0x7f0603cc;
        public static int color17 = 0x7f0603cd;
        public static int color18 = 0x7f0603ce;
        public static int color19 = 0x7f0603cf;
        public static int color20 = 0x7f0603d0;
        public static int color21 = 0x7f0603d1;
        public static int color22 = 0x7f0603d2;
    }

    public static final class Dimen {
        public static int dimen1 = 0x7f0701a5;
        public static int dimen2 = 0x7f0701a6;
        public static int dimen3 = 0x7f0701a7;
        public static int dimen4 = 0x7f0701a8;
        public static int dimen5 = 0x7f0701a9;
        public static int dimen6 = 0x7f0701aa;
        public static int dimen7 = 0x7f0701ab;
        public static int dimen8 = 0x7f0701ac;
        public static int dimen9 = 0x7f0701af;
        public static int dimen10 = 0x7f0701b0;
        public static int dimen11 = 0x7f0701b1;
        public static int dimen12 = 0x7f0701b2;
    }

    /**
     * Declaration order is not numeric order here, because drawable1 and drawable2 are larger than
     * every drawable declared after them.
     */
    public static final class Drawable2 {
        public static int drawable1 = 0x7f080521;
        public static int drawable2 = 0x7f080523;
        public static int drawable3 = 0x7f080040;
        public static int drawable4 = 0x7f080042;
        public static int drawable5 = 0x7f080043;
        public static int drawable6 = 0x7f080049;
        public static int drawable7 = 0x7f08004a;
        public static int drawable8 = 0x7f080060;
        public static int drawable9 = 0x7f08006c;
        public static int drawable10 = 0x7f080094;
        public static int drawable11 = 0x7f080117;
        public static int drawable12 = 0x7f080132;
        public static int drawable13 = 0x7f080134;
        public static int drawable14 = 0x7f080142;
        public static int drawable15 = 0x7f080147;
        public static int drawable16 = 0x7f080160;
        public static int drawable17 = 0x7f080161;
        public static int drawable18 = 0x7f0803ea;
        public static int drawable19 = 0x7f0803eb;
        public static int drawable20 = 0x7f0803ec;
        public static int drawable21 = 0x7f0803ed;
        public static int drawable22 = 0x7f0804ab;
        public static int drawable23 = 0x7f0804ac;
        public static int drawable24 = 0x7f080506;
        public static int drawable25 = 0x7f080507;
        public static int drawable26 = 0x7f080508;
        public static int drawable27 = 0x7f08050a;
        public static int drawable28 = 0x7f08050b;

    }

    public static final class Id {
        public static int id1 = 0x7f090045;
    }

    public static final class Layout2 {
        public static int layout1 = 0x7f0b010f;
        public static int layout2 = 0x7f0b0110;
        public static int layout3 = 0x7f0b0117;
        public static int layout4 = 0x7f0b0118;
        public static int layout5 = 0x7f0b011c;
        public static int layout6 = 0x7f0b011d;
    }

    public static final class StringRes {
        public static int stringRes1 = 0x7f0f12c7;
    }

    public static final class Style {
        public static int style1 = 0x7f1001ed;
        public static int style2 = 0x7f1001ee;
        public static int style3 = 0x7f1001f0;
        public static int style4 = 0x7f1001f3;
        public static int style5 = 0x7f1001f5;
        public static int style6 = 0x7f10035f;
        public static int style7 = 0x7f100360;
    }

    /**
     * The single int fields are positions, and each run of them restarts at 0. Every run has
     * exactly as many values as one of the arrays below has elements. Each array lists its values
     * in ascending order, so when editing, keep both that order and the run lengths.
     */
    public static final class Styleable {
        /**
         * styleable1 to styleable12 run from 0 to 11, twelve positions, the same count as the
         * elements of styleableArray4.
         */
        public static int styleable1 = 0;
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
         * Two positions, 0 and 1, the same count as the elements of styleableArray5.
         */
        public static int styleable13 = 0;
        public static int styleable14 = 1;
        /**
         * Five positions, 0 to 4, the same count as the elements of styleableArray1.
         */
        public static int styleable15 = 0;
        public static int styleable16 = 1;
        public static int styleable17 = 2;
        public static int styleable18 = 3;
        public static int styleable19 = 4;
        /**
         * Seven positions, 0 to 6, the same count as the elements of styleableArray2.
         */
        public static int styleable20 = 0;
        public static int styleable21 = 1;
        public static int styleable22 = 2;
        public static int styleable23 = 3;
        public static int styleable24 = 4;
        public static int styleable25 = 5;
        public static int styleable26 = 6;
        /**
         * Ten positions, 0 to 9, the same count as the elements of styleableArray3.
         */
        public static int styleable27 = 0;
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
         * The last value, 2130903691, matches no field in Attr.
         */
        public static int[] styleableArray1 = new int[]{16843173, 16843551, 16844359, 2130903089, 2130903691};
        /**
         * The last value, 2130903598, comes one after attr8 in decimal and matches no field in
         * Attr.
         */
        public static int[] styleableArray2 = new int[]{2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598};
        public static int[] styleableArray3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903590, 2130903599, 2130903600, 2130903601, 2130904379};
        public static int[] styleableArray4 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] styleableArray5 = new int[]{16843173, 16844052};

    }

}
