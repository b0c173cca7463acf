/*
 * Holds a flat table of int fields under ResourceIds.Entries. Each field is named resourceId
 * followed by the exact decimal digits of the value it is initialized with, so a name and its
 * starting value can always be matched by reading either one. No method, constructor or lookup
 * logic exists here, and callers read the fields directly as ResourceIds.Entries.resourceIdNNN.
 * The fields are static but not final, so one copy is shared per class loader, any code can
 * reassign it, and it is read at run time rather than copied into callers by the compiler.
 * Declaration order follows a repeating cycle of runs rather than numeric order, and every value
 * lies between 2131689482 and 2131694285, well inside the int range.
 */
package unnamed;

/**
 * Resource ID constants.
 */
public final class ResourceIds {

  /**
   * A nested static class, so its fields are reached through ResourceIds.Entries without any
   * ResourceIds instance. The first read or write of one of these non-final static fields triggers
   * initialization of Entries alone, which runs every initializer below in declaration order
   * before the access completes. Because no field is final, none is a compile-time constant. That
   * means these names cannot serve as switch case labels or annotation values, and a changed value
   * here reaches callers without recompiling them.
   */
  public static final class Entries {
        /**
         * The smallest value in the table. It belongs to a leading group of 13 fields, and the
         * next field jumps by 2131692488 - 2131689482 = 3006. The twelve fields after it match the
         * twelve-field run that closes each later cycle but sit one lower, for example 2131692488
         * here against 2131692489 in the first full cycle.
         */
        public static int resourceId2131689482 = 2131689482;

        /**
         * This run of twelve values rises by 52 at each step except two steps of 51: 2131692696 to
         * 2131692747 and 2131692955 to 2131693006. The same spacing reappears, shifted up by one
         * per cycle, in the closing run of every cycle below.
         */
        public static int resourceId2131692488 = 2131692488;

        public static int resourceId2131692540 = 2131692540;

        public static int resourceId2131692592 = 2131692592;

        public static int resourceId2131692644 = 2131692644;

        public static int resourceId2131692696 = 2131692696;

        public static int resourceId2131692747 = 2131692747;

        public static int resourceId2131692799 = 2131692799;

        public static int resourceId2131692851 = 2131692851;

        public static int resourceId2131692903 = 2131692903;

        public static int resourceId2131692955 = 2131692955;

        public static int resourceId2131693006 = 2131693006;

        /**
         * The largest value in the leading group. The next field drops back by 2131693058 -
         * 2131689502 = 3556, so declaration order is not numeric order, and code that needs the
         * values sorted has to sort them itself.
         */
        public static int resourceId2131693058 = 2131693058;

        /**
         * The first field of the first full cycle. From here the order repeats in cycles of 42
         * fields: one value near 2131689500, one near 2131689560, nine from 2131691258, four from
         * 2131693111, one near 2131694276, fourteen from 2131691761 and twelve from 2131692489.
         * Each later cycle fills the same slots with values one or a few higher.
         */
        public static int resourceId2131689502 = 2131689502;

        /**
         * In the second slot of each cycle the values run 2131689564, 2131689565 and on up to
         * 2131689571, then jump to 2131689575 and 2131689581. So consecutive cycles do not always
         * differ by exactly 1 in this slot.
         */
        public static int resourceId2131689564 = 2131689564;

        /**
         * Opens the nine-field run. Its steps are 52, 71, 57, 62 and then 52 four times, for
         * example 2131691310 to 2131691381 is 71, so the run is not evenly spaced.
         */
        public static int resourceId2131691258 = 2131691258;

        public static int resourceId2131691310 = 2131691310;

        public static int resourceId2131691381 = 2131691381;

        /**
         * The fourth slot of the nine-field run drifts fastest between cycles: 2131691438,
         * 2131691441, 2131691442, 2131691443, 2131691446, 2131691447, 2131691449, 2131691452,
         * 2131691453, then on by 1. A value in this slot therefore cannot be worked out from the
         * cycle number alone.
         */
        public static int resourceId2131691438 = 2131691438;

        public static int resourceId2131691500 = 2131691500;

        public static int resourceId2131691552 = 2131691552;

        public static int resourceId2131691604 = 2131691604;

        public static int resourceId2131691656 = 2131691656;

        public static int resourceId2131691708 = 2131691708;

        /**
         * A four-field run that rises by 52 each time, so 2131693267 - 2131693111 = 3 × 52 = 156.
         */
        public static int resourceId2131693111 = 2131693111;

        public static int resourceId2131693163 = 2131693163;

        public static int resourceId2131693215 = 2131693215;

        public static int resourceId2131693267 = 2131693267;

        /**
         * This single slot appears only in the first eight full cycles, holding 2131694276 here
         * and then 2131694279 through 2131694285. It sits 1009 above the four-field run's last
         * value 2131693267. From the cycle that starts with 2131689510 onward, the slot is absent
         * and each cycle holds 41 fields.
         */
        public static int resourceId2131694276 = 2131694276;

        /**
         * Opens the fourteen-field run, which spans 2131692438 - 2131691761 = 677, made of twelve
         * steps of 52 and one of 53.
         */
        public static int resourceId2131691761 = 2131691761;

