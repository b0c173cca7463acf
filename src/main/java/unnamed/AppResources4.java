/*
 * Holds integer resource identifiers in nested classes, one per kind: layouts, booleans, strings,
 * drawables, dimensions, a fraction, colors, plurals, styleable attribute sets and attributes.
 * Code looks them up by field name. The fields are public static ints, not final constants, so
 * each read happens at run time and none can be used as a switch case label. ResStyleable pairs
 * int arrays of attribute identifiers with small int fields holding positions, and ResAttr repeats
 * several identifiers found in those arrays.
 */
package unnamed;

public final class AppResources4 {

    /**
     * The values are not consecutive (the first two differ by 168), so no identifier can be
     * computed from another by adding an offset.
     */
    public static final class ResLayout {
        public static int layoutRef1 = 2131427431;
        public static int layoutRef2 = 2131427599;
        public static int layoutRef3 = 2131427600;
        public static int layoutRef4 = 2131427607;
        public static int layoutRef5 = 2131427608;
        public static int layoutRef6 = 2131427612;
        public static int layoutRef7 = 2131427613;
    }

    /**
     * boolRef1 and boolRef2 are adjacent values, but boolRef3 and boolRef4 lie far above them and
     * are two apart, so they form no single range.
     */
    public static final class ResBool {
        public static int boolRef1 = 2131034971;
        public static int boolRef2 = 2131034972;
        public static int boolRef3 = 2131035447;
        public static int boolRef4 = 2131035449;
    }

    /**
     * The seven string identifiers skip values between most neighbours, so each must be read by
     * its own field.
     */
    public static final class ResString {
        public static int stringRef1 = 2131755501;
        public static int stringRef2 = 2131755502;
        public static int stringRef3 = 2131755504;
        public static int stringRef4 = 2131755507;
        public static int stringRef5 = 2131755509;
        public static int stringRef6 = 2131755871;
        public static int stringRef7 = 2131755872;
    }

    /**
     * Field order does not follow value order. The odd-numbered fields from drawableRef27 to
     * drawableRef57, then every field from drawableRef58 to drawableRef67, rise by one from
     * 2131230743 to 2131230768. drawableRef1 to drawableRef7 continue that run from 2131230769.
     * The even-numbered fields from drawableRef28 to drawableRef56 take much larger values, so a
     * drawable must be picked by field name, not by position.
     */
    public static final class ResDrawable {
        public static int drawableRef1 = 2131230769;
        public static int drawableRef2 = 2131230770;
        public static int drawableRef3 = 2131230771;
        public static int drawableRef4 = 2131230772;
        public static int drawableRef5 = 2131230773;
        public static int drawableRef6 = 2131230774;
        public static int drawableRef7 = 2131230775;
        public static int drawableRef8 = 2131230784;
        public static int drawableRef9 = 2131230786;
        public static int drawableRef10 = 2131230787;
        public static int drawableRef11 = 2131230793;
        public static int drawableRef12 = 2131230794;
        public static int drawableRef13 = 2131230816;
        public static int drawableRef14 = 2131230828;
        public static int drawableRef15 = 2131230868;
        public static int drawableRef16 = 2131230904;
        public static int drawableRef17 = 2131230999;
        public static int drawableRef18 = 2131231026;
        public static int drawableRef19 = 2131231028;
        public static int drawableRef20 = 2131231042;
        public static int drawableRef21 = 2131231047;
        public static int drawableRef22 = 2131231072;
        public static int drawableRef23 = 2131231073;
        public static int drawableRef24 = 2131231722;
        public static int drawableRef25 = 2131231723;
        public static int drawableRef26 = 2131231724;
        public static int drawableRef27 = 2131230743;
        public static int drawableRef28 = 2131231725;
        public static int drawableRef29 = 2131230744;
        public static int drawableRef30 = 2131231915;
        public static int drawableRef31 = 2131230745;
        public static int drawableRef32 = 2131231916;
        public static int drawableRef33 = 2131230746;
        public static int drawableRef34 = 2131231997;
        public static int drawableRef35 = 2131230747;
        public static int drawableRef36 = 2131231998;
        public static int drawableRef37 = 2131230748;
        public static int drawableRef38 = 2131231999;
        public static int drawableRef39 = 2131230749;
        public static int drawableRef40 = 2131232000;
        public static int drawableRef41 = 2131230750;
        public static int drawableRef42 = 2131232004;
        public static int drawableRef43 = 2131230751;
        public static int drawableRef44 = 2131232006;
        public static int drawableRef45 = 2131230752;
        public static int drawableRef46 = 2131232007;
        public static int drawableRef47 = 2131230753;
        public static int drawableRef48 = 2131232008;
        public static int drawableRef49 = 2131230754;
        public static int drawableRef50 = 2131232010;
        public static int drawableRef51 = 2131230755;
        public static int drawableRef52 = 2131232011;
        public static int drawableRef53 = 2131230756;
        public static int drawableRef54 = 2131232033;
        public static int drawableRef55 = 2131230757;
        public static int drawableRef56 = 2131232035;
        public static int drawableRef57 = 2131230758;
        public static int drawableRef58 = 2131230759;
        public static int drawableRef59 = 2131230760;
        public static int drawableRef60 = 2131230761;
        public static int drawableRef61 = 2131230762;
        public static int drawableRef62 = 2131230763;
        public static int drawableRef63 = 2131230764;
        public static int drawableRef64 = 2131230765;
        public static int drawableRef65 = 2131230766;
        public static int drawableRef66 = 2131230767;
        public static int drawableRef67 = 2131230768;
    }

