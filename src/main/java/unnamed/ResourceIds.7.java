/*
 * Keeps three sets of int values as public static fields in nested holder classes: small counts
 * and offsets under Integers, and large values under Strings and Ids whose values always repeat
 * the digits in their own names. No method here reads, checks or changes any field. Other code
 * reads a value by its qualified name, for example ResourceIds.Strings.stringId2131755042. The
 * fields are static and not final, so every reader in one class loader shares one copy and any
 * code can assign to them. They are not compile-time constants, so they can't be switch case
 * labels and are read at run time rather than inlined.
 */
package unnamed;

/**
 * The class is final, so it can't be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries no state because every member is a static nested
 * class. Each nested class is initialized on its own the first time one of its fields is read, so
 * reading Strings never runs the initializers of Integers or Ids.
 */
public final class ResourceIds {

    /**
     * Values here run from 0 to 108 and are not unique: integerA2 and integerA6 are both 1, and
     * integerAa and integerB4 are both 105. Any code that maps a value back to a field name
     * therefore gets an ambiguous answer. Fields that share a suffix but differ in letter usually
     * step by one, e.g. integerA0 11, integerB0 12, integerC0 13, integerD0 14.
     */
    public static final class Integers {
        /**
         * Static initializers run in declaration order when Integers is first initialized.
         * integerM holds 3 until some code assigns to it, and a new value is seen by every later
         * reader in the same class loader.
         */
        public static int integerM = 3;
        public static int integerA = 6;
        public static int integerA0 = 11;
        public static int integerA2 = 1;
        /**
         * This field starts one of the longest runs of the one-step pattern: integerA3 53,
         * integerB3 54, integerC3 55, integerD3 56. A parallel run starts at integerA4 105 and
         * reaches integerD4 108, so the 3 and 4 suffixes stay 52 apart in every row.
         */
        public static int integerA3 = 53;
        public static int integerA4 = 105;
        public static int integerA5 = 18;
        public static int integerA6 = 1;
        public static int integerA7 = 42;
        /**
         * With no initializer Java sets this field to 0, which is still one below integerB8 (1)
         * and two below integerC8 (2). Adding an explicit value here would change every reader
         * that relies on the default.
         */
        public static int integerA8;
        public static int integerA9 = 52;
        /**
         * integerAa is 104, and integerBa 105 and integerCa 106 follow it by one each. Because
         * integerB4 is also 105, a value match alone can't tell the two fields apart.
         */
        public static int integerAa = 104;
        public static int integerAb = 4;
        public static int integerAc = 2;
        /**
         * integerAd 6 equals integerA 6, another duplicate value. The d series continues with
         * integerBd 7 and integerCd 8.
         */
        public static int integerAd = 6;
        public static int integerAe = 8;
        public static int integerAf = 26;
        public static int integerAg = 9;
        public static int integerAi = 2;
        public static int integerAj = 54;
        /**
         * integerAk has no initializer and reads as 0. integerBk 1 and integerCk 2 continue from
         * it by one each, the same way integerA8 leads the 8 series.
         */
        public static int integerAk;
        public static int integerB0 = 12;
        /**
         * integerB1 reads 0 by default. There is no integerA1, and the 1 series continues with
         * integerC1 at 1 and integerD1 at 2.
         */
        public static int integerB1;
        public static int integerB2 = 2;
        public static int integerB3 = 54;
        public static int integerB4 = 106;
        public static int integerB5 = 19;
        public static int integerB6 = 2;
        public static int integerB7 = 43;
        public static int integerB8 = 1;
        public static int integerB9 = 53;
        public static int integerBa = 105;
        public static int integerBb = 5;
        public static int integerBd = 7;
        public static int integerBe = 9;
        public static int integerBf = 27;
        public static int integerBg = 10;
        /**
         * integerBh also defaults to 0, and integerCh holds 1. No integerAh or integerDh field
         * exists, so the h series has only these two members.
         */
        public static int integerBh;
        public static int integerBi = 3;
        public static int integerBj = 55;
        public static int integerBk = 1;
        /**
         * integerC has no initializer and reads 0. It is a separate field from integerC0, which
         * holds 13, so code that mixes the two names gets very different values.
         */
        public static int integerC;
        public static int integerC0 = 13;
        public static int integerC1 = 1;
        public static int integerC2 = 3;
        public static int integerC3 = 55;
        public static int integerC4 = 107;
        public static int integerC5 = 20;
        public static int integerC6 = 3;
        public static int integerC7 = 44;
        public static int integerC8 = 2;
        public static int integerC9 = 54;
        public static int integerCa = 106;
        public static int integerCb = 6;
        /**
         * integerCc defaults to 0. There is no integerBc, and integerAc holds 2, so its value
         * can't be worked out from its neighbours; it can only be read here.
         */
        public static int integerCc;
        public static int integerCd = 8;
        public static int integerCe = 10;
        public static int integerCf = 28;
        public static int integerCg = 11;
        public static int integerCh = 1;
        public static int integerCi = 4;
        public static int integerCj = 56;
        public static int integerCk = 2;
        /**
         * The D row has suffixes 0 through 7 only, each one above the matching C entry where both
         * exist: integerC0 13 to integerD0 14, integerC5 20 to integerD5 21.
         */
        public static int integerD0 = 14;
        public static int integerD1 = 2;
        public static int integerD2 = 4;
        public static int integerD3 = 56;
        public static int integerD4 = 108;
        public static int integerD5 = 21;
        public static int integerD6 = 4;
        /**
         * integerD7 holds 45, the last field in Integers. It closes the 7 series 42, 43, 44, 45
         * from integerA7 to integerD7.
         */
        public static int integerD7 = 45;
    }

