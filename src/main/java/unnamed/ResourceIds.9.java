/*
 * Holds integer resource identifiers and arrays of them as public static fields in three nested
 * holder classes with no methods, so all behaviour comes from Java's rules for fields and class
 * initialization. Callers read the fields directly, and nothing in the code ties one group to
 * another. No field is final, so each value is read from its field at run time rather than folded
 * into callers at compile time. Any code can reassign a field or overwrite an array element, and
 * every later reader sees the change. Each nested class is initialized separately, the first time
 * one of its static fields is touched.
 */
package unnamed;

/**
 * Outer holder with no fields or methods of its own. It is final, so it cannot be subclassed, but
 * it declares no constructor, so Java gives it a public no-argument one and instances can still be
 * created, though they carry no state.
 */
public final class ResourceIds {
    /**
     * Fourteen attribute identifiers. The class is a static nested class, so reading
     * AttrIds.attrResourceA needs no ResourceIds instance, and that read initializes AttrIds only,
     * not StyleIds or Styleables.
     */
    public static final class AttrIds {
        /**
         * These fields are public static but not final, so they are not compile-time constants. A
         * switch case label cannot name one of them, and every read sees the field's current
         * value, including any reassignment made elsewhere.
         */
        public static int attrResourceA = 2130771968;
        public static int attrResourceB = 2130771969;
        public static int attrResourceC = 2130771970;
        public static int attrResourceD = 2130771971;
        public static int attrResourceE = 2130771972;
        public static int attrResourceF = 2130771973;
        public static int attrResourceG = 2130771974;
        public static int attrResourceH = 2130771975;
        public static int attrResourceI = 2130771976;
        public static int attrResourceJ = 2130771977;
        /**
         * From A through J each value rises by one. Here the sequence jumps by 15, from 2130771977
         * to 2130771992, and then rises by one again through N. The identifiers are therefore not
         * one contiguous run, and code must not compute one from another by adding an offset.
         */
        public static int attrResourceK = 2130771992;
        public static int attrResourceL = 2130771993;
        public static int attrResourceM = 2130771994;
        public static int attrResourceN = 2130771995;
    }

    /**
     * Ten style identifiers, read the same way as the attribute fields and just as open to
     * reassignment at run time.
     */
    public static final class StyleIds {
        public static int styleResource1 = 2131296256;
        public static int styleResource2 = 2131296257;
        public static int styleResource3 = 2131296258;
        public static int styleResource4 = 2131296259;
        public static int styleResource5 = 2131296260;
        public static int styleResource6 = 2131296261;
        public static int styleResource7 = 2131296262;
        /**
         * From styleResource1 to styleResource7 each value rises by one. This one skips ahead by
         * 3, from 2131296262 to 2131296265, and the next skips by 59. A style identifier therefore
         * cannot be derived from styleResource1 plus a position.
         */
        public static int styleResource8 = 2131296265;
        public static int styleResource9 = 2131296324;
        public static int styleResource10 = 2131296325;
    }

