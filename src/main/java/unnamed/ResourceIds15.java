/*
 * Holds resource identifier constants grouped by kind in nested classes, plus styleable attribute
 * arrays and index constants into them. Every field is public static and not final, so any code
 * can reassign a value and every later reader sees the change. Because none of them are
 * compile-time constants, each use reads the field instead of embedding the number. Several
 * AttrIds values reappear inside the StyleableIds arrays, so changing one means changing it in
 * both places.
 */
package unnamed;

public final class ResourceIds15 {
    /**
     * Two runs of consecutive values, colorId1 to colorId7 and colorId8 to colorId22, each step
     * adding one.
     */
    public static final class ColorIds {
        public static int colorId1 = 0x7f060091;
        public static int colorId2 = 0x7f060092;
        public static int colorId3 = 0x7f060093;
        public static int colorId4 = 0x7f060094;
        public static int colorId5 = 0x7f060095;
        public static int colorId6 = 0x7f060096;
        public static int colorId7 = 0x7f060097;
        public static int colorId8 = 0x7f0603c4;
        public static int colorId9 = 0x7f0603c5;
        public static int colorId10 = 0x7f0603c6;
        public static int colorId11 = 0x7f0603c7;
        public static int colorId12 = 0x7f0603c8;
        public static int colorId13 = 0x7f0603c9;
        public static int colorId14 = 0x7f0603ca;
        public static int colorId15 = 0x7f0603cb;
        public static int colorId16 = 0x7f0603cc;
        public static int colorId17 = 0x7f0603cd;
        public static int colorId18 = 0x7f0603ce;
        public static int colorId19 = 0x7f0603cf;
        public static int colorId20 = 0x7f0603d0;
        public static int colorId21 = 0x7f0603d1;
        public static int colorId22 = 0x7f0603d2;
    }

    /**
     * A single font identifier in its own group.
     */
    public static final class FontIds {
        public static int fontId1 = 0x7f090045;
    }

    /**
     * Consecutive values, except that two are skipped between dimenId8 and dimenId9.
     */
    public static final class DimenIds {
        public static int dimenId1 = 0x7f0701a5;
        public static int dimenId2 = 0x7f0701a6;
        public static int dimenId3 = 0x7f0701a7;
        public static int dimenId4 = 0x7f0701a8;
        public static int dimenId5 = 0x7f0701a9;
        public static int dimenId6 = 0x7f0701aa;
        public static int dimenId7 = 0x7f0701ab;
        public static int dimenId8 = 0x7f0701ac;
        public static int dimenId9 = 0x7f0701af;
        public static int dimenId10 = 0x7f0701b0;
        public static int dimenId11 = 0x7f0701b1;
        public static int dimenId12 = 0x7f0701b2;
    }

    /**
     * Not consecutive; the gaps between entries vary.
     */
    public static final class StringIds {
        public static int stringId1 = 0x7f1001ed;
        public static int stringId2 = 0x7f1001ee;
        public static int stringId3 = 0x7f1001f0;
        public static int stringId4 = 0x7f1001f3;
        public static int stringId5 = 0x7f1001f5;
        public static int stringId6 = 0x7f10035f;
        public static int stringId7 = 0x7f100360;
    }