        public static int resourceId2131691813 = 2131691813;

        public static int resourceId2131691865 = 2131691865;

        public static int resourceId2131691917 = 2131691917;

        public static int resourceId2131691969 = 2131691969;

        public static int resourceId2131692021 = 2131692021;

        /**
         * The only 53 step in the fourteen-field run, 2131692021 to 2131692074. The same gap holds
         * in every later cycle, for example 2131692022 to 2131692075.
         */
        public static int resourceId2131692074 = 2131692074;

        public static int resourceId2131692126 = 2131692126;

        public static int resourceId2131692178 = 2131692178;

        public static int resourceId2131692230 = 2131692230;

        public static int resourceId2131692282 = 2131692282;

        public static int resourceId2131692334 = 2131692334;

        public static int resourceId2131692386 = 2131692386;

        public static int resourceId2131692438 = 2131692438;

        /**
         * Opens the closing twelve-field run, 51 above the previous field 2131692438. That 51 step
         * links the two runs in every cycle.
         */
        public static int resourceId2131692489 = 2131692489;

        public static int resourceId2131692541 = 2131692541;

        public static int resourceId2131692593 = 2131692593;

        public static int resourceId2131692645 = 2131692645;

        public static int resourceId2131692697 = 2131692697;

        /**
         * One of the two 51 steps in the closing run, 51 above 2131692697. The other, 2131692956
         * to 2131693007, comes four fields later.
         */
        public static int resourceId2131692748 = 2131692748;

        public static int resourceId2131692800 = 2131692800;

        public static int resourceId2131692852 = 2131692852;

        public static int resourceId2131692904 = 2131692904;

        public static int resourceId2131692956 = 2131692956;

        public static int resourceId2131693007 = 2131693007;

        /**
         * The last field of the first cycle. The next field, 2131689503, is 3556 lower, the same
         * drop seen between the leading group and this cycle.
         */
        public static int resourceId2131693059 = 2131693059;

        /**
         * The second full cycle. Each slot sits 1 above its first-cycle value except two: the
         * nine-field run's fourth slot, 2131691441, is 3 above 2131691438, and the high slot,
         * 2131694279, is 3 above 2131694276.
         */
        public static int resourceId2131689503 = 2131689503;

        public static int resourceId2131689565 = 2131689565;

        public static int resourceId2131691259 = 2131691259;

        public static int resourceId2131691311 = 2131691311;

        public static int resourceId2131691382 = 2131691382;

        public static int resourceId2131691441 = 2131691441;

        public static int resourceId2131691501 = 2131691501;

        public static int resourceId2131691553 = 2131691553;

        public static int resourceId2131691605 = 2131691605;

        public static int resourceId2131691657 = 2131691657;

        public static int resourceId2131691709 = 2131691709;

        public static int resourceId2131693112 = 2131693112;

        public static int resourceId2131693164 = 2131693164;

        public static int resourceId2131693216 = 2131693216;

        public static int resourceId2131693268 = 2131693268;

        /**
         * The high slot's second value, 3 above 2131694276. From here the slot moves up by exactly
         * 1 per cycle until 2131694285.
         */
        public static int resourceId2131694279 = 2131694279;

        public static int resourceId2131691762 = 2131691762;

        public static int resourceId2131691814 = 2131691814;

        public static int resourceId2131691866 = 2131691866;

        public static int resourceId2131691918 = 2131691918;

        public static int resourceId2131691970 = 2131691970;

        public static int resourceId2131692022 = 2131692022;

        public static int resourceId2131692075 = 2131692075;

        public static int resourceId2131692127 = 2131692127;

        public static int resourceId2131692179 = 2131692179;

        public static int resourceId2131692231 = 2131692231;

        public static int resourceId2131692283 = 2131692283;

        public static int resourceId2131692335 = 2131692335;

        public static int resourceId2131692387 = 2131692387;

        public static int resourceId2131692439 = 2131692439;

        public static int resourceId2131692490 = 2131692490;

        public static int resourceId2131692542 = 2131692542;

        public static int resourceId2131692594 = 2131692594;

        public static int resourceId2131692646 = 2131692646;

        public static int resourceId2131692698 = 2131692698;

        public static int resourceId2131692749 = 2131692749;

        public static int resourceId2131692801 = 2131692801;

        public static int resourceId2131692853 = 2131692853;

        public static int resourceId2131692905 = 2131692905;

        public static int resourceId2131692957 = 2131692957;

        public static int resourceId2131693008 = 2131693008;

        public static int resourceId2131693060 = 2131693060;

        /**
         * The third full cycle. Fields are written only by their initializers in the code shown.
         * Unless other code assigns it, ResourceIds.Entries.resourceId2131689504 reads as
         * 2131689504, the same digits as its name.
         */
        public static int resourceId2131689504 = 2131689504;

        public static int resourceId2131689566 = 2131689566;

        public static int resourceId2131691260 = 2131691260;

        public static int resourceId2131691312 = 2131691312;

        public static int resourceId2131691383 = 2131691383;

        public static int resourceId2131691442 = 2131691442;

        public static int resourceId2131691502 = 2131691502;

