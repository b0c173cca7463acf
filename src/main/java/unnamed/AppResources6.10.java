/*
 * Holds integer resource ids and attribute index tables as public static fields in three nested
 * classes, with no methods and no logic. AttrIds and IdRes hold single ids written in hex, while
 * Constants2 holds small decimal positions plus int arrays of ids written in decimal. Nothing here
 * computes or checks a value, so a position from Constants2 is only meaningful against an array
 * long enough to contain it. Every field is non-final, so each value is set during class
 * initialization on first use of its nested class, and any code can reassign it afterwards.
 */
package unnamed;

/**
 * Declared final with no explicit constructor, so it cannot be subclassed but keeps the implicit
 * public no-argument constructor. An instance carries no state, because every member is a static
 * nested class.
 */
public final class AppResources6 {

    // Resource ids in the 0x7F01 range
    public static final class AttrIds {
        /**
         * A plain static int rather than a static final one, so it is not a compile-time constant.
         * Code elsewhere reads it from the field at run time, and an assignment anywhere changes
         * what every reader sees.
         */
        public static int attrIdA = 0x7F010000;
        public static int attrIdB = 0x7F010001;
        public static int attrIdC = 0x7F010002;
        public static int attrIdD = 0x7F010003;
        public static int attrIdE = 0x7F010004;
        /**
         * From attrIdA to attrIdL each field is one more than the last, so here the value equals
         * 0x7F010000 plus the letter's position counted from A as 0. For example, attrIdF is
         * 0x7F010005.
         */
        public static int attrIdF = 0x7F010005;
        public static int attrIdG = 0x7F010006;
        public static int attrIdH = 0x7F010007;
        public static int attrIdI = 0x7F010008;
        public static int attrIdJ = 0x7F010009;
        public static int attrIdK = 0x7F01000A;
        public static int attrIdL = 0x7F01000B;
        /**
         * The run breaks here, jumping from 0x7F01000B to 0x7F010018, so these fields do not cover
         * a contiguous range. An id past attrIdL cannot be computed from the field's position;
         * attrIdM through attrIdP then step by one again, up to 0x7F01001B.
         */
        public static int attrIdM = 0x7F010018;
        public static int attrIdN = 0x7F010019;
        public static int attrIdO = 0x7F01001A;
        public static int attrIdP = 0x7F01001B;
    }

    // Resource ids in the 0x7F09 range
    public static final class IdRes {
        /**
         * Starts at 0x7F090000, and idIndex0 through idIndex6 step by one, so for those the value
         * equals 0x7F090000 plus the number in the name. For example, idIndex4 is 0x7F090004.
         */
        public static int idIndex0 = 0x7F090000;
        public static int idIndex1 = 0x7F090001;
        public static int idIndex2 = 0x7F090002;
        public static int idIndex3 = 0x7F090003;
        public static int idIndex4 = 0x7F090004;
        public static int idIndex5 = 0x7F090005;
        public static int idIndex6 = 0x7F090006;
        /**
         * The step breaks here: idIndex7 holds 0x7F090009, not 0x7F090007, so past idIndex6 the
         * number in the name cannot be used to compute the id.
         */
        public static int idIndex7 = 0x7F090009;
        /**
         * A larger jump follows, from 0x7F090009 to 0x7F090044, and idIndex9 continues from it by
         * one to 0x7F090045.
         */
        public static int idIndex8 = 0x7F090044;
        public static int idIndex9 = 0x7F090045;
    }