    /**
     * Field order does not follow the suffix or the value. drawableId53 to drawableId67 are
     * interleaved with drawableId27 to drawableId52, so look a constant up by name, never by
     * position.
     */
    public static final class DrawableIds {
        public static int drawableId1 = 0x7f080031;
        public static int drawableId2 = 0x7f080032;
        public static int drawableId3 = 0x7f080033;
        public static int drawableId4 = 0x7f080034;
        public static int drawableId5 = 0x7f080035;
        public static int drawableId6 = 0x7f080036;
        public static int drawableId7 = 0x7f080037;
        public static int drawableId8 = 0x7f080040;
        public static int drawableId9 = 0x7f080042;
        public static int drawableId10 = 0x7f080043;
        public static int drawableId11 = 0x7f080049;
        public static int drawableId12 = 0x7f08004a;
        public static int drawableId13 = 0x7f080060;
        public static int drawableId14 = 0x7f08006c;
        public static int drawableId15 = 0x7f080094;
        public static int drawableId16 = 0x7f0800b8;
        public static int drawableId17 = 0x7f080117;
        public static int drawableId18 = 0x7f080132;
        public static int drawableId19 = 0x7f080134;
        public static int drawableId20 = 0x7f080142;
        public static int drawableId21 = 0x7f080147;
        public static int drawableId22 = 0x7f080160;
        public static int drawableId23 = 0x7f080161;
        public static int drawableId24 = 0x7f0803ea;
        public static int drawableId25 = 0x7f0803eb;
        public static int drawableId26 = 0x7f0803ec;
        /**
         * drawableId27 to drawableId52 hold consecutive values that end one below drawableId1, so
         * together with drawableId1 to drawableId7 they form a single unbroken run.
         */
        public static int drawableId27 = 0x7f080017;
        public static int drawableId53 = 0x7f0803ed;
        public static int drawableId28 = 0x7f080018;
        public static int drawableId54 = 0x7f0804ab;
        public static int drawableId29 = 0x7f080019;
        public static int drawableId55 = 0x7f0804ac;
        public static int drawableId30 = 0x7f08001a;
        public static int drawableId56 = 0x7f0804fd;
        public static int drawableId31 = 0x7f08001b;
        public static int drawableId57 = 0x7f0804fe;
        public static int drawableId32 = 0x7f08001c;
        public static int drawableId58 = 0x7f0804ff;
        public static int drawableId33 = 0x7f08001d;
        public static int drawableId59 = 0x7f080500;
        public static int drawableId34 = 0x7f08001e;
        public static int drawableId60 = 0x7f080504;
        public static int drawableId35 = 0x7f08001f;
        public static int drawableId61 = 0x7f080506;
        public static int drawableId36 = 0x7f080020;
        public static int drawableId62 = 0x7f080507;
        public static int drawableId37 = 0x7f080021;
        public static int drawableId63 = 0x7f080508;
        public static int drawableId38 = 0x7f080022;
        public static int drawableId64 = 0x7f08050a;
        public static int drawableId39 = 0x7f080023;
        public static int drawableId65 = 0x7f08050b;
        public static int drawableId40 = 0x7f080024;
        public static int drawableId66 = 0x7f080521;
        public static int drawableId41 = 0x7f080025;
        public static int drawableId67 = 0x7f080523;
        public static int drawableId42 = 0x7f080026;
        public static int drawableId43 = 0x7f080027;
        public static int drawableId44 = 0x7f080028;
        public static int drawableId45 = 0x7f080029;
        public static int drawableId46 = 0x7f08002a;
        public static int drawableId47 = 0x7f08002b;
        public static int drawableId48 = 0x7f08002c;
        public static int drawableId49 = 0x7f08002d;
        public static int drawableId50 = 0x7f08002e;
        public static int drawableId51 = 0x7f08002f;
        public static int drawableId52 = 0x7f080030;
    }

    /**
     * Layout identifiers, in ascending order with gaps.
     */
    public static final class LayoutIds {
        public static int layoutId1 = 0x7f0b0067;
        public static int layoutId2 = 0x7f0b010f;
        public static int layoutId3 = 0x7f0b0110;
        public static int layoutId4 = 0x7f0b0117;
        public static int layoutId5 = 0x7f0b0118;
        public static int layoutId6 = 0x7f0b011c;
        public static int layoutId7 = 0x7f0b011d;
    }

    /**
     * A single identifier in its own group.
     */
    public static final class ExtraIds {
        public static int extraId = 0x7f0f12c7;
    }

    /**
     * attrId1 equals the fourth entry of styleableAttrs1. attrId3 to attrId8 equal the first six
     * entries of styleableAttrs2. attrId2 and attrId9 to attrId12 equal the last five entries of
     * styleableAttrs3.
     */
    public static final class AttrIds {
        public static int attrId1 = 0x7f030031;
        public static int attrId2 = 0x7f030226;
        public static int attrId3 = 0x7f030228;
        public static int attrId4 = 0x7f030229;
        public static int attrId5 = 0x7f03022a;
        public static int attrId6 = 0x7f03022b;
        public static int attrId7 = 0x7f03022c;
        public static int attrId8 = 0x7f03022d;
        public static int attrId9 = 0x7f03022f;
        public static int attrId10 = 0x7f030230;
        public static int attrId11 = 0x7f030231;
        public static int attrId12 = 0x7f03053b;
    }

