/*
 * Holds fixed integer identifiers grouped by kind into nested classes, with no methods and no
 * behavior beyond static initialization. Most nested classes are flat lists of int fields, while
 * Styleable also holds int arrays and index fields that select positions inside them. Many Attr
 * values reappear as entries of the Styleable arrays, so the two classes describe some of the same
 * numbers from two sides. Every field is public, static and not final, so none is a compile-time
 * constant: readers see the value set at class initialization, and any field can still be
 * reassigned.
 */
package unnamed;

/**
 * Generated resource identifiers.
 */
public final class ResourceIds18 {

    /**
     * Values ascend with the suffix, from ATTR_0 to ATTR_21. Most of them also occur inside
     * Styleable arrays; for instance ATTR_7 through ATTR_12 are the first six entries of
     * STYLEABLE_ARRAY_1.
     */
    public final static class Attr {
        public static int ATTR_0 = 2130903089;
        public static int ATTR_1 = 2130903548;
        public static int ATTR_2 = 2130903549;
        public static int ATTR_3 = 2130903550;
        public static int ATTR_4 = 2130903551;
        public static int ATTR_5 = 2130903552;
        public static int ATTR_6 = 2130903590;
        public static int ATTR_7 = 2130903592;
        public static int ATTR_8 = 2130903593;
        public static int ATTR_9 = 2130903594;
        public static int ATTR_10 = 2130903595;
        public static int ATTR_11 = 2130903596;
        public static int ATTR_12 = 2130903597;
        public static int ATTR_13 = 2130903599;
        public static int ATTR_14 = 2130903600;
        public static int ATTR_15 = 2130903601;
        public static int ATTR_16 = 2130903702;
        public static int ATTR_17 = 2130904076;
        public static int ATTR_18 = 2130904082;
        public static int ATTR_19 = 2130904152;
        public static int ATTR_20 = 2130904162;
        public static int ATTR_21 = 2130904379;
    }

    /**
     * None of these four values occurs in the Styleable arrays.
     */
    public final static class Bool {
        public static int BOOL_0 = 2131034971;
        public static int BOOL_1 = 2131034972;
        public static int BOOL_2 = 2131035447;
        public static int BOOL_3 = 2131035449;
    }

    /**
     * The suffix does not follow value order: COLOR_0 and COLOR_1 hold the two largest values, one
     * and two above COLOR_27, so code must not assume COLOR_n grows with n.
     */
    public final static class Color2 {
        public static int COLOR_0 = 2131100625;
        public static int COLOR_1 = 2131100626;
        public static int COLOR_2 = 2131099793;
        public static int COLOR_3 = 2131099794;
        public static int COLOR_4 = 2131099795;
        public static int COLOR_5 = 2131099796;
        public static int COLOR_6 = 2131099797;
        public static int COLOR_7 = 2131099798;
        public static int COLOR_8 = 2131099799;
        public static int COLOR_9 = 2131099898;
        public static int COLOR_10 = 2131099899;
        public static int COLOR_11 = 2131099900;
        public static int COLOR_12 = 2131099908;
        public static int COLOR_13 = 2131099909;
        public static int COLOR_14 = 2131099910;
        public static int COLOR_15 = 2131100612;
        public static int COLOR_16 = 2131100613;
        public static int COLOR_17 = 2131100614;
        public static int COLOR_18 = 2131100615;
        public static int COLOR_19 = 2131100616;
        public static int COLOR_20 = 2131100617;
        public static int COLOR_21 = 2131100618;
        public static int COLOR_22 = 2131100619;
        public static int COLOR_23 = 2131100620;
        public static int COLOR_24 = 2131100621;
        public static int COLOR_25 = 2131100622;
        public static int COLOR_26 = 2131100623;
        public static int COLOR_27 = 2131100624;
    }