    /**
     * Holds two kinds of member, plain int fields and int arrays. Both are set by this class's
     * static initializer on first access, which allocates every array below at once. The arrays
     * then stay reachable as long as the class stays loaded.
     */
    public static final class Styleables {
        /**
         * Values in this block repeat freely; for example, 1 appears in integerValue4,
         * integerValue8, integerValue26 and others. They are not unique keys, and nothing in the
         * code links a given integer field to a given array.
         */
        public static int integerValue1 = 3;
        /**
         * If an integer here is used as an index into one of the arrays below, it must be smaller
         * than that array's length. A value of 44 fits an array with 45 or more entries, but
         * styleable1 has seven, so indexing it with 44 would throw ArrayIndexOutOfBoundsException.
         */
        public static int integerValue2 = 44;
        public static int integerValue3 = 96;
        public static int integerValue4 = 1;
        public static int integerValue5 = 6;
        /**
         * This field has no initializer, so Java gives it the default 0, and reading integerValue6
         * yields 0 just as if it were written "= 0". The same holds for integerValue25,
         * integerValue33, integerValue47 and the other bare fields below, such as integerValue82,
         * integerValue86 and integerValue143.
         */
        public static int integerValue6;
        public static int integerValue7 = 18;
        public static int integerValue8 = 1;
        public static int integerValue9 = 6;
        public static int integerValue10 = 11;
        public static int integerValue11 = 46;
        public static int integerValue12 = 23;
        public static int integerValue13 = 4;
        public static int integerValue14 = 2;
        public static int integerValue15 = 17;
        public static int integerValue16 = 46;
        public static int integerValue17 = 98;
        public static int integerValue18 = 11;
        public static int integerValue19 = 22;
        public static int integerValue20 = 35;
        public static int integerValue21 = 87;
        public static int integerValue22 = 45;
        public static int integerValue23 = 97;
        public static int integerValue24 = 2;
        public static int integerValue25;
        public static int integerValue26 = 1;
        public static int integerValue27 = 19;
        public static int integerValue28 = 2;
        public static int integerValue29 = 7;
        public static int integerValue30 = 12;
        public static int integerValue31 = 47;
        public static int integerValue32 = 24;
        public static int integerValue33;
        public static int integerValue34 = 5;
        public static int integerValue35 = 3;
        public static int integerValue36 = 18;
        public static int integerValue37 = 47;
        public static int integerValue38 = 99;
        public static int integerValue39 = 12;
        public static int integerValue40 = 23;
        public static int integerValue41 = 36;
        public static int integerValue42 = 88;
        public static int integerValue43 = 46;
        public static int integerValue44 = 98;
        public static int integerValue45 = 3;
        public static int integerValue46 = 1;
        public static int integerValue47;
        public static int integerValue48 = 2;
        public static int integerValue49 = 20;
        public static int integerValue50 = 3;
        public static int integerValue51 = 8;
        public static int integerValue52 = 13;
        public static int integerValue53 = 48;
        public static int integerValue54 = 25;
        public static int integerValue55 = 1;
        public static int integerValue56 = 6;
        public static int integerValue57 = 4;
        public static int integerValue58 = 19;
        public static int integerValue59 = 48;
        public static int integerValue60 = 100;
        public static int integerValue61 = 13;
        public static int integerValue62 = 37;
        public static int integerValue63 = 89;
        public static int integerValue64 = 47;
        public static int integerValue65 = 99;
        public static int integerValue66 = 2;
        public static int integerValue67 = 1;
        public static int integerValue68 = 3;
        public static int integerValue69 = 21;
        public static int integerValue70 = 4;
        public static int integerValue71 = 9;
        public static int integerValue72 = 14;
        public static int integerValue73 = 49;
        public static int integerValue74 = 26;
        public static int integerValue75 = 2;
        public static int integerValue76 = 7;
        public static int integerValue77 = 5;
        public static int integerValue78 = 20;
        public static int integerValue79 = 49;
        public static int integerValue80 = 101;
        public static int integerValue81 = 14;
        public static int integerValue82;
        public static int integerValue83 = 38;
        public static int integerValue84 = 48;
        public static int integerValue85 = 100;
        public static int integerValue86;
        public static int integerValue87 = 3;
        public static int integerValue88 = 2;
        public static int integerValue89 = 4;
        public static int integerValue90 = 22;
        public static int integerValue91 = 5;
        public static int integerValue92 = 10;
        public static int integerValue93 = 15;
        public static int integerValue94 = 50;
        public static int integerValue95 = 27;
        public static int integerValue96 = 3;
        public static int integerValue97 = 8;
        public static int integerValue98 = 6;
        public static int integerValue99 = 21;
        public static int integerValue100 = 50;
        public static int integerValue101 = 102;
        public static int integerValue102 = 15;
        public static int integerValue103 = 1;
        public static int integerValue104 = 39;
        public static int integerValue105;
        public static int integerValue106 = 49;
        public static int integerValue107 = 101;
        public static int integerValue108 = 1;
        public static int integerValue109 = 3;
        public static int integerValue110 = 5;
        public static int integerValue111 = 23;
        public static int integerValue112 = 6;
        public static int integerValue113 = 11;
        public static int integerValue114 = 51;
        public static int integerValue115 = 28;
        public static int integerValue116 = 4;
        public static int integerValue117 = 9;
        public static int integerValue118 = 7;
        public static int integerValue119 = 51;
        public static int integerValue120 = 103;
        public static int integerValue121 = 16;
        public static int integerValue122 = 40;
        public static int integerValue123 = 1;
        public static int integerValue124 = 50;
        public static int integerValue125 = 102;
        public static int integerValue126 = 2;
        public static int integerValue127;
        public static int integerValue128 = 4;
        public static int integerValue129 = 6;
        public static int integerValue130 = 24;
        public static int integerValue131 = 7;
        public static int integerValue132 = 12;
        public static int integerValue133;
        public static int integerValue134 = 52;
        public static int integerValue135 = 29;
        public static int integerValue136 = 5;
        public static int integerValue137 = 10;
        public static int integerValue138 = 8;
        public static int integerValue139;
        public static int integerValue140 = 52;
        public static int integerValue141 = 104;
        public static int integerValue142 = 17;
        public static int integerValue143;
        public static int integerValue144 = 41;
        public static int integerValue145 = 51;
        public static int integerValue146 = 103;
        public static int integerValue147 = 3;
        public static int integerValue148 = 1;
        public static int integerValue149 = 5;
        public static int integerValue150 = 7;
        public static int integerValue151 = 25;
        public static int integerValue152 = 8;
        public static int integerValue153 = 13;
        public static int integerValue154 = 1;
        public static int integerValue155 = 53;