    /**
     * Four identifiers, ascending, in two pairs.
     */
    public static final class BoolIds {
        public static int boolId1 = 0x7f05035b;
        public static int boolId2 = 0x7f05035c;
        public static int boolId3 = 0x7f050537;
        public static int boolId4 = 0x7f050539;
    }

    /**
     * Index constants come in runs that restart at zero: 0 to 11, 0 to 1, 0 to 4, 0 to 6, and 0 to
     * 9. The run lengths, 12, 2, 5, 7 and 10, equal the lengths of styleableAttrs4,
     * styleableAttrs5, styleableAttrs1, styleableAttrs2 and styleableAttrs3.
     */
    public static final class StyleableIds {
        public static int styleableIndex0 = 0;
        public static int styleableIndex1 = 1;
        public static int styleableIndex2 = 2;
        public static int styleableIndex3 = 3;
        public static int styleableIndex4 = 4;
        public static int styleableIndex5 = 5;
        public static int styleableIndex6 = 6;
        public static int styleableIndex7 = 7;
        public static int styleableIndex8 = 8;
        public static int styleableIndex9 = 9;
        public static int styleableIndex10 = 10;
        public static int styleableIndex11 = 11;
        /**
         * A new run starts here, back at zero, and has two entries.
         */
        public static int styleableIndex12 = 0;
        public static int styleableIndex13 = 1;
        /**
         * A new run of five entries, zero to four.
         */
        public static int styleableIndex14 = 0;
        public static int styleableIndex15 = 1;
        public static int styleableIndex16 = 2;
        public static int styleableIndex17 = 3;
        public static int styleableIndex18 = 4;
        /**
         * A new run of seven entries, zero to six.
         */
        public static int styleableIndex19 = 0;
        public static int styleableIndex20 = 1;
        public static int styleableIndex21 = 2;
        public static int styleableIndex22 = 3;
        public static int styleableIndex23 = 4;
        public static int styleableIndex24 = 5;
        public static int styleableIndex25 = 6;
        /**
         * The last run, ten entries, zero to nine.
         */
        public static int styleableIndex26 = 0;
        public static int styleableIndex27 = 1;
        public static int styleableIndex28 = 2;
        public static int styleableIndex29 = 3;
        public static int styleableIndex30 = 4;
        public static int styleableIndex31 = 5;
        public static int styleableIndex32 = 6;
        public static int styleableIndex33 = 7;
        public static int styleableIndex34 = 8;
        public static int styleableIndex35 = 9;
        /**
         * Each array is in ascending numeric order. Because an index constant selects a position,
         * inserting, removing or reordering entries shifts what every index reads. Here the fourth
         * entry equals attrId1, and the last has no AttrIds constant.
         */
        public static int[] styleableAttrs1 = {0x10101A5, 0x101031F, 0x1010647, 0x7f030031, 0x7f03028b};
        /**
         * Seven entries; the first six equal attrId3 to attrId8, and the seventh has no AttrIds
         * constant.
         */
        public static int[] styleableAttrs2 = {0x7f030228, 0x7f030229, 0x7f03022a, 0x7f03022b, 0x7f03022c, 0x7f03022d, 0x7f03022e};
        /**
         * Ten entries; the first five have no AttrIds constant.
         */
        public static int[] styleableAttrs3 = {0x1010532, 0x1010533, 0x101053F, 0x101056F, 0x1010570, 0x7f030226, 0x7f03022f, 0x7f030230, 0x7f030231, 0x7f03053b};
        /**
         * Twelve entries, none equal to any AttrIds value.
         */
        public static int[] styleableAttrs4 = {0x101019D, 0x101019E, 0x10101A1, 0x10101A2, 0x10101A3, 0x10101A4, 0x1010201, 0x101020B, 0x1010510, 0x1010511, 0x1010512, 0x1010513};
        /**
         * Shares its first value with the first entry of styleableAttrs1.
         */
        public static int[] styleableAttrs5 = {0x10101A5, 0x1010514};
    }
}