        public static int resourceId2131691554 = 2131691554;

        public static int resourceId2131691606 = 2131691606;

        public static int resourceId2131691658 = 2131691658;

        public static int resourceId2131691710 = 2131691710;

        public static int resourceId2131693113 = 2131693113;

        public static int resourceId2131693165 = 2131693165;

        public static int resourceId2131693217 = 2131693217;

        public static int resourceId2131693269 = 2131693269;

        public static int resourceId2131694280 = 2131694280;

        public static int resourceId2131691763 = 2131691763;

        public static int resourceId2131691815 = 2131691815;

        public static int resourceId2131691867 = 2131691867;

        public static int resourceId2131691919 = 2131691919;

        public static int resourceId2131691971 = 2131691971;

        public static int resourceId2131692023 = 2131692023;

        public static int resourceId2131692076 = 2131692076;

        public static int resourceId2131692128 = 2131692128;

        public static int resourceId2131692180 = 2131692180;

        public static int resourceId2131692232 = 2131692232;

        public static int resourceId2131692284 = 2131692284;

        public static int resourceId2131692336 = 2131692336;

        public static int resourceId2131692388 = 2131692388;

        /**
         * The last field of the fourteen-field run in the third cycle. The step to the next field,
         * 2131692491, is 51, matching the link between these two runs in the first cycle
         * (2131692438 to 2131692489).
         */
        public static int resourceId2131692440 = 2131692440;

        public static int resourceId2131692491 = 2131692491;

        public static int resourceId2131692543 = 2131692543;

        public static int resourceId2131692595 = 2131692595;

        public static int resourceId2131692647 = 2131692647;

        public static int resourceId2131692699 = 2131692699;

        public static int resourceId2131692750 = 2131692750;

        public static int resourceId2131692802 = 2131692802;

        public static int resourceId2131692854 = 2131692854;

        public static int resourceId2131692906 = 2131692906;

        public static int resourceId2131692958 = 2131692958;

        public static int resourceId2131693009 = 2131693009;

        public static int resourceId2131693061 = 2131693061;

        /**
         * The fourth full cycle. These are plain non-volatile statics, so under the Java memory
         * model a value assigned by one thread is visible to another only through synchronization
         * or another happens-before edge. The initial values set during class initialization,
         * however, are visible to every thread that reads them.
         */
        public static int resourceId2131689505 = 2131689505;

        public static int resourceId2131689567 = 2131689567;

        public static int resourceId2131691261 = 2131691261;

        public static int resourceId2131691313 = 2131691313;

        public static int resourceId2131691384 = 2131691384;

        public static int resourceId2131691443 = 2131691443;

        public static int resourceId2131691503 = 2131691503;

        public static int resourceId2131691555 = 2131691555;

        public static int resourceId2131691607 = 2131691607;

        public static int resourceId2131691659 = 2131691659;

        public static int resourceId2131691711 = 2131691711;

        public static int resourceId2131693114 = 2131693114;

        public static int resourceId2131693166 = 2131693166;

        public static int resourceId2131693218 = 2131693218;

        public static int resourceId2131693270 = 2131693270;

        public static int resourceId2131694281 = 2131694281;

        public static int resourceId2131691764 = 2131691764;

        public static int resourceId2131691816 = 2131691816;

        public static int resourceId2131691868 = 2131691868;

        public static int resourceId2131691920 = 2131691920;

        public static int resourceId2131691972 = 2131691972;

        public static int resourceId2131692024 = 2131692024;

        public static int resourceId2131692077 = 2131692077;

        public static int resourceId2131692129 = 2131692129;

        public static int resourceId2131692181 = 2131692181;

        public static int resourceId2131692233 = 2131692233;

        public static int resourceId2131692285 = 2131692285;

        public static int resourceId2131692337 = 2131692337;

        public static int resourceId2131692389 = 2131692389;

        public static int resourceId2131692441 = 2131692441;

        public static int resourceId2131692492 = 2131692492;

        public static int resourceId2131692544 = 2131692544;

        public static int resourceId2131692596 = 2131692596;

        public static int resourceId2131692648 = 2131692648;

        public static int resourceId2131692700 = 2131692700;

        public static int resourceId2131692751 = 2131692751;

        public static int resourceId2131692803 = 2131692803;

        public static int resourceId2131692855 = 2131692855;

        public static int resourceId2131692907 = 2131692907;

        public static int resourceId2131692959 = 2131692959;

        public static int resourceId2131693010 = 2131693010;

        public static int resourceId2131693062 = 2131693062;

        /**
         * The fifth full cycle. Here the nine-field run's fourth slot jumps by 3 again, 2131691443
         * to 2131691446, while its neighbours 2131691385 and 2131691504 each move by only 1.
         */
        public static int resourceId2131689506 = 2131689506;

        public static int resourceId2131689568 = 2131689568;

        public static int resourceId2131691262 = 2131691262;

        public static int resourceId2131691314 = 2131691314;

        public static int resourceId2131691385 = 2131691385;

        public static int resourceId2131691446 = 2131691446;

        public static int resourceId2131691504 = 2131691504;

        public static int resourceId2131691556 = 2131691556;