        /**
         * Seven identifiers in strictly ascending order, indexed 0 through 6. As with every array
         * field here, both the reference and the elements are writable, so assigning styleable1[0]
         * changes what all later readers of this array see.
         */
        public static int[] styleable1 = {
            2130903789, 2130903790, 2130903791, 2130903792, 2130903793,
            2130903794, 2130903795
        };

        /**
         * Holds exactly the same seven values as styleable4, but the two initializers create two
         * distinct array objects. So styleable2 == styleable4 is false, and writing an element of
         * one leaves the other untouched; a change meant for both must be made twice.
         */
        public static int[] styleable2 = {
            2130903800, 2130903801, 2130903802, 2130903803, 2130903804,
            2130903805, 2130903806
        };

        /**
         * Two entries that sit just below the values in styleable2: 2130903798 and 2130903799,
         * against 2130903800 onward. The value 2130903798 also appears in styleable52, which shows
         * that equal values are shared across arrays as copies, not by reference.
         */
        public static int[] styleable3 = {
            2130903798, 2130903799
        };

        public static int[] styleable4 = {
            2130903800, 2130903801, 2130903802, 2130903803, 2130903804,
            2130903805, 2130903806
        };

        /**
         * A one-element array. Its single value, 16842766, alone also makes up styleable7,
         * styleable9, styleable11, styleable14, styleable15 and styleable60. It is also the first
         * entry of styleable8, styleable66, styleable74 and styleable76, and the second entry of
         * styleable77. Each of these is its own array object.
         */
        public static int[] styleable5 = {
            16842766
        };

        public static int[] styleable6 = {
            2130903078, 2130903379, 2130903436, 2130903462, 2130904100,
            2130904102, 2130904103, 2130904105
        };

        public static int[] styleable7 = {
            16842766
        };

        /**
         * Begins with the same value as the one-element arrays above and adds two more. Index 0
         * therefore holds the same identifier here as in styleable5, while indexes 1 and 2 exist
         * only in this array.
         */
        public static int[] styleable8 = {
            16842766, 2130903694, 2130903977
        };

        public static int[] styleable9 = {
            16842766
        };

        /**
         * Five ascending values. 16843087 also begins styleable47 and styleable64, and 16843088 on
         * its own makes up styleable61, so editing this array leaves those arrays as they were.
         */
        public static int[] styleable10 = {
            16843087, 16843088, 16843095, 16843110, 16843296
        };

        public static int[] styleable11 = {
            16842766
        };

        public static int[] styleable12 = {
            2130903100
        };

        /**
         * Five consecutive values, 2130904235 through 2130904239, so element i equals 2130904235 +
         * i for i from 0 to 4. That relation comes only from these literals and is lost if one of
         * them is edited.
         */
        public static int[] styleable13 = {
            2130904235, 2130904236, 2130904237, 2130904238, 2130904239
        };

        public static int[] styleable14 = {
            16842766
        };

        public static int[] styleable15 = {
            16842766
        };