    /**
     * Each field's value equals the number in its name, and Java forbids two fields with the same
     * name, so no two fields here share a value. All values lie between 2131755008 and 2131756271,
     * a span of 1263, and fit in int because they are under 2147483647. Fields are not in
     * ascending order; they come in runs of eight or nine whose values rise within the run.
     */
    public static final class Strings {
        /**
         * The first run rises from 2131755042 through 2131755092, 2131755229 and onward to
         * 2131756257. The next run starts at 2131755043, one above this field's value.
         */
        public static int stringId2131755042 = 2131755042;
        public static int stringId2131755092 = 2131755092;
        public static int stringId2131755229 = 2131755229;
        public static int stringId2131755319 = 2131755319;
        public static int stringId2131755465 = 2131755465;
        public static int stringId2131755521 = 2131755521;
        public static int stringId2131755816 = 2131755816;
        public static int stringId2131755863 = 2131755863;
        public static int stringId2131756257 = 2131756257;
        /**
         * The second run mirrors the first, one higher at its start: 2131755042 becomes
         * 2131755043. Later positions don't all move by one, since 2131755092 is followed in this
         * run by 2131755096, so the value at a position can't be computed from the run before it.
         */
        public static int stringId2131755043 = 2131755043;
        public static int stringId2131755096 = 2131755096;
        public static int stringId2131755230 = 2131755230;
        public static int stringId2131755321 = 2131755321;
        public static int stringId2131755466 = 2131755466;
        public static int stringId2131755575 = 2131755575;
        public static int stringId2131755810 = 2131755810;
        public static int stringId2131755864 = 2131755864;
        public static int stringId2131756258 = 2131756258;
        public static int stringId2131755044 = 2131755044;
        public static int stringId2131755093 = 2131755093;
        public static int stringId2131755231 = 2131755231;
        public static int stringId2131755322 = 2131755322;
        public static int stringId2131755467 = 2131755467;
        public static int stringId2131755576 = 2131755576;
        public static int stringId2131755811 = 2131755811;
        public static int stringId2131755865 = 2131755865;
        public static int stringId2131756259 = 2131756259;
        public static int stringId2131755045 = 2131755045;
        public static int stringId2131755094 = 2131755094;
        public static int stringId2131755232 = 2131755232;
        public static int stringId2131755323 = 2131755323;
        public static int stringId2131755468 = 2131755468;
        public static int stringId2131755577 = 2131755577;
        public static int stringId2131755812 = 2131755812;
        public static int stringId2131755866 = 2131755866;
        public static int stringId2131756260 = 2131756260;
        public static int stringId2131755046 = 2131755046;
        public static int stringId2131755095 = 2131755095;
        public static int stringId2131755233 = 2131755233;
        public static int stringId2131755324 = 2131755324;
        public static int stringId2131755469 = 2131755469;
        public static int stringId2131755684 = 2131755684;
        public static int stringId2131755813 = 2131755813;
        public static int stringId2131755868 = 2131755868;
        public static int stringId2131756261 = 2131756261;
        public static int stringId2131755047 = 2131755047;
        public static int stringId2131755177 = 2131755177;
        public static int stringId2131755234 = 2131755234;
        public static int stringId2131755325 = 2131755325;
        public static int stringId2131755470 = 2131755470;
        public static int stringId2131755685 = 2131755685;
        public static int stringId2131755814 = 2131755814;
        public static int stringId2131755869 = 2131755869;
        public static int stringId2131756262 = 2131756262;
        public static int stringId2131755048 = 2131755048;
        /**
         * In this column, 2131755169 comes after 2131755177 from the previous run, so position in
         * the list doesn't track value even within one column. Any search over these fields must
         * not assume they are sorted.
         */
        public static int stringId2131755169 = 2131755169;
        public static int stringId2131755235 = 2131755235;
        public static int stringId2131755326 = 2131755326;
        public static int stringId2131755471 = 2131755471;
        public static int stringId2131755686 = 2131755686;
        public static int stringId2131755817 = 2131755817;
        public static int stringId2131755870 = 2131755870;
        public static int stringId2131756263 = 2131756263;
        public static int stringId2131755049 = 2131755049;
        public static int stringId2131755170 = 2131755170;
        public static int stringId2131755236 = 2131755236;
        public static int stringId2131755327 = 2131755327;
        public static int stringId2131755472 = 2131755472;
        public static int stringId2131755687 = 2131755687;
        public static int stringId2131755818 = 2131755818;
        public static int stringId2131755871 = 2131755871;
        public static int stringId2131756264 = 2131756264;
        public static int stringId2131755050 = 2131755050;
        public static int stringId2131755171 = 2131755171;
        public static int stringId2131755237 = 2131755237;
        public static int stringId2131755328 = 2131755328;
        public static int stringId2131755473 = 2131755473;
        public static int stringId2131755690 = 2131755690;
        public static int stringId2131755819 = 2131755819;
        public static int stringId2131755872 = 2131755872;
        public static int stringId2131756265 = 2131756265;
        public static int stringId2131755051 = 2131755051;
        public static int stringId2131755172 = 2131755172;
        public static int stringId2131755238 = 2131755238;
        public static int stringId2131755329 = 2131755329;
        public static int stringId2131755474 = 2131755474;
        public static int stringId2131755691 = 2131755691;
        public static int stringId2131755820 = 2131755820;
        public static int stringId2131755873 = 2131755873;
        public static int stringId2131756266 = 2131756266;
        public static int stringId2131755052 = 2131755052;
        public static int stringId2131755181 = 2131755181;
        public static int stringId2131755239 = 2131755239;
        public static int stringId2131755330 = 2131755330;
        public static int stringId2131755475 = 2131755475;
        public static int stringId2131755692 = 2131755692;
        public static int stringId2131755821 = 2131755821;
        public static int stringId2131755874 = 2131755874;
        public static int stringId2131756267 = 2131756267;
        public static int stringId2131755053 = 2131755053;
        public static int stringId2131755182 = 2131755182;
        public static int stringId2131755240 = 2131755240;
        public static int stringId2131755331 = 2131755331;
        public static int stringId2131755476 = 2131755476;
        public static int stringId2131755578 = 2131755578;
        public static int stringId2131755822 = 2131755822;
        public static int stringId2131755875 = 2131755875;
        public static int stringId2131756268 = 2131756268;
        public static int stringId2131755054 = 2131755054;
        public static int stringId2131755183 = 2131755183;
        public static int stringId2131755241 = 2131755241;
        public static int stringId2131755332 = 2131755332;
        public static int stringId2131755477 = 2131755477;
        public static int stringId2131755579 = 2131755579;
        public static int stringId2131755823 = 2131755823;
        public static int stringId2131755876 = 2131755876;
        public static int stringId2131756269 = 2131756269;
        public static int stringId2131755055 = 2131755055;
        public static int stringId2131755184 = 2131755184;
        public static int stringId2131755242 = 2131755242;
        public static int stringId2131755333 = 2131755333;
        public static int stringId2131755478 = 2131755478;
        public static int stringId2131755580 = 2131755580;
        public static int stringId2131755824 = 2131755824;
        public static int stringId2131755877 = 2131755877;
        public static int stringId2131756270 = 2131756270;
        public static int stringId2131755056 = 2131755056;
        public static int stringId2131755189 = 2131755189;
        public static int stringId2131755243 = 2131755243;
        public static int stringId2131755334 = 2131755334;
        public static int stringId2131755479 = 2131755479;
        public static int stringId2131755581 = 2131755581;
        public static int stringId2131755825 = 2131755825;
        public static int stringId2131755878 = 2131755878;
        public static int stringId2131756271 = 2131756271;
        /**
         * From here the runs hold eight fields instead of nine and end in the 2131755879 range
         * rather than the 2131756200 range. Eight-field runs continue until the run that starts at
         * 2131755008.
         */
        public static int stringId2131755057 = 2131755057;
        public static int stringId2131755190 = 2131755190;
        public static int stringId2131755244 = 2131755244;
        public static int stringId2131755335 = 2131755335;
        public static int stringId2131755480 = 2131755480;
        public static int stringId2131755582 = 2131755582;
        public static int stringId2131755826 = 2131755826;
        public static int stringId2131755879 = 2131755879;
        public static int stringId2131755058 = 2131755058;
        public static int stringId2131755191 = 2131755191;
        public static int stringId2131755245 = 2131755245;
        public static int stringId2131755360 = 2131755360;
        public static int stringId2131755481 = 2131755481;
        public static int stringId2131755585 = 2131755585;
        public static int stringId2131755827 = 2131755827;
        public static int stringId2131755880 = 2131755880;
        public static int stringId2131755059 = 2131755059;
        public static int stringId2131755198 = 2131755198;
        public static int stringId2131755246 = 2131755246;
        public static int stringId2131755361 = 2131755361;
        public static int stringId2131755482 = 2131755482;
        public static int stringId2131755583 = 2131755583;
        public static int stringId2131755828 = 2131755828;
        public static int stringId2131755881 = 2131755881;
        public static int stringId2131755060 = 2131755060;
        public static int stringId2131755194 = 2131755194;
        public static int stringId2131755247 = 2131755247;
        public static int stringId2131755366 = 2131755366;
        public static int stringId2131755483 = 2131755483;
        public static int stringId2131755584 = 2131755584;
        public static int stringId2131755829 = 2131755829;
        public static int stringId2131755883 = 2131755883;
        public static int stringId2131755061 = 2131755061;
        public static int stringId2131755195 = 2131755195;
        public static int stringId2131755248 = 2131755248;
        public static int stringId2131755367 = 2131755367;
        public static int stringId2131755484 = 2131755484;
        public static int stringId2131755586 = 2131755586;
        public static int stringId2131755830 = 2131755830;
        /**
         * This eight-field run ends at 2131756195, jumping 312 past 2131755883, the value that
         * ended the run before it.
         */
        public static int stringId2131756195 = 2131756195;
        public static int stringId2131755062 = 2131755062;
        public static int stringId2131755196 = 2131755196;
        public static int stringId2131755249 = 2131755249;
        public static int stringId2131755368 = 2131755368;
        public static int stringId2131755485 = 2131755485;
        public static int stringId2131755587 = 2131755587;
        public static int stringId2131755831 = 2131755831;
        public static int stringId2131756196 = 2131756196;
        public static int stringId2131755063 = 2131755063;
        public static int stringId2131755197 = 2131755197;
        public static int stringId2131755250 = 2131755250;
        public static int stringId2131755369 = 2131755369;
        public static int stringId2131755486 = 2131755486;
        public static int stringId2131755590 = 2131755590;
        public static int stringId2131755832 = 2131755832;
        public static int stringId2131756224 = 2131756224;
        public static int stringId2131755064 = 2131755064;
        public static int stringId2131755199 = 2131755199;
        public static int stringId2131755251 = 2131755251;
        public static int stringId2131755370 = 2131755370;
        public static int stringId2131755487 = 2131755487;
        public static int stringId2131755588 = 2131755588;
        public static int stringId2131755833 = 2131755833;
        public static int stringId2131756225 = 2131756225;
        public static int stringId2131755065 = 2131755065;
        public static int stringId2131755200 = 2131755200;
        public static int stringId2131755252 = 2131755252;
        public static int stringId2131755371 = 2131755371;
        public static int stringId2131755488 = 2131755488;
        public static int stringId2131755589 = 2131755589;
        public static int stringId2131755834 = 2131755834;
        public static int stringId2131756226 = 2131756226;
        public static int stringId2131755066 = 2131755066;
        public static int stringId2131755201 = 2131755201;
        public static int stringId2131755253 = 2131755253;
        public static int stringId2131755372 = 2131755372;
        public static int stringId2131755489 = 2131755489;
        public static int stringId2131755591 = 2131755591;
        public static int stringId2131755835 = 2131755835;
        public static int stringId2131756227 = 2131756227;
        public static int stringId2131755067 = 2131755067;
        public static int stringId2131755202 = 2131755202;
        public static int stringId2131755254 = 2131755254;
        public static int stringId2131755373 = 2131755373;
        public static int stringId2131755490 = 2131755490;
        public static int stringId2131755592 = 2131755592;
        public static int stringId2131755836 = 2131755836;
        public static int stringId2131756228 = 2131756228;
        /**
         * 2131755008 is the smallest value in Strings, so it sets the lower end of the range. Its
         * run has nine fields again, with this value placed ahead of 2131755068.
         */
        public static int stringId2131755008 = 2131755008;
        public static int stringId2131755068 = 2131755068;
        public static int stringId2131755203 = 2131755203;
        public static int stringId2131755255 = 2131755255;
        public static int stringId2131755374 = 2131755374;
        public static int stringId2131755491 = 2131755491;
        public static int stringId2131755593 = 2131755593;
        public static int stringId2131755837 = 2131755837;
        public static int stringId2131756229 = 2131756229;
        public static int stringId2131755009 = 2131755009;
        public static int stringId2131755069 = 2131755069;
        public static int stringId2131755204 = 2131755204;
        public static int stringId2131755257 = 2131755257;
        public static int stringId2131755375 = 2131755375;
        public static int stringId2131755492 = 2131755492;
        public static int stringId2131755594 = 2131755594;
        public static int stringId2131755838 = 2131755838;
        public static int stringId2131756230 = 2131756230;
        public static int stringId2131755010 = 2131755010;
        public static int stringId2131755070 = 2131755070;
        public static int stringId2131755205 = 2131755205;
        public static int stringId2131755258 = 2131755258;
        public static int stringId2131755376 = 2131755376;
        public static int stringId2131755493 = 2131755493;
        public static int stringId2131755597 = 2131755597;
        public static int stringId2131755839 = 2131755839;
        public static int stringId2131756231 = 2131756231;
        public static int stringId2131755011 = 2131755011;
        public static int stringId2131755071 = 2131755071;
        public static int stringId2131755206 = 2131755206;
        public static int stringId2131755259 = 2131755259;
        public static int stringId2131755377 = 2131755377;
        public static int stringId2131755494 = 2131755494;
        public static int stringId2131755595 = 2131755595;
        public static int stringId2131755840 = 2131755840;
        public static int stringId2131756232 = 2131756232;
        public static int stringId2131755012 = 2131755012;
        public static int stringId2131755072 = 2131755072;
        public static int stringId2131755207 = 2131755207;
        public static int stringId2131755260 = 2131755260;
        public static int stringId2131755378 = 2131755378;
        public static int stringId2131755495 = 2131755495;
        public static int stringId2131755596 = 2131755596;
        public static int stringId2131755841 = 2131755841;
        public static int stringId2131756233 = 2131756233;
        public static int stringId2131755013 = 2131755013;
        public static int stringId2131755073 = 2131755073;
        public static int stringId2131755208 = 2131755208;
        public static int stringId2131755295 = 2131755295;
        public static int stringId2131755381 = 2131755381;
        public static int stringId2131755496 = 2131755496;
        public static int stringId2131755598 = 2131755598;
        public static int stringId2131755842 = 2131755842;
        public static int stringId2131756234 = 2131756234;
        public static int stringId2131755019 = 2131755019;
        public static int stringId2131755074 = 2131755074;
        public static int stringId2131755209 = 2131755209;
        public static int stringId2131755296 = 2131755296;
        public static int stringId2131755388 = 2131755388;
        public static int stringId2131755497 = 2131755497;
        public static int stringId2131755599 = 2131755599;
        public static int stringId2131755843 = 2131755843;
        public static int stringId2131756235 = 2131756235;
        public static int stringId2131755020 = 2131755020;
        public static int stringId2131755080 = 2131755080;
        public static int stringId2131755210 = 2131755210;
        public static int stringId2131755297 = 2131755297;
        public static int stringId2131755383 = 2131755383;
        public static int stringId2131755498 = 2131755498;
        public static int stringId2131755600 = 2131755600;
        public static int stringId2131755844 = 2131755844;
        public static int stringId2131756236 = 2131756236;
        public static int stringId2131755021 = 2131755021;
        public static int stringId2131755081 = 2131755081;
        public static int stringId2131755211 = 2131755211;
        public static int stringId2131755301 = 2131755301;
        public static int stringId2131755384 = 2131755384;
        public static int stringId2131755499 = 2131755499;
        public static int stringId2131755601 = 2131755601;
        public static int stringId2131755845 = 2131755845;
        public static int stringId2131756237 = 2131756237;
        public static int stringId2131755022 = 2131755022;
        public static int stringId2131755082 = 2131755082;
        public static int stringId2131755212 = 2131755212;
        public static int stringId2131755302 = 2131755302;
        public static int stringId2131755385 = 2131755385;
        public static int stringId2131755500 = 2131755500;
        public static int stringId2131755602 = 2131755602;
        public static int stringId2131755846 = 2131755846;
        public static int stringId2131756238 = 2131756238;
        public static int stringId2131755023 = 2131755023;
        public static int stringId2131755128 = 2131755128;
        public static int stringId2131755213 = 2131755213;
        public static int stringId2131755303 = 2131755303;
        public static int stringId2131755386 = 2131755386;
        public static int stringId2131755501 = 2131755501;
        public static int stringId2131755603 = 2131755603;
        public static int stringId2131755847 = 2131755847;
        public static int stringId2131756239 = 2131756239;
        public static int stringId2131755024 = 2131755024;
        public static int stringId2131755129 = 2131755129;
        public static int stringId2131755219 = 2131755219;
        public static int stringId2131755304 = 2131755304;
        public static int stringId2131755387 = 2131755387;
        public static int stringId2131755502 = 2131755502;
        public static int stringId2131755604 = 2131755604;
        public static int stringId2131755848 = 2131755848;
        public static int stringId2131756240 = 2131756240;
        /**
         * 2131755026 is declared before 2131755025, so even the column of smallest values runs out
         * of order here. Reordering declarations changes nothing for readers because each field is
         * looked up by name.
         */
        public static int stringId2131755026 = 2131755026;
        public static int stringId2131755130 = 2131755130;
        public static int stringId2131755220 = 2131755220;
        public static int stringId2131755305 = 2131755305;
        public static int stringId2131755389 = 2131755389;
        public static int stringId2131755503 = 2131755503;
        public static int stringId2131755605 = 2131755605;
        public static int stringId2131755849 = 2131755849;
        public static int stringId2131756241 = 2131756241;
        /**
         * 2131755025 follows 2131755026 in declaration order. Both keep their own names as values,
         * so they stay distinct no matter where they are placed.
         */
        public static int stringId2131755025 = 2131755025;
        public static int stringId2131755131 = 2131755131;
        public static int stringId2131755214 = 2131755214;
        public static int stringId2131755336 = 2131755336;
        public static int stringId2131755390 = 2131755390;
        public static int stringId2131755504 = 2131755504;
        public static int stringId2131755798 = 2131755798;
        public static int stringId2131755850 = 2131755850;
        public static int stringId2131756242 = 2131756242;
        public static int stringId2131755030 = 2131755030;
        public static int stringId2131755132 = 2131755132;
        public static int stringId2131755215 = 2131755215;
        public static int stringId2131755306 = 2131755306;
        public static int stringId2131755453 = 2131755453;
        public static int stringId2131755505 = 2131755505;
        public static int stringId2131755799 = 2131755799;
        public static int stringId2131755851 = 2131755851;
        public static int stringId2131756243 = 2131756243;
        public static int stringId2131755031 = 2131755031;
        public static int stringId2131755133 = 2131755133;
        public static int stringId2131755216 = 2131755216;
        public static int stringId2131755307 = 2131755307;
        public static int stringId2131755454 = 2131755454;
        public static int stringId2131755506 = 2131755506;
        public static int stringId2131755800 = 2131755800;
        public static int stringId2131755852 = 2131755852;
        public static int stringId2131756244 = 2131756244;
        public static int stringId2131755032 = 2131755032;
        public static int stringId2131755134 = 2131755134;
        public static int stringId2131755217 = 2131755217;
        public static int stringId2131755309 = 2131755309;
        public static int stringId2131755455 = 2131755455;
        public static int stringId2131755507 = 2131755507;
        public static int stringId2131755801 = 2131755801;
        public static int stringId2131755853 = 2131755853;
        public static int stringId2131756247 = 2131756247;
        public static int stringId2131755033 = 2131755033;
        public static int stringId2131755083 = 2131755083;
        public static int stringId2131755218 = 2131755218;
        public static int stringId2131755310 = 2131755310;
        public static int stringId2131755456 = 2131755456;
        public static int stringId2131755508 = 2131755508;
        public static int stringId2131755802 = 2131755802;
        public static int stringId2131755854 = 2131755854;
        public static int stringId2131756248 = 2131756248;
        public static int stringId2131755034 = 2131755034;
        public static int stringId2131755084 = 2131755084;
        public static int stringId2131755221 = 2131755221;
        public static int stringId2131755311 = 2131755311;
        public static int stringId2131755457 = 2131755457;
        public static int stringId2131755509 = 2131755509;
        public static int stringId2131755803 = 2131755803;
        public static int stringId2131755855 = 2131755855;
        public static int stringId2131756249 = 2131756249;
        public static int stringId2131755035 = 2131755035;
        public static int stringId2131755085 = 2131755085;
        public static int stringId2131755222 = 2131755222;
        public static int stringId2131755312 = 2131755312;
        public static int stringId2131755458 = 2131755458;
        public static int stringId2131755510 = 2131755510;
        public static int stringId2131755804 = 2131755804;
        public static int stringId2131755856 = 2131755856;
        public static int stringId2131756250 = 2131756250;
        public static int stringId2131755036 = 2131755036;
        public static int stringId2131755089 = 2131755089;
        public static int stringId2131755223 = 2131755223;
        public static int stringId2131755313 = 2131755313;
        public static int stringId2131755459 = 2131755459;
        public static int stringId2131755511 = 2131755511;
        public static int stringId2131755805 = 2131755805;
        public static int stringId2131755857 = 2131755857;
        public static int stringId2131756251 = 2131756251;
        public static int stringId2131755037 = 2131755037;
        public static int stringId2131755086 = 2131755086;
        public static int stringId2131755224 = 2131755224;
        public static int stringId2131755314 = 2131755314;
        public static int stringId2131755460 = 2131755460;
        public static int stringId2131755512 = 2131755512;
        public static int stringId2131755806 = 2131755806;
        public static int stringId2131755858 = 2131755858;
        public static int stringId2131756252 = 2131756252;
        public static int stringId2131755038 = 2131755038;
        public static int stringId2131755087 = 2131755087;
        public static int stringId2131755225 = 2131755225;
        public static int stringId2131755315 = 2131755315;
        public static int stringId2131755461 = 2131755461;
        public static int stringId2131755513 = 2131755513;
        public static int stringId2131755807 = 2131755807;
        public static int stringId2131755859 = 2131755859;
        public static int stringId2131756253 = 2131756253;
        public static int stringId2131755039 = 2131755039;
        public static int stringId2131755088 = 2131755088;
        public static int stringId2131755226 = 2131755226;
        public static int stringId2131755316 = 2131755316;
        public static int stringId2131755462 = 2131755462;
        public static int stringId2131755514 = 2131755514;
        public static int stringId2131755808 = 2131755808;
        public static int stringId2131755860 = 2131755860;
        public static int stringId2131756254 = 2131756254;
        public static int stringId2131755040 = 2131755040;
        public static int stringId2131755090 = 2131755090;
        public static int stringId2131755227 = 2131755227;
        public static int stringId2131755317 = 2131755317;
        public static int stringId2131755463 = 2131755463;
        public static int stringId2131755516 = 2131755516;
        public static int stringId2131755809 = 2131755809;
        public static int stringId2131755861 = 2131755861;
        public static int stringId2131756255 = 2131756255;
        public static int stringId2131755041 = 2131755041;
        public static int stringId2131755091 = 2131755091;
        public static int stringId2131755228 = 2131755228;
        public static int stringId2131755318 = 2131755318;
        public static int stringId2131755464 = 2131755464;
        public static int stringId2131755519 = 2131755519;
        public static int stringId2131755815 = 2131755815;
        public static int stringId2131755862 = 2131755862;
        /**
         * stringId2131756256 is the last field declared in Strings, and its value is not the
         * largest in the class; that is stringId2131756271.
         */
        public static int stringId2131756256 = 2131756256;
    }