    /**
     * dimenRef1 to dimenRef8 are consecutive, and dimenRef9 to dimenRef12 resume three higher,
     * skipping two values, so the two runs cannot be treated as one range.
     */
    public static final class ResDimen {
        public static int dimenRef1 = 2131165605;
        public static int dimenRef2 = 2131165606;
        public static int dimenRef3 = 2131165607;
        public static int dimenRef4 = 2131165608;
        public static int dimenRef5 = 2131165609;
        public static int dimenRef6 = 2131165610;
        public static int dimenRef7 = 2131165611;
        public static int dimenRef8 = 2131165612;
        public static int dimenRef9 = 2131165615;
        public static int dimenRef10 = 2131165616;
        public static int dimenRef11 = 2131165617;
        public static int dimenRef12 = 2131165618;
    }

    public static final class ResFraction {
        public static int fractionRef1 = 2131296325;
    }

    /**
     * colorRef1 to colorRef7 and colorRef8 to colorRef22 form two consecutive runs separated by a
     * gap of 813.
     */
    public static final class ResColor {
        public static int colorRef1 = 2131099793;
        public static int colorRef2 = 2131099794;
        public static int colorRef3 = 2131099795;
        public static int colorRef4 = 2131099796;
        public static int colorRef5 = 2131099797;
        public static int colorRef6 = 2131099798;
        public static int colorRef7 = 2131099799;
        public static int colorRef8 = 2131100612;
        public static int colorRef9 = 2131100613;
        public static int colorRef10 = 2131100614;
        public static int colorRef11 = 2131100615;
        public static int colorRef12 = 2131100616;
        public static int colorRef13 = 2131100617;
        public static int colorRef14 = 2131100618;
        public static int colorRef15 = 2131100619;
        public static int colorRef16 = 2131100620;
        public static int colorRef17 = 2131100621;
        public static int colorRef18 = 2131100622;
        public static int colorRef19 = 2131100623;
        public static int colorRef20 = 2131100624;
        public static int colorRef21 = 2131100625;
        public static int colorRef22 = 2131100626;
    }

    public static final class ResPlurals {
        public static int pluralsRef1 = 2131694279;
    }