        public static int resourceId2131691608 = 2131691608;

        public static int resourceId2131691660 = 2131691660;

        public static int resourceId2131691712 = 2131691712;

        public static int resourceId2131693115 = 2131693115;

        public static int resourceId2131693167 = 2131693167;

        public static int resourceId2131693219 = 2131693219;

        public static int resourceId2131693271 = 2131693271;

        public static int resourceId2131694282 = 2131694282;

        public static int resourceId2131691765 = 2131691765;

        public static int resourceId2131691817 = 2131691817;

        public static int resourceId2131691869 = 2131691869;

        public static int resourceId2131691921 = 2131691921;

        public static int resourceId2131691973 = 2131691973;

        public static int resourceId2131692025 = 2131692025;

        public static int resourceId2131692078 = 2131692078;

        public static int resourceId2131692130 = 2131692130;

        public static int resourceId2131692182 = 2131692182;

        public static int resourceId2131692234 = 2131692234;

        public static int resourceId2131692286 = 2131692286;

        public static int resourceId2131692338 = 2131692338;

        public static int resourceId2131692390 = 2131692390;

        public static int resourceId2131692442 = 2131692442;

        public static int resourceId2131692493 = 2131692493;

        public static int resourceId2131692545 = 2131692545;

        public static int resourceId2131692597 = 2131692597;

        public static int resourceId2131692649 = 2131692649;

        public static int resourceId2131692701 = 2131692701;

        public static int resourceId2131692752 = 2131692752;

        public static int resourceId2131692804 = 2131692804;

        public static int resourceId2131692856 = 2131692856;

        public static int resourceId2131692908 = 2131692908;

        public static int resourceId2131692960 = 2131692960;

        public static int resourceId2131693011 = 2131693011;

        public static int resourceId2131693063 = 2131693063;

        /**
         * The sixth full cycle. Reflection over Entries can read these as int fields, but
         * Class.getDeclaredFields returns fields in no guaranteed order, so code that depends on
         * this cycle layout cannot recover it that way.
         */
        public static int resourceId2131689507 = 2131689507;

        public static int resourceId2131689569 = 2131689569;

        public static int resourceId2131691263 = 2131691263;

        public static int resourceId2131691315 = 2131691315;

        public static int resourceId2131691386 = 2131691386;

        public static int resourceId2131691447 = 2131691447;

        public static int resourceId2131691505 = 2131691505;

        public static int resourceId2131691557 = 2131691557;

        public static int resourceId2131691609 = 2131691609;

        public static int resourceId2131691661 = 2131691661;

        public static int resourceId2131691713 = 2131691713;

        public static int resourceId2131693116 = 2131693116;

        public static int resourceId2131693168 = 2131693168;

        public static int resourceId2131693220 = 2131693220;

        public static int resourceId2131693272 = 2131693272;

        public static int resourceId2131694283 = 2131694283;

        public static int resourceId2131691766 = 2131691766;

        public static int resourceId2131691818 = 2131691818;

        public static int resourceId2131691870 = 2131691870;

        public static int resourceId2131691922 = 2131691922;

        public static int resourceId2131691974 = 2131691974;

        public static int resourceId2131692026 = 2131692026;

        public static int resourceId2131692079 = 2131692079;

        public static int resourceId2131692131 = 2131692131;

        public static int resourceId2131692183 = 2131692183;

        public static int resourceId2131692235 = 2131692235;

        public static int resourceId2131692287 = 2131692287;

        public static int resourceId2131692339 = 2131692339;

        public static int resourceId2131692391 = 2131692391;

        public static int resourceId2131692443 = 2131692443;

        public static int resourceId2131692494 = 2131692494;

        public static int resourceId2131692546 = 2131692546;

        public static int resourceId2131692598 = 2131692598;

        public static int resourceId2131692650 = 2131692650;

        public static int resourceId2131692702 = 2131692702;

        public static int resourceId2131692753 = 2131692753;

        public static int resourceId2131692805 = 2131692805;

        public static int resourceId2131692857 = 2131692857;

        public static int resourceId2131692909 = 2131692909;

        public static int resourceId2131692961 = 2131692961;

        public static int resourceId2131693012 = 2131693012;

        public static int resourceId2131693064 = 2131693064;

        /**
         * The seventh full cycle. The first slot runs 2131689502 to 2131689516 with no gaps, one
         * value per cycle, so its last two digits minus 2 give the zero-based cycle index:
         * 2131689508 gives 6, the seventh cycle.
         */
        public static int resourceId2131689508 = 2131689508;

        public static int resourceId2131689570 = 2131689570;

        public static int resourceId2131691264 = 2131691264;

        public static int resourceId2131691316 = 2131691316;

        public static int resourceId2131691387 = 2131691387;

        /**
         * Here the nine-field run's fourth slot is 2131691449, 2 above the previous cycle's
         * 2131691447. This is one of the few steps in that slot that is neither 1 nor 3.
         */
        public static int resourceId2131691449 = 2131691449;

        public static int resourceId2131691506 = 2131691506;

        public static int resourceId2131691558 = 2131691558;

        public static int resourceId2131691610 = 2131691610;

        public static int resourceId2131691662 = 2131691662;