        /**
         * Twenty-nine entries in strictly ascending order. Several of them also appear in
         * styleable20, but at different positions: 2130904341 is index 28 here and index 5 there.
         * An index valid for one array does not pick the same value in the other.
         */
        public static int[] styleable16 = {
            2130903117, 2130903124, 2130903125, 2130903364, 2130903365,
            2130903366, 2130903367, 2130903368, 2130903369, 2130903412,
            2130903430, 2130903431, 2130903493, 2130903613, 2130903621,
            2130903627, 2130903628, 2130903632, 2130903645, 2130903668,
            2130903812, 2130903981, 2130904031, 2130904040, 2130904041,
            2130904193, 2130904197, 2130904327, 2130904341
        };

        public static int[] styleable17 = {
            16842931
        };

        public static int[] styleable18 = {
            16843071
        };

        /**
         * Created with length zero rather than left null. Its length reads 0 and a for-each loop
         * over it runs no iterations, while an indexed read such as styleable19[0] throws
         * ArrayIndexOutOfBoundsException instead of NullPointerException.
         */
        public static int[] styleable19 = new int[0];

        public static int[] styleable20 = {
            2130903117, 2130903124, 2130903280, 2130903613, 2130904197,
            2130904341
        };

        public static int[] styleable21 = {
            2130903520, 2130903652
        };

        /**
         * Begins with 16842994, which also appears in styleable91 and styleable98. The pair
         * 2130903778 and 2130903779 here sits just below the 2130903780 run in styleable30.
         */
        public static int[] styleable22 = {
            16842994, 2130903204, 2130903207, 2130903778, 2130903779,
            2130903976, 2130904131, 2130904139
        };

        public static int[] styleable23 = {
            16842964, 16843919, 16844096, 2130903493, 2130903521,
            2130903767, 2130903768, 2130903769, 2130904181
        };

        public static int[] styleable24 = {
            2130904172, 2130904173, 2130904177, 2130904178
        };

        public static int[] styleable25 = {
            2130903764, 2130903765, 2130903766
        };

        public static int[] styleable26 = {
            16843033, 2130904161, 2130904324, 2130904325
        };

        public static int[] styleable27 = {
            16843074, 2130904318, 2130904319, 2130904320
        };

        public static int[] styleable28 = {
            16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667
        };

        public static int[] styleable29 = {
            16842804, 2130903110, 2130903111, 2130903112, 2130903113,
            2130903114, 2130903445, 2130903446, 2130903447, 2130903448,
            2130903450, 2130903451, 2130903452, 2130903453, 2130903497,
            2130903555, 2130903591, 2130903600, 2130903697, 2130903771,
            2130904246, 2130904295
        };

        /**
         * The longest array in this class: 127 entries in strictly ascending order, with gaps such
         * as the step from 2130903053 to 2130903055. Because the order is ascending,
         * java.util.Arrays.binarySearch can find an entry's index, but only while edits keep the
         * order. Inserting a value shifts the index of every later entry.
         */
        public static int[] styleable30 = {
            16842839, 16842926, 2130903041, 2130903042, 2130903043,
            2130903044, 2130903045, 2130903046, 2130903047, 2130903048,
            2130903049, 2130903050, 2130903051, 2130903052, 2130903053,
            2130903055, 2130903056, 2130903057, 2130903058, 2130903059,
            2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
            2130903065, 2130903066, 2130903067, 2130903068, 2130903069,
            2130903070, 2130903071, 2130903072, 2130903073, 2130903081,
            2130903084, 2130903085, 2130903086, 2130903087, 2130903108,
            2130903163, 2130903196, 2130903197, 2130903198, 2130903199,
            2130903200, 2130903209, 2130903210, 2130903231, 2130903243,
            2130903293, 2130903294, 2130903295, 2130903297, 2130903298,
            2130903299, 2130903300, 2130903325, 2130903327, 2130903349,
            2130903381, 2130903427, 2130903428, 2130903429, 2130903433,
            2130903439, 2130903458, 2130903459, 2130903490, 2130903491,
            2130903492, 2130903627, 2130903643, 2130903774, 2130903775,
            2130903776, 2130903777, 2130903780, 2130903781, 2130903782,
            2130903783, 2130903784, 2130903785, 2130903786, 2130903787,
            2130903788, 2130904008, 2130904009, 2130904010, 2130904030,
            2130904032, 2130904071, 2130904073, 2130904074, 2130904075,
            2130904094, 2130904097, 2130904098, 2130904099, 2130904154,
            2130904155, 2130904204, 2130904269, 2130904271, 2130904272,
            2130904273, 2130904275, 2130904276, 2130904277, 2130904278,
            2130904284, 2130904285, 2130904344, 2130904345, 2130904347,
            2130904348, 2130904421, 2130904435, 2130904436, 2130904437,
            2130904438, 2130904439, 2130904440, 2130904441, 2130904442,
            2130904443, 2130904444
        };