    /**
     * Values rise by one from DIMEN_0 to DIMEN_7, then jump by three, so DIMEN_8 is DIMEN_0 plus
     * 10, not plus 8, and no value past DIMEN_7 can be computed from the suffix.
     */
    public final static class Dimen {
        public static int DIMEN_0 = 2131165605;
        public static int DIMEN_1 = 2131165606;
        public static int DIMEN_2 = 2131165607;
        public static int DIMEN_3 = 2131165608;
        public static int DIMEN_4 = 2131165609;
        public static int DIMEN_5 = 2131165610;
        public static int DIMEN_6 = 2131165611;
        public static int DIMEN_7 = 2131165612;
        public static int DIMEN_8 = 2131165615;
        public static int DIMEN_9 = 2131165616;
        public static int DIMEN_10 = 2131165617;
        public static int DIMEN_11 = 2131165618;
    }

    /**
     * Suffix order and value order differ: from DRAWABLE_26 to DRAWABLE_58 the even suffixes take
     * the consecutive values 2131230743 to 2131230759 while the odd ones take larger values, and
     * DRAWABLE_59 to DRAWABLE_67 continue that run up to 2131230768, one below DRAWABLE_0.
     */
    public final static class Drawable2 {
        public static int DRAWABLE_0 = 2131230769;
        public static int DRAWABLE_1 = 2131230770;
        public static int DRAWABLE_2 = 2131230771;
        public static int DRAWABLE_3 = 2131230772;
        public static int DRAWABLE_4 = 2131230773;
        public static int DRAWABLE_5 = 2131230774;
        public static int DRAWABLE_6 = 2131230775;
        public static int DRAWABLE_7 = 2131230784;
        public static int DRAWABLE_8 = 2131230786;
        public static int DRAWABLE_9 = 2131230787;
        public static int DRAWABLE_10 = 2131230793;
        public static int DRAWABLE_11 = 2131230794;
        public static int DRAWABLE_12 = 2131230816;
        public static int DRAWABLE_13 = 2131230828;
        public static int DRAWABLE_14 = 2131230868;
        public static int DRAWABLE_15 = 2131230904;
        public static int DRAWABLE_16 = 2131230999;
        public static int DRAWABLE_17 = 2131231026;
        public static int DRAWABLE_18 = 2131231028;
        public static int DRAWABLE_19 = 2131231042;
        public static int DRAWABLE_20 = 2131231047;
        public static int DRAWABLE_21 = 2131231049;
        public static int DRAWABLE_22 = 2131231072;
        public static int DRAWABLE_23 = 2131231073;
        public static int DRAWABLE_24 = 2131231722;
        public static int DRAWABLE_25 = 2131231723;
        public static int DRAWABLE_26 = 2131230743;
        public static int DRAWABLE_27 = 2131231724;
        public static int DRAWABLE_28 = 2131230744;
        public static int DRAWABLE_29 = 2131231725;
        public static int DRAWABLE_30 = 2131230745;
        public static int DRAWABLE_31 = 2131231915;
        public static int DRAWABLE_32 = 2131230746;
        public static int DRAWABLE_33 = 2131231916;
        public static int DRAWABLE_34 = 2131230747;
        public static int DRAWABLE_35 = 2131231997;
        public static int DRAWABLE_36 = 2131230748;
        public static int DRAWABLE_37 = 2131231998;
        public static int DRAWABLE_38 = 2131230749;
        public static int DRAWABLE_39 = 2131231999;
        public static int DRAWABLE_40 = 2131230750;
        public static int DRAWABLE_41 = 2131232000;
        public static int DRAWABLE_42 = 2131230751;
        public static int DRAWABLE_43 = 2131232004;
        public static int DRAWABLE_44 = 2131230752;
        public static int DRAWABLE_45 = 2131232006;
        public static int DRAWABLE_46 = 2131230753;
        public static int DRAWABLE_47 = 2131232007;
        public static int DRAWABLE_48 = 2131230754;
        public static int DRAWABLE_49 = 2131232008;
        public static int DRAWABLE_50 = 2131230755;
        public static int DRAWABLE_51 = 2131232010;
        public static int DRAWABLE_52 = 2131230756;
        public static int DRAWABLE_53 = 2131232011;
        public static int DRAWABLE_54 = 2131230757;
        public static int DRAWABLE_55 = 2131232033;
        public static int DRAWABLE_56 = 2131230758;
        public static int DRAWABLE_57 = 2131232035;
        public static int DRAWABLE_58 = 2131230759;
        public static int DRAWABLE_59 = 2131230760;
        public static int DRAWABLE_60 = 2131230761;
        public static int DRAWABLE_61 = 2131230762;
        public static int DRAWABLE_62 = 2131230763;
        public static int DRAWABLE_63 = 2131230764;
        public static int DRAWABLE_64 = 2131230765;
        public static int DRAWABLE_65 = 2131230766;
        public static int DRAWABLE_66 = 2131230767;
        public static int DRAWABLE_67 = 2131230768;
    }