        public static int resourceId2131691714 = 2131691714;

        public static int resourceId2131693117 = 2131693117;

        public static int resourceId2131693169 = 2131693169;

        public static int resourceId2131693221 = 2131693221;

        public static int resourceId2131693273 = 2131693273;

        public static int resourceId2131694284 = 2131694284;

        public static int resourceId2131691767 = 2131691767;

        public static int resourceId2131691819 = 2131691819;

        public static int resourceId2131691871 = 2131691871;

        public static int resourceId2131691923 = 2131691923;

        public static int resourceId2131691975 = 2131691975;

        public static int resourceId2131692027 = 2131692027;

        public static int resourceId2131692080 = 2131692080;

        public static int resourceId2131692132 = 2131692132;

        public static int resourceId2131692184 = 2131692184;

        public static int resourceId2131692236 = 2131692236;

        public static int resourceId2131692288 = 2131692288;

        public static int resourceId2131692340 = 2131692340;

        public static int resourceId2131692392 = 2131692392;

        public static int resourceId2131692444 = 2131692444;

        public static int resourceId2131692495 = 2131692495;

        public static int resourceId2131692547 = 2131692547;

        public static int resourceId2131692599 = 2131692599;

        public static int resourceId2131692651 = 2131692651;

        public static int resourceId2131692703 = 2131692703;

        public static int resourceId2131692754 = 2131692754;

        public static int resourceId2131692806 = 2131692806;

        public static int resourceId2131692858 = 2131692858;

        public static int resourceId2131692910 = 2131692910;

        public static int resourceId2131692962 = 2131692962;

        public static int resourceId2131693013 = 2131693013;

        public static int resourceId2131693065 = 2131693065;

        /**
         * The eighth cycle and the last with 42 fields. Eight such cycles make 336 fields, running
         * from 2131689502 through this cycle's last field, 2131693066.
         */
        public static int resourceId2131689509 = 2131689509;

        public static int resourceId2131689571 = 2131689571;

        public static int resourceId2131691265 = 2131691265;

        public static int resourceId2131691317 = 2131691317;

        public static int resourceId2131691388 = 2131691388;

        public static int resourceId2131691452 = 2131691452;

        public static int resourceId2131691507 = 2131691507;

        public static int resourceId2131691559 = 2131691559;

        public static int resourceId2131691611 = 2131691611;

        public static int resourceId2131691663 = 2131691663;

        public static int resourceId2131691715 = 2131691715;

        public static int resourceId2131693118 = 2131693118;

        public static int resourceId2131693170 = 2131693170;

        public static int resourceId2131693222 = 2131693222;

        public static int resourceId2131693274 = 2131693274;

        /**
         * The largest value in the whole table. Since 2147483647 - 2131694285 = 15789362, adding
         * any offset up to that amount to any field here stays within int range.
         */
        public static int resourceId2131694285 = 2131694285;

        public static int resourceId2131691768 = 2131691768;

        public static int resourceId2131691820 = 2131691820;

        public static int resourceId2131691872 = 2131691872;

        public static int resourceId2131691924 = 2131691924;

        public static int resourceId2131691976 = 2131691976;

        public static int resourceId2131692028 = 2131692028;

        public static int resourceId2131692081 = 2131692081;

        public static int resourceId2131692133 = 2131692133;

        public static int resourceId2131692185 = 2131692185;

        public static int resourceId2131692237 = 2131692237;

        public static int resourceId2131692289 = 2131692289;

        public static int resourceId2131692341 = 2131692341;

        public static int resourceId2131692393 = 2131692393;

        public static int resourceId2131692445 = 2131692445;

        public static int resourceId2131692496 = 2131692496;

        public static int resourceId2131692548 = 2131692548;

        public static int resourceId2131692600 = 2131692600;

        public static int resourceId2131692652 = 2131692652;

        public static int resourceId2131692704 = 2131692704;

        public static int resourceId2131692755 = 2131692755;

        public static int resourceId2131692807 = 2131692807;

        public static int resourceId2131692859 = 2131692859;

        public static int resourceId2131692911 = 2131692911;

        public static int resourceId2131692963 = 2131692963;

        public static int resourceId2131693014 = 2131693014;

        public static int resourceId2131693066 = 2131693066;

        /**
         * The ninth cycle and the first with 41 fields. After the four-field run ends at
         * 2131693275, the order goes straight to 2131691769 with no value near 2131694276 in
         * between.
         */
        public static int resourceId2131689510 = 2131689510;

        /**
         * The second slot steps by 4 here, from 2131689571, and by 6 to 2131689581 in the next
         * cycle.
         */
        public static int resourceId2131689575 = 2131689575;

        public static int resourceId2131691266 = 2131691266;

        public static int resourceId2131691318 = 2131691318;

        public static int resourceId2131691389 = 2131691389;

        public static int resourceId2131691453 = 2131691453;

        public static int resourceId2131691508 = 2131691508;

        public static int resourceId2131691560 = 2131691560;

        public static int resourceId2131691612 = 2131691612;

        public static int resourceId2131691664 = 2131691664;

        public static int resourceId2131691716 = 2131691716;

        public static int resourceId2131693119 = 2131693119;