        public static int[] styleable31 = {
            2130903161, 2130903162, 2130903611, 2130904296
        };

        /**
         * Ends with 2130904110 and 2130904118, a pair that also appears in styleable33,
         * styleable66, styleable79, styleable88 and styleable94. The pair sits at a different
         * index in each array, so a position that is right for one array cannot be reused for
         * another.
         */
        public static int[] styleable32 = {
            16843072, 2130903355, 2130903662, 2130904110, 2130904118
        };

        public static int[] styleable33 = {
            16843039, 16843040, 16843840, 2130903126, 2130903151,
            2130903152, 2130903153, 2130903154, 2130903155, 2130903157,
            2130903158, 2130903159, 2130903160, 2130903607, 2130903839,
            2130903840, 2130903841, 2130904000, 2130904002, 2130904003,
            2130904007, 2130904110, 2130904118, 2130904122
        };

        public static int[] styleable34 = {
            2130903088
        };

        public static int[] styleable35 = {
            16843071, 16843072, 2130903213, 2130903214, 2130903215,
            2130903217, 2130903218, 2130903219, 2130903370, 2130903371,
            2130903373, 2130903374, 2130903376
        };

        public static int[] styleable36 = {
            2130903284, 2130903285, 2130903286, 2130903377, 2130903523,
            2130903524, 2130903525, 2130903526, 2130903527, 2130903528,
            2130903529, 2130903530, 2130903538, 2130903602, 2130903895,
            2130904088, 2130904090, 2130904182, 2130904327, 2130904329,
            2130904330, 2130904337, 2130904340, 2130904343
        };

        public static int[] styleable37 = {
            2130903708, 2130903709
        };

        public static int[] styleable38 = {
            16843173, 16843551, 16844359, 2130903089, 2130903691
        };

        public static int[] styleable39 = {
            16843015, 2130903201, 2130903211, 2130903212
        };

        /**
         * Shares long runs with styleable42: 2130903571 through 2130903589, and 2130903710 through
         * 2130903760, with 2130903584 and 2130903752 missing from both. Each array places the runs
         * at different indexes because the entries before them differ: 2130903571 is index 20 here
         * and index 37 in styleable42.
         */
        public static int[] styleable40 = {
            16842948, 16842965, 16842966, 16842967, 16842968,
            16842969, 16842972, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843840, 2130903146,
            2130903147, 2130903148, 2130903223, 2130903356, 2130903359,
            2130903571, 2130903572, 2130903573, 2130903574, 2130903575,
            2130903576, 2130903577, 2130903578, 2130903579, 2130903580,
            2130903581, 2130903582, 2130903583, 2130903585, 2130903586,
            2130903587, 2130903588, 2130903589, 2130903700, 2130903710,
            2130903711, 2130903712, 2130903713, 2130903714, 2130903715,
            2130903716, 2130903717, 2130903718, 2130903719, 2130903720,
            2130903721, 2130903722, 2130903723, 2130903724, 2130903725,
            2130903726, 2130903727, 2130903728, 2130903729, 2130903730,
            2130903731, 2130903732, 2130903733, 2130903734, 2130903735,
            2130903736, 2130903737, 2130903738, 2130903739, 2130903740,
            2130903741, 2130903742, 2130903743, 2130903744, 2130903745,
            2130903746, 2130903747, 2130903748, 2130903749, 2130903750,
            2130903751, 2130903753, 2130903754, 2130903755, 2130903756,
            2130903757, 2130903758, 2130903759, 2130903760, 2130903763
        };