    /**
     * As in Strings, each value equals the digits in its name, so values are unique within Ids.
     * All lie between 2131689482 and 2131693415. The largest Ids value is below the smallest
     * Strings value of 2131755008, so no Ids value can equal any Strings value. Nothing in the
     * code stops a caller from passing a value from the wrong class, because both are plain int.
     */
    public static final class Ids {
        /**
         * 2131689482 is the smallest value in Ids and the only field in its range with no matching
         * field one above it; 2131689496 and 2131689497 do form such a pair.
         */
        public static int resourceId2131689482 = 2131689482;
        /**
         * This run mostly climbs in steps of 52, e.g. 2131691858 minus 2131691806 is 52. Some
         * steps differ: 2131692014 to 2131692067 is 53, and 2131692431 to 2131692482 is 51, so
         * later values can't be derived by a fixed stride.
         */
        public static int resourceId2131691806 = 2131691806;
        public static int resourceId2131691858 = 2131691858;
        public static int resourceId2131691910 = 2131691910;
        public static int resourceId2131691962 = 2131691962;
        public static int resourceId2131692014 = 2131692014;
        public static int resourceId2131692067 = 2131692067;
        public static int resourceId2131692119 = 2131692119;
        public static int resourceId2131692171 = 2131692171;
        public static int resourceId2131692223 = 2131692223;
        public static int resourceId2131692275 = 2131692275;
        public static int resourceId2131692327 = 2131692327;
        public static int resourceId2131692379 = 2131692379;
        public static int resourceId2131692431 = 2131692431;
        public static int resourceId2131692482 = 2131692482;
        public static int resourceId2131692534 = 2131692534;
        public static int resourceId2131692586 = 2131692586;
        public static int resourceId2131692638 = 2131692638;
        public static int resourceId2131692690 = 2131692690;
        public static int resourceId2131692741 = 2131692741;
        public static int resourceId2131692793 = 2131692793;
        public static int resourceId2131692845 = 2131692845;
        public static int resourceId2131692897 = 2131692897;
        public static int resourceId2131692949 = 2131692949;
        public static int resourceId2131693000 = 2131693000;
        public static int resourceId2131693052 = 2131693052;
        /**
         * A second run begins here with 2131689496 and 2131689548, 52 apart, then jumps to
         * 2131691252 and continues in steps mostly near 52.
         */
        public static int resourceId2131689496 = 2131689496;
        public static int resourceId2131689548 = 2131689548;
        public static int resourceId2131691252 = 2131691252;
        public static int resourceId2131691304 = 2131691304;
        public static int resourceId2131691375 = 2131691375;
        public static int resourceId2131691431 = 2131691431;
        public static int resourceId2131691494 = 2131691494;
        public static int resourceId2131691546 = 2131691546;
        public static int resourceId2131691598 = 2131691598;
        public static int resourceId2131691650 = 2131691650;
        public static int resourceId2131691702 = 2131691702;
        public static int resourceId2131693105 = 2131693105;
        public static int resourceId2131693157 = 2131693157;
        public static int resourceId2131693209 = 2131693209;
        public static int resourceId2131693261 = 2131693261;
        /**
         * 2131693414 is 153 above the previous field 2131693261, a wider gap than the usual step
         * of about 52, and it is the second-largest value in Ids.
         */
        public static int resourceId2131693414 = 2131693414;
        /**
         * From 2131691807 on, the fields repeat the first run with each value one higher:
         * 2131691806 becomes 2131691807, and 2131693052 becomes 2131693053.
         */
        public static int resourceId2131691755 = 2131691755;
        public static int resourceId2131691807 = 2131691807;
        public static int resourceId2131691859 = 2131691859;
        public static int resourceId2131691911 = 2131691911;
        public static int resourceId2131691963 = 2131691963;
        public static int resourceId2131692015 = 2131692015;
        public static int resourceId2131692068 = 2131692068;
        public static int resourceId2131692120 = 2131692120;
        public static int resourceId2131692172 = 2131692172;
        public static int resourceId2131692224 = 2131692224;
        public static int resourceId2131692276 = 2131692276;
        public static int resourceId2131692328 = 2131692328;
        public static int resourceId2131692380 = 2131692380;
        public static int resourceId2131692432 = 2131692432;
        public static int resourceId2131692483 = 2131692483;
        public static int resourceId2131692535 = 2131692535;
        public static int resourceId2131692587 = 2131692587;
        public static int resourceId2131692639 = 2131692639;
        public static int resourceId2131692691 = 2131692691;
        public static int resourceId2131692742 = 2131692742;
        public static int resourceId2131692794 = 2131692794;
        public static int resourceId2131692846 = 2131692846;
        public static int resourceId2131692898 = 2131692898;
        public static int resourceId2131692950 = 2131692950;
        public static int resourceId2131693001 = 2131693001;
        public static int resourceId2131693053 = 2131693053;
        /**
         * 2131689497 is one above 2131689496, starting a repeat of the second run shifted by one,
         * much as the previous group repeated the first run.
         */
        public static int resourceId2131689497 = 2131689497;
        public static int resourceId2131689549 = 2131689549;
        public static int resourceId2131691253 = 2131691253;
        public static int resourceId2131691305 = 2131691305;
        public static int resourceId2131691376 = 2131691376;
        /**
         * 2131691433 is two above its counterpart 2131691431, while its neighbours in this group
         * sit exactly one above theirs. A value here therefore can't be reliably computed as an
         * offset from the earlier group.
         */
        public static int resourceId2131691433 = 2131691433;
        public static int resourceId2131691495 = 2131691495;
        public static int resourceId2131691547 = 2131691547;
        public static int resourceId2131691599 = 2131691599;
        public static int resourceId2131691651 = 2131691651;
        public static int resourceId2131691703 = 2131691703;
        public static int resourceId2131693106 = 2131693106;
        public static int resourceId2131693158 = 2131693158;
        public static int resourceId2131693210 = 2131693210;
        public static int resourceId2131693262 = 2131693262;
        public static int resourceId2131693415 = 2131693415;
        /**
         * The last group repeats the first run again, two above it: 2131691806 becomes 2131691808.
         * The 2131691755 value, one below this one, ended the previous group.
         */
        public static int resourceId2131691756 = 2131691756;
        public static int resourceId2131691808 = 2131691808;
        public static int resourceId2131691860 = 2131691860;
        public static int resourceId2131691912 = 2131691912;
        public static int resourceId2131691964 = 2131691964;
        public static int resourceId2131692016 = 2131692016;
        public static int resourceId2131692069 = 2131692069;
        public static int resourceId2131692121 = 2131692121;
        public static int resourceId2131692173 = 2131692173;
        public static int resourceId2131692225 = 2131692225;
        public static int resourceId2131692277 = 2131692277;
        public static int resourceId2131692329 = 2131692329;
        public static int resourceId2131692381 = 2131692381;
        public static int resourceId2131692433 = 2131692433;
        public static int resourceId2131692484 = 2131692484;
        public static int resourceId2131692536 = 2131692536;
        public static int resourceId2131692588 = 2131692588;
        public static int resourceId2131692640 = 2131692640;
        public static int resourceId2131692692 = 2131692692;
        public static int resourceId2131692743 = 2131692743;
        public static int resourceId2131692795 = 2131692795;
        public static int resourceId2131692847 = 2131692847;
        public static int resourceId2131692899 = 2131692899;
        public static int resourceId2131692951 = 2131692951;
        public static int resourceId2131693002 = 2131693002;
        /**
         * resourceId2131693054 is the last field in Ids and two above resourceId2131693052,
         * completing the three parallel copies that differ by one each.
         */
        public static int resourceId2131693054 = 2131693054;
    }
}