    // Attribute indices and attribute id arrays
    public static final class Constants2 {
        /**
         * The decimal values in this block are positions within arrays, not ids. A value n selects
         * element n counting from zero, so 3 reads the fourth element; using it with an array of
         * length n or less throws ArrayIndexOutOfBoundsException.
         */
        public static int styleableValue0 = 3;
        public static int styleableValue1 = 22;
        public static int styleableValue2 = 74;
        public static int styleableValue3 = 32;
        /**
         * 84 needs an array of at least 85 entries. Most arrays below are far shorter, and among
         * them only styleableGroup32, styleableGroup42 and styleableGroup44 reach that length.
         */
        public static int styleableValue4 = 84;
        public static int styleableValue5 = 2;
        public static int styleableValue6 = 14;
        /**
         * Many fields here share the value 2, including styleableValue5, 13 and 14. They are still
         * separate fields, so reassigning one leaves the others unchanged.
         */
        public static int styleableValue7 = 2;
        /**
         * Has no initializer, so Java sets it to 0 during class initialization. As a position it
         * selects the first element, and it fails only on an empty array such as styleableGroup18.
         */
        public static int styleableValue8;
        public static int styleableValue9 = 6;
        /**
         * Also left at the default 0. Adding an initializer here changes the element this position
         * selects.
         */
        public static int styleableValue10;
        public static int styleableValue11 = 18;
        public static int styleableValue12 = 25;
        public static int styleableValue13 = 2;
        public static int styleableValue14 = 2;
        public static int styleableValue15 = 7;
        public static int styleableValue16 = 5;
        public static int styleableValue17 = 5;
        public static int styleableValue18 = 34;
        public static int styleableValue19 = 86;
        public static int styleableValue20 = 10;
        public static int styleableValue21 = 23;
        public static int styleableValue22 = 75;
        public static int styleableValue23 = 33;
        public static int styleableValue24 = 85;
        public static int styleableValue25 = 3;
        /**
         * Another field that defaults to 0, as do styleableValue31, 41, 59, 69 and 93.
         */
        public static int styleableValue26;
        public static int styleableValue27 = 15;
        public static int styleableValue28 = 3;
        public static int styleableValue29 = 1;
        public static int styleableValue30 = 7;
        public static int styleableValue31;
        public static int styleableValue32 = 1;
        public static int styleableValue33 = 19;
        public static int styleableValue34 = 26;
        public static int styleableValue35 = 3;
        public static int styleableValue36 = 3;
        public static int styleableValue37 = 8;
        public static int styleableValue38 = 6;
        public static int styleableValue39 = 35;
        public static int styleableValue40 = 87;
        public static int styleableValue41;
        public static int styleableValue42 = 11;
        public static int styleableValue43 = 24;
        public static int styleableValue44 = 76;
        public static int styleableValue45 = 34;
        public static int styleableValue46 = 86;
        public static int styleableValue47 = 1;
        public static int styleableValue48 = 16;
        public static int styleableValue49 = 4;
        public static int styleableValue50 = 2;
        public static int styleableValue51 = 8;
        public static int styleableValue52 = 1;
        public static int styleableValue53 = 2;
        public static int styleableValue54 = 20;
        public static int styleableValue55 = 27;
        public static int styleableValue56 = 4;
        public static int styleableValue57 = 4;
        public static int styleableValue58 = 9;
        /**
         * Java's default supplies this 0 as well.
         */
        public static int styleableValue59;
        public static int styleableValue60 = 7;
        public static int styleableValue61 = 36;
        public static int styleableValue62 = 88;
        public static int styleableValue63 = 1;
        public static int styleableValue64 = 12;
        public static int styleableValue65 = 25;
        public static int styleableValue66 = 77;
        public static int styleableValue67 = 35;
        public static int styleableValue68 = 87;
        public static int styleableValue69;
        public static int styleableValue70 = 2;
        public static int styleableValue71 = 5;
        public static int styleableValue72 = 3;
        public static int styleableValue73 = 9;
        public static int styleableValue74 = 2;
        public static int styleableValue75 = 3;
        public static int styleableValue76 = 21;
        public static int styleableValue77 = 28;
        public static int styleableValue78 = 5;
        public static int styleableValue79 = 5;
        public static int styleableValue80 = 10;
        public static int styleableValue81 = 1;
        public static int styleableValue82 = 8;
        public static int styleableValue83 = 37;
        /**
         * 89 is the largest position in this block. It addresses the last slot of a 90-entry array
         * such as styleableGroup42 and throws on any array shorter than 90.
         */
        public static int styleableValue84 = 89;
        public static int styleableValue85 = 2;
        public static int styleableValue86 = 13;
        public static int styleableValue87 = 26;
        public static int styleableValue88 = 78;
        public static int styleableValue89 = 36;
        public static int styleableValue90 = 88;
        public static int styleableValue91 = 1;
        public static int styleableValue92 = 3;
        public static int styleableValue93;
        public static int styleableValue94 = 6;
        public static int styleableValue95 = 4;
        public static int styleableValue96 = 10;
        public static int styleableValue97 = 3;
        public static int styleableValue98 = 4;
        public static int styleableValue99 = 22;
        public static int styleableValue100 = 29;
        public static int styleableValue101 = 6;