        public static int[] styleable41 = {
            2130903361, 2130904028
        };

        /**
         * Ascending like styleable40 but longer. It adds values such as 2130903095 before the
         * shared runs and 2130903970 through 2130904374 after them. Editing a shared value in one
         * array does not update the other.
         */
        public static int[] styleable42 = {
            16842948, 16842960, 16842972, 16842996, 16842997,
            16842999, 16843000, 16843001, 16843002, 16843039,
            16843040, 16843071, 16843072, 16843189, 16843190,
            16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560,
            16843701, 16843702, 16843770, 16843840, 2130903095,
            2130903146, 2130903147, 2130903148, 2130903223, 2130903359,
            2130903426, 2130903444, 2130903571, 2130903572, 2130903573,
            2130903574, 2130903575, 2130903576, 2130903577, 2130903578,
            2130903579, 2130903580, 2130903581, 2130903582, 2130903583,
            2130903585, 2130903586, 2130903587, 2130903588, 2130903589,
            2130903710, 2130903711, 2130903712, 2130903713, 2130903714,
            2130903715, 2130903716, 2130903717, 2130903718, 2130903719,
            2130903720, 2130903721, 2130903722, 2130903723, 2130903724,
            2130903725, 2130903726, 2130903727, 2130903728, 2130903729,
            2130903730, 2130903731, 2130903732, 2130903733, 2130903734,
            2130903735, 2130903736, 2130903737, 2130903738, 2130903739,
            2130903740, 2130903741, 2130903742, 2130903743, 2130903744,
            2130903745, 2130903746, 2130903747, 2130903748, 2130903749,
            2130903750, 2130903751, 2130903753, 2130903754, 2130903755,
            2130903756, 2130903757, 2130903758, 2130903759, 2130903760,
            2130903970, 2130903971, 2130904016, 2130904023, 2130904372,
            2130904374
        };

        public static int[] styleable43 = {
            2130903690, 2130904180
        };

        public static int[] styleable44 = {
            16842931, 2130903705, 2130903706, 2130903707, 2130903752,
            2130903761, 2130903762
        };

        public static int[] styleable45 = {
            2130903101, 2130903104, 2130903145, 2130903292, 2130903449,
            2130903606, 2130904153, 2130904299
        };

        public static int[] styleable46 = {
            2130904033
        };

        public static int[] styleable47 = {
            16843087, 2130904380, 2130904381, 2130904418
        };

        public static int[] styleable48 = {
            2130903076, 2130903378, 2130903460, 2130903461, 2130903463,
            2130903464, 2130903465
        };

        public static int[] styleable49 = {
            2130903483, 2130903484, 2130903485, 2130903486
        };

        public static int[] styleable50 = {
            16843014, 2130903227, 2130903228, 2130903229, 2130903230,
            2130904144, 2130904409, 2130904411, 2130904412, 2130904413
        };

        /**
         * Holds the same three values as styleable54. In the same way, styleable53 and styleable56
         * each hold only 16843014, and 2130903808 on its own makes up styleable55 while also
         * ending styleable52. These arrays stay equal only if they are edited together.
         */
        public static int[] styleable51 = {
            2130903193, 2130903797, 2130903807
        };

        public static int[] styleable52 = {
            2130903798, 2130903808
        };

        public static int[] styleable53 = {
            16843014
        };

        public static int[] styleable54 = {
            2130903193, 2130903797, 2130903807
        };

        public static int[] styleable55 = {
            2130903808
        };

        public static int[] styleable56 = {
            16843014
        };

        public static int[] styleable57 = {
            16843173, 2130903487
        };

        /**
         * Five consecutive values, 2130903191 through 2130903195. The value 2130903193, at index 2
         * here, is index 0 in styleable51 and styleable54.
         */
        public static int[] styleable58 = {
            2130903191, 2130903192, 2130903193, 2130903194, 2130903195
        };

        /**
         * Seven consecutive values, 2130903184 through 2130903190. They end just below the first
         * value of styleable58, so the two arrays together cover an unbroken span, though they
         * remain separate objects.
         */
        public static int[] styleable59 = {
            2130903184, 2130903185, 2130903186, 2130903187, 2130903188,
            2130903189, 2130903190
        };