    /**
     * Each int array lists attribute identifiers in a fixed order, and the small int fields hold
     * positions (0-based) into arrays like these; which array a position belongs to is settled by
     * the code that reads it.
     */
    public static final class ResStyleable {
        /**
         * Five entries occupy positions 0 to 4, the values held by styleRef0 to styleRef4. The
         * first entry also opens extraAttrs, and the fourth equals ResAttr.attrRef1.
         */
        public static int[] baseAttrs = new int[]{ 16843173, 16843551, 16844359, 2130903089, 2130903691 };

        public static int styleRef0 = 0;
        public static int styleRef1 = 1;
        public static int styleRef2 = 2;
        public static int styleRef3 = 3;
        public static int styleRef4 = 4;

        /**
         * Seven consecutive identifiers. The first six equal ResAttr.attrRef3 to attrRef8, while
         * the last, 2130903598, has no ResAttr field.
         */
        public static int[] groupAttrs = new int[]{ 2130903592, 2130903593, 2130903594, 2130903595, 2130903596,
                2130903597, 2130903598 };

        /**
         * These hold 5 to 11, continuing from styleRef4 instead of restarting at 0; of these
         * values only 5 and 6 lie inside groupAttrs' seven positions.
         */
        public static int styleRef5 = 5;
        public static int styleRef6 = 6;
        public static int styleRef7 = 7;
        public static int styleRef8 = 8;
        public static int styleRef9 = 9;
        public static int styleRef10 = 10;
        public static int styleRef11 = 11;

        /**
         * Ten entries at positions 0 to 9, matching the ten values styleRef26 to styleRef35 count
         * through. Five of them are ResAttr.attrRef2, attrRef9, attrRef10, attrRef11 and
         * attrRef12.
         */
        public static int[] textAttrs = new int[]{ 16844082, 16844083, 16844095, 16844143, 16844144, 2130903590,
                2130903599, 2130903600, 2130903601, 2130904379 };

        /**
         * The count restarts here at 0 and 1.
         */
        public static int styleRef12 = 0;
        public static int styleRef13 = 1;

        /**
         * Twelve entries; styleRef14 to styleRef18 below hold 0 to 4, the first five of its
         * positions.
         */
        public static int[] viewAttrs = new int[]{ 16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

        public static int styleRef14 = 0;
        public static int styleRef15 = 1;
        public static int styleRef16 = 2;
        public static int styleRef17 = 3;
        public static int styleRef18 = 4;

        /**
         * Only positions 0 and 1 exist here. styleRef19 to styleRef25 below count 0 to 6, and
         * styleRef26 to styleRef35 count 0 to 9 again.
         */
        public static int[] extraAttrs = new int[]{ 16843173, 16844052 };

        public static int styleRef19 = 0;
        public static int styleRef20 = 1;
        public static int styleRef21 = 2;
        public static int styleRef22 = 3;
        public static int styleRef23 = 4;
        public static int styleRef24 = 5;
        public static int styleRef25 = 6;
        public static int styleRef26 = 0;
        public static int styleRef27 = 1;
        public static int styleRef28 = 2;
        public static int styleRef29 = 3;
        public static int styleRef30 = 4;
        public static int styleRef31 = 5;
        public static int styleRef32 = 6;
        public static int styleRef33 = 7;
        public static int styleRef34 = 8;
        public static int styleRef35 = 9;
    }

    /**
     * Every identifier here also appears in a ResStyleable array: attrRef1 in baseAttrs, attrRef3
     * to attrRef8 in groupAttrs, and attrRef2 plus attrRef9 to attrRef12 in textAttrs.
     */
    public static final class ResAttr {
        public static int attrRef1 = 2130903089;
        public static int attrRef2 = 2130903590;
        public static int attrRef3 = 2130903592;
        public static int attrRef4 = 2130903593;
        public static int attrRef5 = 2130903594;
        public static int attrRef6 = 2130903595;
        public static int attrRef7 = 2130903596;
        public static int attrRef8 = 2130903597;
        public static int attrRef9 = 2130903599;
        public static int attrRef10 = 2130903600;
        public static int attrRef11 = 2130903601;
        public static int attrRef12 = 2130904379;
    }
}
