/*
 * Holds integer Android resource identifiers as public static fields in four nested classes, so
 * other code can name a resource by reading a field such as AppResources6.LayoutRes.layoutA. There
 * are no methods, no computation and no required call order; the only shared state is the fields
 * themselves, read wherever they are referenced. Every value follows the platform's 0xPPTTEEEE
 * layout: package byte 0x7F in all of them, a type byte that is the same throughout one nested
 * class and differs between classes, and a 16-bit entry index. Because the top byte is 0x7F, every
 * value is a positive int.
 */
package unnamed;

// Android resource identifiers, grouped by resource type.
@SuppressWarnings("unused")
public final class AppResources6 {

    /**
     * All values here lie between 2131230720 (0x7F080000, entry 0) and 2131232114 (0x7F080572,
     * entry 1394), so each one yields type byte 0x08 from (id >> 16) & 0xFF, which separates them
     * from the ids in the other nested classes. Fields are declared grouped by letter (A, then A0
     * through A5), not by value, so reading down the list does not give ascending ids. Every value
     * in the class is distinct.
     */
    public static final class DrawableRes {
        /**
         * Like every field in the document it is static but not final, so it is not a constant
         * expression: it cannot serve as a switch case label or an annotation value, and an
         * assignment anywhere changes what every later reader sees. Its entry index is 2131230793
         * - 2131230720 = 73, that is 0x49.
         */
        public static int drawableA = 2131230793;
        public static int drawableB = 2131230794;
        public static int drawableC = 2131230795;
        public static int drawableD = 2131230796;
        public static int drawableE = 2131230797;
        /**
         * The step from drawableE (2131230797) to 2131230801 is 4, not 1, so the id of a
         * neighbouring name cannot be computed by adding one to another field; each value must be
         * read from its own field.
         */
        public static int drawableF = 2131230801;
        public static int drawableG = 2131230802;
        public static int drawableH = 2131230803;
        public static int drawableI = 2131230804;
        public static int drawableJ = 2131230805;
        public static int drawableK = 2131230807;
        public static int drawableL = 2131230808;
        public static int drawableM = 2131230812;
        public static int drawableN = 2131230814;
        public static int drawableO = 2131230816;
        public static int drawableP = 2131230817;
        public static int drawableQ = 2131230818;
        public static int drawableR = 2131230823;
        public static int drawableS = 2131230824;
        public static int drawableT = 2131230827;
        public static int drawableU = 2131230828;
        public static int drawableV = 2131230829;
        public static int drawableW = 2131230831;
        public static int drawableX = 2131230832;
        public static int drawableY = 2131230833;
        public static int drawableZ = 2131230834;
        /**
         * Across the whole class, values rise first by the digit suffix, then with the
         * lowercase-named block before the uppercase one, then by letter: drawableZ is 2131230834,
         * drawableLowerA0 2131230835, drawableLowerZ0 2131230881 and this field 2131230882. The
         * same pattern holds for every digit up to 5, so among these fields the value order
         * follows from the names alone.
         */
        public static int drawableA0 = 2131230882;
        public static int drawableA1 = 2131230999;
        /**
         * Only A2 and B2 (2131231125 and 2131231126) sit low in the uppercase 2 block; drawableC2
         * jumps to 2131231709. Even so, drawableZ2 at 2131231829 stays just below drawableLowerA3
         * at 2131231830, so the block ordering still holds.
         */
        public static int drawableA2 = 2131231125;
        /**
         * Sits one above drawableLowerZ3 (2131231937); the hand-over from the lowercase block to
         * the uppercase block is within one to three at every digit, for example 2131231123 to
         * 2131231125 for suffix 2 and 2131232110 to 2131232113 for suffix 5.
         */
        public static int drawableA3 = 2131231938;
        public static int drawableA4 = 2131232023;
        /**
         * A5 and B5 are the only uppercase names with suffix 5; drawableB5 at 2131232114 is the
         * largest value in the class, even though drawableLowerZ5 is declared last.
         */
        public static int drawableA5 = 2131232113;
        public static int drawableB0 = 2131230884;
        public static int drawableB1 = 2131231003;
        public static int drawableB2 = 2131231126;
        public static int drawableB3 = 2131231939;
        public static int drawableB4 = 2131232024;
        public static int drawableB5 = 2131232114;
        public static int drawableC0 = 2131230888;
        public static int drawableC1 = 2131231006;
        public static int drawableC2 = 2131231709;
        public static int drawableC3 = 2131231940;
        public static int drawableC4 = 2131232025;
        public static int drawableD0 = 2131230889;
        public static int drawableD1 = 2131231009;
        public static int drawableD2 = 2131231710;
        public static int drawableD3 = 2131231941;
        public static int drawableD4 = 2131232026;
        public static int drawableE0 = 2131230896;
        public static int drawableE1 = 2131231010;
        public static int drawableE2 = 2131231718;
        public static int drawableE3 = 2131231942;
        public static int drawableE4 = 2131232027;
        public static int drawableF0 = 2131230897;
        public static int drawableF1 = 2131231011;
        public static int drawableF2 = 2131231719;
        public static int drawableF3 = 2131231943;
        public static int drawableF4 = 2131232028;
        public static int drawableG0 = 2131230899;
        public static int drawableG1 = 2131231012;
        public static int drawableG2 = 2131231721;
        public static int drawableG3 = 2131231944;
        public static int drawableG4 = 2131232033;
        public static int drawableH0 = 2131230900;
        public static int drawableH1 = 2131231013;
        public static int drawableH2 = 2131231722;
        public static int drawableH3 = 2131231945;
        public static int drawableH4 = 2131232035;
        public static int drawableI0 = 2131230901;
        public static int drawableI1 = 2131231014;
        public static int drawableI2 = 2131231723;
        public static int drawableI3 = 2131231946;
        public static int drawableI4 = 2131232036;
        public static int drawableJ0 = 2131230902;
        public static int drawableJ1 = 2131231015;
        public static int drawableJ2 = 2131231724;
        public static int drawableJ3 = 2131231947;
        public static int drawableJ4 = 2131232037;
        public static int drawableK0 = 2131230903;
        public static int drawableK1 = 2131231020;
        public static int drawableK2 = 2131231725;
        public static int drawableK3 = 2131231948;
        public static int drawableK4 = 2131232039;
        public static int drawableL0 = 2131230906;
        public static int drawableL1 = 2131231021;
        public static int drawableL2 = 2131231726;
        public static int drawableL3 = 2131231949;
        public static int drawableL4 = 2131232040;
        public static int drawableM0 = 2131230908;
        public static int drawableM1 = 2131231022;
        public static int drawableM2 = 2131231743;
        public static int drawableM3 = 2131231952;
        public static int drawableM4 = 2131232041;
        public static int drawableN0 = 2131230909;
        public static int drawableN1 = 2131231024;
        public static int drawableN2 = 2131231809;
        public static int drawableN3 = 2131231953;
        public static int drawableN4 = 2131232042;
        public static int drawableO0 = 2131230910;
        public static int drawableO1 = 2131231025;
        public static int drawableO2 = 2131231810;
        public static int drawableO3 = 2131231954;
        public static int drawableO4 = 2131232043;
        public static int drawableP0 = 2131230911;
        public static int drawableP1 = 2131231026;
        public static int drawableP2 = 2131231811;
        public static int drawableP3 = 2131231955;
        public static int drawableP4 = 2131232044;
        public static int drawableQ0 = 2131230912;
        public static int drawableQ1 = 2131231028;
        public static int drawableQ2 = 2131231812;
        public static int drawableQ3 = 2131231956;
        public static int drawableQ4 = 2131232045;
        public static int drawableR0 = 2131230913;
        public static int drawableR1 = 2131231030;
        public static int drawableR2 = 2131231814;
        public static int drawableR3 = 2131231958;
        public static int drawableR4 = 2131232049;
        public static int drawableS0 = 2131230915;
        public static int drawableS1 = 2131231031;
        public static int drawableS2 = 2131231819;
        public static int drawableS3 = 2131231961;
        public static int drawableS4 = 2131232051;
        public static int drawableT0 = 2131230916;
        public static int drawableT1 = 2131231032;
        public static int drawableT2 = 2131231820;
        public static int drawableT3 = 2131231962;
        public static int drawableT4 = 2131232053;
        public static int drawableU0 = 2131230919;
        public static int drawableU1 = 2131231034;
        public static int drawableU2 = 2131231821;
        public static int drawableU3 = 2131231963;
        public static int drawableU4 = 2131232054;
        public static int drawableV0 = 2131230920;
        public static int drawableV1 = 2131231035;
        public static int drawableV2 = 2131231825;
        public static int drawableV3 = 2131231964;
        public static int drawableV4 = 2131232055;
        public static int drawableW0 = 2131230926;
        public static int drawableW1 = 2131231038;
        public static int drawableW2 = 2131231826;
        public static int drawableW3 = 2131231967;
        public static int drawableW4 = 2131232057;
        public static int drawableX0 = 2131230927;
        public static int drawableX1 = 2131231039;
        public static int drawableX2 = 2131231827;
        public static int drawableX3 = 2131231970;
        public static int drawableX4 = 2131232058;
        public static int drawableY0 = 2131230932;
        public static int drawableY1 = 2131231040;
        public static int drawableY2 = 2131231828;
        public static int drawableY3 = 2131231971;
        public static int drawableY4 = 2131232060;
        public static int drawableZ0 = 2131230933;
        public static int drawableZ1 = 2131231042;
        public static int drawableZ2 = 2131231829;
        public static int drawableZ3 = 2131231972;
        public static int drawableZ4 = 2131232062;
        /**
         * Exactly 0x7F080000, so its entry index is 0 and it is the smallest drawable id here; a
         * zero low half is still a real entry, so id & 0xFFFF == 0 does not mean the id is empty.
         */
        public static int drawableLowerA = 2131230720;
        public static int drawableLowerA0 = 2131230835;
        public static int drawableLowerA1 = 2131230952;
        public static int drawableLowerA2 = 2131231043;
        public static int drawableLowerA3 = 2131231830;
        public static int drawableLowerA4 = 2131231974;
        public static int drawableLowerA5 = 2131232063;
        public static int drawableLowerB = 2131230723;
        public static int drawableLowerB0 = 2131230842;
        public static int drawableLowerB1 = 2131230956;
        public static int drawableLowerB2 = 2131231045;
        public static int drawableLowerB3 = 2131231831;
        public static int drawableLowerB4 = 2131231975;
        public static int drawableLowerB5 = 2131232064;
        public static int drawableLowerC = 2131230724;
        public static int drawableLowerC0 = 2131230843;
        public static int drawableLowerC1 = 2131230957;
        public static int drawableLowerC2 = 2131231047;
        /**
         * Within the lowercase 3 block the values are not evenly spaced: drawableLowerB3 is
         * 2131231831 and this one is 2131231897, a gap of 66, while later neighbours in the block
         * differ by only 1 to 7.
         */
        public static int drawableLowerC3 = 2131231897;
        public static int drawableLowerC4 = 2131231976;
        public static int drawableLowerC5 = 2131232065;
        public static int drawableLowerD = 2131230725;
        public static int drawableLowerD0 = 2131230844;
        public static int drawableLowerD1 = 2131230958;
        public static int drawableLowerD2 = 2131231048;
        public static int drawableLowerD3 = 2131231899;
        public static int drawableLowerD4 = 2131231977;
        public static int drawableLowerD5 = 2131232067;
        public static int drawableLowerE = 2131230726;
        public static int drawableLowerE0 = 2131230845;
        public static int drawableLowerE1 = 2131230959;
        public static int drawableLowerE2 = 2131231049;
        public static int drawableLowerE3 = 2131231901;
        public static int drawableLowerE4 = 2131231978;
        public static int drawableLowerE5 = 2131232068;
        public static int drawableLowerF = 2131230728;
        public static int drawableLowerF0 = 2131230846;
        public static int drawableLowerF1 = 2131230960;
        public static int drawableLowerF2 = 2131231050;
        public static int drawableLowerF3 = 2131231902;
        public static int drawableLowerF4 = 2131231984;
        public static int drawableLowerF5 = 2131232076;
        public static int drawableLowerG = 2131230732;
        public static int drawableLowerG0 = 2131230847;
        public static int drawableLowerG1 = 2131230961;
        public static int drawableLowerG2 = 2131231054;
        public static int drawableLowerG3 = 2131231903;
        public static int drawableLowerG4 = 2131231987;
        public static int drawableLowerG5 = 2131232078;
        public static int drawableLowerH = 2131230740;
        public static int drawableLowerH0 = 2131230850;
        public static int drawableLowerH1 = 2131230962;
        public static int drawableLowerH2 = 2131231056;
        public static int drawableLowerH3 = 2131231910;
        public static int drawableLowerH4 = 2131231988;
        public static int drawableLowerH5 = 2131232079;
        public static int drawableLowerI = 2131230741;
        public static int drawableLowerI0 = 2131230851;
        public static int drawableLowerI1 = 2131230963;
        public static int drawableLowerI2 = 2131231058;
        public static int drawableLowerI3 = 2131231912;
        public static int drawableLowerI4 = 2131231989;
        public static int drawableLowerI5 = 2131232080;
        /**
         * The lowercase no-suffix run climbs by one to eight until drawableLowerI at 2131230741,
         * then jumps 35 to this value; from here it climbs by one up to drawableLowerZ at
         * 2131230792, directly below drawableA.
         */
        public static int drawableLowerJ = 2131230776;
        public static int drawableLowerJ0 = 2131230852;
        public static int drawableLowerJ1 = 2131230966;
        public static int drawableLowerJ2 = 2131231060;
        public static int drawableLowerJ3 = 2131231913;
        public static int drawableLowerJ4 = 2131231990;
        public static int drawableLowerJ5 = 2131232081;
        public static int drawableLowerK = 2131230777;
        public static int drawableLowerK0 = 2131230853;
        public static int drawableLowerK1 = 2131230968;
        public static int drawableLowerK2 = 2131231065;
        public static int drawableLowerK3 = 2131231914;
        public static int drawableLowerK4 = 2131231991;
        public static int drawableLowerK5 = 2131232082;
        public static int drawableLowerL = 2131230778;
        public static int drawableLowerL0 = 2131230854;
        public static int drawableLowerL1 = 2131230969;
        public static int drawableLowerL2 = 2131231067;
        public static int drawableLowerL3 = 2131231915;
        public static int drawableLowerL4 = 2131231992;
        public static int drawableLowerL5 = 2131232083;
        public static int drawableLowerM = 2131230779;
        public static int drawableLowerM0 = 2131230855;
        public static int drawableLowerM1 = 2131230970;
        public static int drawableLowerM2 = 2131231068;
        public static int drawableLowerM3 = 2131231916;
        public static int drawableLowerM4 = 2131231993;
        public static int drawableLowerM5 = 2131232085;
        public static int drawableLowerN = 2131230780;
        public static int drawableLowerN0 = 2131230859;
        public static int drawableLowerN1 = 2131230972;
        public static int drawableLowerN2 = 2131231072;
        public static int drawableLowerN3 = 2131231917;
        public static int drawableLowerN4 = 2131231994;
        public static int drawableLowerN5 = 2131232086;
        public static int drawableLowerO = 2131230781;
        public static int drawableLowerO0 = 2131230862;
        public static int drawableLowerO1 = 2131230973;
        public static int drawableLowerO2 = 2131231073;
        public static int drawableLowerO3 = 2131231918;
        public static int drawableLowerO4 = 2131231995;
        public static int drawableLowerO5 = 2131232088;
        public static int drawableLowerP = 2131230782;
        public static int drawableLowerP0 = 2131230863;
        public static int drawableLowerP1 = 2131230976;
        public static int drawableLowerP2 = 2131231078;
        public static int drawableLowerP3 = 2131231921;
        public static int drawableLowerP4 = 2131231996;
        public static int drawableLowerP5 = 2131232090;
        public static int drawableLowerQ = 2131230783;
        public static int drawableLowerQ0 = 2131230865;
        public static int drawableLowerQ1 = 2131230978;
        public static int drawableLowerQ2 = 2131231079;
        public static int drawableLowerQ3 = 2131231922;
        public static int drawableLowerQ4 = 2131232006;
        public static int drawableLowerQ5 = 2131232091;
        public static int drawableLowerR = 2131230784;
        public static int drawableLowerR0 = 2131230866;
        public static int drawableLowerR1 = 2131230979;
        public static int drawableLowerR2 = 2131231080;
        public static int drawableLowerR3 = 2131231926;
        public static int drawableLowerR4 = 2131232007;
        public static int drawableLowerR5 = 2131232092;
        public static int drawableLowerS = 2131230785;
        public static int drawableLowerS0 = 2131230868;
        public static int drawableLowerS1 = 2131230980;
        public static int drawableLowerS2 = 2131231083;
        public static int drawableLowerS3 = 2131231927;
        public static int drawableLowerS4 = 2131232008;
        public static int drawableLowerS5 = 2131232094;
        public static int drawableLowerT = 2131230786;
        public static int drawableLowerT0 = 2131230871;
        public static int drawableLowerT1 = 2131230988;
        public static int drawableLowerT2 = 2131231084;
        public static int drawableLowerT3 = 2131231928;
        public static int drawableLowerT4 = 2131232010;
        public static int drawableLowerT5 = 2131232096;
        public static int drawableLowerU = 2131230787;
        public static int drawableLowerU0 = 2131230872;
        public static int drawableLowerU1 = 2131230989;
        public static int drawableLowerU2 = 2131231090;
        public static int drawableLowerU3 = 2131231929;
        public static int drawableLowerU4 = 2131232011;
        public static int drawableLowerU5 = 2131232097;
        public static int drawableLowerV = 2131230788;
        public static int drawableLowerV0 = 2131230874;
        public static int drawableLowerV1 = 2131230990;
        public static int drawableLowerV2 = 2131231091;
        public static int drawableLowerV3 = 2131231933;
        public static int drawableLowerV4 = 2131232013;
        public static int drawableLowerV5 = 2131232098;
        public static int drawableLowerW = 2131230789;
        public static int drawableLowerW0 = 2131230875;
        public static int drawableLowerW1 = 2131230992;
        public static int drawableLowerW2 = 2131231097;
        public static int drawableLowerW3 = 2131231934;
        public static int drawableLowerW4 = 2131232014;
        public static int drawableLowerW5 = 2131232099;
        public static int drawableLowerX = 2131230790;
        public static int drawableLowerX0 = 2131230879;
        public static int drawableLowerX1 = 2131230993;
        public static int drawableLowerX2 = 2131231120;
        public static int drawableLowerX3 = 2131231935;
        public static int drawableLowerX4 = 2131232017;
        public static int drawableLowerX5 = 2131232101;
        public static int drawableLowerY = 2131230791;
        public static int drawableLowerY0 = 2131230880;
        public static int drawableLowerY1 = 2131230994;
        public static int drawableLowerY2 = 2131231121;
        public static int drawableLowerY3 = 2131231936;
        public static int drawableLowerY4 = 2131232018;
        public static int drawableLowerY5 = 2131232107;
        public static int drawableLowerZ = 2131230792;
        public static int drawableLowerZ0 = 2131230881;
        public static int drawableLowerZ1 = 2131230998;
        public static int drawableLowerZ2 = 2131231123;
        public static int drawableLowerZ3 = 2131231937;
        public static int drawableLowerZ4 = 2131232022;
        /**
         * Declared last in the class but not its largest value: 2131232110 is entry 0x56E (1390),
         * four below drawableB5.
         */
        public static int drawableLowerZ5 = 2131232110;
    }