        /**
         * An array of ids written as decimal literals; 2130903789 is 0x7F0302ED, which falls in
         * the 0x7F03 range rather than the 0x7F01 range of AttrIds. The array object is created
         * once during class initialization and shared by every reader. Arrays are mutable, so
         * writing an element changes it for all of them.
         */
        public static int[] styleableGroup0 = {2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795};
        /**
         * Holds the same seven values as styleableGroup3, but the two fields refer to separate
         * array objects. == between them is false while Arrays.equals is true, and writing to one
         * leaves the other unchanged.
         */
        public static int[] styleableGroup1 = {2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806};
        public static int[] styleableGroup2 = {2130903798, 2130903799};
        public static int[] styleableGroup3 = {2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806};
        /**
         * The one-element array {16842766} recurs as styleableGroup6, 8, 10, 13, 14 and 62. Each
         * initializer builds its own array, so they are distinct objects with equal contents. The
         * value is 0x0101000E, well below the 0x7F ranges.
         */
        public static int[] styleableGroup4 = {16842766};
        /**
         * Entries are in ascending numeric order, as in every array in this class. Where an array
         * mixes values below 0x7F000000 with 0x7F03 values, the smaller ones come first, and this
         * ordering is what Arrays.binarySearch requires to give valid results.
         */
        public static int[] styleableGroup5 = {2130903078, 2130903379, 2130903436, 2130903462, 2130904100, 2130904102, 2130904103,
                2130904105};
        public static int[] styleableGroup6 = {16842766};
        /**
         * Mixes one value below 0x7F000000 with two 0x7F03 values. The element's range has to be
         * read from the array itself; the position gives no sign of it.
         */
        public static int[] styleableGroup7 = {16842766, 2130903694, 2130903977};
        public static int[] styleableGroup8 = {16842766};
        public static int[] styleableGroup9 = {16843087, 16843088, 16843095, 16843110, 16843296};
        public static int[] styleableGroup10 = {16842766};
        public static int[] styleableGroup11 = {2130903100};
        public static int[] styleableGroup12 = {2130904235, 2130904236, 2130904237, 2130904238, 2130904239};
        public static int[] styleableGroup13 = {16842766};
        public static int[] styleableGroup14 = {16842766};
        /**
         * Values repeat across arrays; for example, 2130903493 appears here and in
         * styleableGroup25, 68, 86 and 95. The arrays hold literal copies rather than references
         * to fields, so renumbering an id means editing every array that lists it.
         */
        public static int[] styleableGroup15 = {2130903117, 2130903124, 2130903125, 2130903364, 2130903365, 2130903366, 2130903367,
                2130903368, 2130903369, 2130903412, 2130903430, 2130903431, 2130903493, 2130903613, 2130903621,
                2130903627, 2130903628, 2130903632, 2130903645, 2130903668, 2130903812, 2130903981, 2130904031,
                2130904040, 2130904041, 2130904193, 2130904197, 2130904327, 2130904341};
        public static int[] styleableGroup16 = {16842931};
        public static int[] styleableGroup17 = {16843071};
        /**
         * An empty array of length 0. Any position, including the 0 of the uninitialized
         * styleableValue fields, throws ArrayIndexOutOfBoundsException, so callers have to check
         * the length first. It is still a non-null array, unlike a field left unset.
         */
        public static int[] styleableGroup18 = new int[0];
        /**
         * Five of these ids also appear in styleableGroup15. After the first two, they sit at
         * different positions; for example, 2130903613 is element 3 here but element 13 there, so
         * one position picks different ids in the two arrays.
         */
        public static int[] styleableGroup19 = {2130903117, 2130903124, 2130903280, 2130903613, 2130904197, 2130904341};
        public static int[] styleableGroup20 = {2130903520, 2130903652};
        public static int[] styleableGroup21 = {16842994, 2130903204, 2130903207, 2130903778, 2130903779, 2130903976, 2130904131,
                2130904139};
        /**
         * Identical contents to styleableGroup97 but a separate array object, like the other
         * duplicate pairs in this class.
         */
        public static int[] styleableGroup22 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int[] styleableGroup23 = {16842960, 16843161};
        public static int[] styleableGroup24 = {16843161, 16843849, 16843850, 16843851};
        public static int[] styleableGroup25 = {16842964, 16843919, 16844096, 2130903493, 2130903521, 2130903767, 2130903768,
                2130903769, 2130904181};
        public static int[] styleableGroup26 = {2130904172, 2130904173, 2130904177, 2130904178};
        public static int[] styleableGroup27 = {2130903764, 2130903765, 2130903766};
        public static int[] styleableGroup28 = {16843033, 2130904161, 2130904324, 2130904325};
        public static int[] styleableGroup29 = {16843074, 2130904318, 2130904319, 2130904320};
        public static int[] styleableGroup30 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static int[] styleableGroup31 = {16842804, 2130903110, 2130903111, 2130903112, 2130903113, 2130903114, 2130903445,
                2130903446, 2130903447, 2130903448, 2130903450, 2130903451, 2130903452, 2130903453, 2130903497,
                2130903555, 2130903591, 2130903600, 2130903697, 2130903771, 2130904246, 2130904295};
        /**
         * At 127 entries, the longest array here: positions 0 through 126 are in range, so every
         * styleableValue position, whose maximum is 89, fits inside it.
         */
        public static int[] styleableGroup32 = {16842839, 16842926, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
                2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053,
                2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
                2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
                2130903071, 2130903072, 2130903073, 2130903081, 2130903084, 2130903085, 2130903086, 2130903087,
                2130903108, 2130903163, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903209,
                2130903210, 2130903231, 2130903243, 2130903293, 2130903294, 2130903295, 2130903297, 2130903298,
                2130903299, 2130903300, 2130903325, 2130903327, 2130903349, 2130903381, 2130903427, 2130903428,
                2130903429, 2130903433, 2130903439, 2130903458, 2130903459, 2130903490, 2130903491, 2130903492,
                2130903627, 2130903643, 2130903774, 2130903775, 2130903776, 2130903777, 2130903780, 2130903781,
                2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130904008,
                2130904009, 2130904010, 2130904030, 2130904032, 2130904071, 2130904073, 2130904074, 2130904075,
                2130904094, 2130904097, 2130904098, 2130904099, 2130904154, 2130904155, 2130904204, 2130904269,
                2130904271, 2130904272, 2130904273, 2130904275, 2130904276, 2130904277, 2130904278, 2130904284,
                2130904285, 2130904344, 2130904345, 2130904347, 2130904348, 2130904421, 2130904435, 2130904436,
                2130904437, 2130904438, 2130904439, 2130904440, 2130904441, 2130904442, 2130904443, 2130904444};
        public static int[] styleableGroup33 = {2130903161, 2130903162, 2130903611, 2130904296};
        public static int[] styleableGroup34 = {16843072, 2130903355, 2130903662, 2130904110, 2130904118};
        public static int[] styleableGroup35 = {16843039, 16843040, 16843840, 2130903126, 2130903151, 2130903152, 2130903153,
                2130903154, 2130903155, 2130903157, 2130903158, 2130903159, 2130903160, 2130903607, 2130903839,
                2130903840, 2130903841, 2130904000, 2130904002, 2130904003, 2130904007, 2130904110, 2130904118,
                2130904122};
        public static int[] styleableGroup36 = {2130903088};
        public static int[] styleableGroup37 = {16843071, 16843072, 2130903213, 2130903214, 2130903215, 2130903217, 2130903218,
                2130903219, 2130903370, 2130903371, 2130903373, 2130903374, 2130903376};
        public static int[] styleableGroup38 = {2130903284, 2130903285, 2130903286, 2130903377, 2130903523, 2130903524, 2130903525,
                2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903538, 2130903602, 2130903895,
                2130904088, 2130904090, 2130904182, 2130904327, 2130904329, 2130904330, 2130904337, 2130904340,
                2130904343};
        public static int[] styleableGroup39 = {2130903708, 2130903709};
        public static int[] styleableGroup40 = {16843173, 16843551, 16844359, 2130903089, 2130903691};
        public static int[] styleableGroup41 = {16843015, 2130903201, 2130903211, 2130903212};
        /**
         * Holds 90 entries, positions 0 through 89. styleableValue84 (89) therefore lands on its
         * last element, 2130903763, and any larger position would be out of range.
         */
        public static int[] styleableGroup42 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039,
                16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903146, 2130903147, 2130903148,
                2130903223, 2130903356, 2130903359, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575,
                2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583,
                2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903700, 2130903710, 2130903711,
                2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719,
                2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727,
                2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735,
                2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743,
                2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751,
                2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760,
                2130903763};
        public static int[] styleableGroup43 = {2130903361, 2130904028};
        /**
         * Holds 111 entries. It shares long runs with styleableGroup42 from 2130903571 onward but
         * begins with different smaller values, so the same id sits at different positions in the
         * two arrays.
         */
        public static int[] styleableGroup44 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
                16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                16843840, 2130903095, 2130903146, 2130903147, 2130903148, 2130903223, 2130903359, 2130903426,
                2130903444, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903577,
                2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903585, 2130903586,
                2130903587, 2130903588, 2130903589, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714,
                2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722,
                2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730,
                2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738,
                2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746,
                2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903753, 2130903754, 2130903755,
                2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903970, 2130903971, 2130904016,
                2130904023, 2130904372, 2130904374};
        public static int[] styleableGroup45 = {2130903690, 2130904180};
        public static int[] styleableGroup46 = {16842931, 2130903705, 2130903706, 2130903707, 2130903752, 2130903761, 2130903762};
        public static int[] styleableGroup47 = {2130903101, 2130903104, 2130903145, 2130903292, 2130903449, 2130903606, 2130904153,
                2130904299};
        public static int[] styleableGroup48 = {2130904033};
        public static int[] styleableGroup49 = {16843087, 2130904380, 2130904381, 2130904418};
        public static int[] styleableGroup50 = {2130903076, 2130903378, 2130903460, 2130903461, 2130903463, 2130903464, 2130903465};
        public static int[] styleableGroup51 = {2130903483, 2130903484, 2130903485, 2130903486};
        public static int[] styleableGroup52 = {16843014, 2130903227, 2130903228, 2130903229, 2130903230, 2130904144, 2130904409,
                2130904411, 2130904412, 2130904413};
        /**
         * Matches styleableGroup56, and styleableGroup55 matches styleableGroup58, each pair being
         * two separate arrays. styleableGroup54 differs from styleableGroup57 only by its leading
         * 2130903798.
         */
        public static int[] styleableGroup53 = {2130903193, 2130903797, 2130903807};
        public static int[] styleableGroup54 = {2130903798, 2130903808};
        public static int[] styleableGroup55 = {16843014};
        public static int[] styleableGroup56 = {2130903193, 2130903797, 2130903807};
        public static int[] styleableGroup57 = {2130903808};
        public static int[] styleableGroup58 = {16843014};
        public static int[] styleableGroup59 = {16843173, 2130903487};
        public static int[] styleableGroup60 = {2130903191, 2130903192, 2130903193, 2130903194, 2130903195};
        public static int[] styleableGroup61 = {2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190};
        public static int[] styleableGroup62 = {16842766};
        public static int[] styleableGroup63 = {16843088};
        public static int[] styleableGroup64 = {2130904143, 2130904144, 2130904145, 2130904146};
        public static int[] styleableGroup65 = {2130903232, 2130904409, 2130904410};
        public static int[] styleableGroup66 = {16843087, 2130904240, 2130904241};
        public static int[] styleableGroup67 = {2130903102, 2130903103, 2130903105, 2130903703, 2130903704, 2130903996, 2130904106,
                2130904107, 2130904108, 2130904109, 2130904151};
        public static int[] styleableGroup68 = {16842766, 2130903126, 2130903127, 2130903162, 2130903493, 2130903509, 2130903546,
                2130903547, 2130903619, 2130903631, 2130903894, 2130904038, 2130904083, 2130904110, 2130904118,
                2130904128, 2130904414};
        public static int[] styleableGroup69 = {2130903149};
        public static int[] styleableGroup70 = {2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598};
        public static int[] styleableGroup71 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903590, 2130903599, 2130903600,
                2130903601, 2130904379};
        public static int[] styleableGroup72 = {16843017, 16843264, 2130903604};
        public static int[] styleableGroup73 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        public static int[] styleableGroup74 = {16843173, 16844052};
        public static int[] styleableGroup75 = {16842976, 16843049, 16843685, 2130903440};
        public static int[] styleableGroup76 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903431, 2130903437, 2130903899,
                2130904126};
        public static int[] styleableGroup77 = {16842931, 16842996, 16842997, 16843137};
        public static int[] styleableGroup78 = {16842766, 2130903796, 2130903809, 2130903810};
        public static int[] styleableGroup79 = {16843436, 16843437};
        public static int[] styleableGroup80 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static int[] styleableGroup81 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130903054, 2130903074, 2130903077, 2130903090,
                2130903363, 2130903638, 2130903639, 2130903988, 2130904124, 2130904350};
        public static int[] styleableGroup82 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904037,
                2130904186};
        /**
         * Twenty-four consecutive ids from 2130903914 to 2130903937 with no gaps, so here an entry
         * equals 2130903914 plus its position. For example, position 5 gives 2130903919.
         */
        public static int[] styleableGroup83 = {2130903914, 2130903915, 2130903916, 2130903917, 2130903918, 2130903919, 2130903920,
                2130903921, 2130903922, 2130903923, 2130903924, 2130903925, 2130903926, 2130903927, 2130903928,
                2130903929, 2130903930, 2130903931, 2130903932, 2130903933, 2130903934, 2130903935, 2130903936,
                2130903937};
        public static int[] styleableGroup84 = {2130904430, 2130904431, 2130904432, 2130904433, 2130904434};
        public static int[] styleableGroup85 = {2130903362, 2130903389, 2130904184, 2130904185};
        public static int[] styleableGroup86 = {16842931, 16842964, 16842973, 16843039, 2130903165, 2130903434, 2130903435,
                2130903455, 2130903493, 2130903612, 2130903659, 2130903661, 2130903663, 2130903664, 2130903665,
                2130903666, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677,
                2130903678, 2130903682, 2130903684, 2130903686, 2130903687, 2130903900, 2130904110, 2130904118,
                2130904188, 2130904189, 2130904190, 2130904191, 2130904351};
        public static int[] styleableGroup87 = {16843126, 16843465, 2130903997};
        public static int[] styleableGroup88 = {2130904171};
        public static int[] styleableGroup89 = {2130903999, 2130904006};
        public static int[] styleableGroup90 = {16842948, 16842987, 16842993, 2130903548, 2130903549, 2130903550, 2130903551,
                2130903552, 2130903702, 2130904082, 2130904152, 2130904162};
        public static int[] styleableGroup91 = {2130903166, 2130903168, 2130903811, 2130904352, 2130904353};
        public static int[] styleableGroup92 = {2130903653};
        public static int[] styleableGroup93 = {2130903156};
        public static int[] styleableGroup94 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903093,
                2130903094, 2130903109, 2130903116, 2130903126, 2130903273, 2130903354, 2130903421, 2130903608,
                2130903612, 2130903620, 2130903640, 2130903699, 2130904042, 2130904043, 2130904091, 2130904092,
                2130904093, 2130904192, 2130904201, 2130904415, 2130904423};
        public static int[] styleableGroup95 = {16843039, 2130903075, 2130903096, 2130903123, 2130903126, 2130903127, 2130903493,
                2130903890, 2130904110, 2130904118};
        public static int[] styleableGroup96 = {16842930, 16843126, 16843131, 16843362, 2130904031};
        public static int[] styleableGroup97 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int[] styleableGroup98 = {16843161};
        public static int[] styleableGroup99 = {16843044, 16843045, 16843074, 2130904130, 2130904160, 2130904202, 2130904203,
                2130904205, 2130904310, 2130904311, 2130904312, 2130904357, 2130904369, 2130904370};
        public static int[] styleableGroup100 = {16842754, 16842994, 16843087};
        /**
         * Nearly consecutive from 2130904206, but 2130904228 and 2130904231 are absent. Up to
         * position 21 an entry equals 2130904206 plus its position (position 21 is 2130904227);
         * from position 22 that rule no longer holds, since position 22 holds 2130904229.
         */
        public static int[] styleableGroup101 = {2130904206, 2130904207, 2130904208, 2130904209, 2130904210, 2130904211, 2130904212,
                2130904213, 2130904214, 2130904215, 2130904216, 2130904217, 2130904218, 2130904219, 2130904220,
                2130904221, 2130904222, 2130904223, 2130904224, 2130904225, 2130904226, 2130904227, 2130904229,
                2130904230, 2130904232, 2130904233, 2130904234};
        public static int[] styleableGroup102 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130903591, 2130903600, 2130904246, 2130904295};
        /**
         * Holds 75 entries, so only positions up to 74 are in range. styleableValue4 (84) or
         * styleableValue84 (89) would throw here.
         */
        public static int[] styleableGroup103 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903172,
                2130903173, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180,
                2130903181, 2130903182, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903400,
                2130903403, 2130903404, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504,
                2130903505, 2130903506, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516,
                2130903518, 2130903519, 2130903522, 2130903614, 2130903615, 2130903616, 2130903617, 2130903623,
                2130903624, 2130903625, 2130903626, 2130904011, 2130904012, 2130904013, 2130904014, 2130904015,
                2130904025, 2130904026, 2130904027, 2130904034, 2130904035, 2130904036, 2130904110, 2130904118,
                2130904164, 2130904165, 2130904166, 2130904167, 2130904168, 2130904169, 2130904170, 2130904198,
                2130904199, 2130904200};
        public static int[] styleableGroup104 = {16842927, 16843072, 2130903202, 2130903281, 2130903282, 2130903364, 2130903365,
                2130903366, 2130903367, 2130903368, 2130903369, 2130903812, 2130903814, 2130903891, 2130903900,
                2130903978, 2130903979, 2130904031, 2130904193, 2130904195, 2130904196, 2130904327, 2130904331,
                2130904332, 2130904333, 2130904334, 2130904335, 2130904336, 2130904338, 2130904339};
        /**
         * Starts with 16842752, which is 0x01010000 and the smallest value in these arrays,
         * consistent with the ascending order kept throughout.
         */
        public static int[] styleableGroup105 = {16842752, 16842970, 2130904001, 2130904004, 2130904298};
        public static int[] styleableGroup106 = {16842964, 2130903126, 2130903127};
        /**
         * The last table. Like every array here, it is reachable and writable through a public
         * static field, so its contents stay fixed only as long as no code assigns to its
         * elements.
         */
        public static int[] styleableGroup107 = {16842960, 16842994, 16842995};
    }
}