        public static int resourceId2131693171 = 2131693171;

        public static int resourceId2131693223 = 2131693223;

        public static int resourceId2131693275 = 2131693275;

        public static int resourceId2131691769 = 2131691769;

        public static int resourceId2131691821 = 2131691821;

        public static int resourceId2131691873 = 2131691873;

        public static int resourceId2131691925 = 2131691925;

        public static int resourceId2131691977 = 2131691977;

        public static int resourceId2131692029 = 2131692029;

        public static int resourceId2131692082 = 2131692082;

        public static int resourceId2131692134 = 2131692134;

        public static int resourceId2131692186 = 2131692186;

        public static int resourceId2131692238 = 2131692238;

        public static int resourceId2131692290 = 2131692290;

        public static int resourceId2131692342 = 2131692342;

        public static int resourceId2131692394 = 2131692394;

        public static int resourceId2131692446 = 2131692446;

        public static int resourceId2131692497 = 2131692497;

        public static int resourceId2131692549 = 2131692549;

        public static int resourceId2131692601 = 2131692601;

        public static int resourceId2131692653 = 2131692653;

        public static int resourceId2131692705 = 2131692705;

        public static int resourceId2131692756 = 2131692756;

        public static int resourceId2131692808 = 2131692808;

        public static int resourceId2131692860 = 2131692860;

        public static int resourceId2131692912 = 2131692912;

        public static int resourceId2131692964 = 2131692964;

        public static int resourceId2131693015 = 2131693015;

        public static int resourceId2131693067 = 2131693067;

        /**
         * The tenth cycle. From here to the end, every slot rises by exactly 1 per cycle:
         * 2131689511, 2131689581 and 2131691267 become 2131689512, 2131689582 and 2131691268 in
         * the next cycle.
         */
        public static int resourceId2131689511 = 2131689511;

        public static int resourceId2131689581 = 2131689581;

        public static int resourceId2131691267 = 2131691267;

        public static int resourceId2131691319 = 2131691319;

        public static int resourceId2131691390 = 2131691390;

        public static int resourceId2131691454 = 2131691454;

        public static int resourceId2131691509 = 2131691509;

        public static int resourceId2131691561 = 2131691561;

        public static int resourceId2131691613 = 2131691613;

        public static int resourceId2131691665 = 2131691665;

        public static int resourceId2131691717 = 2131691717;

        public static int resourceId2131693120 = 2131693120;

        public static int resourceId2131693172 = 2131693172;

        public static int resourceId2131693224 = 2131693224;

        public static int resourceId2131693276 = 2131693276;

        /**
         * Follows the four-field run's last value, 2131693276, with a drop of 1506. In the
         * 41-field cycles this drop stands where the high slot used to be.
         */
        public static int resourceId2131691770 = 2131691770;

        public static int resourceId2131691822 = 2131691822;

        public static int resourceId2131691874 = 2131691874;

        public static int resourceId2131691926 = 2131691926;

        public static int resourceId2131691978 = 2131691978;

        public static int resourceId2131692030 = 2131692030;

        public static int resourceId2131692083 = 2131692083;

        public static int resourceId2131692135 = 2131692135;

        public static int resourceId2131692187 = 2131692187;

        public static int resourceId2131692239 = 2131692239;

        public static int resourceId2131692291 = 2131692291;

        public static int resourceId2131692343 = 2131692343;

        public static int resourceId2131692395 = 2131692395;

        public static int resourceId2131692447 = 2131692447;

        public static int resourceId2131692498 = 2131692498;

        public static int resourceId2131692550 = 2131692550;

        public static int resourceId2131692602 = 2131692602;

        public static int resourceId2131692654 = 2131692654;

        public static int resourceId2131692706 = 2131692706;

        public static int resourceId2131692757 = 2131692757;

        public static int resourceId2131692809 = 2131692809;

        public static int resourceId2131692861 = 2131692861;

        public static int resourceId2131692913 = 2131692913;

        public static int resourceId2131692965 = 2131692965;

        public static int resourceId2131693016 = 2131693016;

        public static int resourceId2131693068 = 2131693068;

        /**
         * The eleventh cycle. Counting 13 leading fields, 8 cycles of 42 and 2 cycles of 41, this
         * is field number 13 + 336 + 82 + 1 = 432 in declaration order.
         */
        public static int resourceId2131689512 = 2131689512;

        public static int resourceId2131689582 = 2131689582;

        public static int resourceId2131691268 = 2131691268;

        public static int resourceId2131691320 = 2131691320;

        public static int resourceId2131691391 = 2131691391;

        public static int resourceId2131691455 = 2131691455;

        public static int resourceId2131691510 = 2131691510;

        public static int resourceId2131691562 = 2131691562;

        public static int resourceId2131691614 = 2131691614;

        public static int resourceId2131691666 = 2131691666;

        public static int resourceId2131691718 = 2131691718;

        public static int resourceId2131693121 = 2131693121;

        public static int resourceId2131693173 = 2131693173;

        public static int resourceId2131693225 = 2131693225;

        public static int resourceId2131693277 = 2131693277;

        public static int resourceId2131691771 = 2131691771;