    /**
     * The ten values here share type byte 0x09 and run from 2131296256 (0x7F090000) to 2131296325
     * (0x7F090045). The digit in each name matches the entry index only for 0 through 6, so an id
     * cannot be formed as 2131296256 plus the name's number.
     */
    public static final class IdRes {
        /**
         * Base of this type: 0x7F090000 exactly, entry index 0, and the smallest value in IdRes.
         */
        public static int idIndex0 = 2131296256;
        public static int idIndex1 = 2131296257;
        public static int idIndex2 = 2131296258;
        public static int idIndex3 = 2131296259;
        public static int idIndex4 = 2131296260;
        public static int idIndex5 = 2131296261;
        public static int idIndex6 = 2131296262;
        /**
         * Entry index 9, not 7: 2131296265 - 2131296256 = 9, the first place where the name's
         * digit and the entry index part ways.
         */
        public static int idIndex7 = 2131296265;
        /**
         * Entry index 68 (0x44), a jump of 59 from idIndex7; idIndex9 follows at 69, so values
         * still rise with the name's digit even where they skip.
         */
        public static int idIndex8 = 2131296324;
        public static int idIndex9 = 2131296325;
    }

    /**
     * Every value has type byte 0x0B, from 2131427328 (0x7F0B0000) to 2131427646 (0x7F0B013E,
     * entry 318). Unlike the drawable and Ids2 lists, declaration order here is strictly
     * ascending: lowercase letters, uppercase letters, lowercase with 0, uppercase with 0, then
     * lowercase with 1.
     */
    public static final class LayoutRes {
        /**
         * Entry index 0 of the layout type; the next three values follow by one each, then
         * layoutLowerE skips to 2131427333.
         */
        public static int layoutLowerA = 2131427328;
        public static int layoutLowerB = 2131427329;
        public static int layoutLowerC = 2131427330;
        public static int layoutLowerD = 2131427331;
        public static int layoutLowerE = 2131427333;
        public static int layoutLowerF = 2131427334;
        public static int layoutLowerG = 2131427335;
        public static int layoutLowerH = 2131427336;
        public static int layoutLowerI = 2131427337;
        public static int layoutLowerJ = 2131427338;
        public static int layoutLowerK = 2131427339;
        public static int layoutLowerL = 2131427340;
        public static int layoutLowerM = 2131427343;
        public static int layoutLowerN = 2131427344;
        public static int layoutLowerO = 2131427345;
        public static int layoutLowerP = 2131427347;
        public static int layoutLowerQ = 2131427351;
        public static int layoutLowerR = 2131427352;
        public static int layoutLowerS = 2131427353;
        public static int layoutLowerT = 2131427354;
        public static int layoutLowerU = 2131427355;
        public static int layoutLowerV = 2131427356;
        public static int layoutLowerW = 2131427357;
        public static int layoutLowerX = 2131427358;
        public static int layoutLowerY = 2131427359;
        public static int layoutLowerZ = 2131427361;
        /**
         * The lowercase run ends at layoutLowerZ (2131427361) and the uppercase run starts here at
         * 2131427363, two higher, keeping the list sorted across the change of case.
         */
        public static int layoutA = 2131427363;
        public static int layoutB = 2131427365;
        public static int layoutC = 2131427366;
        public static int layoutD = 2131427368;
        public static int layoutE = 2131427369;
        public static int layoutF = 2131427371;
        public static int layoutG = 2131427372;
        public static int layoutH = 2131427373;
        public static int layoutI = 2131427374;
        public static int layoutJ = 2131427375;
        public static int layoutK = 2131427376;
        public static int layoutL = 2131427378;
        public static int layoutM = 2131427381;
        public static int layoutN = 2131427382;
        public static int layoutO = 2131427383;
        public static int layoutP = 2131427384;
        public static int layoutQ = 2131427385;
        public static int layoutR = 2131427386;
        public static int layoutS = 2131427387;
        public static int layoutT = 2131427388;
        public static int layoutU = 2131427389;
        public static int layoutV = 2131427390;
        public static int layoutW = 2131427391;
        public static int layoutX = 2131427392;
        public static int layoutY = 2131427393;
        public static int layoutZ = 2131427394;
        public static int layoutLowerA0 = 2131427395;
        public static int layoutLowerB0 = 2131427396;
        public static int layoutLowerC0 = 2131427397;
        public static int layoutLowerD0 = 2131427398;
        public static int layoutLowerE0 = 2131427399;
        public static int layoutLowerF0 = 2131427400;
        public static int layoutLowerG0 = 2131427401;
        public static int layoutLowerH0 = 2131427402;
        public static int layoutLowerI0 = 2131427403;
        public static int layoutLowerJ0 = 2131427404;
        public static int layoutLowerK0 = 2131427405;
        public static int layoutLowerL0 = 2131427406;
        public static int layoutLowerM0 = 2131427407;
        public static int layoutLowerN0 = 2131427408;
        public static int layoutLowerO0 = 2131427409;
        public static int layoutLowerP0 = 2131427410;
        public static int layoutLowerQ0 = 2131427411;
        public static int layoutLowerR0 = 2131427412;
        public static int layoutLowerS0 = 2131427413;
        public static int layoutLowerT0 = 2131427414;
        public static int layoutLowerU0 = 2131427415;
        public static int layoutLowerV0 = 2131427416;
        /**
         * The lowercase 0 run jumps here by 16, from layoutLowerV0 at 2131427416 to 2131427432,
         * then continues by ones up to layoutLowerZ0 at 2131427435.
         */
        public static int layoutLowerW0 = 2131427432;
        public static int layoutLowerX0 = 2131427433;
        public static int layoutLowerY0 = 2131427434;
        public static int layoutLowerZ0 = 2131427435;
        public static int layoutA0 = 2131427436;
        public static int layoutB0 = 2131427437;
        public static int layoutC0 = 2131427438;
        public static int layoutD0 = 2131427439;
        public static int layoutE0 = 2131427440;
        public static int layoutF0 = 2131427441;
        public static int layoutG0 = 2131427442;
        public static int layoutH0 = 2131427443;
        public static int layoutI0 = 2131427444;
        /**
         * Two large gaps surround this field: 22 from layoutI0 (2131427444) before it, and 133 to
         * layoutK0 (2131427599) after it, the largest step in the class.
         */
        public static int layoutJ0 = 2131427466;
        public static int layoutK0 = 2131427599;
        public static int layoutL0 = 2131427600;
        public static int layoutM0 = 2131427601;
        public static int layoutN0 = 2131427602;
        public static int layoutO0 = 2131427603;
        public static int layoutP0 = 2131427604;
        public static int layoutQ0 = 2131427605;
        public static int layoutR0 = 2131427606;
        public static int layoutS0 = 2131427607;
        public static int layoutT0 = 2131427608;
        public static int layoutU0 = 2131427609;
        public static int layoutV0 = 2131427610;
        public static int layoutW0 = 2131427611;
        public static int layoutX0 = 2131427612;
        public static int layoutY0 = 2131427613;
        public static int layoutZ0 = 2131427614;
        /**
         * The lowercase 1 run starts 21 above layoutZ0 (2131427614) and climbs by one, skipping
         * only between layoutLowerE1 (2131427639) and layoutLowerF1 (2131427641).
         */
        public static int layoutLowerA1 = 2131427635;
        public static int layoutLowerB1 = 2131427636;
        public static int layoutLowerC1 = 2131427637;
        public static int layoutLowerD1 = 2131427638;
        public static int layoutLowerE1 = 2131427639;
        public static int layoutLowerF1 = 2131427641;
        public static int layoutLowerG1 = 2131427642;
        public static int layoutLowerH1 = 2131427643;
        public static int layoutLowerI1 = 2131427644;
        public static int layoutLowerJ1 = 2131427645;
        /**
         * Last and largest layout id, entry 318 (0x13E) of type 0x0B.
         */
        public static int layoutLowerK1 = 2131427646;
    }

