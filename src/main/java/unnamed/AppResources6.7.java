/*
 * Holds a flat table of int identifiers as public static fields of the nested class Ids2, with no
 * methods and no logic, so every use is other code reading a field directly. Each field named
 * resourceId followed by digits holds exactly the number in its name. The one differently named
 * field, resIdk, holds 2131689486. The fields are not final, so they are not compile-time
 * constants: readers fetch the live value from Ids2 at run time, and Ids2 runs its static
 * initializer on the first such read. Nothing here checks, links or orders the values beyond the
 * layout of the declarations.
 */
package unnamed;

/**
 * Has only a nested type and no members of its own. Being final it cannot be subclassed, and since
 * no constructor is written the compiler supplies a public no-argument one, though an instance
 * carries no state because everything below is static. Reading a field of Ids2 initializes Ids2
 * alone, not this outer class.
 */
public final class AppResources6 {

    /**
     * Static nested, so its fields are reached as AppResources6.Ids2 plus the field name, with no
     * outer instance needed. Its static initializer assigns every field in declaration order when
     * Ids2 is first initialized; since no initializer reads another field, that order does not
     * change any value. After the first two declarations the fields come in runs of 37, and within
     * each run the values rise from about 2131689488 to about 2131693280, so source order is not
     * numeric order across runs.
     */
    public static final class Ids2 {
        /**
         * The only field whose name does not contain its value, so searching the names for
         * 2131689486 will not find it. Being public and non-final, any code can reassign it, and
         * every later read anywhere sees the new value because no reader holds a compiled-in copy.
         * Across threads a write is only guaranteed to be seen after some other happens-before
         * edge, since nothing here is volatile or synchronized.
         */
        public static int resIdk=2131689486;
        /**
         * Sits apart from the runs below: its value 2131693279 is exactly one below the last entry
         * of the first run, 2131693280. The value 2131689487, which would fall between resIdk and
         * the first run's start, appears nowhere in the table.
         */
        public static int resourceId2131693279=2131693279;
        /**
         * First full run of 37, with values strictly ascending from 2131689488 to 2131693280. Each
         * later run keeps the same position layout, and the entry at each position is a little
         * above the entry at the same position here. For example, the third position goes from
         * 2131691241 here to 2131691244 in the next run, a step of 3 rather than 1, so no value
         * can be derived from a neighbour by a fixed step.
         */
        public static int resourceId2131689488=2131689488;
        public static int resourceId2131689542=2131689542;
        public static int resourceId2131691241=2131691241;
        public static int resourceId2131691317=2131691317;
        public static int resourceId2131691423=2131691423;
        public static int resourceId2131691505=2131691505;
        public static int resourceId2131691570=2131691570;
        public static int resourceId2131691630=2131691630;
        public static int resourceId2131691684=2131691684;
        public static int resourceId2131691750=2131691750;
        public static int resourceId2131691805=2131691805;
        public static int resourceId2131691858=2131691858;
        public static int resourceId2131691910=2131691910;
        public static int resourceId2131691966=2131691966;
        public static int resourceId2131692044=2131692044;
        public static int resourceId2131692101=2131692101;
        public static int resourceId2131692155=2131692155;
        public static int resourceId2131692209=2131692209;
        public static int resourceId2131692266=2131692266;
        public static int resourceId2131692331=2131692331;
        public static int resourceId2131692387=2131692387;
        public static int resourceId2131692455=2131692455;
        public static int resourceId2131692509=2131692509;
        public static int resourceId2131692569=2131692569;
        public static int resourceId2131692628=2131692628;
        public static int resourceId2131692682=2131692682;
        public static int resourceId2131692735=2131692735;
        public static int resourceId2131692792=2131692792;
        public static int resourceId2131692850=2131692850;
        public static int resourceId2131692903=2131692903;
        public static int resourceId2131692955=2131692955;
        public static int resourceId2131693008=2131693008;
        public static int resourceId2131693063=2131693063;
        public static int resourceId2131693117=2131693117;
        public static int resourceId2131693172=2131693172;
        public static int resourceId2131693223=2131693223;
        /**
         * Largest value of the first run. The next line drops back to 2131689489, which is how the
         * start of each new run can be spotted when scanning the list.
         */
        public static int resourceId2131693280=2131693280;
        /**
         * Second run, 2131689489 to 2131693281. Its first and last positions each rise by exactly
         * 1 over the first run, while the third position rises by 3, from 2131691241 to
         * 2131691244.
         */
        public static int resourceId2131689489=2131689489;
        public static int resourceId2131689543=2131689543;
        public static int resourceId2131691244=2131691244;
        public static int resourceId2131691318=2131691318;
        public static int resourceId2131691424=2131691424;
        public static int resourceId2131691506=2131691506;
        public static int resourceId2131691571=2131691571;
        public static int resourceId2131691631=2131691631;
        public static int resourceId2131691685=2131691685;
        public static int resourceId2131691752=2131691752;
        public static int resourceId2131691806=2131691806;
        public static int resourceId2131691859=2131691859;
        public static int resourceId2131691911=2131691911;
        public static int resourceId2131691967=2131691967;
        public static int resourceId2131692045=2131692045;
        public static int resourceId2131692102=2131692102;
        public static int resourceId2131692156=2131692156;
        public static int resourceId2131692211=2131692211;
        public static int resourceId2131692267=2131692267;
        public static int resourceId2131692332=2131692332;
        public static int resourceId2131692388=2131692388;
        public static int resourceId2131692456=2131692456;
        public static int resourceId2131692510=2131692510;
        public static int resourceId2131692570=2131692570;
        public static int resourceId2131692629=2131692629;
        public static int resourceId2131692683=2131692683;
        public static int resourceId2131692736=2131692736;
        public static int resourceId2131692793=2131692793;
        public static int resourceId2131692851=2131692851;
        public static int resourceId2131692904=2131692904;
        public static int resourceId2131692956=2131692956;
        public static int resourceId2131693009=2131693009;
        public static int resourceId2131693064=2131693064;
        public static int resourceId2131693118=2131693118;
        public static int resourceId2131693173=2131693173;
        public static int resourceId2131693224=2131693224;
        public static int resourceId2131693281=2131693281;
        /**
         * Third run, 2131689490 to 2131693282. The fourth position jumps by 9, from 2131691318 to
         * 2131691327, so gaps inside a position can be large even while the first and last
         * positions keep stepping by 1.
         */
        public static int resourceId2131689490=2131689490;
        public static int resourceId2131689544=2131689544;
        public static int resourceId2131691245=2131691245;
        public static int resourceId2131691327=2131691327;
        public static int resourceId2131691425=2131691425;
        public static int resourceId2131691507=2131691507;
        public static int resourceId2131691572=2131691572;
        public static int resourceId2131691632=2131691632;
        public static int resourceId2131691686=2131691686;
        public static int resourceId2131691753=2131691753;
        public static int resourceId2131691807=2131691807;
        public static int resourceId2131691860=2131691860;
        public static int resourceId2131691912=2131691912;
        public static int resourceId2131691968=2131691968;
        public static int resourceId2131692046=2131692046;
        public static int resourceId2131692103=2131692103;
        public static int resourceId2131692157=2131692157;
        public static int resourceId2131692212=2131692212;
        public static int resourceId2131692269=2131692269;
        public static int resourceId2131692333=2131692333;
        public static int resourceId2131692389=2131692389;
        public static int resourceId2131692457=2131692457;
        public static int resourceId2131692511=2131692511;
        public static int resourceId2131692571=2131692571;
        public static int resourceId2131692630=2131692630;
        public static int resourceId2131692684=2131692684;
        public static int resourceId2131692737=2131692737;
        public static int resourceId2131692794=2131692794;
        public static int resourceId2131692852=2131692852;
        public static int resourceId2131692905=2131692905;
        public static int resourceId2131692957=2131692957;
        public static int resourceId2131693010=2131693010;
        public static int resourceId2131693065=2131693065;
        public static int resourceId2131693119=2131693119;
        public static int resourceId2131693174=2131693174;
        public static int resourceId2131693225=2131693225;
        public static int resourceId2131693282=2131693282;
        /**
         * Fourth run, 2131689491 to 2131693283. Here several middle positions step by more than 1:
         * 2131692103 to 2131692105, 2131692389 to 2131692393, and 2131692511 to 2131692513.
         */
        public static int resourceId2131689491=2131689491;
        public static int resourceId2131689545=2131689545;
        public static int resourceId2131691246=2131691246;
        public static int resourceId2131691328=2131691328;
        public static int resourceId2131691426=2131691426;
        public static int resourceId2131691508=2131691508;
        public static int resourceId2131691573=2131691573;
        public static int resourceId2131691633=2131691633;
        public static int resourceId2131691687=2131691687;
        public static int resourceId2131691754=2131691754;
        public static int resourceId2131691808=2131691808;
        public static int resourceId2131691861=2131691861;
        public static int resourceId2131691913=2131691913;
        public static int resourceId2131691969=2131691969;
        public static int resourceId2131692047=2131692047;
        public static int resourceId2131692105=2131692105;
        public static int resourceId2131692158=2131692158;
        public static int resourceId2131692213=2131692213;
        public static int resourceId2131692270=2131692270;
        public static int resourceId2131692334=2131692334;
        public static int resourceId2131692393=2131692393;
        public static int resourceId2131692458=2131692458;
        public static int resourceId2131692513=2131692513;
        public static int resourceId2131692572=2131692572;
        public static int resourceId2131692631=2131692631;
        public static int resourceId2131692685=2131692685;
        public static int resourceId2131692738=2131692738;
        public static int resourceId2131692795=2131692795;
        public static int resourceId2131692853=2131692853;
        public static int resourceId2131692906=2131692906;
        public static int resourceId2131692958=2131692958;
        public static int resourceId2131693011=2131693011;
        public static int resourceId2131693066=2131693066;
        public static int resourceId2131693120=2131693120;
        public static int resourceId2131693175=2131693175;
        public static int resourceId2131693226=2131693226;
        public static int resourceId2131693283=2131693283;
        /**
         * Fifth run, 2131689492 to 2131693284. The entries 2131692215 and 2131692395 each sit 2
         * above their counterparts in the run before, skipping 2131692214 and 2131692394.
         */
        public static int resourceId2131689492=2131689492;
        public static int resourceId2131689546=2131689546;
        public static int resourceId2131691247=2131691247;
        public static int resourceId2131691329=2131691329;
        public static int resourceId2131691427=2131691427;
        public static int resourceId2131691509=2131691509;
        public static int resourceId2131691574=2131691574;
        public static int resourceId2131691634=2131691634;
        public static int resourceId2131691688=2131691688;
        public static int resourceId2131691755=2131691755;
        public static int resourceId2131691809=2131691809;
        public static int resourceId2131691862=2131691862;
        public static int resourceId2131691914=2131691914;
        public static int resourceId2131691970=2131691970;
        public static int resourceId2131692048=2131692048;
        public static int resourceId2131692106=2131692106;
        public static int resourceId2131692159=2131692159;
        public static int resourceId2131692215=2131692215;
        public static int resourceId2131692271=2131692271;
        public static int resourceId2131692335=2131692335;
        public static int resourceId2131692395=2131692395;
        public static int resourceId2131692459=2131692459;
        public static int resourceId2131692514=2131692514;
        public static int resourceId2131692573=2131692573;
        public static int resourceId2131692632=2131692632;
        public static int resourceId2131692686=2131692686;
        public static int resourceId2131692739=2131692739;
        public static int resourceId2131692796=2131692796;
        public static int resourceId2131692854=2131692854;
        public static int resourceId2131692907=2131692907;
        public static int resourceId2131692959=2131692959;
        public static int resourceId2131693012=2131693012;
        public static int resourceId2131693067=2131693067;
        public static int resourceId2131693121=2131693121;
        public static int resourceId2131693176=2131693176;
        public static int resourceId2131693227=2131693227;
        public static int resourceId2131693284=2131693284;
        /**
         * Sixth run, 2131689493 to 2131693285. Its third position makes the biggest single step in
         * the table, 20, from 2131691247 to 2131691267. From there that position climbs by 1 per
         * run, ending at 2131691275 in the last run.
         */
        public static int resourceId2131689493=2131689493;
        public static int resourceId2131689547=2131689547;
        public static int resourceId2131691267=2131691267;
        public static int resourceId2131691330=2131691330;
        public static int resourceId2131691428=2131691428;
        public static int resourceId2131691510=2131691510;
        public static int resourceId2131691575=2131691575;
        public static int resourceId2131691635=2131691635;
        public static int resourceId2131691689=2131691689;
        public static int resourceId2131691756=2131691756;
        public static int resourceId2131691810=2131691810;
        public static int resourceId2131691863=2131691863;
        public static int resourceId2131691915=2131691915;
        public static int resourceId2131691971=2131691971;
        public static int resourceId2131692049=2131692049;
        public static int resourceId2131692107=2131692107;
        public static int resourceId2131692160=2131692160;
        public static int resourceId2131692216=2131692216;
        public static int resourceId2131692272=2131692272;
        public static int resourceId2131692336=2131692336;
        public static int resourceId2131692396=2131692396;
        public static int resourceId2131692460=2131692460;
        public static int resourceId2131692515=2131692515;
        public static int resourceId2131692574=2131692574;
        public static int resourceId2131692633=2131692633;
        public static int resourceId2131692687=2131692687;
        public static int resourceId2131692740=2131692740;
        public static int resourceId2131692797=2131692797;
        public static int resourceId2131692855=2131692855;
        public static int resourceId2131692908=2131692908;
        public static int resourceId2131692960=2131692960;
        public static int resourceId2131693013=2131693013;
        public static int resourceId2131693068=2131693068;
        public static int resourceId2131693122=2131693122;
        public static int resourceId2131693177=2131693177;
        public static int resourceId2131693228=2131693228;
        public static int resourceId2131693285=2131693285;
        /**
         * Seventh run, 2131689494 to 2131693286. The largest step is at 2131691433, 5 over
         * 2131691428. Further steps above 1 occur at 2131691691, 2131692399, 2131692462,
         * 2131692635 and 2131692689, so several values between runs go unused.
         */
        public static int resourceId2131689494=2131689494;
        public static int resourceId2131689548=2131689548;
        public static int resourceId2131691268=2131691268;
        public static int resourceId2131691331=2131691331;
        public static int resourceId2131691433=2131691433;
        public static int resourceId2131691511=2131691511;
        public static int resourceId2131691576=2131691576;
        public static int resourceId2131691636=2131691636;
        public static int resourceId2131691691=2131691691;
        public static int resourceId2131691757=2131691757;
        public static int resourceId2131691811=2131691811;
        public static int resourceId2131691864=2131691864;
        public static int resourceId2131691916=2131691916;
        public static int resourceId2131691972=2131691972;
        public static int resourceId2131692050=2131692050;
        public static int resourceId2131692108=2131692108;
        public static int resourceId2131692161=2131692161;
        public static int resourceId2131692217=2131692217;
        public static int resourceId2131692273=2131692273;
        public static int resourceId2131692337=2131692337;
        public static int resourceId2131692399=2131692399;
        public static int resourceId2131692462=2131692462;
        public static int resourceId2131692516=2131692516;
        public static int resourceId2131692575=2131692575;
        public static int resourceId2131692635=2131692635;
        public static int resourceId2131692689=2131692689;
        public static int resourceId2131692741=2131692741;
        public static int resourceId2131692798=2131692798;
        public static int resourceId2131692856=2131692856;
        public static int resourceId2131692909=2131692909;
        public static int resourceId2131692961=2131692961;
        public static int resourceId2131693014=2131693014;
        public static int resourceId2131693069=2131693069;
        public static int resourceId2131693123=2131693123;
        public static int resourceId2131693178=2131693178;
        public static int resourceId2131693229=2131693229;
        public static int resourceId2131693286=2131693286;
        /**
         * Eighth run, 2131689495 to 2131693287. Two entries step by more than 1: 2131692520 sits 4
         * above 2131692516 of the run before, and 2131693071 sits 2 above 2131693069.
         */
        public static int resourceId2131689495=2131689495;
        public static int resourceId2131689549=2131689549;
        public static int resourceId2131691269=2131691269;
        public static int resourceId2131691332=2131691332;
        public static int resourceId2131691434=2131691434;
        public static int resourceId2131691512=2131691512;
        public static int resourceId2131691577=2131691577;
        public static int resourceId2131691637=2131691637;
        public static int resourceId2131691692=2131691692;
        public static int resourceId2131691758=2131691758;
        public static int resourceId2131691812=2131691812;
        public static int resourceId2131691865=2131691865;
        public static int resourceId2131691917=2131691917;
        public static int resourceId2131691973=2131691973;
        public static int resourceId2131692051=2131692051;
        public static int resourceId2131692109=2131692109;
        public static int resourceId2131692162=2131692162;
        public static int resourceId2131692218=2131692218;
        public static int resourceId2131692274=2131692274;
        public static int resourceId2131692338=2131692338;
        public static int resourceId2131692400=2131692400;
        public static int resourceId2131692463=2131692463;
        public static int resourceId2131692520=2131692520;
        public static int resourceId2131692576=2131692576;
        public static int resourceId2131692636=2131692636;
        public static int resourceId2131692690=2131692690;
        public static int resourceId2131692742=2131692742;
        public static int resourceId2131692799=2131692799;
        public static int resourceId2131692857=2131692857;
        public static int resourceId2131692910=2131692910;
        public static int resourceId2131692962=2131692962;
        public static int resourceId2131693015=2131693015;
        public static int resourceId2131693071=2131693071;
        public static int resourceId2131693124=2131693124;
        public static int resourceId2131693179=2131693179;
        public static int resourceId2131693230=2131693230;
        public static int resourceId2131693287=2131693287;
        /**
         * Ninth run, 2131689496 to 2131693288. Here 2131691441 steps 7 over 2131691434, and
         * 2131691919 steps 2 over 2131691917.
         */
        public static int resourceId2131689496=2131689496;
        public static int resourceId2131689550=2131689550;
        public static int resourceId2131691270=2131691270;
        public static int resourceId2131691333=2131691333;
        public static int resourceId2131691441=2131691441;
        public static int resourceId2131691513=2131691513;
        public static int resourceId2131691578=2131691578;
        public static int resourceId2131691638=2131691638;
        public static int resourceId2131691693=2131691693;
        public static int resourceId2131691759=2131691759;
        public static int resourceId2131691813=2131691813;
        public static int resourceId2131691866=2131691866;
        public static int resourceId2131691919=2131691919;
        public static int resourceId2131691974=2131691974;
        public static int resourceId2131692052=2131692052;
        public static int resourceId2131692110=2131692110;
        public static int resourceId2131692163=2131692163;
        public static int resourceId2131692219=2131692219;
        public static int resourceId2131692275=2131692275;
        public static int resourceId2131692339=2131692339;
        public static int resourceId2131692401=2131692401;
        public static int resourceId2131692464=2131692464;
        public static int resourceId2131692521=2131692521;
        public static int resourceId2131692577=2131692577;
        public static int resourceId2131692637=2131692637;
        public static int resourceId2131692691=2131692691;
        public static int resourceId2131692743=2131692743;
        public static int resourceId2131692800=2131692800;
        public static int resourceId2131692858=2131692858;
        public static int resourceId2131692911=2131692911;
        public static int resourceId2131692963=2131692963;
        public static int resourceId2131693016=2131693016;
        public static int resourceId2131693072=2131693072;
        public static int resourceId2131693125=2131693125;
        public static int resourceId2131693180=2131693180;
        public static int resourceId2131693231=2131693231;
        public static int resourceId2131693288=2131693288;
        /**
         * Tenth run, 2131689497 to 2131693289. The entries 2131691761 and 2131692054 each skip one
         * value compared with the run before.
         */
        public static int resourceId2131689497=2131689497;
        public static int resourceId2131689551=2131689551;
        public static int resourceId2131691271=2131691271;
        public static int resourceId2131691334=2131691334;
        public static int resourceId2131691442=2131691442;
        public static int resourceId2131691514=2131691514;
        public static int resourceId2131691579=2131691579;
        public static int resourceId2131691639=2131691639;
        public static int resourceId2131691694=2131691694;
        public static int resourceId2131691761=2131691761;
        public static int resourceId2131691814=2131691814;
        public static int resourceId2131691867=2131691867;
        public static int resourceId2131691920=2131691920;
        public static int resourceId2131691975=2131691975;
        public static int resourceId2131692054=2131692054;
        public static int resourceId2131692111=2131692111;
        public static int resourceId2131692164=2131692164;
        public static int resourceId2131692220=2131692220;
        public static int resourceId2131692276=2131692276;
        public static int resourceId2131692340=2131692340;
        public static int resourceId2131692402=2131692402;
        public static int resourceId2131692465=2131692465;
        public static int resourceId2131692522=2131692522;
        public static int resourceId2131692578=2131692578;
        public static int resourceId2131692638=2131692638;
        public static int resourceId2131692692=2131692692;
        public static int resourceId2131692744=2131692744;
        public static int resourceId2131692801=2131692801;
        public static int resourceId2131692859=2131692859;
        public static int resourceId2131692912=2131692912;
        public static int resourceId2131692964=2131692964;
        public static int resourceId2131693017=2131693017;
        public static int resourceId2131693073=2131693073;
        public static int resourceId2131693126=2131693126;
        public static int resourceId2131693181=2131693181;
        public static int resourceId2131693232=2131693232;
        /**
         * Last position of the tenth run. The next run ends at 2131693291, so 2131693290 is the
         * one value missing from the otherwise unbroken last-position sequence, which runs from
         * 2131693279 through 2131693294.
         */
        public static int resourceId2131693289=2131693289;
        /**
         * Eleventh run, 2131689498 to 2131693291. The fourth position steps 4, from 2131691334 to
         * 2131691338, and 2131692404 steps 2 over 2131692402.
         */
        public static int resourceId2131689498=2131689498;
        public static int resourceId2131689552=2131689552;
        public static int resourceId2131691272=2131691272;
        public static int resourceId2131691338=2131691338;
        public static int resourceId2131691443=2131691443;
        public static int resourceId2131691515=2131691515;
        public static int resourceId2131691580=2131691580;
        public static int resourceId2131691640=2131691640;
        public static int resourceId2131691695=2131691695;
        public static int resourceId2131691762=2131691762;
        public static int resourceId2131691815=2131691815;
        public static int resourceId2131691868=2131691868;
        public static int resourceId2131691921=2131691921;
        public static int resourceId2131691976=2131691976;
        public static int resourceId2131692055=2131692055;
        public static int resourceId2131692112=2131692112;
        public static int resourceId2131692165=2131692165;
        public static int resourceId2131692221=2131692221;
        public static int resourceId2131692277=2131692277;
        public static int resourceId2131692341=2131692341;
        public static int resourceId2131692404=2131692404;
        public static int resourceId2131692466=2131692466;
        public static int resourceId2131692523=2131692523;
        public static int resourceId2131692579=2131692579;
        public static int resourceId2131692639=2131692639;
        public static int resourceId2131692693=2131692693;
        public static int resourceId2131692745=2131692745;
        public static int resourceId2131692802=2131692802;
        public static int resourceId2131692860=2131692860;
        public static int resourceId2131692913=2131692913;
        public static int resourceId2131692965=2131692965;
        public static int resourceId2131693018=2131693018;
        public static int resourceId2131693074=2131693074;
        public static int resourceId2131693127=2131693127;
        public static int resourceId2131693182=2131693182;
        public static int resourceId2131693233=2131693233;
        public static int resourceId2131693291=2131693291;
        /**
         * Twelfth run, 2131689499 to 2131693292. The fourth position jumps 19 to 2131691357, and
         * 2131691446 and 2131691817 step 3 and 2 over the run before.
         */
        public static int resourceId2131689499=2131689499;
        public static int resourceId2131689553=2131689553;
        public static int resourceId2131691273=2131691273;
        public static int resourceId2131691357=2131691357;
        public static int resourceId2131691446=2131691446;
        public static int resourceId2131691516=2131691516;
        public static int resourceId2131691581=2131691581;
        public static int resourceId2131691641=2131691641;
        public static int resourceId2131691696=2131691696;
        public static int resourceId2131691763=2131691763;
        public static int resourceId2131691817=2131691817;
        public static int resourceId2131691869=2131691869;
        public static int resourceId2131691922=2131691922;
        public static int resourceId2131691977=2131691977;
        public static int resourceId2131692056=2131692056;
        public static int resourceId2131692113=2131692113;
        public static int resourceId2131692166=2131692166;
        public static int resourceId2131692222=2131692222;
        public static int resourceId2131692278=2131692278;
        public static int resourceId2131692342=2131692342;
        public static int resourceId2131692405=2131692405;
        public static int resourceId2131692467=2131692467;
        public static int resourceId2131692524=2131692524;
        public static int resourceId2131692580=2131692580;
        public static int resourceId2131692640=2131692640;
        public static int resourceId2131692694=2131692694;
        public static int resourceId2131692746=2131692746;
        public static int resourceId2131692803=2131692803;
        public static int resourceId2131692861=2131692861;
        public static int resourceId2131692914=2131692914;
        public static int resourceId2131692966=2131692966;
        public static int resourceId2131693019=2131693019;
        public static int resourceId2131693075=2131693075;
        public static int resourceId2131693128=2131693128;
        public static int resourceId2131693183=2131693183;
        public static int resourceId2131693234=2131693234;
        public static int resourceId2131693292=2131693292;
        /**
         * Thirteenth run, 2131689500 to 2131693293. Steps above 1 occur at 2131691360, 2131691518,
         * 2131692281, 2131692407 and 2131692748.
         */
        public static int resourceId2131689500=2131689500;
        public static int resourceId2131689554=2131689554;
        public static int resourceId2131691274=2131691274;
        public static int resourceId2131691360=2131691360;
        public static int resourceId2131691447=2131691447;
        public static int resourceId2131691518=2131691518;
        public static int resourceId2131691582=2131691582;
        public static int resourceId2131691642=2131691642;
        public static int resourceId2131691697=2131691697;
        public static int resourceId2131691764=2131691764;
        public static int resourceId2131691818=2131691818;
        public static int resourceId2131691870=2131691870;
        public static int resourceId2131691923=2131691923;
        public static int resourceId2131691978=2131691978;
        public static int resourceId2131692057=2131692057;
        public static int resourceId2131692114=2131692114;
        public static int resourceId2131692167=2131692167;
        public static int resourceId2131692223=2131692223;
        public static int resourceId2131692281=2131692281;
        public static int resourceId2131692343=2131692343;
        public static int resourceId2131692407=2131692407;
        public static int resourceId2131692468=2131692468;
        public static int resourceId2131692525=2131692525;
        public static int resourceId2131692581=2131692581;
        public static int resourceId2131692641=2131692641;
        public static int resourceId2131692695=2131692695;
        public static int resourceId2131692748=2131692748;
        public static int resourceId2131692804=2131692804;
        public static int resourceId2131692862=2131692862;
        public static int resourceId2131692915=2131692915;
        public static int resourceId2131692967=2131692967;
        public static int resourceId2131693020=2131693020;
        public static int resourceId2131693076=2131693076;
        public static int resourceId2131693129=2131693129;
        public static int resourceId2131693184=2131693184;
        public static int resourceId2131693235=2131693235;
        public static int resourceId2131693293=2131693293;
        /**
         * Fourteenth and last run, 2131689501 to 2131693294, the largest value in the table.
         * Adding any offset above 15790353 to that value exceeds Integer.MAX_VALUE, 2147483647,
         * and silently wraps to a negative int. Arithmetic on these values therefore needs long or
         * small offsets.
         */
        public static int resourceId2131689501=2131689501;
        public static int resourceId2131689555=2131689555;
        public static int resourceId2131691275=2131691275;
        public static int resourceId2131691361=2131691361;
        public static int resourceId2131691449=2131691449;
        public static int resourceId2131691519=2131691519;
        public static int resourceId2131691584=2131691584;
        public static int resourceId2131691643=2131691643;
        public static int resourceId2131691698=2131691698;
        public static int resourceId2131691765=2131691765;
        public static int resourceId2131691819=2131691819;
        public static int resourceId2131691871=2131691871;
        public static int resourceId2131691924=2131691924;
        public static int resourceId2131691979=2131691979;
        public static int resourceId2131692058=2131692058;
        public static int resourceId2131692115=2131692115;
        public static int resourceId2131692168=2131692168;
        public static int resourceId2131692224=2131692224;
        public static int resourceId2131692282=2131692282;
        public static int resourceId2131692344=2131692344;
        public static int resourceId2131692408=2131692408;
        public static int resourceId2131692469=2131692469;
        public static int resourceId2131692526=2131692526;
        public static int resourceId2131692582=2131692582;
        public static int resourceId2131692642=2131692642;
        public static int resourceId2131692696=2131692696;
        public static int resourceId2131692749=2131692749;
        public static int resourceId2131692806=2131692806;
        public static int resourceId2131692863=2131692863;
        public static int resourceId2131692916=2131692916;
        public static int resourceId2131692968=2131692968;
        public static int resourceId2131693021=2131693021;
        public static int resourceId2131693077=2131693077;
        public static int resourceId2131693130=2131693130;
        public static int resourceId2131693185=2131693185;
        public static int resourceId2131693236=2131693236;
        /**
         * Closes the table. A declaration added after it is initialized last, but because nothing
         * reads fields during initialization, its position affects only where a reader finds it,
         * never any value.
         */
        public static int resourceId2131693294=2131693294;
    }
}