    public final static class Id {
        public static int ID_0 = 2131296325;
    }

    /**
     * Values ascend with the suffix but with gaps; LAYOUT_1 is 168 above LAYOUT_0.
     */
    public final static class Layout2 {
        public static int LAYOUT_0 = 2131427431;
        public static int LAYOUT_1 = 2131427599;
        public static int LAYOUT_2 = 2131427600;
        public static int LAYOUT_3 = 2131427607;
        public static int LAYOUT_4 = 2131427608;
        public static int LAYOUT_5 = 2131427612;
        public static int LAYOUT_6 = 2131427613;
    }

    public final static class Xml2 {
        public static int XML_0 = 2131694279;
    }

    /**
     * Values ascend with gaps; STYLE_5 and STYLE_6 sit 362 and 363 above STYLE_4.
     */
    public final static class Style {
        public static int STYLE_0 = 2131755501;
        public static int STYLE_1 = 2131755502;
        public static int STYLE_2 = 2131755504;
        public static int STYLE_3 = 2131755507;
        public static int STYLE_4 = 2131755509;
        public static int STYLE_5 = 2131755871;
        public static int STYLE_6 = 2131755872;
    }

    /**
     * An index field only means something together with the array named above its group. The same
     * index value recurs across groups: STYLEABLE_0, STYLEABLE_5, STYLEABLE_12, STYLEABLE_22,
     * STYLEABLE_34, STYLEABLE_36 and STYLEABLE_48 are all 0, yet each selects the first entry of a
     * different array. Within each group the indexes run from 0 to the array length minus one with
     * no gaps, so every group covers its array exactly.
     */
    public final static class Styleable {
        // Indexes into STYLEABLE_ARRAY_0
        public static int STYLEABLE_0 = 0;
        public static int STYLEABLE_1 = 1;
        public static int STYLEABLE_2 = 2;
        /**
         * For example, STYLEABLE_3 = 3 selects STYLEABLE_ARRAY_0[3], which is 2130903089, the same
         * value as ATTR_0.
         */
        public static int STYLEABLE_3 = 3;
        public static int STYLEABLE_4 = 4;

        // Indexes into STYLEABLE_ARRAY_1
        public static int STYLEABLE_5 = 0;
        /**
         * STYLEABLE_5 to STYLEABLE_10 select entries equal to ATTR_7 to ATTR_12; STYLEABLE_11
         * selects the last entry, which has no matching Attr field in this class.
         */
        public static int STYLEABLE_6 = 1;
        public static int STYLEABLE_7 = 2;
        public static int STYLEABLE_8 = 3;
        public static int STYLEABLE_9 = 4;
        public static int STYLEABLE_10 = 5;
        public static int STYLEABLE_11 = 6;

        // Indexes into STYLEABLE_ARRAY_2
        public static int STYLEABLE_12 = 0;
        /**
         * Indexes 0 to 4 of this group select the five smaller entries of STYLEABLE_ARRAY_2; from
         * STYLEABLE_17 = 5 on they select entries equal to ATTR_6, ATTR_13, ATTR_14, ATTR_15 and
         * ATTR_21, in that order.
         */
        public static int STYLEABLE_13 = 1;
        public static int STYLEABLE_14 = 2;
        public static int STYLEABLE_15 = 3;
        public static int STYLEABLE_16 = 4;
        public static int STYLEABLE_17 = 5;
        public static int STYLEABLE_18 = 6;
        public static int STYLEABLE_19 = 7;
        public static int STYLEABLE_20 = 8;
        public static int STYLEABLE_21 = 9;