        public static int[] styleable60 = {
            16842766
        };

        public static int[] styleable61 = {
            16843088
        };

        public static int[] styleable62 = {
            2130904143, 2130904144, 2130904145, 2130904146
        };

        public static int[] styleable63 = {
            2130903232, 2130904409, 2130904410
        };

        public static int[] styleable64 = {
            16843087, 2130904240, 2130904241
        };

        public static int[] styleable65 = {
            2130903102, 2130903103, 2130903105, 2130903703, 2130903704,
            2130903996, 2130904106, 2130904107, 2130904108, 2130904109,
            2130904151
        };

        public static int[] styleable66 = {
            16842766, 2130903126, 2130903127, 2130903162, 2130903493,
            2130903509, 2130903546, 2130903547, 2130903619, 2130903631,
            2130903894, 2130904038, 2130904083, 2130904110, 2130904118,
            2130904128, 2130904414
        };

        public static int[] styleable67 = {
            2130903149
        };

        public static int[] styleable68 = {
            2130903592, 2130903593, 2130903594, 2130903595, 2130903596,
            2130903597, 2130903598
        };

        public static int[] styleable69 = {
            16844082, 16844083, 16844095, 16844143, 16844144,
            2130903590, 2130903599, 2130903600, 2130903601, 2130904379
        };

        public static int[] styleable70 = {
            16843017, 16843264, 2130903604
        };

        public static int[] styleable71 = {
            16842976, 16843049, 16843685, 2130903440
        };

        public static int[] styleable72 = {
            16842927, 16842948, 16843046, 16843047, 16843048,
            2130903431, 2130903437, 2130903899, 2130904126
        };

        public static int[] styleable73 = {
            16842931, 16842996, 16842997, 16843137
        };

        public static int[] styleable74 = {
            16842766, 2130903796, 2130903809, 2130903810
        };

        public static int[] styleable75 = {
            16843436, 16843437
        };

        public static int[] styleable76 = {
            16842766, 16842960, 16843156, 16843230, 16843231,
            16843232
        };

        /**
         * Twenty-three ascending entries. It begins with 16842754, which also begins styleable91,
         * and it repeats 16842766 and 16843014 from the one-element arrays above, at indexes 1 and
         * 3 here.
         */
        public static int[] styleable77 = {
            16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235,
            16843236, 16843237, 16843375, 2130903054, 2130903074,
            2130903077, 2130903090, 2130903363, 2130903638, 2130903639,
            2130903988, 2130904124, 2130904350
        };

        public static int[] styleable78 = {
            16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 2130904037, 2130904186
        };

        public static int[] styleable79 = {
            16842931, 16842964, 16842973, 16843039, 2130903165,
            2130903434, 2130903435, 2130903455, 2130903493, 2130903612,
            2130903659, 2130903661, 2130903663, 2130903664, 2130903665,
            2130903666, 2130903671, 2130903672, 2130903673, 2130903674,
            2130903675, 2130903676, 2130903677, 2130903678, 2130903682,
            2130903684, 2130903686, 2130903687, 2130903900, 2130904110,
            2130904118, 2130904188, 2130904189, 2130904190, 2130904191,
            2130904351
        };

        public static int[] styleable80 = {
            16843126, 16843465, 2130903997
        };

        public static int[] styleable81 = {
            2130904171
        };

        public static int[] styleable82 = {
            2130903999, 2130904006
        };

        public static int[] styleable83 = {
            16842948, 16842987, 16842993, 2130903548, 2130903549,
            2130903550, 2130903551, 2130903552, 2130903702, 2130904082,
            2130904152, 2130904162
        };

        public static int[] styleable84 = {
            2130903166, 2130903168, 2130903811, 2130904352, 2130904353
        };

        public static int[] styleable85 = {
            2130903653
        };

        public static int[] styleable86 = {
            2130903156
        };

        public static int[] styleable87 = {
            16842804, 16842970, 16843039, 16843087, 16843088,
            16843296, 16843364, 2130903093, 2130903094, 2130903109,
            2130903116, 2130903126, 2130903273, 2130903354, 2130903421,
            2130903608, 2130903612, 2130903620, 2130903640, 2130903699,
            2130904042, 2130904043, 2130904091, 2130904092, 2130904093,
            2130904192, 2130904201, 2130904415, 2130904423
        };