    /**
     * All values share type byte 0x0F and lie between 2131689486 (0x7F0F000E) and 2131693305
     * (0x7F0F0EF9). Names are resIdUpper plus a letter A to E and a suffix; fields with the same
     * suffix form a small cluster of nearly adjacent values, for example Aa to Da at 2131691872
     * through 2131691875. Declaration order is not value order in the first part of the class, so
     * find a field's siblings by its suffix rather than by position.
     */
    public static final class Ids2 {
        /**
         * Entry 0x1E (30); this field and resIdUpperB through resIdUpperE run 2131689502 to
         * 2131689506, one apart. The letter E appears only with no suffix and with suffixes 0 to
         * 3.
         */
        public static int resIdUpperA = 2131689502;
        public static int resIdUpperB = 2131689503;
        public static int resIdUpperC = 2131689504;
        public static int resIdUpperD = 2131689505;
        public static int resIdUpperE = 2131689506;
        /**
         * Smallest value in Ids2, at entry 14 (0x0E), 16 below resIdUpperA although it is declared
         * after the E entry; its name does not follow the resIdUpper pattern.
         */
        public static int resIdk = 2131689486;
        public static int resIdUpperA0 = 2131689556;
        public static int resIdUpperB0 = 2131689557;
        public static int resIdUpperC0 = 2131689558;
        public static int resIdUpperD0 = 2131689559;
        public static int resIdUpperE0 = 2131689560;
        /**
         * The suffix 1 cluster starts 1716 above resIdUpperE0 (2131689560 to 2131691276), the
         * widest gap between neighbouring clusters in the class.
         */
        public static int resIdUpperA1 = 2131691276;
        public static int resIdUpperB1 = 2131691277;
        public static int resIdUpperC1 = 2131691278;
        public static int resIdUpperD1 = 2131691279;
        public static int resIdUpperE1 = 2131691280;
        public static int resIdUpperA2 = 2131691366;
        public static int resIdUpperB2 = 2131691367;
        public static int resIdUpperC2 = 2131691368;
        public static int resIdUpperD2 = 2131691373;
        public static int resIdUpperE2 = 2131691374;
        public static int resIdUpperA3 = 2131691452;
        public static int resIdUpperB3 = 2131691454;
        public static int resIdUpperC3 = 2131691455;
        public static int resIdUpperD3 = 2131691456;
        public static int resIdUpperA4 = 2131691520;
        public static int resIdUpperB4 = 2131691521;
        public static int resIdUpperC4 = 2131691522;
        /**
         * From here to resIdUpperD9 the clusters for suffixes 4 to 9 are interleaved in source
         * order: this field (2131691588) is declared before resIdUpperD4 (2131691523) and before
         * resIdUpperA5 (2131691585), which is smaller. The suffix 5 cluster is A5 2131691585, B5
         * 2131691588, C5 2131691589 and D5 2131691591.
         */
        public static int resIdUpperB5 = 2131691588;
        public static int resIdUpperC5 = 2131691589;
        public static int resIdUpperB6 = 2131691647;
        public static int resIdUpperC6 = 2131691648;
        /**
         * Belongs with the suffix 4 cluster, one above resIdUpperC4, though it is declared after
         * fields of suffixes 5 and 6.
         */
        public static int resIdUpperD4 = 2131691523;
        /**
         * Completes the suffix 3 cluster at 2131691464, eight above resIdUpperD3 (2131691456),
         * while declared among suffix 4 to 6 fields.
         */
        public static int resIdUpperE3 = 2131691464;
        public static int resIdUpperA5 = 2131691585;
        public static int resIdUpperD5 = 2131691591;
        public static int resIdUpperA6 = 2131691644;
        public static int resIdUpperA7 = 2131691699;
        public static int resIdUpperB7 = 2131691700;
        public static int resIdUpperD6 = 2131691649;
        public static int resIdUpperB8 = 2131691767;
        public static int resIdUpperC7 = 2131691702;
        public static int resIdUpperD7 = 2131691703;
        public static int resIdUpperB9 = 2131691821;
        public static int resIdUpperA8 = 2131691766;
        public static int resIdUpperA9 = 2131691820;
        public static int resIdUpperC8 = 2131691768;
        public static int resIdUpperD8 = 2131691769;
        public static int resIdUpperC9 = 2131691822;
        public static int resIdUpperD9 = 2131691823;
        /**
         * From this field to the end, declarations are again ascending: the suffix runs a to z
         * after 9, each cluster is A to D with no E, and clusters start roughly 50 to 80 apart,
         * for example Aa 2131691872, Ab 2131691925, Ac 2131691980 and Ad 2131692059.
         */
        public static int resIdUpperAa = 2131691872;
        public static int resIdUpperBa = 2131691873;
        public static int resIdUpperCa = 2131691874;
        public static int resIdUpperDa = 2131691875;
        public static int resIdUpperAb = 2131691925;
        public static int resIdUpperBb = 2131691926;
        public static int resIdUpperCb = 2131691927;
        public static int resIdUpperDb = 2131691928;
        public static int resIdUpperAc = 2131691980;
        public static int resIdUpperBc = 2131691981;
        public static int resIdUpperCc = 2131691982;
        public static int resIdUpperDc = 2131691983;
        public static int resIdUpperAd = 2131692059;
        public static int resIdUpperBd = 2131692060;
        public static int resIdUpperCd = 2131692061;
        public static int resIdUpperDd = 2131692062;
        public static int resIdUpperAe = 2131692116;
        public static int resIdUpperBe = 2131692117;
        public static int resIdUpperCe = 2131692118;
        public static int resIdUpperDe = 2131692119;
        public static int resIdUpperAf = 2131692169;
        public static int resIdUpperBf = 2131692170;
        public static int resIdUpperCf = 2131692171;
        public static int resIdUpperDf = 2131692172;
        public static int resIdUpperAg = 2131692226;
        public static int resIdUpperBg = 2131692227;
        public static int resIdUpperCg = 2131692228;
        public static int resIdUpperDg = 2131692229;
        public static int resIdUpperAh = 2131692283;
        public static int resIdUpperBh = 2131692284;
        public static int resIdUpperCh = 2131692285;
        public static int resIdUpperDh = 2131692286;
        public static int resIdUpperAi = 2131692345;
        public static int resIdUpperBi = 2131692346;
        public static int resIdUpperCi = 2131692347;
        public static int resIdUpperDi = 2131692348;
        public static int resIdUpperAj = 2131692409;
        public static int resIdUpperBj = 2131692410;
        public static int resIdUpperCj = 2131692411;
        public static int resIdUpperDj = 2131692412;
        public static int resIdUpperAk = 2131692470;
        public static int resIdUpperBk = 2131692471;
        public static int resIdUpperCk = 2131692472;
        public static int resIdUpperDk = 2131692473;
        public static int resIdUpperAl = 2131692527;
        public static int resIdUpperBl = 2131692528;
        public static int resIdUpperCl = 2131692529;
        public static int resIdUpperDl = 2131692530;
        public static int resIdUpperAm = 2131692583;
        public static int resIdUpperBm = 2131692584;
        public static int resIdUpperCm = 2131692585;
        public static int resIdUpperDm = 2131692586;
        public static int resIdUpperAn = 2131692643;
        public static int resIdUpperBn = 2131692644;
        public static int resIdUpperCn = 2131692645;
        public static int resIdUpperDn = 2131692646;
        public static int resIdUpperAo = 2131692697;
        public static int resIdUpperBo = 2131692698;
        public static int resIdUpperCo = 2131692699;
        public static int resIdUpperDo = 2131692700;
        public static int resIdUpperAp = 2131692750;
        public static int resIdUpperBp = 2131692751;
        public static int resIdUpperCp = 2131692752;
        public static int resIdUpperDp = 2131692753;
        public static int resIdUpperAq = 2131692807;
        public static int resIdUpperBq = 2131692808;
        public static int resIdUpperCq = 2131692809;
        public static int resIdUpperDq = 2131692810;
        public static int resIdUpperAr = 2131692864;
        public static int resIdUpperBr = 2131692865;
        public static int resIdUpperCr = 2131692866;
        public static int resIdUpperDr = 2131692867;
        public static int resIdUpperAs = 2131692917;
        public static int resIdUpperBs = 2131692918;
        public static int resIdUpperCs = 2131692919;
        public static int resIdUpperDs = 2131692920;
        public static int resIdUpperAt = 2131692969;
        public static int resIdUpperBt = 2131692970;
        /**
         * In the t cluster the values are 2131692969, 2131692970, this 2131692972 and 2131692973,
         * so members of a cluster are not always consecutive.
         */
        public static int resIdUpperCt = 2131692972;
        public static int resIdUpperDt = 2131692973;
        public static int resIdUpperAu = 2131693022;
        public static int resIdUpperBu = 2131693023;
        /**
         * Likewise in the u cluster: 2131693022, 2131693023, 2131693025 and this 2131693027, steps
         * of 1, 2 and 2.
         */
        public static int resIdUpperCu = 2131693025;
        public static int resIdUpperDu = 2131693027;
        public static int resIdUpperAv = 2131693078;
        public static int resIdUpperBv = 2131693079;
        public static int resIdUpperCv = 2131693080;
        public static int resIdUpperDv = 2131693081;
        public static int resIdUpperAw = 2131693132;
        public static int resIdUpperBw = 2131693133;
        public static int resIdUpperCw = 2131693134;
        public static int resIdUpperDw = 2131693135;
        public static int resIdUpperAx = 2131693186;
        public static int resIdUpperBx = 2131693187;
        public static int resIdUpperCx = 2131693188;
        public static int resIdUpperDx = 2131693189;
        public static int resIdUpperAy = 2131693237;
        public static int resIdUpperBy = 2131693238;
        public static int resIdUpperCy = 2131693239;
        public static int resIdUpperDy = 2131693240;
        /**
         * The last cluster spreads widest: resIdUpperAz 2131693295, Bz 2131693301, Cz 2131693302
         * and Dz 2131693305, which is the largest value in Ids2 (entry 3833, 0xEF9).
         */
        public static int resIdUpperAz = 2131693295;
        public static int resIdUpperBz = 2131693301;
        public static int resIdUpperCz = 2131693302;
        public static int resIdUpperDz = 2131693305;
    }
}
