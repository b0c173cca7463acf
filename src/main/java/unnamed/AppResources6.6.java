package unnamed;

/**
 * Holds no fields or methods of its own apart from the nested Ids2 holder. Because it declares no
 * constructor, Java gives it an implicit public no-argument one, so instances can be created, but
 * they carry no state. Marking it final only stops subclassing; it does not stop the nested fields
 * from being changed.
 */
public final class AppResources6 {

    /**
     * Groups hundreds of public static int identifiers whose names pair a letter group with a
     * one-character suffix. The fields are not final, so they are not compile-time constants. The
     * compiler does not inline them into callers, and they cannot serve as switch case labels or
     * annotation values. Any code may reassign one, and every later reader then sees the new
     * value. Without synchronisation, other threads are not guaranteed to see that change
     * promptly. Ids2 is initialised on first use of any of its fields, independently of
     * AppResources6.
     */
    public static final class Ids2 {
        /**
         * Entries that share a suffix sit next to each other in value across groups, while entries
         * inside one group spread over a wide band. For example, resIdUpperUq is 2131692831,
         * resIdUpperVq 2131692832 and resIdUpperWq 2131692833.
         */
        public static int resIdUpperUq = 2131692831;
        public static int resIdUpperUr = 2131692884;
        public static int resIdUpperUs = 2131692938;
        public static int resIdUpperUt = 2131692990;
        public static int resIdUpperUu = 2131693045;
        public static int resIdUpperUv = 2131693098;
        public static int resIdUpperUw = 2131693154;
        public static int resIdUpperUx = 2131693206;
        /**
         * The y entries of the upper-prefixed groups form an unbroken run. They start at
         * resIdUpperUy 2131693257 and go up one at a time to resIdUpperZy 2131693262.
         */
        public static int resIdUpperUy = 2131693257;
        /**
         * Within a group, values rise with the suffix in this order: bare name, then digits 0 to
         * 9, then letters a to y. For example, resIdUpperV is 2131689523, resIdUpperV0 2131689587,
         * resIdUpperV1 2131691298, resIdUpperVa 2131691893 and resIdUpperVy 2131693258. Any code
         * that sorts these identifiers, or tests whether one falls in a range, sees this order.
         * The order comes only from the literals written here.
         */
        public static int resIdUpperV = 2131689523;
        public static int resIdUpperV0 = 2131689587;
        public static int resIdUpperV1 = 2131691298;
        public static int resIdUpperV2 = 2131691394;
        public static int resIdUpperV3 = 2131691488;
        public static int resIdUpperV4 = 2131691548;
        public static int resIdUpperV5 = 2131691613;
        public static int resIdUpperV6 = 2131691667;
        public static int resIdUpperV7 = 2131691726;
        public static int resIdUpperV8 = 2131691788;
        public static int resIdUpperV9 = 2131691841;
        public static int resIdUpperVa = 2131691893;
        public static int resIdUpperVb = 2131691947;
        public static int resIdUpperVc = 2131692002;
        public static int resIdUpperVd = 2131692081;
        public static int resIdUpperVe = 2131692138;
        public static int resIdUpperVf = 2131692192;
        public static int resIdUpperVg = 2131692249;
        public static int resIdUpperVh = 2131692306;
        public static int resIdUpperVi = 2131692367;
        public static int resIdUpperVj = 2131692438;
        public static int resIdUpperVk = 2131692492;
        public static int resIdUpperVl = 2131692550;
        public static int resIdUpperVm = 2131692609;
        public static int resIdUpperVn = 2131692665;
        public static int resIdUpperVo = 2131692718;
        public static int resIdUpperVp = 2131692775;
        public static int resIdUpperVq = 2131692832;
        public static int resIdUpperVr = 2131692886;
        public static int resIdUpperVs = 2131692939;
        public static int resIdUpperVt = 2131692991;
        public static int resIdUpperVu = 2131693046;
        public static int resIdUpperVv = 2131693100;
        public static int resIdUpperVw = 2131693155;
        public static int resIdUpperVx = 2131693207;
        public static int resIdUpperVy = 2131693258;
        /**
         * The bare entries of neighbouring groups are close but not always consecutive:
         * resIdUpperV 2131689523, resIdUpperW 2131689524, resIdUpperX 2131689526. One identifier
         * cannot be derived from another by adding 1; each has to be read from its own field.
         */
        public static int resIdUpperW = 2131689524;
        /**
         * The 0 entries show wider gaps still. resIdUpperV0 is 2131689587, resIdUpperW0 2131689602
         * and resIdUpperX0 2131689623, which are steps of 15 and 21.
         */
        public static int resIdUpperW0 = 2131689602;
        public static int resIdUpperW1 = 2131691299;
        public static int resIdUpperW2 = 2131691395;
        public static int resIdUpperW3 = 2131691489;
        public static int resIdUpperW4 = 2131691549;
        public static int resIdUpperW5 = 2131691614;
        public static int resIdUpperW6 = 2131691668;
        public static int resIdUpperW7 = 2131691727;
        public static int resIdUpperW8 = 2131691789;
        public static int resIdUpperW9 = 2131691842;
        public static int resIdUpperWa = 2131691894;
        public static int resIdUpperWb = 2131691948;
        public static int resIdUpperWc = 2131692003;
        public static int resIdUpperWd = 2131692082;
        public static int resIdUpperWe = 2131692139;
        public static int resIdUpperWf = 2131692193;
        public static int resIdUpperWg = 2131692250;
        public static int resIdUpperWh = 2131692307;
        public static int resIdUpperWi = 2131692368;
        public static int resIdUpperWj = 2131692439;
        public static int resIdUpperWk = 2131692493;
        public static int resIdUpperWl = 2131692552;
        public static int resIdUpperWm = 2131692610;
        public static int resIdUpperWn = 2131692666;
        public static int resIdUpperWo = 2131692719;
        public static int resIdUpperWp = 2131692776;
        public static int resIdUpperWq = 2131692833;
        public static int resIdUpperWr = 2131692887;
        public static int resIdUpperWs = 2131692940;
        public static int resIdUpperWt = 2131692992;
        public static int resIdUpperWu = 2131693047;
        public static int resIdUpperWv = 2131693101;
        public static int resIdUpperWw = 2131693156;
        public static int resIdUpperWx = 2131693208;
        public static int resIdUpperWy = 2131693259;
        /**
         * The X group follows the same rising order as the V and W groups. At the r position,
         * resIdUpperVr, resIdUpperWr and resIdUpperXr hold 2131692886, 2131692887 and 2131692888.
         */
        public static int resIdUpperX = 2131689526;
        public static int resIdUpperX0 = 2131689623;
        public static int resIdUpperX1 = 2131691300;
        public static int resIdUpperX2 = 2131691396;
        public static int resIdUpperX3 = 2131691490;
        public static int resIdUpperX4 = 2131691550;
        public static int resIdUpperX5 = 2131691615;
        public static int resIdUpperX6 = 2131691669;
        public static int resIdUpperX7 = 2131691728;
        public static int resIdUpperX8 = 2131691790;
        public static int resIdUpperX9 = 2131691843;
        public static int resIdUpperXa = 2131691895;
        public static int resIdUpperXb = 2131691949;
        public static int resIdUpperXc = 2131692004;
        public static int resIdUpperXd = 2131692083;
        public static int resIdUpperXe = 2131692140;
        public static int resIdUpperXf = 2131692194;
        public static int resIdUpperXg = 2131692251;
        public static int resIdUpperXh = 2131692308;
        public static int resIdUpperXi = 2131692369;
        public static int resIdUpperXj = 2131692440;
        public static int resIdUpperXk = 2131692494;
        public static int resIdUpperXl = 2131692553;
        public static int resIdUpperXm = 2131692611;
        public static int resIdUpperXn = 2131692667;
        public static int resIdUpperXo = 2131692720;
        public static int resIdUpperXp = 2131692777;
        public static int resIdUpperXq = 2131692834;
        public static int resIdUpperXr = 2131692888;
        public static int resIdUpperXs = 2131692941;
        public static int resIdUpperXt = 2131692993;
        public static int resIdUpperXu = 2131693048;
        public static int resIdUpperXv = 2131693102;
        public static int resIdUpperXw = 2131693157;
        public static int resIdUpperXx = 2131693209;
        public static int resIdUpperXy = 2131693260;
        /**
         * The step between groups changes from one suffix to the next. resIdUpperY (2131689527) is
         * one above resIdUpperX (2131689526), but resIdUpperY0 (2131689626) is three above
         * resIdUpperX0 (2131689623).
         */
        public static int resIdUpperY = 2131689527;
        public static int resIdUpperY0 = 2131689626;
        public static int resIdUpperY1 = 2131691301;
        public static int resIdUpperY2 = 2131691397;
        public static int resIdUpperY3 = 2131691491;
        public static int resIdUpperY4 = 2131691551;
        public static int resIdUpperY5 = 2131691616;
        public static int resIdUpperY6 = 2131691670;
        public static int resIdUpperY7 = 2131691729;
        public static int resIdUpperY8 = 2131691791;
        public static int resIdUpperY9 = 2131691844;
        public static int resIdUpperYa = 2131691896;
        public static int resIdUpperYb = 2131691950;
        public static int resIdUpperYc = 2131692005;
        public static int resIdUpperYd = 2131692084;
        public static int resIdUpperYe = 2131692141;
        public static int resIdUpperYf = 2131692195;
        public static int resIdUpperYg = 2131692252;
        public static int resIdUpperYh = 2131692309;
        public static int resIdUpperYi = 2131692370;
        public static int resIdUpperYj = 2131692441;
        public static int resIdUpperYk = 2131692495;
        public static int resIdUpperYl = 2131692554;
        public static int resIdUpperYm = 2131692612;
        public static int resIdUpperYn = 2131692668;
        public static int resIdUpperYo = 2131692721;
        public static int resIdUpperYp = 2131692778;
        public static int resIdUpperYq = 2131692835;
        public static int resIdUpperYr = 2131692889;
        public static int resIdUpperYs = 2131692942;
        public static int resIdUpperYt = 2131692994;
        public static int resIdUpperYu = 2131693049;
        public static int resIdUpperYv = 2131693103;
        public static int resIdUpperYw = 2131693158;
        public static int resIdUpperYx = 2131693210;
        public static int resIdUpperYy = 2131693261;
        /**
         * resIdUpperZ, at 2131689529, is the highest of the upper-prefixed bare entries. The next
         * value up, 2131689530, is resIdA0.
         */
        public static int resIdUpperZ = 2131689529;
        /**
         * resIdUpperZ0 (2131691218) lies much nearer the 1 entries than the other 0 entries.
         * resIdUpperV1 is 2131691298, while resIdUpperY0 is only 2131689626. So the digit in a
         * name does not reliably show where its value falls.
         */
        public static int resIdUpperZ0 = 2131691218;
        public static int resIdUpperZ1 = 2131691302;
        public static int resIdUpperZ2 = 2131691398;
        public static int resIdUpperZ3 = 2131691492;
        public static int resIdUpperZ4 = 2131691552;
        public static int resIdUpperZ5 = 2131691617;
        public static int resIdUpperZ6 = 2131691671;
        public static int resIdUpperZ7 = 2131691730;
        public static int resIdUpperZ8 = 2131691792;
        public static int resIdUpperZ9 = 2131691845;
        public static int resIdUpperZa = 2131691897;
        public static int resIdUpperZb = 2131691951;
        public static int resIdUpperZc = 2131692031;
        public static int resIdUpperZd = 2131692085;
        public static int resIdUpperZe = 2131692142;
        public static int resIdUpperZf = 2131692196;
        public static int resIdUpperZg = 2131692253;
        public static int resIdUpperZh = 2131692310;
        public static int resIdUpperZi = 2131692371;
        public static int resIdUpperZj = 2131692442;
        public static int resIdUpperZk = 2131692496;
        public static int resIdUpperZl = 2131692555;
        public static int resIdUpperZm = 2131692613;
        public static int resIdUpperZn = 2131692669;
        public static int resIdUpperZo = 2131692722;
        public static int resIdUpperZp = 2131692779;
        /**
         * resIdUpperZq (2131692837) is two above resIdUpperYq (2131692835), whereas the q entries
         * from U to Y rise by one each.
         */
        public static int resIdUpperZq = 2131692837;
        public static int resIdUpperZr = 2131692890;
        public static int resIdUpperZs = 2131692943;
        public static int resIdUpperZt = 2131692995;
        public static int resIdUpperZu = 2131693050;
        public static int resIdUpperZv = 2131693104;
        public static int resIdUpperZw = 2131693159;
        public static int resIdUpperZx = 2131693211;
        public static int resIdUpperZy = 2131693262;
        /**
         * The lower-case groups run their letter suffixes from a to z, where the upper-prefixed
         * groups stop at y. Their bare entries run from resIdA 2131689473 to resIdL 2131689487,
         * all below every upper-prefixed bare entry. resIdA to resIdB is a step of 4, and from B
         * to L each step is 1.
         */
        public static int resIdA = 2131689473;
        /**
         * The 0 entries of the lower-case groups are strictly consecutive. resIdA0 is 2131689530,
         * one above resIdUpperZ, and each later group adds 1, reaching resIdL0 at 2131689541.
         */
        public static int resIdA0 = 2131689530;
        /**
         * A numbered suffix in the lower-case groups does not line up in value with the same
         * suffix in the upper-prefixed groups. resIdUpperZ1 is 2131691302, and the next value,
         * 2131691303, is resIdA2. resIdA1 is 2131691220, just above resIdUpperZ0. Pairing fields
         * across the two families by suffix therefore pairs values from different bands.
         */
        public static int resIdA1 = 2131691220;
        public static int resIdA2 = 2131691303;
        public static int resIdA3 = 2131691399;
        public static int resIdA4 = 2131691493;
        public static int resIdA5 = 2131691554;
        public static int resIdA6 = 2131691618;
        public static int resIdA7 = 2131691672;
        public static int resIdA8 = 2131691731;
        public static int resIdA9 = 2131691793;
        public static int resIdAa = 2131691846;
        public static int resIdAb = 2131691898;
        public static int resIdAc = 2131691952;
        public static int resIdAd = 2131692032;
        public static int resIdAe = 2131692086;
        public static int resIdAf = 2131692143;
        public static int resIdAg = 2131692197;
        public static int resIdAh = 2131692254;
        public static int resIdAi = 2131692311;
        public static int resIdAj = 2131692373;
        public static int resIdAk = 2131692443;
        public static int resIdAl = 2131692497;
        public static int resIdAm = 2131692556;
        public static int resIdAn = 2131692614;
        public static int resIdAo = 2131692671;
        public static int resIdAp = 2131692723;
        public static int resIdAq = 2131692780;
        public static int resIdAr = 2131692838;
        public static int resIdAs = 2131692891;
        public static int resIdAt = 2131692944;
        public static int resIdAu = 2131692996;
        public static int resIdAv = 2131693051;
        public static int resIdAw = 2131693105;
        public static int resIdAx = 2131693160;
        public static int resIdAy = 2131693212;
        /**
         * resIdAz (2131693263) is one above resIdUpperZy (2131693262). So the z entries of the
         * lower-case groups lie above every other suffix among these fields.
         */
        public static int resIdAz = 2131693263;
        /**
         * The B group mostly keeps step with the A group at each suffix, usually one higher; for
         * example, resIdAc is 2131691952 and resIdBc is 2131691953. Some steps are wider: resIdBi
         * 2131692313 is two above resIdAi 2131692311.
         */
        public static int resIdB = 2131689477;
        public static int resIdB0 = 2131689531;
        public static int resIdB1 = 2131691221;
        public static int resIdB2 = 2131691304;
        public static int resIdB3 = 2131691400;
        public static int resIdB4 = 2131691494;
        public static int resIdB5 = 2131691555;
        public static int resIdB6 = 2131691619;
        public static int resIdB7 = 2131691673;
        public static int resIdB8 = 2131691732;
        public static int resIdB9 = 2131691794;
        public static int resIdBa = 2131691847;
        public static int resIdBb = 2131691899;
        public static int resIdBc = 2131691953;
        public static int resIdBd = 2131692033;
        public static int resIdBe = 2131692087;
        public static int resIdBf = 2131692144;
        public static int resIdBg = 2131692198;
        public static int resIdBh = 2131692255;
        public static int resIdBi = 2131692313;
        public static int resIdBj = 2131692375;
        public static int resIdBk = 2131692444;
        public static int resIdBl = 2131692498;
        public static int resIdBm = 2131692557;
        public static int resIdBn = 2131692615;
        public static int resIdBo = 2131692672;
        public static int resIdBp = 2131692724;
        public static int resIdBq = 2131692781;
        public static int resIdBr = 2131692839;
        public static int resIdBs = 2131692892;
        public static int resIdBt = 2131692945;
        public static int resIdBu = 2131692997;
        public static int resIdBv = 2131693052;
        public static int resIdBw = 2131693106;
        public static int resIdBx = 2131693161;
        /**
         * The B group goes from resIdBx (2131693161) straight to resIdBz (2131693266). Meanwhile
         * resIdAy is 2131693212 and resIdCy is 2131693213, adjacent values with no B entry between
         * them.
         */
        public static int resIdBz = 2131693266;
        /**
         * resIdC (2131689478) and resIdC0 (2131689532) continue the bare and 0 runs one above B.
         * Later C suffixes drift: resIdCe 2131692089 is two above resIdBe 2131692087.
         */
        public static int resIdC = 2131689478;
        public static int resIdC0 = 2131689532;
        public static int resIdC1 = 2131691222;
        public static int resIdC2 = 2131691305;
        public static int resIdC3 = 2131691401;
        public static int resIdC4 = 2131691495;
        public static int resIdC5 = 2131691556;
        public static int resIdC6 = 2131691620;
        public static int resIdC7 = 2131691674;
        public static int resIdC8 = 2131691733;
        public static int resIdC9 = 2131691795;
        public static int resIdCa = 2131691848;
        public static int resIdCb = 2131691900;
        public static int resIdCc = 2131691954;
        public static int resIdCd = 2131692034;
        public static int resIdCe = 2131692089;
        public static int resIdCf = 2131692145;
        public static int resIdCg = 2131692199;
        public static int resIdCh = 2131692256;
        public static int resIdCi = 2131692314;
        public static int resIdCj = 2131692376;
        public static int resIdCk = 2131692445;
        public static int resIdCl = 2131692499;
        public static int resIdCm = 2131692558;
        public static int resIdCn = 2131692616;
        public static int resIdCo = 2131692673;
        public static int resIdCp = 2131692725;
        public static int resIdCq = 2131692782;
        public static int resIdCr = 2131692840;
        public static int resIdCs = 2131692893;
        public static int resIdCt = 2131692946;
        public static int resIdCu = 2131692998;
        public static int resIdCv = 2131693053;
        public static int resIdCw = 2131693107;
        public static int resIdCx = 2131693162;
        public static int resIdCy = 2131693213;
        /**
         * resIdCz is 2131693270, four above resIdBz. From D through K, the z entries then rise by
         * exactly 1 each, up to resIdKz 2131693278.
         */
        public static int resIdCz = 2131693270;
        public static int resIdD = 2131689479;
        public static int resIdD0 = 2131689533;
        public static int resIdD1 = 2131691227;
        public static int resIdD2 = 2131691306;
        public static int resIdD3 = 2131691402;
        public static int resIdD4 = 2131691496;
        public static int resIdD5 = 2131691557;
        public static int resIdD6 = 2131691621;
        public static int resIdD7 = 2131691675;
        public static int resIdD8 = 2131691734;
        public static int resIdD9 = 2131691796;
        public static int resIdDa = 2131691849;
        public static int resIdDb = 2131691901;
        public static int resIdDc = 2131691955;
        public static int resIdDd = 2131692035;
        public static int resIdDe = 2131692090;
        public static int resIdDf = 2131692146;
        public static int resIdDg = 2131692200;
        public static int resIdDh = 2131692257;
        public static int resIdDi = 2131692315;
        public static int resIdDj = 2131692378;
        public static int resIdDk = 2131692446;
        public static int resIdDl = 2131692500;
        public static int resIdDm = 2131692559;
        public static int resIdDn = 2131692617;
        /**
         * The D group moves from resIdDn (2131692617) directly to resIdDp (2131692726). resIdCo
         * 2131692673 and resIdEo 2131692674 are adjacent, with no D entry at the o position.
         */
        public static int resIdDp = 2131692726;
        public static int resIdDq = 2131692783;
        public static int resIdDr = 2131692841;
        public static int resIdDs = 2131692894;
        public static int resIdDt = 2131692947;
        public static int resIdDu = 2131692999;
        public static int resIdDv = 2131693054;
        public static int resIdDw = 2131693108;
        public static int resIdDx = 2131693163;
        public static int resIdDy = 2131693214;
        public static int resIdDz = 2131693271;
        /**
         * Step sizes vary even between one pair of groups. resIdE4 (2131691497) is one above
         * resIdD4, while resIdE5 (2131691560) is three above resIdD5 (2131691557).
         */
        public static int resIdE = 2131689480;
        public static int resIdE0 = 2131689534;
        public static int resIdE1 = 2131691228;
        public static int resIdE2 = 2131691307;
        public static int resIdE3 = 2131691403;
        public static int resIdE4 = 2131691497;
        public static int resIdE5 = 2131691560;
        public static int resIdE6 = 2131691622;
        public static int resIdE7 = 2131691676;
        public static int resIdE8 = 2131691735;
        public static int resIdE9 = 2131691797;
        public static int resIdEa = 2131691850;
        public static int resIdEb = 2131691902;
        public static int resIdEc = 2131691956;
        public static int resIdEd = 2131692036;
        public static int resIdEe = 2131692091;
        public static int resIdEf = 2131692147;
        public static int resIdEg = 2131692201;
        public static int resIdEh = 2131692258;
        public static int resIdEi = 2131692316;
        public static int resIdEj = 2131692379;
        public static int resIdEk = 2131692447;
        public static int resIdEl = 2131692501;
        public static int resIdEm = 2131692560;
        public static int resIdEn = 2131692618;
        public static int resIdEo = 2131692674;
        public static int resIdEp = 2131692727;
        public static int resIdEq = 2131692784;
        public static int resIdEr = 2131692842;
        public static int resIdEs = 2131692895;
        public static int resIdEt = 2131692948;
        public static int resIdEu = 2131693000;
        public static int resIdEv = 2131693055;
        public static int resIdEw = 2131693109;
        public static int resIdEx = 2131693164;
        public static int resIdEy = 2131693215;
        public static int resIdEz = 2131693272;
        /**
         * F follows E by one in most positions, as with resIdE 2131689480 and resIdF 2131689481,
         * but not in all of them. resIdF1 (2131691231) is three above resIdE1, and resIdF8
         * (2131691737) is two above resIdE8.
         */
        public static int resIdF = 2131689481;
        public static int resIdF0 = 2131689535;
        public static int resIdF1 = 2131691231;
        public static int resIdF2 = 2131691308;
        public static int resIdF3 = 2131691404;
        public static int resIdF4 = 2131691498;
        public static int resIdF5 = 2131691563;
        public static int resIdF6 = 2131691623;
        public static int resIdF7 = 2131691677;
        public static int resIdF8 = 2131691737;
        public static int resIdF9 = 2131691798;
        public static int resIdFa = 2131691851;
        public static int resIdFb = 2131691903;
        public static int resIdFc = 2131691957;
        public static int resIdFd = 2131692037;
        public static int resIdFe = 2131692092;
        public static int resIdFf = 2131692148;
        public static int resIdFg = 2131692202;
        public static int resIdFh = 2131692259;
        public static int resIdFi = 2131692317;
        public static int resIdFj = 2131692380;
        public static int resIdFk = 2131692448;
        public static int resIdFl = 2131692502;
        public static int resIdFm = 2131692562;
        public static int resIdFn = 2131692619;
        public static int resIdFo = 2131692675;
        public static int resIdFp = 2131692728;
        public static int resIdFq = 2131692785;
        public static int resIdFr = 2131692843;
        public static int resIdFs = 2131692896;
        public static int resIdFt = 2131692949;
        public static int resIdFu = 2131693001;
        public static int resIdFv = 2131693056;
        public static int resIdFw = 2131693110;
        public static int resIdFx = 2131693165;
        public static int resIdFy = 2131693216;
        public static int resIdFz = 2131693273;
        public static int resIdG = 2131689482;
        public static int resIdG0 = 2131689536;
        /**
         * resIdG1 (2131691235) is four above resIdF1; most other G positions sit one above F.
         */
        public static int resIdG1 = 2131691235;
        public static int resIdG2 = 2131691309;
        public static int resIdG3 = 2131691405;
        public static int resIdG4 = 2131691499;
        public static int resIdG5 = 2131691564;
        public static int resIdG6 = 2131691624;
        public static int resIdG7 = 2131691678;
        public static int resIdG8 = 2131691738;
        public static int resIdG9 = 2131691799;
        public static int resIdGa = 2131691852;
        public static int resIdGb = 2131691904;
        public static int resIdGc = 2131691958;
        public static int resIdGd = 2131692038;
        public static int resIdGe = 2131692093;
        public static int resIdGf = 2131692149;
        /**
         * resIdGg2 takes the g position of the G group: its value 2131692203 lies between resIdFg
         * 2131692202 and resIdHg 2131692204. Unlike the surrounding names it ends in an extra 2,
         * so it has to be referenced by exactly this name.
         */
        public static int resIdGg2 = 2131692203;
        public static int resIdGh = 2131692260;
        public static int resIdGi = 2131692318;
        public static int resIdGj = 2131692381;
        public static int resIdGk = 2131692449;
        public static int resIdGl = 2131692503;
        public static int resIdGm = 2131692563;
        public static int resIdGn = 2131692620;
        public static int resIdGo = 2131692676;
        public static int resIdGp = 2131692729;
        public static int resIdGq = 2131692786;
        public static int resIdGr = 2131692844;
        public static int resIdGs = 2131692897;
        public static int resIdGt = 2131692950;
        public static int resIdGu = 2131693002;
        public static int resIdGv = 2131693057;
        public static int resIdGw = 2131693111;
        public static int resIdGx = 2131693166;
        public static int resIdGy = 2131693217;
        public static int resIdGz = 2131693274;
        public static int resIdH = 2131689483;
        public static int resIdH0 = 2131689537;
        public static int resIdH1 = 2131691236;
        /**
         * resIdH2 (2131691312) is three above resIdG2 (2131691309); most other H entries are one
         * above G.
         */
        public static int resIdH2 = 2131691312;
        public static int resIdH3 = 2131691406;
        public static int resIdH4 = 2131691500;
        public static int resIdH5 = 2131691565;
        public static int resIdH6 = 2131691625;
        public static int resIdH7 = 2131691679;
        public static int resIdH8 = 2131691739;
        public static int resIdH9 = 2131691800;
        public static int resIdHa = 2131691853;
        public static int resIdHb = 2131691905;
        public static int resIdHc = 2131691959;
        public static int resIdHd = 2131692039;
        public static int resIdHe = 2131692094;
        public static int resIdHf = 2131692150;
        public static int resIdHg = 2131692204;
        public static int resIdHh = 2131692261;
        public static int resIdHi = 2131692319;
        public static int resIdHj = 2131692382;
        public static int resIdHk = 2131692450;
        public static int resIdHl = 2131692504;
        public static int resIdHm = 2131692564;
        public static int resIdHn = 2131692621;
        public static int resIdHo = 2131692677;
        public static int resIdHp = 2131692730;
        public static int resIdHq = 2131692787;
        public static int resIdHr = 2131692845;
        public static int resIdHs = 2131692898;
        public static int resIdHt = 2131692951;
        public static int resIdHu = 2131693003;
        public static int resIdHv = 2131693058;
        public static int resIdHw = 2131693112;
        public static int resIdHx = 2131693167;
        public static int resIdHy = 2131693218;
        public static int resIdHz = 2131693275;
        public static int resIdI = 2131689484;
        public static int resIdI0 = 2131689538;
        public static int resIdI1 = 2131691237;
        public static int resIdI2 = 2131691313;
        /**
         * resIdI3 (2131691418) is twelve above resIdH3 (2131691406). That is wider than any other
         * step between neighbouring lower-case groups at a digit suffix, where the steps elsewhere
         * are between 1 and 5.
         */
        public static int resIdI3 = 2131691418;
        public static int resIdI4 = 2131691501;
        public static int resIdI5 = 2131691566;
        public static int resIdI6 = 2131691626;
        public static int resIdI7 = 2131691680;
        public static int resIdI8 = 2131691740;
        public static int resIdI9 = 2131691801;
        public static int resIdIa = 2131691854;
        public static int resIdIb = 2131691906;
        public static int resIdIc = 2131691960;
        public static int resIdId = 2131692040;
        public static int resIdIe = 2131692095;
        public static int resIdIf2 = 2131692151;
        public static int resIdIg = 2131692205;
        public static int resIdIh = 2131692262;
        public static int resIdIi = 2131692320;
        public static int resIdIj = 2131692383;
        public static int resIdIk = 2131692451;
        public static int resIdIl = 2131692505;
        public static int resIdIm = 2131692565;
        public static int resIdIn = 2131692623;
        public static int resIdIo = 2131692678;
        public static int resIdIp = 2131692731;
        public static int resIdIq = 2131692788;
        public static int resIdIr = 2131692846;
        public static int resIdIs = 2131692899;
        public static int resIdIu = 2131693004;
        public static int resIdIv = 2131693059;
        public static int resIdIw = 2131693113;
        public static int resIdIx = 2131693168;
        public static int resIdIy = 2131693219;
        public static int resIdIz = 2131693276;
        public static int resIdJ = 2131689485;
        public static int resIdJ0 = 2131689539;
        public static int resIdJ1 = 2131691238;
        public static int resIdJ2 = 2131691314;
        public static int resIdJ3 = 2131691419;
        public static int resIdJ4 = 2131691502;
        public static int resIdJ5 = 2131691567;
        public static int resIdJ6 = 2131691627;
        public static int resIdJ7 = 2131691681;
        public static int resIdJ8 = 2131691741;
        public static int resIdJ9 = 2131691802;
        public static int resIdJa = 2131691855;
        public static int resIdJb = 2131691907;
        public static int resIdJc = 2131691961;
        public static int resIdJd = 2131692041;
        public static int resIdJe = 2131692096;
        public static int resIdJf = 2131692152;
        public static int resIdJg = 2131692206;
        public static int resIdJh = 2131692263;
        /**
         * resIdJi (2131692328) is eight above resIdIi (2131692320); the i entries of J, K and L
         * then advance by one each.
         */
        public static int resIdJi = 2131692328;
        public static int resIdJj = 2131692384;
        public static int resIdJk = 2131692452;
        public static int resIdJl = 2131692506;
        public static int resIdJm = 2131692566;
        public static int resIdJn = 2131692624;
        public static int resIdJo = 2131692679;
        public static int resIdJp = 2131692732;
        public static int resIdJq = 2131692789;
        public static int resIdJr = 2131692847;
        public static int resIdJs = 2131692900;
        public static int resIdJt = 2131692952;
        public static int resIdJu = 2131693005;
        public static int resIdJv = 2131693060;
        public static int resIdJw = 2131693114;
        public static int resIdJx = 2131693169;
        public static int resIdJy = 2131693220;
        public static int resIdJz = 2131693277;
        /**
         * K generally sits one above J at each position, from resIdK 2131689486 through resIdKz
         * 2131693278. resIdKz holds the largest value among these fields.
         */
        public static int resIdK = 2131689486;
        public static int resIdK0 = 2131689540;
        public static int resIdK1 = 2131691239;
        public static int resIdK2 = 2131691315;
        public static int resIdK3 = 2131691420;
        public static int resIdK4 = 2131691503;
        public static int resIdK5 = 2131691568;
        public static int resIdK6 = 2131691628;
        public static int resIdK7 = 2131691682;
        public static int resIdK8 = 2131691742;
        public static int resIdK9 = 2131691803;
        public static int resIdKa = 2131691856;
        public static int resIdKb = 2131691908;
        public static int resIdKc = 2131691962;
        public static int resIdKd = 2131692042;
        public static int resIdKe = 2131692097;
        public static int resIdKf = 2131692153;
        public static int resIdKg = 2131692207;
        public static int resIdKh = 2131692264;
        public static int resIdKi = 2131692329;
        public static int resIdKj = 2131692385;
        public static int resIdKk = 2131692453;
        public static int resIdKl = 2131692507;
        public static int resIdKm = 2131692567;
        public static int resIdKn = 2131692625;
        public static int resIdKo = 2131692680;
        public static int resIdKp = 2131692733;
        public static int resIdKq = 2131692790;
        public static int resIdKr = 2131692848;
        public static int resIdKs = 2131692901;
        public static int resIdKt = 2131692953;
        public static int resIdKu = 2131693006;
        public static int resIdKv = 2131693061;
        public static int resIdKw = 2131693115;
        public static int resIdKx = 2131693170;
        public static int resIdKy = 2131693221;
        public static int resIdKz = 2131693278;
        public static int resIdL = 2131689487;
        public static int resIdL0 = 2131689541;
        public static int resIdL1 = 2131691240;
        public static int resIdL2 = 2131691316;
        public static int resIdL3 = 2131691421;
        public static int resIdL4 = 2131691504;
        public static int resIdL5 = 2131691569;
        public static int resIdL6 = 2131691629;
        public static int resIdL7 = 2131691683;
        public static int resIdL8 = 2131691743;
        public static int resIdL9 = 2131691804;
        public static int resIdLa = 2131691857;
        public static int resIdLb = 2131691909;
        /**
         * In the L group, resIdLc (2131691964) is two above resIdKc, and resIdLe (2131692099) is
         * two above resIdKe. Most other L entries stay one above K.
         */
        public static int resIdLc = 2131691964;
        public static int resIdLd = 2131692043;
        public static int resIdLe = 2131692099;
        public static int resIdLf = 2131692154;
        public static int resIdLg = 2131692208;
        public static int resIdLh = 2131692265;
        public static int resIdLi = 2131692330;
        public static int resIdLj = 2131692386;
        public static int resIdLk = 2131692454;
        public static int resIdLl = 2131692508;
        public static int resIdLm = 2131692568;
        public static int resIdLn = 2131692626;
        public static int resIdLo = 2131692681;
        public static int resIdLp = 2131692734;
        public static int resIdLq = 2131692791;
        public static int resIdLr = 2131692849;
        public static int resIdLs = 2131692902;
        public static int resIdLt = 2131692954;
        public static int resIdLu = 2131693007;
        public static int resIdLv = 2131693062;
        public static int resIdLw = 2131693116;
        public static int resIdLx = 2131693171;
        /**
         * resIdLy (2131693222) is the last field, and the L group has no z entry. The smallest
         * value, resIdA at 2131689473, and the largest, resIdKz at 2131693278, bound every
         * identifier here within a span of 3805.
         */
        public static int resIdLy = 2131693222;
    }
}