        // Indexes into STYLEABLE_ARRAY_3
        public static int STYLEABLE_22 = 0;
        /**
         * No entry of STYLEABLE_ARRAY_3 matches an Attr field; as an example, STYLEABLE_29 = 7
         * selects 16843275.
         */
        public static int STYLEABLE_23 = 1;
        public static int STYLEABLE_24 = 2;
        public static int STYLEABLE_25 = 3;
        public static int STYLEABLE_26 = 4;
        public static int STYLEABLE_27 = 5;
        public static int STYLEABLE_28 = 6;
        public static int STYLEABLE_29 = 7;
        public static int STYLEABLE_30 = 8;
        public static int STYLEABLE_31 = 9;
        public static int STYLEABLE_32 = 10;
        public static int STYLEABLE_33 = 11;

        // Indexes into STYLEABLE_ARRAY_4
        public static int STYLEABLE_34 = 0;
        /**
         * Selects 16844052, the second and last entry of STYLEABLE_ARRAY_4.
         */
        public static int STYLEABLE_35 = 1;

        // Indexes into STYLEABLE_ARRAY_5
        public static int STYLEABLE_36 = 0;
        /**
         * STYLEABLE_39 to STYLEABLE_43 select entries equal to ATTR_1 through ATTR_5, and
         * STYLEABLE_44 to STYLEABLE_47 select those equal to ATTR_16, ATTR_18, ATTR_19 and
         * ATTR_20.
         */
        public static int STYLEABLE_37 = 1;
        public static int STYLEABLE_38 = 2;
        public static int STYLEABLE_39 = 3;
        public static int STYLEABLE_40 = 4;
        public static int STYLEABLE_41 = 5;
        public static int STYLEABLE_42 = 6;
        public static int STYLEABLE_43 = 7;
        public static int STYLEABLE_44 = 8;
        public static int STYLEABLE_45 = 9;
        public static int STYLEABLE_46 = 10;
        public static int STYLEABLE_47 = 11;

        // Index into STYLEABLE_ARRAY_6
        public static int STYLEABLE_48 = 0;

        /**
         * Each array lists its entries in ascending order. The index fields above are tied to
         * these positions, so inserting, removing or reordering an entry shifts what every later
         * index in that group selects. The arrays are public and their elements can be changed,
         * and any change is seen by every reader of the field.
         */
        public static int[] STYLEABLE_ARRAY_0 = new int[]{16843173, 16843551, 16844359, 2130903089, 2130903691};

        /**
         * Seven consecutive values from 2130903592 to 2130903598, one for each index from
         * STYLEABLE_5 to STYLEABLE_11.
         */
        public static int[] STYLEABLE_ARRAY_1 = new int[]{2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598};

        public static int[] STYLEABLE_ARRAY_2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903590, 2130903599, 2130903600, 2130903601, 2130904379};

        public static int[] STYLEABLE_ARRAY_3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Its first entry, 16843173, also opens STYLEABLE_ARRAY_0, so STYLEABLE_34 and STYLEABLE_0
         * reach the same value through different arrays.
         */
        public static int[] STYLEABLE_ARRAY_4 = new int[]{16843173, 16844052};
        public static int[] STYLEABLE_ARRAY_5 = new int[]{16842948, 16842987, 16842993, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903702, 2130904082, 2130904152, 2130904162};
        /**
         * Its single entry equals the first entry of STYLEABLE_ARRAY_5, so STYLEABLE_48 and
         * STYLEABLE_36 select the same value from different arrays.
         */
        public static int[] STYLEABLE_ARRAY_6 = new int[]{16842948};
    }
}