        public static int resourceId2131691823 = 2131691823;

        public static int resourceId2131691875 = 2131691875;

        public static int resourceId2131691927 = 2131691927;

        public static int resourceId2131691979 = 2131691979;

        public static int resourceId2131692031 = 2131692031;

        public static int resourceId2131692084 = 2131692084;

        public static int resourceId2131692136 = 2131692136;

        public static int resourceId2131692188 = 2131692188;

        public static int resourceId2131692240 = 2131692240;

        public static int resourceId2131692292 = 2131692292;

        public static int resourceId2131692344 = 2131692344;

        public static int resourceId2131692396 = 2131692396;

        public static int resourceId2131692448 = 2131692448;

        public static int resourceId2131692499 = 2131692499;

        public static int resourceId2131692551 = 2131692551;

        public static int resourceId2131692603 = 2131692603;

        public static int resourceId2131692655 = 2131692655;

        public static int resourceId2131692707 = 2131692707;

        public static int resourceId2131692758 = 2131692758;

        public static int resourceId2131692810 = 2131692810;

        public static int resourceId2131692862 = 2131692862;

        public static int resourceId2131692914 = 2131692914;

        public static int resourceId2131692966 = 2131692966;

        public static int resourceId2131693017 = 2131693017;

        public static int resourceId2131693069 = 2131693069;

        /**
         * The twelfth cycle. The nine-field run's fourth slot here is 2131691456, exactly 1 above
         * the cycle before, as it has been every cycle since 2131691453.
         */
        public static int resourceId2131689513 = 2131689513;

        public static int resourceId2131689583 = 2131689583;

        public static int resourceId2131691269 = 2131691269;

        public static int resourceId2131691321 = 2131691321;

        public static int resourceId2131691392 = 2131691392;

        public static int resourceId2131691456 = 2131691456;

        public static int resourceId2131691511 = 2131691511;

        public static int resourceId2131691563 = 2131691563;

        public static int resourceId2131691615 = 2131691615;

        public static int resourceId2131691667 = 2131691667;

        public static int resourceId2131691719 = 2131691719;

        public static int resourceId2131693122 = 2131693122;

        public static int resourceId2131693174 = 2131693174;

        public static int resourceId2131693226 = 2131693226;

        public static int resourceId2131693278 = 2131693278;

        public static int resourceId2131691772 = 2131691772;

        public static int resourceId2131691824 = 2131691824;

        public static int resourceId2131691876 = 2131691876;

        public static int resourceId2131691928 = 2131691928;

        public static int resourceId2131691980 = 2131691980;

        public static int resourceId2131692032 = 2131692032;

        /**
         * The fourteen-field run still holds its single 53 step here, 2131692032 to 2131692085,
         * because every slot of the run moves together.
         */
        public static int resourceId2131692085 = 2131692085;

        public static int resourceId2131692137 = 2131692137;

        public static int resourceId2131692189 = 2131692189;

        public static int resourceId2131692241 = 2131692241;

        public static int resourceId2131692293 = 2131692293;

        public static int resourceId2131692345 = 2131692345;

        public static int resourceId2131692397 = 2131692397;

        public static int resourceId2131692449 = 2131692449;

        public static int resourceId2131692500 = 2131692500;

        public static int resourceId2131692552 = 2131692552;

        public static int resourceId2131692604 = 2131692604;

        public static int resourceId2131692656 = 2131692656;

        public static int resourceId2131692708 = 2131692708;

        public static int resourceId2131692759 = 2131692759;

        public static int resourceId2131692811 = 2131692811;

        public static int resourceId2131692863 = 2131692863;

        public static int resourceId2131692915 = 2131692915;

        public static int resourceId2131692967 = 2131692967;

        public static int resourceId2131693018 = 2131693018;

        public static int resourceId2131693070 = 2131693070;

        /**
         * The thirteenth cycle. Its closing twelve-field run keeps the first cycle's span:
         * 2131693071 - 2131692501 = 570 = 9 × 52 + 2 × 51.
         */
        public static int resourceId2131689514 = 2131689514;

        public static int resourceId2131689584 = 2131689584;

        public static int resourceId2131691270 = 2131691270;

        public static int resourceId2131691322 = 2131691322;

        public static int resourceId2131691393 = 2131691393;

        public static int resourceId2131691457 = 2131691457;

        public static int resourceId2131691512 = 2131691512;

        public static int resourceId2131691564 = 2131691564;

        public static int resourceId2131691616 = 2131691616;

        public static int resourceId2131691668 = 2131691668;

        public static int resourceId2131691720 = 2131691720;

        public static int resourceId2131693123 = 2131693123;

        public static int resourceId2131693175 = 2131693175;

        public static int resourceId2131693227 = 2131693227;

        public static int resourceId2131693279 = 2131693279;

        public static int resourceId2131691773 = 2131691773;

        public static int resourceId2131691825 = 2131691825;

        public static int resourceId2131691877 = 2131691877;

        public static int resourceId2131691929 = 2131691929;

        public static int resourceId2131691981 = 2131691981;

        public static int resourceId2131692033 = 2131692033;

        public static int resourceId2131692086 = 2131692086;