        public static int[] styleable88 = {
            16843039, 2130903075, 2130903096, 2130903123, 2130903126,
            2130903127, 2130903493, 2130903890, 2130904110, 2130904118
        };

        public static int[] styleable89 = {
            16842930, 16843126, 16843131, 16843362, 2130904031
        };

        public static int[] styleable90 = {
            16843044, 16843045, 16843074, 2130904130, 2130904160,
            2130904202, 2130904203, 2130904205, 2130904310, 2130904311,
            2130904312, 2130904357, 2130904369, 2130904370
        };

        public static int[] styleable91 = {
            16842754, 16842994, 16843087
        };

        /**
         * Values climb by one except where 2130904228 and 2130904231 are skipped. Position
         * therefore cannot be turned into a value by adding to the first entry: index 22 holds
         * 2130904229, not 2130904228.
         */
        public static int[] styleable92 = {
            2130904206, 2130904207, 2130904208, 2130904209, 2130904210,
            2130904211, 2130904212, 2130904213, 2130904214, 2130904215,
            2130904216, 2130904217, 2130904218, 2130904219, 2130904220,
            2130904221, 2130904222, 2130904223, 2130904224, 2130904225,
            2130904226, 2130904227, 2130904229, 2130904230, 2130904232,
            2130904233, 2130904234
        };

        public static int[] styleable93 = {
            16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108,
            16843692, 16844165, 2130903591, 2130903600, 2130904246,
            2130904295
        };

        /**
         * Another long ascending array. It includes the pair 2130904110 and 2130904118 as well as
         * several values from styleable10 and styleable40, each at its own index here.
         */
        public static int[] styleable94 = {
            16842766, 16842906, 16843039, 16843071, 16843088,
            16843095, 16843098, 2130903172, 2130903173, 2130903174,
            2130903175, 2130903176, 2130903177, 2130903178, 2130903179,
            2130903180, 2130903181, 2130903182, 2130903395, 2130903396,
            2130903397, 2130903398, 2130903399, 2130903400, 2130903403,
            2130903404, 2130903499, 2130903500, 2130903501, 2130903502,
            2130903503, 2130903504, 2130903505, 2130903506, 2130903511,
            2130903512, 2130903513, 2130903514, 2130903515, 2130903516,
            2130903518, 2130903519, 2130903522, 2130903614, 2130903615,
            2130903616, 2130903617, 2130903623, 2130903624, 2130903625,
            2130903626, 2130904011, 2130904012, 2130904013, 2130904014,
            2130904015, 2130904025, 2130904026, 2130904027, 2130904034,
            2130904035, 2130904036, 2130904110, 2130904118, 2130904164,
            2130904165, 2130904166, 2130904167, 2130904168, 2130904169,
            2130904170, 2130904198, 2130904199, 2130904200
        };

        /**
         * Shares entries with styleable16, including the run 2130903364 through 2130903369 and the
         * values 2130904193 and 2130904327. Both arrays are ascending, but the entries before each
         * shared value differ, so their indexes differ.
         */
        public static int[] styleable95 = {
            16842927, 16843072, 2130903202, 2130903281, 2130903282,
            2130903364, 2130903365, 2130903366, 2130903367, 2130903368,
            2130903369, 2130903812, 2130903814, 2130903891, 2130903900,
            2130903978, 2130903979, 2130904031, 2130904193, 2130904195,
            2130904196, 2130904327, 2130904331, 2130904332, 2130904333,
            2130904334, 2130904335, 2130904336, 2130904338, 2130904339
        };

        public static int[] styleable96 = {
            16842752, 16842970, 2130904001, 2130904004, 2130904298
        };

        /**
         * Three values. The last two, 2130903126 and 2130903127, also sit next to each other in
         * styleable66 and styleable88, at different indexes there.
         */
        public static int[] styleable97 = {
            16842964, 2130903126, 2130903127
        };

        /**
         * The last array. It holds three ascending values, 16842960, 16842994 and 16842995, and no
         * code shown here ties it to any of the style identifiers above.
         */
        public static int[] styleable98 = {
            16842960, 16842994, 16842995
        };
    }
}