        public static int resourceId2131692138 = 2131692138;

        public static int resourceId2131692190 = 2131692190;

        public static int resourceId2131692242 = 2131692242;

        public static int resourceId2131692294 = 2131692294;

        public static int resourceId2131692346 = 2131692346;

        public static int resourceId2131692398 = 2131692398;

        public static int resourceId2131692450 = 2131692450;

        public static int resourceId2131692501 = 2131692501;

        public static int resourceId2131692553 = 2131692553;

        public static int resourceId2131692605 = 2131692605;

        public static int resourceId2131692657 = 2131692657;

        public static int resourceId2131692709 = 2131692709;

        public static int resourceId2131692760 = 2131692760;

        public static int resourceId2131692812 = 2131692812;

        public static int resourceId2131692864 = 2131692864;

        public static int resourceId2131692916 = 2131692916;

        public static int resourceId2131692968 = 2131692968;

        public static int resourceId2131693019 = 2131693019;

        public static int resourceId2131693071 = 2131693071;

        /**
         * The fourteenth cycle and the last with 41 fields. Like every field in the table, each
         * one is an independent variable, so assigning one changes no other field, and nothing
         * here keeps a field equal to its name after such an assignment.
         */
        public static int resourceId2131689515 = 2131689515;

        public static int resourceId2131689585 = 2131689585;

        public static int resourceId2131691271 = 2131691271;

        public static int resourceId2131691323 = 2131691323;

        public static int resourceId2131691394 = 2131691394;

        public static int resourceId2131691458 = 2131691458;

        public static int resourceId2131691513 = 2131691513;

        public static int resourceId2131691565 = 2131691565;

        public static int resourceId2131691617 = 2131691617;

        public static int resourceId2131691669 = 2131691669;

        public static int resourceId2131691721 = 2131691721;

        public static int resourceId2131693124 = 2131693124;

        public static int resourceId2131693176 = 2131693176;

        public static int resourceId2131693228 = 2131693228;

        public static int resourceId2131693280 = 2131693280;

        public static int resourceId2131691774 = 2131691774;

        public static int resourceId2131691826 = 2131691826;

        public static int resourceId2131691878 = 2131691878;

        public static int resourceId2131691930 = 2131691930;

        public static int resourceId2131691982 = 2131691982;

        public static int resourceId2131692034 = 2131692034;

        public static int resourceId2131692087 = 2131692087;

        public static int resourceId2131692139 = 2131692139;

        public static int resourceId2131692191 = 2131692191;

        public static int resourceId2131692243 = 2131692243;

        public static int resourceId2131692295 = 2131692295;

        public static int resourceId2131692347 = 2131692347;

        public static int resourceId2131692399 = 2131692399;

        public static int resourceId2131692451 = 2131692451;

        public static int resourceId2131692502 = 2131692502;

        public static int resourceId2131692554 = 2131692554;

        public static int resourceId2131692606 = 2131692606;

        public static int resourceId2131692658 = 2131692658;

        public static int resourceId2131692710 = 2131692710;

        public static int resourceId2131692761 = 2131692761;

        public static int resourceId2131692813 = 2131692813;

        public static int resourceId2131692865 = 2131692865;

        public static int resourceId2131692917 = 2131692917;

        public static int resourceId2131692969 = 2131692969;

        public static int resourceId2131693020 = 2131693020;

        public static int resourceId2131693072 = 2131693072;

        /**
         * The fifteenth cycle has 27 fields: its first two slots, the nine-field run, the
         * four-field run and the first twelve values of the fourteen-field run, ending at
         * 2131692348.
         */
        public static int resourceId2131689516 = 2131689516;

        public static int resourceId2131689586 = 2131689586;

        public static int resourceId2131691272 = 2131691272;

        public static int resourceId2131691324 = 2131691324;

        public static int resourceId2131691395 = 2131691395;

        public static int resourceId2131691459 = 2131691459;

        public static int resourceId2131691514 = 2131691514;

        public static int resourceId2131691566 = 2131691566;

        public static int resourceId2131691618 = 2131691618;

        public static int resourceId2131691670 = 2131691670;

        public static int resourceId2131691722 = 2131691722;

        public static int resourceId2131693125 = 2131693125;

        public static int resourceId2131693177 = 2131693177;

        public static int resourceId2131693229 = 2131693229;

        public static int resourceId2131693281 = 2131693281;

        public static int resourceId2131691775 = 2131691775;

        public static int resourceId2131691827 = 2131691827;

        public static int resourceId2131691879 = 2131691879;

        public static int resourceId2131691931 = 2131691931;

        public static int resourceId2131691983 = 2131691983;

        public static int resourceId2131692035 = 2131692035;

        public static int resourceId2131692088 = 2131692088;

        public static int resourceId2131692140 = 2131692140;

        public static int resourceId2131692192 = 2131692192;

        public static int resourceId2131692244 = 2131692244;

        public static int resourceId2131692296 = 2131692296;

        /**
         * The 622nd and last field in declaration order. All 622 initial values are distinct,
         * because each name embeds its own value and Java rejects two fields with the same name in
         * one class.
         */
        public static int resourceId2131692348 = 2131692348;
  }
}
